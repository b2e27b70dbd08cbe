/*
 * Draws a clickable sprite in one of two styles. The box style uses a box and label that brighten
 * on mouse-over and darken and shift by 2,2 while pressed. The image style swaps the main image
 * for a clicked or mouse-over image. p_Update refreshes mouse state through inherited methods, and
 * p_Draw applies colour and position changes only for one draw and then undoes them. Moves and
 * offsets are forwarded to the box, and offsets also to the label, so they stay aligned with the
 * button.
 */
package net.telvaza.titanattacks;

class c_TButton extends c_TSprite
{
	/**
	 * By default the mouse-over colour is the label colour times 1.3; the mouse-down colour is the
	 * label colour times 0.7, and only when requested.
	 */
	c_TColor m_labelMouseOverColor;
	c_TColor m_labelMouseDownColor;
	c_TBox m_box;
	c_TColor m_boxMouseOverColor;
	c_TColor m_boxMouseDownColor;
	/**
	 * Set only when p_AddBoxAuto is asked for a mouse-down effect; the same shift is applied to
	 * the label in p_Draw.
	 */
	c_TVector2D m_mouseDownOffset;
	c_TGameImage m_clickedImage;
	c_TGameImage m_mouseOverImage;
	public c_TButton() {
		m_labelMouseOverColor = null;
		m_labelMouseDownColor = null;
		m_box = null;
		m_boxMouseOverColor = null;
		m_boxMouseDownColor = null;
		m_mouseDownOffset = null;
		m_clickedImage = null;
		m_mouseOverImage = null;
	}
	public final c_TButton m_TButton_new(String t_name,float t_x,float t_y,c_TGameImage t_buttonImage) {
		super.m_TSprite_new(0.0f,0.0f);
		// The name is stored lowercased.
		m_name = t_name.toLowerCase();
		m_x = t_x;
		m_y = t_y;
		if (t_buttonImage != null) {
			p_SetMainImage(t_buttonImage,1,0);
		}
		return this;
	}
	public final void p_AddButtonLabel(String t_labelText,c_TGameFont t_sourceFont,c_TColor t_color,c_TShadow t_shadow,c_TColor t_mouseOverColor,int t_generateMouseDownColor,int t_roundX,int t_roundY) {
		// The label is placed at the button's own x and y.
		m_label = new c_TLabel().m_TLabel_new(t_labelText,t_sourceFont,m_x,m_y,t_color,t_shadow);
		m_midHandled = 1;
		if (t_color != null) {
			m_label.m_color = t_color;
		} else {
			m_label.m_color = new c_TColor().m_TColor_new(220,220,220,1.0f);
		}
		if (t_mouseOverColor != null) {
			m_labelMouseOverColor = t_mouseOverColor;
		} else {
			m_labelMouseOverColor = m_label.m_color.p_GetMultipliedColor(1.3f);
		}
		if (t_generateMouseDownColor != 0) {
			// Without this colour, p_Draw skips the whole pressed branch for the label, so it is
			// neither recoloured nor shifted.
			m_labelMouseDownColor = m_label.m_color.p_GetMultipliedColor(0.7f);
		}
		m_label.p_SetRounding(t_roundX,t_roundY);
		p_CalcSize();
	}
	public final void p_CalcSizeFromLabelHitbox() {
		if (m_label != null) {
			// Uses the hitbox bounds, so after p_ExpandHitBox the size includes the box border.
			m_width = m_hitBoxX2 - m_hitBoxX;
			m_height = m_hitBoxY2 - m_hitBoxY;
			m_halfWidth = m_width / 2.0f;
			m_halfHeight = m_height / 2.0f;
		}
	}
	public final void p_MoveBy(float t_dx,float t_dy) {
		if (m_box != null) {
			m_box.p_MoveBy(t_dx,t_dy);
		}
		super.p_MoveBy(t_dx,t_dy);
	}
	public final void p_MoveTo(float t_newX,float t_newY) {
		// Moving is expressed as a delta so p_MoveBy can shift the box too. A button at 100,50
		// moved to 120,40 shifts by 20,-10.
		float t_diffX = t_newX - m_x;
		float t_diffY = t_newY - m_y;
		p_MoveBy(t_diffX,t_diffY);
	}
	public final int p_Update() {
		if (m_active != 0) {
			super.p_Update();
			// m_useSound is 0 only during p_UpdateNoSound, which silences click sounds for that
			// one update.
			p_UpdateClicked(m_useSound);
			p_UpdateMouseDown(m_useSound);
		}
		return 1;
	}
	public final c_TBox p_AddBoxAuto(int t_borderX,int t_borderY,c_TColor t_color,int t_generateMouseDownEffect) {
		int t_left = (int)(m_x - m_halfWidth);
		int t_right = (int)(m_x + m_halfWidth);
		int t_top = (int)(m_y - m_halfHeight);
		int t_bottom = (int)(m_y + m_halfHeight);
		// With the button at 100,50, a half-size of 40 by 10 and borders of 4 and 2, the box is at
		// 56,38 with a size of 88 by 24. The last argument 0 means the box has no outline.
		m_box = new c_TBox().m_TBox_new(t_left - t_borderX,t_top - t_borderY,t_right - t_left + t_borderX * 2,t_bottom - t_top + t_borderY * 2,0);
		// Half-transparent black shadow offset by 2,2.
		m_box.m_shadow = new c_TShadow().m_TShadow_new(new c_TColor().m_TColor_new(0,0,0,0.5f),2.0f,2.0f);
		if (t_color != null) {
			m_box.m_color = t_color;
		} else {
			m_box.m_color = new c_TColor().m_TColor_new(150,150,150,1.0f);
		}
		m_boxMouseOverColor = m_box.m_color.p_GetMultipliedColor(1.3f);
		if (t_generateMouseDownEffect != 0) {
			m_boxMouseDownColor = m_box.m_color.p_GetMultipliedColor(0.7f);
			m_mouseDownOffset = new c_TVector2D().m_TVector2D_new(2.0f,2.0f);
		}
		// Grows the hitbox by the same borders, so clicks on the box's margin count.
		p_ExpandHitBox(t_borderX,t_borderY);
		return m_box;
	}
	public final void p_Draw() {
		if (m_visible != 0) {
			if (m_label != null) {
				// Each change made to the label here is undone in the matching block after
				// drawing, under the same conditions.
				if (m_mouseDown != 0 && m_labelMouseDownColor != null) {
					m_label.m_textColorOverride = m_labelMouseDownColor;
					if (m_mouseDownOffset != null) {
						m_label.p_MoveBy(m_mouseDownOffset.m_x,m_mouseDownOffset.m_y);
					}
				} else {
					if (m_mouseOver != 0 && m_labelMouseOverColor != null) {
						m_label.m_textColorOverride = m_labelMouseOverColor;
					}
				}
			}
			if (m_box != null) {
				if (m_mouseDown != 0 && m_boxMouseDownColor != null) {
					m_box.m_colorOverride = m_boxMouseDownColor;
					if (m_mouseDownOffset != null) {
						// The box is shifted only for this draw and moved back right after.
						m_box.p_MoveBy(m_mouseDownOffset.m_x,m_mouseDownOffset.m_y);
					}
					m_box.p_Draw();
					m_box.m_colorOverride = null;
					if (m_mouseDownOffset != null) {
						m_box.p_MoveBy(-m_mouseDownOffset.m_x,-m_mouseDownOffset.m_y);
					}
				} else {
					if (m_mouseOver != 0 && m_boxMouseOverColor != null) {
						m_box.m_colorOverride = m_boxMouseOverColor;
						m_box.p_Draw();
						m_box.m_colorOverride = null;
					} else {
						m_box.p_Draw();
					}
				}
				// The inherited draw runs after the box, so the label and image appear on top of
				// it.
				super.p_Draw();
			} else {
				// Falls back to the main image whenever the clicked image or its loaded image is
				// missing.
				if (m_mouseDown != 0 && m_clickedImage != null && m_clickedImage.m_image != null) {
					c_TGameImage t_tempImage = m_mainImage;
					m_mainImage = m_clickedImage;
					super.p_Draw();
					m_mainImage = t_tempImage;
				} else {
					if (m_mouseOver != 0 && m_mouseOverImage != null && m_mouseOverImage.m_image != null) {
						c_TGameImage t_tempImage2 = m_mainImage;
						m_mainImage = m_mouseOverImage;
						super.p_Draw();
						m_mainImage = t_tempImage2;
					} else {
						super.p_Draw();
					}
				}
			}
			if (m_label != null) {
				if (m_mouseDown != 0 && m_labelMouseDownColor != null) {
					m_label.m_textColorOverride = null;
					if (m_mouseDownOffset != null) {
						m_label.p_MoveBy(-m_mouseDownOffset.m_x,-m_mouseDownOffset.m_y);
					}
				} else {
					if (m_mouseOver != 0 && m_labelMouseOverColor != null) {
						m_label.m_textColorOverride = null;
					}
				}
			}
		}
	}
	public final void p_Delete() {
		super.p_Delete();
		// The extra images are freed only when this button owns its images.
		if (m_discardImages != 0) {
			if (m_clickedImage != null) {
				m_clickedImage.p_Delete();
			}
			if (m_mouseOverImage != null) {
				m_mouseOverImage.p_Delete();
			}
		}
		m_clickedImage = null;
		m_mouseOverImage = null;
	}
	public final void p_SetOffset(float t_offsetXToSet,float t_offsetYToSet) {
		super.p_SetOffset(t_offsetXToSet,t_offsetYToSet);
		if (m_box != null) {
			m_box.p_SetOffset(t_offsetXToSet,t_offsetYToSet);
		}
		if (m_label != null) {
			m_label.p_SetOffset(t_offsetXToSet,t_offsetYToSet);
		}
	}
	public final void p_LoadImages(String t_mainImagePath,int t_isMidHandled) {
		String t_ext = ".png";
		p_SetMainImage(new c_TGameImage().m_TGameImage_new(bb_CommonFunctions.g_ccLoadImage(t_mainImagePath + t_ext,1,c_Image.m_DefaultFlags),t_isMidHandled),1,0);
		// The pressed and hover images are read from the main path with "_clicked" and "_mo"
		// appended before ".png".
		m_clickedImage = new c_TGameImage().m_TGameImage_new(bb_graphics.g_LoadImage(t_mainImagePath + "_clicked" + t_ext,1,c_Image.m_DefaultFlags),t_isMidHandled);
		m_mouseOverImage = new c_TGameImage().m_TGameImage_new(bb_graphics.g_LoadImage(t_mainImagePath + "_mo" + t_ext,1,c_Image.m_DefaultFlags),t_isMidHandled);
		if (t_isMidHandled != 0) {
			m_clickedImage.p_MidHandleOn();
			m_mouseOverImage.p_MidHandleOn();
		}
	}
	public final void p_FakeClick() {
		m_clicked = 1;
		p_PlayClickedSound();
		// The button shows its pressed look only when clicks fire on press rather than on release.
		if (m_clickedOnMouseUp == 0) {
			m_mouseDown = 1;
		}
	}
	public final int p_UpdateNoSound() {
		m_useSound = 0;
		p_Update();
		// The flag is restored so later updates play sounds again.
		m_useSound = 1;
		return 1;
	}
}
