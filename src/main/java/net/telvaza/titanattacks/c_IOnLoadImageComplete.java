/*
 * Receives the loaded image, its path and the async event source that reported it.
 */
package net.telvaza.titanattacks;

interface c_IOnLoadImageComplete{
	public abstract void p_OnLoadImageComplete(c_Image t_image,String t_path,c_IAsyncEventSource t_source);
}
