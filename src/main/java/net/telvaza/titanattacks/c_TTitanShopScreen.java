/*
 * Runs a shop screen: a panel with one purchase overlay at a time and a back button. The overlay
 * and its id live in static fields, so every instance shares them, and p_Delete clears them.
 * p_Load picks overlay 0, and p_PositionGUI builds the background and button for the current
 * orientation. The back button steps from any other overlay to overlay 0, and from overlay 0 to
 * the title screen.
 */
package net.telvaza.titanattacks;

class c_TTitanShopScreen extends c_TScreen {
	c_Image m_bg = null;
	c_TButton m_gobackBtn = null;
	public final c_TTitanShopScreen m_TTitanShopScreen_new() {
		super.m_TScreen_new();
		return this;
	}
	static BBAppodeal m_Appodeal;
	static c_Overlay m_SelectedOverlay;
	static int m_currentOverlay;
	
	
	@Override public final void p_Delete() {
		super.p_Delete();
		m_bg.p_Discard();
		m_gobackBtn.p_Delete();
		
		m_SelectedOverlay = null;
		m_Appodeal = null;
	}
	
	/**
	 * Ids 0 to 3 build a fresh overlay on each call. Any other id changes m_currentOverlay but
	 * keeps the previous overlay.
	 */
	public static void m_SetOverlay(int id) {
		m_currentOverlay = id;
		switch(id) {
		case 0: {
			m_SelectedOverlay = (new c_OverlayPurchaseSelect().m_OverlayPurchaseSelect_new());
			break;
		}
		case 1: {
			m_SelectedOverlay = (new c_OverlayPurcahseTitans().m_OverlayPurcahseTitans_new());
			break;
		}
		case 2: {
			m_SelectedOverlay = (new c_OverlayPurchaseGold().m_OverlayPurchaseGold_new());
			break;
		}
		case 3: {
			m_SelectedOverlay = (new c_OverlayPurchaseFullVersion().m_OverlayPurchaseFullVersion_new());
			break;
		}
		}
	}
	
	@Override public final void p_Load() {
		m_name = "TitanShop";
		m_bg = bb_CommonFunctions.g_ccLoadImage("graphics/generic/panel.png",1,1);
		m_SetOverlay(0);

		m_useCls = 1;
	}
	
	public final void p_ShowTitleScreen() {
		// Close this screen
		p_TransitionOff(0,14,1, 0, 0);
		bb_globals.g_titleScreen = (new c_TTitleScreen().m_TTitleScreen_new());
		// Open the title screen
		bb_globals.g_titleScreen.p_TransitionOn(1,14,1, 16, 0);		
	}

	/**
	 * The back button does not exist until p_PositionGUI has run, hence the null check. This
	 * method always returns 1.
	 */
	@Override public final int p_UpdateInput() {
		bb_loader.g_Cursor.p_Poll2();
		
		if (m_SelectedOverlay != null) {
			m_SelectedOverlay.p_Update();
		}

		if (m_gobackBtn != null){
			m_gobackBtn.p_Update();
			if (m_gobackBtn.m_clicked != 0) {
				if (m_currentOverlay == 0) {
					p_ShowTitleScreen();
				} else {
					m_SetOverlay(0);
				}
			}
		}

		return 1;
	}
	/**
	 * Draws the panel centred at double scale first, then the overlay, with the back button on
	 * top.
	 */
	@Override public final void p_CustomDraw() {
		bb_graphics.g_DrawImage2(m_bg, bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_DEVICE_VERT_CENTER, 0.0f, 2.0f, 2.0f, 0);

		if (m_SelectedOverlay != null) {
			m_SelectedOverlay.p_Render2();
		}
		
		if (m_gobackBtn != null) {
			m_gobackBtn.p_Draw();
		}
	}
	@Override public final void p_PositionGUI() {
		if (m_background != null) {
			m_background.p_Discard();
			m_background = null;
		}
		// The old button is deleted before a new one is made, so repeated calls leave only one
		// button.
		if (m_gobackBtn != null) {
			m_gobackBtn.p_Delete();
		}
		// 1 = portrait
		if (bb_Game.g_ORIENTATION == 1) {
			p_LoadBackground(bb_globals.g_backgroundPath + "background.portrait.png", 0.0f, -106.0f);
			
			m_gobackBtn = bb_gamefunctions.g_MakeButton("", "go", 0, 0);
			m_gobackBtn.p_LoadImages("graphics/generic/button.back", 1);
			m_gobackBtn.p_SetScale2(2.0f, 1.5f);
			m_gobackBtn.p_MoveTo(bb_Game.g_DEVICE_RIGHT - 110, -110.0f);
		} else {
			p_LoadBackground(bb_globals.g_backgroundPath + "background.landscape.png", -250.0f, 0.0f);
			
			m_gobackBtn = bb_gamefunctions.g_MakeButton("", "go", 0, 0);
			m_gobackBtn.p_LoadImages("graphics/generic/button.back", 1);
			m_gobackBtn.p_SetScale2(2.0f, 1.5f);
			m_gobackBtn.p_MoveTo(bb_Game.g_DEVICE_RIGHT - 110, 45.0f);
		}

		m_backgroundScaleX = 2.0f;
		m_backgroundScaleY = 2.0f;

		// Lets the overlay lay itself out again once the background and button have been rebuilt.
		if (m_SelectedOverlay != null) {
			m_SelectedOverlay.p_UpdateGUI();
		}
	}

	@Override public final void p_PostTransitionDelay() {
		bb_Game.g_myGame.p_PlayGameMusic("titlemusic" +bb_Game.g_myGame.m_soundFormat, 1);

		m_stopMusicOnExit = 1;
	}
}
