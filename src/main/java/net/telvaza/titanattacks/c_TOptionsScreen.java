/*
 * Runs the options screen, which has sound and music volume sliders, two control-mode buttons, a
 * flip-controls checkbox and a Back button. p_Load builds the sliders and menu and ties them to
 * this screen's transition, and p_PositionGUI places the sliders. Each input update writes slider
 * changes into the game's volumes, switches the player's control method or flip setting, and
 * rebuilds the in-game HUD controls when the game screen is visible. Closing starts the off
 * transition, resets the game controls and saves data.
 */
package net.telvaza.titanattacks;

class c_TOptionsScreen extends c_TScreen {
	c_TMenu m_menu = null;

	public final c_TOptionsScreen m_TOptionsScreen_new() {
		super.m_TScreen_new();
		return this;
	}

	/**
	 * In mouse mode a translucent dark box covering x 146–486 and y 442–508 is drawn over the flip
	 * checkbox at (180, 476), which is inactive in that mode.
	 */
	@Override public final void p_CustomDraw() {
		this.m_menu.p_Draw();
		this.m_soundSlider.p_Draw();
		this.m_musicSlider.p_Draw();
		if (bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_MOUSE) {
			bb_graphics.g_SetColor(7.0f, 8.0f, 7.0f);
			bb_graphics.g_SetAlpha(0.7f);
			bb_graphics.g_DrawRect(this.m_offsetX + 146.0f, this.m_offsetY + 442.0f, 340.0f, 66.0f);
			bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
			bb_graphics.g_SetAlpha(1.0f);
		}
	}

	/**
	 * Only m_menu is set to null here; the slider references stay set after they are deleted.
	 */
	@Override public final void p_Delete() {
		super.p_Delete();
		this.m_menu.p_Delete();
		this.m_menu = null;
		this.m_soundSlider.p_Delete();
		this.m_musicSlider.p_Delete();
	}

	c_TSliderControl m_soundSlider = null;
	c_TSliderControl m_musicSlider = null;

	/**
	 * CalcSize runs before the main image is deleted, so the size is taken from that image. The
	 * sound slider's hit box grows 20 upward and the music slider's grows 20 downward, which moves
	 * each away from the other (they sit at y 134 and 212). Starting values come from the game's
	 * current volumes.
	 */
	public final void p_LoadSliders() {
		this.m_soundSlider = new c_TSliderControl().m_TSliderControl_new();
		this.m_soundSlider.p_LoadImage("menus/slider.png", 1, 0);
		this.m_soundSlider.p_LoadBarImage("menus/slider.png", 0);
		this.m_soundSlider.p_SetScale(2.0f);
		this.m_soundSlider.p_CalcSize();
		this.m_soundSlider.p_ExpandHitBox(100, 20);
		this.m_soundSlider.m_hitBoxY -= 20;
		this.m_soundSlider.m_mainImage.p_Delete();
		this.m_soundSlider.m_mainImage = null;
		this.m_soundSlider.m_value = bb_Game.g_myGame.m_soundVolume;
		this.m_soundSlider.m_clickedOnMouseUp = 0;
		this.m_musicSlider = new c_TSliderControl().m_TSliderControl_new();
		this.m_musicSlider.p_LoadImage("menus/slider.png", 1, 0);
		this.m_musicSlider.p_LoadBarImage("menus/slider.png", 0);
		this.m_musicSlider.p_SetScale(2.0f);
		this.m_musicSlider.p_CalcSize();
		this.m_musicSlider.p_ExpandHitBox(100, 20);
		this.m_musicSlider.m_hitBoxY2 += 20;
		this.m_musicSlider.m_mainImage.p_Delete();
		this.m_musicSlider.m_mainImage = null;
		this.m_musicSlider.m_value = bb_Game.g_myGame.m_musicVolume;
	}

