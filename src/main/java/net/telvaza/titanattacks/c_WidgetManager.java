/*
 * Keeps a set of widgets in attach order and indexes them by ID and by name, so callers can attach
 * widgets and then poll and render all of them each frame while enabled. Attaching resolves an ID
 * and registers the widget in the list and both maps. DetachAll empties every collection together,
 * so the indexes stay in step with the list.
 */
package net.telvaza.titanattacks;

class c_WidgetManager {
	c_InputPointer m_Input=null;
	c_Stack10 m_Widgets=(new c_Stack10()).m_Stack_new();
	c_IntMap2 m_WidgetsByID=(new c_IntMap2()).m_IntMap_new();
	c_StringMap11 m_WidgetsByName=(new c_StringMap11()).m_StringMap_new();
	boolean m_Enabled=true;
	c_Stack10 m_ReloadWidgets=(new c_Stack10()).m_Stack_new();
	
	public final c_WidgetManager m_WidgetManager_new(c_InputPointer pInput){
		this.m_Input=pInput;
		return this;
	}
	
	/**
	 * Uses the given ID unless it is -1, then the widget's own ID, and only when both are -1
	 * generates one from the current widget count and stores it back on the widget; returns
	 * whichever ID was used.
	 */
	public final int p_Attach2(c_Widget pWidget, int pID, boolean pOverrideInput){
		if (pOverrideInput && this.m_Input!=null) {
			pWidget.m_Input=this.m_Input;
		}
		if (pID==-1) {
			pID=pWidget.m_id;
		}
		// Neither the caller nor the widget supplied an ID, so generate one
		if (pID==-1) {
			pID=c_UI.m_GenerateID(this.m_Widgets.p_Length2());
			pWidget.m_id=pID;
		}
		this.m_Widgets.p_Push28(pWidget);
		this.m_WidgetsByID.p_Add13(pID, pWidget);
		// Unnamed widgets are only indexed by ID; a false result from the name map's add is
		// reported as a duplicate name.
		if (pWidget.m_name.compareTo("")!=0){
			boolean ok=this.m_WidgetsByName.p_Add16(pWidget.m_name, pWidget);
			if (!ok){
				bb_std_lang.print("WidgetManager:  Warning, widget '"+pWidget.m_name+"' already exists.");
				bb_std_lang.print("WidgetManager:  The previous reference has been overwritten.");
			}
		}
		return pID;
	}
	
	public final void p_PollAll(float pX, float pY){
		if (this.m_Enabled){
			c_Enumerator24 it=this.m_Widgets.p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_Widget o=it.p_NextObject();
				o.p_Poll(pX,pY);
			}
		}
	}
	
	public final c_WidgetManager m_WidgetManager_new2(c_Widget[] pWidgets,c_InputPointer pInput){
		this.m_Input=pInput;
		// Input is assigned before attaching, so each widget passed in is given this manager's
		// input.
		for(int i=0;i<bb_std_lang.length(pWidgets);i=i+1){
			this.p_Attach2(pWidgets[i],-1,true);
		}
		return this;
	}
	
	public final void p_RenderAll(float pX, float pY){
		if (this.m_Enabled){
			c_Enumerator24 it=this.m_Widgets.p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_Widget o=it.p_NextObject();
				o.p_Render(pX,pY);
			}
		}
	}
	
	public final c_WidgetManager m_WidgetManager_new3(){
		return this;
	}
	
	public final void p_DetachAll(){
		this.m_WidgetsByName.p_Clear();
		this.m_WidgetsByID.p_Clear();
		this.m_Widgets.p_Clear();
		this.m_ReloadWidgets.p_Clear();
	}
	
}
