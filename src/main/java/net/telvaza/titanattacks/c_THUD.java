/*
 * Draws and drives the in-game heads-up display: black border bars, the multiplier, score and cash
 * readouts, the shield gauge, the menu button, the optional level and cheat buttons, and the touch
 * controls for the player's control method. p_Load builds the buttons and fetches images from the
 * global image bank. p_Position lays everything out for the current orientation and device. After
 * that, p_Update, p_UpdateButtons and p_Draw run each frame. Layout code reads positions of
 * controls placed earlier, so the slider and finger bar must be loaded and positioned before the
 * bomb buttons. p_Delete releases the child controls and clears the image references.
 */
package net.telvaza.titanattacks;

class c_THUD extends c_TSprite {
	/**
	 * Width of the one-finger slide bar in screen units; only p_PositionSlideFingerBar sets it,
	 * for the mouse control method, so it stays 0 for other methods.
	 */
	float m_slideFingerWidth;
	c_TSliderControl m_sliderControl;
	c_TButton m_fireButton;
	c_TButton m_bombButtonR;
	c_TButton m_bombButtonL;
	c_TGameImage m_HUDGradient;
	c_TGameImage m_HUDLine;
	/**
	 * Baseline for the top row of HUD labels and numbers; p_Position sets it 11 units below the
	 * device top.
	 */
	int m_textY;
	c_TButton m_levelButton;
	c_TGameImage m_labelX;
	c_TGameImage m_labelScore;
	c_TGameImage m_labelCash;
	c_TGameImage m_dollar;
	c_TGameImage m_shieldBack;
	c_TButton m_menuButton;
	c_TSprite m_shieldsEmpty;
	/**
	 * Eight shield segment images, one per hit point; fixed 0..7 loops load and clear them, so the
	 * array length and those loops must change together.
	 */
	c_TGameImage[] m_shieldDit;
	c_TButton m_soundButton;
	c_TButton m_cheatButton;
	c_TSprite m_slideFingerBar;
	c_TButton m_bombButtonLOverlay;
	c_TGameImage m_bombDit;
	c_TButton m_bombButtonROverlay;
	/**
	 * Mute state seen when the sound button text was last set, so p_UpdateButtons can notice a
	 * mute change made elsewhere and relabel the button.
	 */
	int m_lastMuted;

	/**
	 * Yields 1 when either bomb button exists and reports a click this frame; a missing button
	 * counts as not pressed, so this works for left-only, right-only and two-button layouts.
	 */
	public final int p_BombButtonPressed() {
		return ((m_bombButtonR != null && m_bombButtonR.m_clicked != 0) || (m_bombButtonL != null && m_bombButtonL.m_clicked != 0)) ? 1 : 0;
	}

	/**
	 * Draws the shield panel at double scale, then either the empty-shield animation or one
	 * segment per hit point, stepping 32 units right per segment.
	 */
	public final void p_DrawShields() {
		int x = 0;
		int y = 0;
		if (bb_Game.g_ORIENTATION == 1) {
			x = bb_Game.g_DEVICE_HORIZ_CENTER;
			// With orientation 1 the panel hangs from the bottom of the top bar; if p_Position
			// grew the bar beyond 78, the panel lifts by 30% of the growth, e.g. height 112 gives
			// extra 34 and a lift of 10.
			y = (int) ((float) (bb_Game.g_DEVICE_TOP) + m_height - m_shieldBack.m_halfHeight * 2.0f - 2.0f);
			int hudExtra = (int) (m_height - 78.0f);
			if (hudExtra > 0) {
				y -= (int) ((float) (hudExtra) * 0.3f);
			}
		} else {
			// In the other orientation the panel sits just left of the menu button, on the text
			// row.
			x = (int) (m_menuButton.m_x - m_menuButton.m_halfWidth - m_shieldBack.m_width);
			y = (int) ((float) (m_textY) + m_shieldBack.m_halfHeight - 1.0f);
		}
		bb_graphics.g_DrawImage2(m_shieldBack.m_image, x, y, 0.0f, 2.0f, 2.0f, 0);
		if (bb_globals.g_player.m_hitPoints == 0) {
			m_shieldsEmpty.p_MoveTo(x, y);
			m_shieldsEmpty.p_Draw();
		} else {
			// Offsets are in source pixels and doubled because the images are drawn at scale 2;
			// the first segment starts 24 pixels from the panel's left edge and 4 from its top,
			// converting from the panel's centre to the segment's centre.
			x += (int) ((-m_shieldBack.m_halfWidth + 24.0f + m_shieldDit[0].m_halfWidth) * 2.0f);
			y += (int) ((-m_shieldBack.m_halfHeight + 4.0f + m_shieldDit[0].m_halfHeight) * 2.0f);
			for (int i = 0; i <= bb_globals.g_player.m_hitPoints - 1; i = i + 1) {
				bb_graphics.g_DrawImage2(m_shieldDit[i].m_image, x, y, 0.0f, 2.0f, 2.0f, 0);
				x += 32;
			}
		}
	}

	/**
	 * Draws one dit per remaining smart bomb over the given button, starting 6 units from its left
	 * edge and 48 below its top, 46 units apart; nothing is drawn when the count is 0.
	 */
	public final void p_DrawBombDits(c_TButton button) {
		int x = (int) (6.0f + button.m_x - button.m_halfWidth);
		int y = (int) (48.0f + button.m_y - button.m_halfHeight);
		for (int i = 0; i <= bb_globals.g_gameState.m_smartBombs - 1; i = i + 1) {
			m_bombDit.p_Draw2((float) (x), (float) (y), 0.0f, 2.0f, 2.0f, 0);
			x += 46;
		}
	}

