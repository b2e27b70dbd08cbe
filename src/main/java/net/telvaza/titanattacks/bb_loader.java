package net.telvaza.titanattacks;

/**
 * The save handlers and the calls that load and save them in the current profile's folder.
 */
class bb_loader {
	static c_GameSaveClass g_GameHandler;
	static c_ActiveGameSaveClass g_ActiveGameHandler;
	static c_CheckPointSaveClass g_CheckPointHandler;
	static c_ValueSave g_valueHandler;
	static c_PetSave g_petHandler;
	static c_MousePointer g_Cursor;
	/**
	 * Folder name of the profile whose files g_LoadClass and g_SaveClass use.
	 */
	static String g_CurrentProfile;
	public static void g_LoadClass(c_Loadable t_data) {
		c_Loader.m_LoadGame(g_CurrentProfile,t_data);
	}
	public static void g_SaveClass(c_Loadable t_data) {
		c_Loader.m_SaveGame(g_CurrentProfile,t_data,false);
	}
	/**
	 * The shipped data is plain JSON, so the text is handed back unchanged.
	 */
	public static String g_ChimpCipher(String t_text,String t_key) {
		return t_text;
	}
	public static void g_PrintConsole(String t_text,boolean t_console,boolean t_debug) {
		if(t_console || t_debug){
			bb_std_lang.print(t_text);
		}
	}
}
