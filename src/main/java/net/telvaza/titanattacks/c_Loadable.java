package net.telvaza.titanattacks;

/**
 * A class saved to its own JSON file in the profile's folder.
 */
interface c_Loadable{
	public abstract void p_OnReset();
	public abstract String p_FileName();
	public abstract c_JsonObject p_OnSave();
	public abstract void p_OnLoad(c_JsonObject t_data);
}