	/**
	 * Draws only the controls of the current method: slider and fire button for the slider method,
	 * the finger bar for the mouse and two-finger methods.
	 */
	public final void p_DrawControls() {
		if (bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_SLIDER) {
			m_sliderControl.p_Draw();
			m_fireButton.p_Draw();
		}
		if (bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_MOUSE) {
			m_slideFingerBar.p_Draw();
		}
		if (bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_TWO_FINGERS) {
			m_slideFingerBar.p_Draw();
		}
		if (m_bombButtonL != null) {
			m_bombButtonL.p_Draw();
		}
		if (m_bombButtonR != null) {
			m_bombButtonR.p_Draw();
		}
		// Glow overlays and bomb dits use blend mode 1, and mode 0 is restored afterwards so later
		// drawing is unaffected; the overlays need no null check because p_LoadBombButtons creates
		// each overlay together with its button.
		bb_graphics.g_SetBlend(1);
		if (m_bombButtonL != null) {
			m_bombButtonLOverlay.p_Draw();
			p_DrawBombDits(m_bombButtonL);
		}
		if (m_bombButtonR != null) {
			m_bombButtonROverlay.p_Draw();
			p_DrawBombDits(m_bombButtonR);
		}
		bb_graphics.g_SetBlend(0);
	}

	@Override
	public final void p_Draw() {
		bb_graphics.g_SetColor(0.0f, 0.0f, 0.0f);
		if (bb_Game.g_ORIENTATION == 1) {
			// With orientation 1 the top bar is m_height tall, and the bottom bar runs from the
			// game screen's bottom, shifted by its vertical offset, down through the bottom
			// border.
			bb_graphics.g_DrawRect((float) (bb_Game.g_DEVICE_LEFT), (float) (bb_Game.g_DEVICE_TOP), bb_Game.g_DEVICE_WIDTH, m_height);
			bb_graphics.g_DrawRect((float) (bb_Game.g_DEVICE_LEFT), bb_Game.g_SCREEN_HEIGHT + bb_globals.g_gameScreen.m_offsetY, bb_Game.g_DEVICE_WIDTH, bb_Game.g_DEVICE_BOTTOM_BORDER_HEIGHT - bb_globals.g_gameScreen.m_offsetY);
			bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
		} else {
			// In the other orientation the top bar is a fixed 32 high, with a gradient under it
			// stretched to the device width, and the bottom bar starts at the scaled game screen
			// height.
			bb_graphics.g_DrawRect((float) (bb_Game.g_DEVICE_LEFT), (float) (bb_Game.g_DEVICE_TOP), bb_Game.g_DEVICE_WIDTH, 32.0f);
			bb_graphics.g_DrawRect((float) (bb_Game.g_DEVICE_LEFT), bb_Game.g_SCREEN_HEIGHT * bb_globals.g_gameScreen.m_scaleY, bb_Game.g_DEVICE_WIDTH, (float) (bb_Game.g_DEVICE_BOTTOM) - bb_Game.g_SCREEN_HEIGHT * bb_globals.g_gameScreen.m_scaleY);
			bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
			bb_graphics.g_DrawImage2(m_HUDGradient.m_image, (float) (bb_Game.g_DEVICE_LEFT), (float) (bb_Game.g_DEVICE_TOP) + (float) (32), 0.0f, bb_Game.g_DEVICE_WIDTH / m_HUDGradient.m_width, 1.0f, 0);
		}
		if (bb_Game.g_ORIENTATION == 1) {
			bb_graphics.g_DrawImage2(m_HUDLine.m_image, (float) (bb_Game.g_DEVICE_LEFT), (float) (bb_Game.g_DEVICE_TOP) + m_height - 2.0f, 0.0f, 40.0f, 2.0f, 0);
		}
		bb_Game.g_myGame.p_SetGameFont(bb_globals.g_mainFont);
		int y = m_textY;
		if (m_levelButton != null) {
			bb_graphics.g_SetColor(240.0f, 240.0f, 240.0f);
			// The level number text sits 2 units below the level button's centre, because both are
			// placed at m_height + 30 from the device top.
			bb_Game.g_myGame.p_DrawGameText("      " + String.valueOf(bb_globals.g_player.m_currentLevel), (float) (bb_Game.g_DEVICE_LEFT + 10), (float) (bb_Game.g_DEVICE_TOP) + m_height + 30.0f + 2.0f, 0.0f, 0.5f, 1, 0, 0);
		}
		bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
		// fontYOffset is -2.5 in both orientations; only x and labelYOffset change, with
		// orientation 0 moving the labels 4 left and 3 down.
		float fontYOffset = -2.5f;
		float labelYOffset = 0.0f;
		int x = bb_Game.g_DEVICE_LEFT + 8;
		if (bb_Game.g_ORIENTATION == 0) {
			x -= 4;
			fontYOffset = -2.5f;
			labelYOffset = 3.0f;
		}
		bb_graphics.g_DrawImage2(m_labelX.m_image, (float) (x), (float) (y), 0.0f, 3.0f, 1.5f, 0);
		// The multiplier figure appears beside the x label only when it is above 1.
		if (bb_globals.g_gameState.m_multiplier > 1) {
			bb_globals.g_multiplierFont.p_DrawTextLine(String.valueOf(bb_globals.g_gameState.m_multiplier), x + 24, y - 5, 0.0f, 0.0f, 1.0f, 1.0f);
		}
		// Score and cash text are stretched horizontally by 1.38, and the scale is reset to 1
		// afterwards so other text keeps its normal width.
		bb_Game.g_myGame.p_SetTextScale(1.38f, 1.0f);
		if (bb_Game.g_ORIENTATION == 1) {
			bb_graphics.g_DrawImage2(m_labelScore.m_image, (float) (bb_Game.g_DEVICE_LEFT + 103), (float) (y), 0.0f, 2.0f, 1.5f, 0);
			bb_globals.g_HUDFont.p_DrawTextLine(String.valueOf(bb_globals.g_gameState.m_score), bb_Game.g_DEVICE_LEFT + 181, y + fontYOffset, 0.0f, 0.0f, 1.0f, 1.0f);
		} else {
			bb_graphics.g_DrawImage2(m_labelScore.m_image, (float) (bb_Game.g_DEVICE_LEFT + 86), (float) (y) + labelYOffset, 0.0f, 1.3f, 1.0f, 0);
			bb_globals.g_HUDFont.p_DrawTextLine(String.valueOf(bb_globals.g_gameState.m_score), bb_Game.g_DEVICE_LEFT + 137, y + fontYOffset, 0.0f, 0.0f, 1.0f, 1.0f);
		}
		if (bb_Game.g_ORIENTATION == 1) {
			bb_graphics.g_DrawImage2(m_labelCash.m_image, (float) (bb_Game.g_DEVICE_LEFT + 361), (float) (y), 0.0f, 2.0f, 1.5f, 0);
			bb_graphics.g_DrawImage(m_dollar.m_image, (float) (bb_Game.g_DEVICE_LEFT + 425), y + fontYOffset, 0);
			// The cash amount starts right after the dollar sign, offset by the dollar image's
			// width.
			bb_globals.g_HUDFont.p_DrawTextLine(String.valueOf(bb_globals.g_gameState.m_money), (bb_Game.g_DEVICE_LEFT + 425) + m_dollar.m_width, y + fontYOffset, 0.0f, 0.0f, 1.0f, 1.0f);
		} else {
			bb_graphics.g_DrawImage2(m_labelCash.m_image, (float) (bb_Game.g_DEVICE_LEFT + 308), (float) (y) + labelYOffset, 0.0f, 1.3f, 1.0f, 0);
			bb_graphics.g_DrawImage(m_dollar.m_image, (float) (bb_Game.g_DEVICE_LEFT + 350), y + fontYOffset, 0);
			bb_globals.g_HUDFont.p_DrawTextLine(String.valueOf(bb_globals.g_gameState.m_money), (bb_Game.g_DEVICE_LEFT + 350) + m_dollar.m_width, y + fontYOffset, 0.0f, 0.0f, 1.0f, 1.0f);
		}
		bb_Game.g_myGame.p_SetTextScale(1.0f, 1.0f);
		bb_Game.g_myGame.p_RestoreWhite(1);
		p_DrawShields();
		m_menuButton.p_Draw();
		if (m_soundButton != null) {
			m_soundButton.p_Draw();
		}
		if (m_levelButton != null) {
			m_levelButton.p_Draw();
		}
		if (m_cheatButton != null) {
			m_cheatButton.p_Draw();
		}
		p_DrawControls();
	}

