/*
 * Holds a shadow colour and X/Y offsets; p_Apply calls the colour's p_Apply2 with 1, so m_color
 * must be set first.
 */
package net.telvaza.titanattacks;

class c_TShadow{
	c_TColor m_color;
	float m_xOffset;
	float m_yOffset;
	c_TShadow(){
		m_color=null;
		m_xOffset=0.0f;
		m_yOffset=0.0f;
	}
	public final c_TShadow m_TShadow_new(c_TColor t_color,float t_xOffset,float t_yOffset){
		m_color=t_color;
		m_xOffset=t_xOffset;
		m_yOffset=t_yOffset;
		return this;
	}
	public final c_TShadow m_TShadow_new2(){
		return this;
	}
	public final void p_Apply(){
		m_color.p_Apply2(1);
	}
}
