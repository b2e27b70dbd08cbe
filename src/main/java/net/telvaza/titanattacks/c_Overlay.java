/*
 * Base for overlays: each owns a widget manager bound to the shared cursor, and subclasses
 * override p_UpdateGUI, p_Update and p_Render2.
 */
package net.telvaza.titanattacks;

//********************** BASE OVERLAY CLASS **********************
class c_Overlay extends Object{

	c_WidgetManager m_widgets = (new c_WidgetManager().m_WidgetManager_new( bb_loader.g_Cursor ));

	
	public void p_UpdateGUI(){};

    public void p_Update(){};

    public void p_Render2(){};

	public c_Overlay(){
	}
	
	public final c_Overlay m_Overlay_new(){
		return this;
	}
}