	/**
	 * Deletes each bomb button together with its overlay and nulls all four fields, even when only
	 * one side existed; p_LoadBombButtons calls this first so a reload never leaves stale buttons.
	 */
	public final void p_DeleteBombButtons() {
		if (m_bombButtonL != null) {
			m_bombButtonL.p_Delete();
			m_bombButtonLOverlay.p_Delete();
		}
		m_bombButtonL = null;
		m_bombButtonLOverlay = null;
		if (m_bombButtonR != null) {
			m_bombButtonR.p_Delete();
			m_bombButtonROverlay.p_Delete();
		}
		m_bombButtonR = null;
		m_bombButtonROverlay = null;
	}

	@Override
	public final void p_Delete() {
		super.p_Delete();
		p_DeleteBombButtons();
		if (m_fireButton != null) {
			m_fireButton.p_Delete();
		}
		m_fireButton = null;
		if (m_menuButton != null) {
			m_menuButton.p_Delete();
		}
		m_menuButton = null;
		if (m_sliderControl != null) {
			m_sliderControl.p_Delete();
		}
		m_sliderControl = null;
		if (m_soundButton != null) {
			m_soundButton.p_Delete();
		}
		m_soundButton = null;
		if (m_levelButton != null) {
			m_levelButton.p_Delete();
		}
		m_levelButton = null;
		if (m_cheatButton != null) {
			m_cheatButton.p_Delete();
		}
		m_cheatButton = null;
		if (m_slideFingerBar != null) {
			m_slideFingerBar.p_Delete();
		}
		m_slideFingerBar = null;
		m_shieldsEmpty.p_Delete();
		m_shieldsEmpty = null;
		m_bombDit = null;
		m_shieldBack = null;
		for (int i = 0; i <= 7; i = i + 1) {
			m_shieldDit[i] = null;
		}
		m_HUDLine = null;
		m_HUDGradient = null;
		m_labelCash = null;
		m_labelScore = null;
		m_labelX = null;
		m_dollar = null;
	}

	/**
	 * Initialises the base sprite at the origin and returns this so creation can be chained after
	 * new; p_Load and p_Position are still needed before drawing.
	 */
	public final c_THUD m_THUD_new() {
		super.m_TSprite_new(0.0f, 0.0f);
		return this;
	}

