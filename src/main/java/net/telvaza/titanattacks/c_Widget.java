/*
 * Base rectangular widget that turns pointer state into overridable event hooks. Poll hit-tests
 * the input pointer against the rectangle shifted by the caller's offset and by the handle, then
 * calls MouseOver, MouseHit, MouseDown, MouseUp and MouseClick, using m_Holding to pair a press
 * with a later release. Every hook and Render are empty here, for subclasses to override.
 */
package net.telvaza.titanattacks;

class c_Widget{
	float m_x;
	float m_y;
	float m_w;
	float m_h;
	c_InputPointer m_Input;
	float m_handleX;
	float m_handleY;
	boolean m_Enabled;
	int m_id;
	boolean m_Holding;
	String m_Text;
	String m_name;
	boolean m_Visible;
	public c_Widget(){
		m_x=.0f;
		m_y=.0f;
		m_w=32.0f;
		m_h=32.0f;
		m_Input=null;
		m_handleX=.0f;
		m_handleY=.0f;
		m_Enabled=true;
		m_id=-1;
		m_Holding=false;
		m_Text="";
		m_name="";
		m_Visible=true;
	}
	public final c_Widget m_Widget_new(float t_x,float t_y,float t_w,float t_h){
		this.m_x=t_x;
		this.m_y=t_y;
		this.m_w=t_w;
		this.m_h=t_h;
		// This constructor creates a mouse pointer, while Widget_new2 takes any input pointer.
		this.m_Input=new c_MousePointer().m_MousePointer_new();
		return this;
	}
	public final c_Widget m_Widget_new2(float t_x,float t_y,float t_w,float t_h,c_InputPointer t_input){
		this.m_x=t_x;
		this.m_y=t_y;
		this.m_w=t_w;
		this.m_h=t_h;
		this.m_Input=t_input;
		return this;
	}
	public final c_Widget m_Widget_new3(){
		return this;
	}
	public void p_MouseOver(){
	}
	public void p_MouseHit(){
	}
	public void p_MouseDown(){
	}
	public void p_MouseUp(){
	}
	public void p_MouseClick(){
	}
	public void p_Poll(float t_xOffset,float t_yOffset){
		// The handle is subtracted, so it acts as an anchor: x=100 with handleX=16 places the left
		// edge at 84.
		boolean t_over=c_UI.m_WithinRect(this.m_Input.p_x(),this.m_Input.p_y(),this.m_x+t_xOffset-this.m_handleX,this.m_y+t_yOffset-this.m_handleY,this.m_w,this.m_h);
		if(t_over){
			this.m_Input.p_IsOver();
			p_MouseOver();
			if(this.m_Input.p_Hit()){
				this.m_Holding=true;
				p_MouseHit();
			}
			if(this.m_Input.p_Down()){
				p_MouseDown();
			}
			// a click needs both press and release inside the widget
			if(this.m_Input.p_Up()){
				p_MouseUp();
				if(this.m_Holding){
					p_MouseClick();
					this.m_Holding=false;
				}
			}
		}
		// Releasing outside the widget also clears Holding, so a press that leaves and releases
		// elsewhere never becomes a click.
		if(!this.m_Input.p_Down()){
			this.m_Holding=false;
		}
	}
	public void p_Render(float t_xOffset,float t_yOffset){
	}
}
