/*
 * Wraps another input pointer for a scrolling panel. Position is always passed through, but clicks
 * only count while the pointer is in the panel and not scrolling.
 */
package net.telvaza.titanattacks;

class c_PanelPointer implements c_InputPointer{
	c_InputPointer m_p=null;
	boolean m_scrolling=false;
	boolean m_inPanel=false;
	public final c_PanelPointer m_PanelPointer_new(c_InputPointer t_prototype){
		this.m_p=t_prototype;
		return this;
	}
	public final c_PanelPointer m_PanelPointer_new2(){
		return this;
	}
	public final float p_x(){
		return this.m_p.p_x();
	}
	public final float p_y(){
		return this.m_p.p_y();
	}
	public final void p_IsOver(){
		return;
	}
	/**
	 * Both flags start false, so Hit, Down and Up answer false until something sets m_inPanel. The
	 * same gate applies to all three.
	 */
	public final boolean p_Hit(){
		if(!this.m_scrolling && this.m_inPanel){
			return this.m_p.p_Hit();
		}
		return false;
	}
	public final boolean p_Down(){
		if(!this.m_scrolling && this.m_inPanel){
			return this.m_p.p_Down();
		}
		return false;
	}
	public final boolean p_Up(){
		if(!this.m_scrolling && this.m_inPanel){
			return this.m_p.p_Up();
		}
		return false;
	}
}