	// Android devices with a 7 to 9 inch screen get slightly larger controls
	public final float p_GetExtraScale() {
		// The result is added to the base scale of 2 in p_LoadSliderControl, giving 2.5 on those
		// devices; both 7 and 9 inches are included.
		if (bb_CommonFunctions.g_ccDeviceIsAndroid() != 0 && bb_Game.g_SCREEN_SIZE_DIAGONAL >= 7.0f && bb_Game.g_SCREEN_SIZE_DIAGONAL <= 9.0f) {
			return 0.5f;
		} else {
			return 0.0f;
		}
	}

	/**
	 * Returns a vertical shift for the bottom controls, where negative raises them, on Android
	 * only. With orientation 1 and a screen ratio above 1.35 it gives -20 on phones and -40
	 * otherwise, e.g. a phone with ratio 1.78 gets -20. In the other orientation, only tablets
	 * using the slider method with a ratio above 1.35 get -30. Every other case gets 0.
	 */
	public final int p_GetControlsOffsetY() {
		if (bb_CommonFunctions.g_ccDeviceIsAndroid() != 0) {
			if (bb_Game.g_ORIENTATION == 1) {
				if (bb_Game.g_DEVICE_SCREEN_RATIO > 1.35f) {
					return bb_CommonFunctions.g_ccDeviceIsPhone() != 0 ? -20 : -40;
				}
			} else if (bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_SLIDER && bb_Game.g_DEVICE_SCREEN_RATIO > 1.35f && bb_CommonFunctions.g_ccDeviceIsTablet() != 0) {
				return -30;
			}
		}
		return 0;
	}

	/**
	 * Slider method only: widens both hit boxes, chooses gaps by device and orientation, then
	 * places the slider and fire button in opposite bottom corners.
	 */
	public final void p_PositionSliderControl() {
		if (bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_SLIDER) {
			// hitboxBoost is 20 on tablets in orientation 0 and 2 elsewhere; it adds to the
			// slider's vertical expansion and the fire button's horizontal expansion.
			int hitboxBoost = 2;
			if (bb_CommonFunctions.g_ccDeviceIsTablet() != 0 && bb_Game.g_ORIENTATION == 0) {
				hitboxBoost = 20;
			}
			m_sliderControl.p_CalcHitBox();
			m_sliderControl.p_ExpandHitBox(70, (200 + hitboxBoost));
			m_sliderControl.m_hitBoxY2 += 10;
			// Both controls are set not to absorb clicks and not to wait for release.
			m_sliderControl.m_onlyShowKnobBoxOnMouseDown = 1;
			m_sliderControl.m_absorbClicks = 0;
			m_sliderControl.m_clickedOnMouseUp = 0;
			m_fireButton.p_CalcHitBox();
			m_fireButton.p_ExpandHitBox((40 + hitboxBoost), 2);
			m_fireButton.m_hitBoxY2 += 50;
			m_fireButton.m_absorbClicks = 0;
			m_fireButton.m_clickedOnMouseUp = 0;
			// Tablets in either orientation, and phones in orientation 0, widen the fire button's
			// hit box by 60 units on each side.
			if (bb_CommonFunctions.g_ccDeviceIsTablet() != 0) {
				m_fireButton.m_hitBoxX -= 60;
				m_fireButton.m_hitBoxX2 += 60;
			} else if (bb_Game.g_ORIENTATION == 0) {
				m_fireButton.m_hitBoxX -= 60;
				m_fireButton.m_hitBoxX2 += 60;
			}
			int sliderGapAtSide = 40;
			int fireGapAtSide = 0;
			int bottomGap = 4;
			// Phones keep a 40 unit slider gap except in orientation 0, which uses a gap of 10 and
			// a bottom gap of -4 that moves the controls 4 units lower. Other devices use 10 for
			// every gap in both orientations and raise both hit box tops by 6.
			if (bb_CommonFunctions.g_ccDeviceIsPhone() != 0) {
				if (bb_Game.g_ORIENTATION == 0) {
					bottomGap = -4;
					sliderGapAtSide = 10;
				}
			} else {
				if (bb_Game.g_ORIENTATION == 1) {
					sliderGapAtSide = 10;
					fireGapAtSide = 10;
					bottomGap = 10;
				} else {
					sliderGapAtSide = 10;
					fireGapAtSide = 10;
					bottomGap = 10;
				}
				m_sliderControl.m_hitBoxY -= 6;
				m_fireButton.m_hitBoxY -= 6;
			}
			// Flipped controls put the slider at the right edge and fire at the left; otherwise
			// the reverse. The slider is placed by subtracting its full height from the bottom,
			// the fire button by subtracting half its height.
			if (bb_globals.g_player.m_flipControls != 0) {
				m_sliderControl.p_MoveTo(((bb_Game.g_DEVICE_RIGHT - m_sliderControl.m_width) - (float) (sliderGapAtSide)) + 1.0f, (float) (bb_Game.g_DEVICE_BOTTOM) - m_sliderControl.m_height - (float) (bottomGap) + (float) (p_GetControlsOffsetY()));
				m_fireButton.p_MoveTo((bb_Game.g_DEVICE_LEFT + m_fireButton.m_halfWidth) + (float) (fireGapAtSide), (float) (bb_Game.g_DEVICE_BOTTOM) - m_fireButton.m_halfHeight - (float) (bottomGap) + (float) (p_GetControlsOffsetY()));
			} else {
				m_sliderControl.p_MoveTo(bb_Game.g_DEVICE_LEFT + (sliderGapAtSide), ((float) (bb_Game.g_DEVICE_BOTTOM) - m_sliderControl.m_height) - (float) (bottomGap) + (float) (p_GetControlsOffsetY()));
				m_fireButton.p_MoveTo(((bb_Game.g_DEVICE_RIGHT - m_fireButton.m_halfWidth) - (float) (fireGapAtSide)) + 1.0f, ((float) (bb_Game.g_DEVICE_BOTTOM) - m_fireButton.m_halfHeight) - (float) (bottomGap) + (float) (p_GetControlsOffsetY()));
			}
		}
	}

