/*
 * Draws a filled rectangle with an optional drop shadow and outline. p_Draw paints the shadow at
 * its offset first, then the fill, then the outline when m_border is nonzero. It resets to white
 * after the shadow and again at the end.
 */
package net.telvaza.titanattacks;

class c_TBox extends c_TVisualComponent
{
	int m_border;
	c_TColor m_colorOverride;
	c_TColor m_borderColor;
	public c_TBox() {
		m_border = 1;
		m_colorOverride = null;
		m_borderColor = null;
	}
	public final c_TBox m_TBox_new(float t_x,float t_y,int t_width,int t_height,int t_border) {
		super.m_TVisualComponent_new(0.0f,0.0f);
		m_x = t_x;
		m_y = t_y;
		m_width = (float)(t_width);
		m_height = (float)(t_height);
		// Keeps the half-size fields in step with the width and height just given.
		p_CalcHalfSize();
		m_border = t_border;
		return this;
	}
	public final c_TBox m_TBox_new2() {
		super.m_TVisualComponent_new(0.0f,0.0f);
		return this;
	}
	public final void p_Draw() {
		if (m_shadow != null) {
			m_shadow.p_Apply();
			bb_graphics.g_DrawRect(m_offsetX + m_x + m_shadow.m_xOffset,m_offsetY + m_y + m_shadow.m_yOffset,m_width,m_height);
			bb_Game.g_myGame.p_RestoreWhite(1);
		}
		// An override colour lets a caller tint the fill for a single draw without losing the base
		// m_color.
		if (m_colorOverride != null) {
			m_colorOverride.p_Apply2(1);
		} else if (m_color != null) {
			m_color.p_Apply2(1);
		}
		bb_graphics.g_DrawRect(m_offsetX + m_x,m_offsetY + m_y,m_width,m_height);
		if (m_border != 0) {
			if (m_borderColor != null) {
				m_borderColor.p_Apply2(1);
			}
			// The outline is sized one pixel smaller than the fill in each direction.
			bb_CommonFunctions.g_ccDrawRectOutlineFixed(m_offsetX + m_x,m_offsetY + m_y,m_width - 1.0f,m_height - 1.0f);
		}
		bb_Game.g_myGame.p_RestoreWhite(1);
	}
}