	/**
	 * Each button is removed by name and added again, so this method can be called again after a
	 * mode change. The lit image follows the control method: mouse lights 1thumb, and any other
	 * method lights 2thumbs. Each hit box gets 50 extra on its outer side.
	 */
	public final void p_LoadModeButtons() {
		this.m_menu.p_RemoveButtonByName("1thumb");
		c_TButton t_b = this.m_menu.p_AddButtonAuto(bb_gamefunctions.g_MakeButton("", "1thumb", 0, 0));
		if (bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_MOUSE) {
			t_b.p_LoadImages(bb_Game.g_myGame.m_menusPath + "button.1thumb.on", 1);
		} else {
			t_b.p_LoadImages(bb_Game.g_myGame.m_menusPath + "button.1thumb.off", 1);
		}
		t_b.p_SetScale(2.0f);
		t_b.p_ExpandHitBox(0, 20);
		t_b.m_hitBoxX -= 50;
		t_b.p_MoveTo(186.0f, 370.0f);
		this.m_menu.p_RemoveButtonByName("2thumbs");
		t_b = this.m_menu.p_AddButtonAuto(bb_gamefunctions.g_MakeMenuButton("", "2thumbs", 0, 0));
		if (bb_globals.g_player.m_controlMethod == bb_globals.g_CONTROL_METHOD_MOUSE) {
			t_b.p_LoadImages(bb_Game.g_myGame.m_menusPath + "button.2thumbs.off", 1);
		} else {
			t_b.p_LoadImages(bb_Game.g_myGame.m_menusPath + "button.2thumbs.on", 1);
		}
		t_b.p_SetScale(2.0f);
		t_b.p_ExpandHitBox(0, 20);
		t_b.m_hitBoxX2 += 50;
		t_b.p_MoveTo(452.0f, 370.0f);
	}

	public final void p_LoadFlipButton() {
		this.m_menu.p_RemoveButtonByName("flip");
		c_TButton t_b = this.m_menu.p_AddButtonAuto(bb_gamefunctions.g_MakeMenuButton("", "Flip", 0, 0));
		if (bb_globals.g_player.m_flipControls != 0) {
			t_b.p_LoadImages(bb_Game.g_myGame.m_menusPath + "checkbox.on", 1);
		} else {
			t_b.p_LoadImages(bb_Game.g_myGame.m_menusPath + "checkbox.off", 1);
		}
		t_b.p_SetScale(2.0f);
		t_b.p_ExpandHitBox(40, 20);
		t_b.p_MoveTo(180.0f, 476.0f);
	}

	/**
	 * The sliders are loaded before the menu exists. The menu stacks its buttons with a 118 gap,
	 * and Back is then moved to bottom centre, half its height plus 18 above the screen edge, with
	 * its hit box stretched 50 further down.
	 */
	@Override public final void p_Load() {
		this.m_name = "Options";
		p_LoadBackgroundOverlay(bb_globals.g_backgroundPath + "screen.options.png", bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_DEVICE_VERT_CENTER);
		this.m_backgroundOverlay.p_SetScale(2.0f);
		this.m_dimScreenAlpha = 0.5f;
		p_LoadSliders();
		this.m_menu = new c_TMenu().m_TMenu_new(0.0f, 0.0f, null);
		int t_buttonGap = 118;
		this.m_menu.p_SetDirection(1, t_buttonGap);
		p_LoadModeButtons();
		p_LoadFlipButton();
		c_TButton t_b = this.m_menu.p_AddButtonAuto(bb_gamefunctions.g_MakeMenuButton("", "Back", 0, 0));
		t_b.p_LoadImages(bb_Game.g_myGame.m_menusPath + "button.wide.ok", 1);
		t_b.p_SetScale(2.0f);
		t_b.p_ExpandHitBox(20, 20);
		t_b.m_hitBoxY2 += 50;
		t_b.p_MoveTo(bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_SCREEN_HEIGHT - t_b.m_halfHeight - 18.0f);
		// With this screen as parent, the menu and sliders follow its transition, and
		// p_UpdateLogic advances them each frame.
		this.m_menu.m_parent = this;
		this.m_menu.p_SetUseParentTransition(1);
		this.m_soundSlider.m_parent = this;
		this.m_soundSlider.p_SetUseParentTransition(1);
		this.m_musicSlider.m_parent = this;
		this.m_musicSlider.p_SetUseParentTransition(1);
		this.m_fadeMusicOut = 0;
	}

	@Override public final void p_PositionGUI() {
		this.m_soundSlider.p_MoveTo(178.0f, 134.0f);
		this.m_musicSlider.p_MoveTo(178.0f, 212.0f);
	}

	public final void p_Close() {
		p_TransitionOff(0, 15, 11, 0, 1);
		if (bb_globals.g_gameScreen != null && bb_globals.g_gameScreen.m_visible != 0) {
			bb_globals.g_gameScreen.p_ResetControls();
		}
		// Data is saved on every close: the Back button, Escape and the accept key all come
		// through here.
		bb_Game.g_myGame.p_SaveData();
	}

