/*
 * A push button that draws a rectangle with centred text, tinted by hover and press. It exposes
 * hit, down, up and over flags for the current poll. The mouse callbacks set these flags only
 * while the button is visible and enabled.
 */
package net.telvaza.titanattacks;

class c_PushButton extends c_Widget {

	boolean m_hit = false;
	boolean m_over = false;
	boolean m_down = false;
	boolean m_up = false;

	public final c_PushButton m_PushButton_new(float x, float y, float w, float h, c_InputPointer input) {
		super.m_Widget_new2(x, y, w, h, input);
		return this;
	}

	public final c_PushButton m_PushButton_new2() {
		super.m_Widget_new3();
		return this;
	}
	
	public void p_Render(float xOffset, float yOffset) {
		if (!m_Visible) return;
		// Normal colour is (128,128,192); hover adds 16 to give (128,144,208); a press overrides
		// both with (128,192,192).
		int b = 0;
		if (m_over) b = 16;
		bb_graphics.g_SetColor(128.0f, 128 + b, 192 + b);
		if (m_down) bb_graphics.g_SetColor(128.0f, 192f, 192f);
		bb_graphics.g_DrawRect(m_x + xOffset, m_y + yOffset, m_w, m_h);
		bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
		bb_graphics.g_DrawText(m_Text, m_x + m_w / 2 + xOffset, m_y + m_h / 2 + yOffset, 0.5f, 0.5f);
	}

	public void p_Poll(float xOffset, float yOffset) {
		// All flags are cleared before the base poll, so a flag from an earlier poll never carries
		// over.
		m_hit = false;
		m_down = false;
		m_up = false;
		m_over = false;
		super.p_Poll(xOffset, yOffset);
	}
	
	public final void p_MouseClick() {
		// The base handler runs before the visibility check, so it still runs when the button is
		// hidden or disabled.
		super.p_MouseClick();
		if (!m_Visible || !m_Enabled) return;
		m_hit = true;
	}

	public final void p_MouseDown() {
		super.p_MouseDown();
		if (!m_Visible || !m_Enabled) return;
		m_down = true;
	}

	public void p_MouseUp() {
		super.p_MouseUp();
		if (!m_Visible || !m_Enabled) return;
		m_up = true;
	}

	public final void p_MouseOver() {
		if (!m_Visible || !m_Enabled) return;
		m_over = true;
	}

}