	/**
	 * Recreates the slider and fire button for the slider method, deleting any earlier pair first
	 * so repeat calls leave no old controls. Phones and other devices get different images. The
	 * scale is 2 plus p_GetExtraScale, and size is calculated before p_PositionSliderControl uses
	 * it.
	 */
	public final void p_LoadSliderControl() {
		if (bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_SLIDER) {
			if (m_sliderControl != null) {
				m_sliderControl.p_Delete();
			}
			if (m_fireButton != null) {
				m_fireButton.p_Delete();
			}
			m_sliderControl = new c_TSliderControl().m_TSliderControl_new();
			if (bb_CommonFunctions.g_ccDeviceIsPhone() != 0) {
				m_sliderControl.p_LoadImage("hud/phone.gamescreen.move.png", 1, 0);
			} else {
				m_sliderControl.p_LoadImage("hud/tablet.gamescreen.move.png", 1, 0);
			}
			m_sliderControl.p_SetScale(p_GetExtraScale() + 2.0f);
			m_sliderControl.p_CalcSize();
			if (bb_CommonFunctions.g_ccDeviceIsPhone() != 0) {
				m_sliderControl.p_SetHorizontalBorder(10.0f, 10.0f);
			} else {
				m_sliderControl.p_SetHorizontalBorder(10.0f, 10.0f);
			}
			m_fireButton = new c_TButton().m_TButton_new("", 0.0f, 0.0f, null);
			if (bb_CommonFunctions.g_ccDeviceIsPhone() != 0) {
				m_fireButton.p_LoadImages(bb_Game.g_myGame.m_graphicsPath + "hud/phone.gamescreen.fire", 1);
			} else {
				m_fireButton.p_LoadImages(bb_Game.g_myGame.m_graphicsPath + "hud/tablet.gamescreen.fire", 1);
			}
			m_fireButton.p_SetScale(p_GetExtraScale() + 2.0f);
			m_fireButton.p_CalcSize();
			p_PositionSliderControl();
		}
	}

	/**
	 * For the mouse method, centres the bar horizontally with its bottom on the device bottom plus
	 * the controls offset, then sets its scale and m_slideFingerWidth. Phones use 270 times the
	 * scale, e.g. 270 × 1.88 = 507.6 in orientation 0. Other devices use 310 × 1.82 = 564.2 in
	 * orientation 0, and a fixed 640 in orientation 1.
	 */
	public final void p_PositionSlideFingerBar() {
		if (bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_MOUSE) {
			if (bb_CommonFunctions.g_ccDeviceIsPhone() != 0) {
				m_slideFingerBar.p_MoveTo((float) (bb_Game.g_DEVICE_HORIZ_CENTER), ((float) (bb_Game.g_DEVICE_BOTTOM) - m_slideFingerBar.m_halfHeight) + (float) (p_GetControlsOffsetY()));
				if (bb_Game.g_ORIENTATION == 0) {
					m_slideFingerBar.p_SetScale(1.88f);
				} else {
					m_slideFingerBar.p_SetScale(2.0f);
				}
				m_slideFingerWidth = 270.0f * m_slideFingerBar.m_scaleX;
			} else {
				m_slideFingerBar.p_MoveTo((float) (bb_Game.g_DEVICE_HORIZ_CENTER), ((float) (bb_Game.g_DEVICE_BOTTOM) - m_slideFingerBar.m_halfHeight) + (float) (p_GetControlsOffsetY()));
				if (bb_Game.g_ORIENTATION == 0) {
					m_slideFingerBar.p_SetScale(1.82f);
					m_slideFingerWidth = 310.0f * m_slideFingerBar.m_scaleX;
				} else {
					m_slideFingerBar.p_SetScale(2.0f);
					m_slideFingerWidth = 640.0f;
				}
			}
		}
	}

	/**
	 * Unlike the slider, the finger bar is created once and reused; each call resets the scale to
	 * 2 before positioning, which may change it again.
	 */
	public final void p_LoadSlideFingerBar() {
		if (bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_MOUSE) {
			if (m_slideFingerBar == null) {
				m_slideFingerBar = new c_TSprite().m_TSprite_new(0.0f, 0.0f);
				if (bb_CommonFunctions.g_ccDeviceIsPhone() != 0) {
					m_slideFingerBar.p_LoadImage("hud/phone.gamescreen.1thumb.move.png", 1, 1);
				} else {
					m_slideFingerBar.p_LoadImage("hud/tablet.gamescreen.1thumb.move.png", 1, 1);
				}
			}
			m_slideFingerBar.p_SetScale(2.0f);
			p_PositionSlideFingerBar();
		}
	}