	@Override public final int p_UpdateInput() {
		// The flip checkbox can be clicked only outside mouse mode, which matches the dimming in
		// p_CustomDraw.
		this.m_menu.p_FindButton("flip").m_active = bb_globals.g_player.m_controlMethod != bb_globals.g_CONTROL_METHOD_MOUSE ? 1 : 0;
		float t_oldSound = this.m_soundSlider.p_GetValue();
		this.m_soundSlider.p_Update();
		if (this.m_soundSlider.p_GetValue() != t_oldSound) {
			bb_Game.g_myGame.m_soundVolume = this.m_soundSlider.p_GetValue();
		}
		// Play a sample sound while the sound slider is held, one at a time
		if (this.m_soundSlider.m_mouseDown != 0) {
			// A value of -1 means no sample has started yet; otherwise a new one is requested only
			// when the previous channel's state reads 0.
			if (this.m_soundSliderChannel == -1 || bb_audio.g_ChannelState(this.m_soundSliderChannel) == 0) {
				this.m_soundSliderChannel = bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("playerShoot"), 1.0f, 1.0f);
			}
		}
		float t_oldMusic = this.m_musicSlider.p_GetValue();
		this.m_musicSlider.p_Update();
		if (this.m_musicSlider.p_GetValue() != t_oldMusic) {
			bb_Game.g_myGame.p_SetGameMusicVolume(this.m_musicSlider.p_GetValue());
		}
		// On the first frame, or while the transition is in state 1, the menu updates without its
		// sound.
		if (this.m_firstFrame != 0 || this.m_transition == 1) {
			this.m_menu.p_UpdateNoSound();
		} else {
			this.m_menu.p_Update();
		}
		// Mouse mode swaps the live HUD. The slider and fire button are deleted when a slider
		// exists, the slide-finger bar and bomb buttons are loaded, and then the mode buttons are
		// rebuilt to show the new choice.
		if (this.m_menu.p_FindButton("1thumb").m_clicked != 0) {
			bb_globals.g_player.m_controlMethod = bb_globals.g_CONTROL_METHOD_MOUSE;
			if (bb_globals.g_gameScreen != null && bb_globals.g_gameScreen.m_visible != 0) {
				if (bb_globals.g_gameScreen.m_HUD.m_sliderControl != null) {
					bb_globals.g_gameScreen.m_HUD.m_sliderControl.p_Delete();
					bb_globals.g_gameScreen.m_HUD.m_fireButton.p_Delete();
				}
				bb_globals.g_gameScreen.m_HUD.m_sliderControl = null;
				bb_globals.g_gameScreen.m_HUD.m_fireButton = null;
				bb_globals.g_gameScreen.m_HUD.p_LoadSlideFingerBar();
				bb_globals.g_gameScreen.m_HUD.p_LoadBombButtons();
			}
			p_LoadModeButtons();
		}
		if (this.m_menu.p_FindButton("2thumbs").m_clicked != 0) {
			bb_globals.g_player.m_controlMethod = bb_globals.g_CONTROL_METHOD_SLIDER;
			if (bb_globals.g_gameScreen != null && bb_globals.g_gameScreen.m_visible != 0) {
				bb_globals.g_gameScreen.m_HUD.m_slideFingerBar = null;
				bb_globals.g_gameScreen.m_HUD.p_LoadSliderControl();
				bb_globals.g_gameScreen.m_HUD.p_LoadBombButtons();
			}
			p_LoadModeButtons();
		}
		// The HUD is reloaded only when a slider control is in use; the checkbox is always rebuilt
		// so that it shows the new state.
		if (this.m_menu.p_FindButton("flip").m_clicked != 0) {
			bb_globals.g_player.m_flipControls = bb_globals.g_player.m_flipControls == 0 ? 1 : 0;
			if (bb_globals.g_gameScreen != null && bb_globals.g_gameScreen.m_visible != 0 && bb_globals.g_gameScreen.m_HUD.m_sliderControl != null) {
				bb_globals.g_gameScreen.m_HUD.p_LoadSliderControl();
				bb_globals.g_gameScreen.m_HUD.p_LoadBombButtons();
			}
			p_LoadFlipButton();
		}
		if (this.m_menu.p_FindButton("back").m_clicked != 0) {
			p_Close();
		} else if (bb_input.g_KeyHit(27) != 0 || bb_CommonFunctions.g_ccKeyAccept() != 0) {
			this.m_menu.p_FindButton("back").p_FakeClick();
			p_Close();
		}
		return 1;
	}

	@Override public final int p_UpdateLogic() {
		this.m_menu.p_UpdateTransition(0, 0);
		this.m_soundSlider.p_UpdateTransition(0, 0);
		this.m_musicSlider.p_UpdateTransition(0, 0);
		return 1;
	}

	/**
	 * Channel of the last sample started from the sound slider; -1 until the first one plays.
	 */
	int m_soundSliderChannel = -1;
}
