/*
 * Scrolls content of size m_cw by m_ch inside its rectangle by dragging, with momentum. Attached
 * children share one c_PanelPointer, which carries the scrolling and in-panel flags. Each poll
 * updates the offset m_cx/m_cy, clamps it unless an endless flag is set, and polls the children at
 * the scrolled position. p_Render clips to the panel and translates by the same offset.
 */
package net.telvaza.titanattacks;

class c_ScrollablePanel extends c_Widget {
	c_IntMap2 m_WidgetsByID = new c_IntMap2().m_IntMap_new();
	c_Stack10 m_Widgets = new c_Stack10().m_Stack_new();
	c_PanelPointer m_childInput = null;
	float m_cw = 0.0f;
	float m_ch = 0.0f;
	/**
	 * The press point; p_MouseUp sets it to -16777215 so that later polls do not treat the pointer
	 * as having started inside the panel.
	 */
	float m_firstX = 0.0f;
	float m_firstY = 0.0f;
	boolean m_clickStart = false;
	float m_xMomentum = 0.0f;
	float m_yMomentum = 0.0f;
	float m_xOrigin = 0.0f;
	float m_yOrigin = 0.0f;
	boolean m_holding = false;
	boolean m_disableSlide = false;
	float m_cx = 0.0f;
	float m_cy = 0.0f;
	boolean m___endlessX = false;
	boolean m___endlessY = false;
	boolean m_Scrolling = false;
	
	public final void p_DetachAll() {
		m_WidgetsByID.p_Clear();
		m_Widgets.p_Clear();
	}

	public final c_ScrollablePanel m_ScrollablePanel_new(int x, int y, int w, int h, c_InputPointer input) {
		super.m_Widget_new2(x, y, w, h, input);
		m_childInput = new c_PanelPointer().m_PanelPointer_new(input);
		return this;
	}

	public final c_ScrollablePanel m_ScrollablePanel_new2(int x, int y, int w, int h, float cw, float ch, c_InputPointer input) {
		super.m_Widget_new2(x, y, w, h, input);
		m_cw = cw;
		m_ch = ch;
		m_childInput = new c_PanelPointer().m_PanelPointer_new(input);
		return this;
	}

	public final c_ScrollablePanel m_ScrollablePanel_new3() {
		super.m_Widget_new3();
		return this;
	}

	public final int p_Attach(c_Widget widget, int id) {
		// Children read the panel's pointer, not their own, so they can see its scrolling and
		// in-panel flags.
		widget.m_Input = m_childInput;
		if (id == -1) {
			id = widget.m_id;
		}
		if (id == -1) {
			// With both ids -1, a new id is generated from the current child count.
			id = c_UI.m_GenerateID(m_Widgets.p_Length2());
			widget.m_id = id;
		}
		m_Widgets.p_Push28(widget);
		m_WidgetsByID.p_Add13(id, widget);
		return id;
	}

	public final void p_MouseUp() {
		m_holding = false;
		m_firstX = -16777215.0f;
		m_firstY = -16777215.0f;
	}