	/**
	 * Places the bomb buttons relative to a control already positioned: above the finger bar for
	 * the mouse method, near the slider's top for the slider method, otherwise at SCREEN_HEIGHT.
	 * In mouse mode both buttons exist, so reading m_bombButtonR is valid; in slider mode the
	 * height comes from whichever side exists.
	 */
	public final void p_PositionBombButtons() {
		int bombGapAtSide = 0;
		int yCoord = (int) (bb_Game.g_SCREEN_HEIGHT);
		if (bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_MOUSE) {
			// Example: bar y 900, bar half height 40 and button half height 50 give 900 - 40 - 50
			// + 12 = 822, so the button's bottom reaches 12 below the bar's top; tablets move it
			// up 20 more.
			yCoord = (int) ((m_slideFingerBar.m_y - m_slideFingerBar.m_halfHeight) - m_bombButtonR.m_halfHeight + 12.0f);
			if (bb_CommonFunctions.g_ccDeviceIsTablet() != 0) {
				yCoord -= 20;
			}
		} else if (bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_SLIDER) {
			yCoord = (int) (m_sliderControl.m_y + 12.0f - 2.0f);
			if (bb_globals.g_player.m_flipControls != 0) {
				yCoord -= m_bombButtonL.m_halfHeight;
			} else {
				yCoord -= m_bombButtonR.m_halfHeight;
			}
			// Side gap: tablets use 9, or 10 when flipped; unflipped phones use -1, so the right
			// button sits 1 unit further right; otherwise 0.
			if (bb_CommonFunctions.g_ccDeviceIsTablet() != 0) {
				yCoord -= 6;
				bombGapAtSide = 9;
				if (bb_globals.g_player.m_flipControls != 0) {
					bombGapAtSide = 10;
				}
			} else if (bb_globals.g_player.m_flipControls == 0) {
				bombGapAtSide = -1;
			}
		}
		if (bb_globals.g_player.m_flipControls != 0 || bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_MOUSE) {
			m_bombButtonL.p_MoveTo((bb_Game.g_DEVICE_LEFT + m_bombButtonL.m_halfWidth) + (float) (bombGapAtSide), (float) (yCoord));
			m_bombButtonLOverlay.p_MoveTo(m_bombButtonL.m_x, m_bombButtonL.m_y);
			// The hit box is calculated after the move and then trimmed: top up 2, bottom up 12,
			// inner edge in 5. In slider mode it also grows 50 upward and 50 to each side. With
			// extra scale, the button and overlay then shift 4 units inward after the hit box was
			// calculated.
			m_bombButtonL.p_CalcHitBox();
			m_bombButtonL.m_hitBoxY -= 2;
			m_bombButtonL.m_hitBoxY2 -= 12;
			m_bombButtonL.m_hitBoxX2 -= 5;
			if (bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_SLIDER) {
				m_bombButtonL.m_hitBoxY -= 50;
				m_bombButtonL.m_hitBoxX -= 50;
				m_bombButtonL.m_hitBoxX2 += 50;
				if (p_GetExtraScale() > 0.0f) {
					m_bombButtonL.m_x = m_bombButtonL.m_x + 4.0f;
					m_bombButtonLOverlay.m_x = m_bombButtonLOverlay.m_x + 4.0f;
				}
			}
		}
		if (bb_globals.g_player.m_flipControls == 0 || bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_MOUSE) {
			m_bombButtonR.p_MoveTo((bb_Game.g_DEVICE_RIGHT - m_bombButtonR.m_halfWidth) - (float) (bombGapAtSide), (float) (yCoord));
			m_bombButtonROverlay.p_MoveTo(m_bombButtonR.m_x, m_bombButtonR.m_y);
			m_bombButtonR.p_CalcHitBox();
			m_bombButtonR.m_hitBoxY -= 2;
			m_bombButtonR.m_hitBoxY2 -= 12;
			m_bombButtonR.m_hitBoxX += 5;
			if (bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_SLIDER) {
				m_bombButtonR.m_hitBoxY -= 50;
				m_bombButtonR.m_hitBoxX -= 50;
				m_bombButtonR.m_hitBoxX2 += 50;
				if (p_GetExtraScale() > 0.0f) {
					m_bombButtonR.m_x = m_bombButtonR.m_x - 4.0f;
					m_bombButtonROverlay.m_x = m_bombButtonROverlay.m_x - 4.0f;
				}
			}
		}
	}

	/**
	 * Always deletes the old bomb buttons first. It then creates the left pair when controls are
	 * flipped, the right pair when not, and both for the mouse method. Each button gets a glow
	 * overlay at scale 2, and positioning runs last because it needs the new sizes.
	 */
	public final void p_LoadBombButtons() {
		p_DeleteBombButtons();
		if (bb_globals.g_player.m_flipControls != 0 || bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_MOUSE) {
			m_bombButtonL = new c_TButton().m_TButton_new("bombL", 0.0f, 0.0f, null);
			m_bombButtonL.p_LoadImages(bb_Game.g_myGame.m_graphicsPath + "hud/phone.gamescreen.bombs.left", 1);
			m_bombButtonL.p_SetScale(2.0f);
			m_bombButtonLOverlay = new c_TButton().m_TButton_new("bombL2", 0.0f, 0.0f, null);
			m_bombButtonLOverlay.p_LoadImages(bb_Game.g_myGame.m_graphicsPath + "hud/phone.gamescreen.bombs.left.glow", 1);
			m_bombButtonLOverlay.p_SetScale(2.0f);
		}
		if (bb_globals.g_player.m_flipControls == 0 || bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_MOUSE) {
			m_bombButtonR = new c_TButton().m_TButton_new("bombR", 0.0f, 0.0f, null);
			m_bombButtonR.p_LoadImages(bb_Game.g_myGame.m_graphicsPath + "hud/phone.gamescreen.bombs", 1);
			m_bombButtonR.p_SetScale(2.0f);
			m_bombButtonROverlay = new c_TButton().m_TButton_new("bombR2", 0.0f, 0.0f, null);
			m_bombButtonROverlay.p_LoadImages(bb_Game.g_myGame.m_graphicsPath + "hud/phone.gamescreen.bombs.glow", 1);
			m_bombButtonROverlay.p_SetScale(2.0f);
		}
		p_PositionBombButtons();
	}

