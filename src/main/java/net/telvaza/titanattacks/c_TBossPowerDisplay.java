/*
 * Draws a power gauge whose opacity follows a counter. Each draw maps the counter's absolute ratio
 * to an alpha before the inherited draw runs. Neither constructor sets m_counter, so it must be
 * assigned before p_Draw is called.
 */
package net.telvaza.titanattacks;

class c_TBossPowerDisplay extends c_TPowerDisplay
{
	c_TCounter m_counter;
	public c_TBossPowerDisplay() {
		m_counter = null;
	}
	public final c_TBossPowerDisplay m_TBossPowerDisplay_new(float t_x,float t_y,int t_width,int t_height,int t_showValue,c_TGameFont t_valueFont,int t_showMaxValue,int t_useBoxes,c_TGameImage t_icon) {
		super.m_TPowerDisplay_new2();
		m_x = t_x;
		m_y = t_y;
		m_gauge = new c_TGauge().m_TGauge_new(t_x,t_y,t_width,t_height,t_showValue,t_valueFont,t_showMaxValue,t_useBoxes);
		m_icon = t_icon;
		m_discardImages = 0;
		return this;
	}
	public final c_TBossPowerDisplay m_TBossPowerDisplay_new2() {
		super.m_TPowerDisplay_new2();
		return this;
	}
	public final void p_Draw() {
		// Alpha pulses with the counter ratio, from about 0.19 up to 1.0
		float t_alpha = (bb_math.g_Abs2(m_counter.p_GetRatio()) * 206.0f + 49.0f) / 255.0f;
		p_SetInstanceAlpha(t_alpha);
		super.p_Draw();
	}
}