	public void p_Poll(float xOffset, float yOffset) {
		// A tap stops counting as a click once c_UI.m_DistSq from the press point exceeds 42.
		if (c_UI.m_DistSq(m_firstX, m_firstY, m_Input.p_x(), m_Input.p_y()) > 42.0f) m_clickStart = false;
		super.p_Poll(0.0f, 0.0f);
		boolean originallyFromHere = c_UI.m_WithinRect(m_firstX, m_firstY, m_x, m_y, m_w, m_h);
		// Momentum decays each poll: 10 becomes 9.2, then 8.464.
		m_xMomentum *= 0.92f;
		m_yMomentum *= 0.92f;
		float amtX = m_Input.p_x() - m_xOrigin;
		float amtY = m_Input.p_y() - m_yOrigin;
		if (m_holding && originallyFromHere && !m_disableSlide) {
			m_cx += amtX;
			m_cy += amtY;
			// While dragging, momentum takes the larger step or a step in the opposite direction,
			// so reversing a drag flings the other way.
			if (bb_math.g_Abs2(amtX) > bb_math.g_Abs2(m_xMomentum)) m_xMomentum = amtX;
			if (bb_math.g_Abs2(amtY) > bb_math.g_Abs2(m_yMomentum)) m_yMomentum = amtY;
			if (bb_math.g_Sgn2(amtX) != 0.0f && bb_math.g_Sgn2(amtX) != bb_math.g_Sgn2(m_xMomentum)) m_xMomentum = amtX;
			if (bb_math.g_Sgn2(amtY) != 0.0f && bb_math.g_Sgn2(amtY) != bb_math.g_Sgn2(m_yMomentum)) m_yMomentum = amtY;
			m_xOrigin = m_Input.p_x();
			m_yOrigin = m_Input.p_y();
		}
		if (m_Input.p_Up()) {
			p_MouseUp();
		}
		// After release, or when the press began outside the panel, the offset coasts by the
		// momentum.
		if (!m_holding || m_holding && !originallyFromHere) {
			m_cx += m_xMomentum;
			m_cy += m_yMomentum;
		}
		if (bb_math.g_Abs2(m_xMomentum) < 0.01f) {
			m_xMomentum = 0.0f;
			// Once the momentum stops, the offset is rounded to a whole pixel: -12.6 becomes
			// floor(-12.2) = -13, and 3.5 becomes floor(3.9) = 3.
			m_cx = (float)Math.floor(m_cx + 0.4f);
		}
		if (bb_math.g_Abs2(m_yMomentum) < 0.01f) {
			m_yMomentum = 0.0f;
			m_cy = (float)Math.floor(m_cy + 0.4f);
		}
		if (!m___endlessX) {
			// Keeps the offset in [-(m_cw-m_w), 0]; for example, content 1000 wide in a panel 640
			// wide allows -360 to 0, and content no wider than the panel pins it at 0.
			if (m_cx > 0.0f) {
				m_cx = 0.0f;
				m_xMomentum = 0.0f;
			} else if (m_cw > m_w && -m_cx > m_cw - m_w) {
				m_cx = -(m_cw - m_w);
				m_xMomentum = 0.0f;
			} else if (m_cw <= m_w) {
				m_cx = 0.0f;
				m_xMomentum = 0.0f;
			}
		}
		if (!m___endlessY) {
			if (m_cy > 0.0f) {
				m_cy = 0.0f;
				m_yMomentum = 0.0f;
			} else if (m_ch > m_h && -m_cy > m_ch - m_h) {
				m_cy = -(m_ch - m_h);
				m_yMomentum = 0.0f;
			} else if (m_ch <= m_h) {
				m_cy = 0.0f;
				m_yMomentum = 0.0f;
			}
		}
		// During a tap the panel never reports scrolling; only momentum after a drag counts.
		m_Scrolling = !m_clickStart && (m_xMomentum != 0.0f || m_yMomentum != 0.0f);
		m_childInput.m_scrolling = m_Scrolling;
		m_childInput.m_inPanel = c_UI.m_WithinRect(m_childInput.m_p.p_x(), m_childInput.m_p.p_y(), m_x, m_y, m_w, m_h);
		if (m_Enabled) {
			c_Enumerator24 it = m_Widgets.p_ObjectEnumerator();
			while (it.p_HasNext()) {
				c_Widget widget = it.p_NextObject();
				widget.p_Poll(m_x + m_cx, m_y + m_cy);
			}
		}
	}

	public final float p_PercentY() {
		// Example: m_ch 1600, m_h 800 and m_cy -400 give 0.5; endless vertical scrolling returns
		// -1.
		return m___endlessY ? -1 : -m_cy / (m_ch - m_h);
	}

	public void p_RenderContent(float xOffset, float yOffset) {
		if (m_Enabled) {
			c_Enumerator24 it = m_Widgets.p_ObjectEnumerator();
			while (it.p_HasNext()) {
				c_Widget widget = it.p_NextObject();
				widget.p_Render(xOffset, yOffset);
			}
		}
	}

	public void p_Render(float xOffset, float yOffset) {
		// The scissor push and pop and the matrix push and pop must stay paired, or clipping and
		// translation leak into later drawing.
		c_UI.m_PushScissor();
		c_UI.m_SetXformedScissor(m_x, m_y, m_w, m_h);
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate(m_x + m_cx, m_y + m_cy);
		p_RenderContent(xOffset, yOffset);
		bb_graphics.g_PopMatrix();
		c_UI.m_PopScissor();
	}

	public final void p_MouseHit() {
		m_firstX = m_Input.p_x();
		m_firstY = m_Input.p_y();
		m_xOrigin = m_Input.p_x();
		m_yOrigin = m_Input.p_y();
		// Pressing while the panel is coasting only stops it, so that press is not treated as a
		// click on a child.
		if (m_yMomentum == 0.0f && m_xMomentum == 0.0f) m_clickStart = true;
		m_yMomentum = 0.0f;
		m_xMomentum = 0.0f;
		m_Scrolling = true;
	}

	public final void p_MouseDown() {
		m_holding = true;
	}

	public final void p_MouseClick() {
		if (m_clickStart) {
			m_clickStart = false;
			m_xMomentum = 0.0f;
			m_yMomentum = 0.0f;
		}
	}

}