	/**
	 * Builds the HUD: the menu button, then the level and cheat buttons when g_CHEAT is nonzero,
	 * then the method-specific controls, then the images from the banks. The controls go slider,
	 * finger bar, bomb buttons, because bomb positions depend on the first two.
	 */
	public final void p_Load() {
		m_y = 0.0f;
		m_menuButton = new c_TButton().m_TButton_new("menu", 0.0f, 0.0f, null);
		m_menuButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "button.menu", 1);
		m_menuButton.p_ExpandHitBox(50, 50);
		bb_gamefunctions.g_SetButtonSounds(m_menuButton);
		if (bb_CommonFunctions.g_ccDeviceIsPhone() != 0) {
			m_menuButton.p_ExpandHitBox(50, 50);
		}
		if (bb_Game.g_CHEAT != 0) {
			m_levelButton = new c_TButton().m_TButton_new("level", 0.0f, 0.0f, null);
			m_levelButton.p_AddButtonLabel("level", bb_globals.g_mainFont, new c_TColor().m_TColor_new(240, 240, 240, 1.0f), bb_globals.g_defaultShadow, new c_TColor().m_TColor_new(255, 255, 255, 1.0f), 1, 0, 0);
			m_levelButton.p_ExpandHitBox(5, 5);
			if (bb_CommonFunctions.g_ccDeviceIsPhone() != 0) {
				m_levelButton.p_ExpandHitBox(50, 50);
			} else if (bb_CommonFunctions.g_ccDeviceIsTablet() != 0) {
				m_levelButton.p_ExpandHitBox(20, 20);
			}
			m_cheatButton = new c_TButton().m_TButton_new("cheat", 0.0f, 0.0f, null);
			m_cheatButton.p_AddButtonLabel("cheat", bb_globals.g_mainFont, new c_TColor().m_TColor_new(240, 240, 240, 1.0f), bb_globals.g_defaultShadow, new c_TColor().m_TColor_new(255, 255, 255, 1.0f), 1, 0, 0);
			m_cheatButton.p_ExpandHitBox(5, 5);
			if (bb_CommonFunctions.g_ccDeviceIsPhone() != 0) {
				m_cheatButton.p_ExpandHitBox(50, 50);
			} else if (bb_CommonFunctions.g_ccDeviceIsTablet() != 0) {
				m_cheatButton.p_ExpandHitBox(20, 20);
			}
		}
		p_LoadSliderControl();
		p_LoadSlideFingerBar();
		p_LoadBombButtons();
		m_shieldsEmpty = new c_TSprite().m_TSprite_new(0.0f, 0.0f);
		m_shieldsEmpty.m_animSequence = bb_globals.g_animSequenceBank.p_Find16("shields.empty.animation", 1);
		m_shieldsEmpty.p_SetScale(2.0f);
		m_bombDit = bb_globals.g_imageBank.p_Find16("bombdit", 1);
		m_shieldBack = bb_globals.g_imageBank.p_Find16("shields.back", 1);
		// Segment names are numbered from 1 with a leading 0, so index 0 fetches "shields.dit.01".
		for (int i = 0; i <= 7; i = i + 1) {
			m_shieldDit[i] = bb_globals.g_imageBank.p_Find16("shields.dit.0" + String.valueOf(i + 1), 1);
		}
		m_HUDLine = bb_globals.g_imageBank.p_Find16("hud.line", 1);
		m_HUDGradient = bb_globals.g_imageBank.p_Find16("hud.gradient", 1);
		m_labelCash = bb_globals.g_imageBank.p_Find16("label.cash", 1);
		m_labelScore = bb_globals.g_imageBank.p_Find16("label.score", 1);
		m_labelX = bb_globals.g_imageBank.p_Find16("label.x", 1);
		m_dollar = bb_globals.g_imageBank.p_Find16("dollar", 1);
	}

	/**
	 * Sets the HUD height, 78 in orientation 1 and 32 otherwise. It then places the top buttons
	 * and reruns every control positioning step in dependency order.
	 */
	public final void p_Position() {
		if (bb_Game.g_ORIENTATION == 1) {
			m_height = 78.0f;
		} else {
			m_height = 32.0f;
		}
		if (bb_Game.g_ORIENTATION == 1) {
			// In orientation 1 the bar grows by half the height beyond a 1.333 height-to-width
			// shape, minus 46. Example: width 480 and height 800 give a minimum of 639.84, so diff
			// = 80.08 - 46 = 34.08 and the height becomes 112.08.
			float minHeight = bb_Game.g_DEVICE_WIDTH * 1.333f;
			float diff = ((bb_Game.g_DEVICE_HEIGHT - minHeight) / 2.0f) - 46.0f;
			if (diff > 0.0f) {
				m_height += diff;
			}
		}
		m_textY = bb_Game.g_DEVICE_TOP + 11;
		m_menuButton.p_MoveTo(((bb_Game.g_DEVICE_RIGHT - m_menuButton.m_halfWidth) + 1.0f), (float) (bb_Game.g_DEVICE_TOP) + m_menuButton.m_halfHeight - 1.0f);
		if (m_soundButton != null) {
			m_soundButton.p_MoveTo(bb_Game.g_SCREEN_WIDTH - 85.0f, (float) (m_textY));
		}
		if (m_levelButton != null) {
			m_levelButton.p_MoveTo((float) ((bb_Game.g_DEVICE_LEFT + 10) + 44), (float) (bb_Game.g_DEVICE_TOP) + m_height + 30.0f);
		}
		if (m_cheatButton != null) {
			m_cheatButton.p_MoveTo(bb_Game.g_DEVICE_HORIZ_CENTER, (float) (bb_Game.g_DEVICE_TOP) + m_height + 30.0f);
		}
		p_PositionSliderControl();
		p_PositionSlideFingerBar();
		p_PositionBombButtons();
	}

	/**
	 * Syncs the slider to the player: value is the player's left edge divided by m_playerArea,
	 * e.g. x 100, half width 20 and area 320 give 0.25. Does nothing when no slider was loaded.
	 */
	public final void p_RefreshControls() {
		if (m_sliderControl != null) {
			m_sliderControl.m_value = (bb_globals.g_player.m_x - bb_globals.g_player.m_halfWidth) / bb_globals.g_player.m_playerArea;
			m_sliderControl.p_Refresh();
		}
	}

	/**
	 * Opens a modal in-game menu with a transition, but only while the player is alive; otherwise
	 * the click has no effect.
	 */
	public final void p_MenuClicked() {
		if (bb_globals.g_player.m_alive != 0) {
			bb_globals.g_inGameMenu = new c_TInGameMenu().m_TInGameMenu_new();
			bb_globals.g_inGameMenu.m_modal = 1;
			bb_globals.g_inGameMenu.p_TransitionOn(1, 15, 13, 0, 1);
		}
	}

	/**
	 * Relabels the sound button from the current mute flag, expands its hit box by 5, plus 30 on
	 * phones or 10 on tablets, and records the state in m_lastMuted. m_soundButton must be
	 * non-null, which both callers check.
	 */
	public final void p_SetSoundButtonText() {
		if (bb_Game.g_myGame.m_muted != 0) {
			m_soundButton.p_SetText("Sound=off", 1.0f, 1.0f);
		} else {
			m_soundButton.p_SetText("Sound=on", 1.0f, 1.0f);
		}
		m_soundButton.p_ExpandHitBox(5, 5);
		if (bb_CommonFunctions.g_ccDeviceIsPhone() != 0) {
			m_soundButton.p_ExpandHitBox(30, 30);
		} else if (bb_CommonFunctions.g_ccDeviceIsTablet() != 0) {
			m_soundButton.p_ExpandHitBox(10, 10);
		}
		m_lastMuted = bb_Game.g_myGame.m_muted;
	}

	/**
	 * Updates the top buttons, then handles at most one of these, in priority order: a menu click,
	 * Escape (key 27, treated as a fake menu click), an outside mute change, or a sound button
	 * click. Each of those returns 1. Otherwise, level and cheat clicks are handled and 0 is
	 * returned.
	 */
	public final int p_UpdateButtons() {
		m_menuButton.p_Update();
		if (m_soundButton != null) {
			m_soundButton.p_Update();
		}
		if (m_levelButton != null) {
			m_levelButton.p_Update();
		}
		if (m_cheatButton != null) {
			m_cheatButton.p_Update();
		}
		if (m_menuButton.m_clicked != 0) {
			p_MenuClicked();
		} else if (bb_input.g_KeyHit(27) != 0) {
			m_menuButton.p_FakeClick();
			p_MenuClicked();
		} else if (m_lastMuted != bb_Game.g_myGame.m_muted) {
			if (m_soundButton != null) {
				p_SetSoundButtonText();
			}
		} else if (m_soundButton != null && m_soundButton.m_clicked != 0) {
			bb_Game.g_myGame.p_ToggleMute();
			p_SetSoundButtonText();
		} else {
			if (m_levelButton != null && m_levelButton.m_clicked != 0) {
				// The level button advances the level and has the game screen reset it.
				bb_globals.g_player.m_currentLevel = bb_globals.g_player.m_currentLevel + 1;
				bb_globals.g_gameScreen.p_ResetLevel();
			}
			if (m_cheatButton != null && m_cheatButton.m_clicked != 0) {
				bb_globals.g_gameScreen.p_MaxOutPlayer();
			}
			return 0;
		}
		return 1;
	}

	@Override
	public final int p_Update() {
		if (bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_SLIDER) {
			m_sliderControl.p_Update();
			m_fireButton.p_Update();
		}
		if (m_bombButtonL != null) {
			m_bombButtonL.p_Update();
		}
		if (m_bombButtonR != null) {
			m_bombButtonR.p_Update();
		}
		if (bb_globals.g_player.m_hitPoints == 0) {
			m_shieldsEmpty.p_Update();
		}
		return 1;
	}

	/**
	 * Starts with every reference null and allocates the eight shield slots that p_Load fills.
	 */
	public c_THUD() {
		m_slideFingerWidth = 0.0f;
		m_sliderControl = null;
		m_fireButton = null;
		m_bombButtonR = null;
		m_bombButtonL = null;
		m_HUDGradient = null;
		m_HUDLine = null;
		m_textY = 0;
		m_levelButton = null;
		m_labelX = null;
		m_labelScore = null;
		m_labelCash = null;
		m_dollar = null;
		m_shieldBack = null;
		m_menuButton = null;
		m_shieldsEmpty = null;
		m_shieldDit = new c_TGameImage[8];
		m_soundButton = null;
		m_cheatButton = null;
		m_slideFingerBar = null;
		m_bombButtonLOverlay = null;
		m_bombDit = null;
		m_bombButtonROverlay = null;
		m_lastMuted = 0;
	}
}
