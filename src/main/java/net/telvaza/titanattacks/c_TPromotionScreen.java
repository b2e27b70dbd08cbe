/*
 * Shows a promo chosen at random from five and offers two buttons. The click button opens a link
 * for that promo, and the close button, or key code 67, leaves the screen. p_Load picks the promo
 * and loads images, and p_PositionGUI then builds the buttons from m_buttonType and the background
 * image size, so it must run after p_Load. Both exits go through p_Close, which transitions to a
 * new shop screen. Picking the newsletter promo grants one shield once, and the GameHandler flag
 * it sets keeps that promo out of later draws.
 */
package net.telvaza.titanattacks;

class c_TPromotionScreen extends c_TScreen {
	c_Image m_bg_img;
	static boolean m_SONGLOADED;
	c_Image[] m_subimages = new c_Image[2];
	c_TButton m_clickButton;
	c_TButton m_closeButton;
	/**
	 * Promo index 0–4, read both by p_Load for assets and by p_UpdateInput for the link to open.
	 */
	int m_loadPromo;
	String m_buttonType;
	String m_bgName;

	public c_TPromotionScreen() {
		super();
		this.m_bg_img = null;
		this.m_clickButton = null;
		this.m_closeButton = null;
		this.m_loadPromo = 0;
		this.m_buttonType = "";
		this.m_bgName = "";
	}

	public final c_TPromotionScreen m_TPromotionScreen_new() {
		super.m_TScreen_new();
		return this;
	}

	@Override
	public final void p_CustomDraw() {
		if (this.m_bg_img != null) {
			bb_graphics.g_DrawImage2(this.m_bg_img, (float)bb_Game.g_DEVICE_HORIZ_CENTER, (float)bb_Game.g_DEVICE_VERT_CENTER, 0.0f, 2.0f, 2.0f, 0);
		}
		// Orientation 1 is the portrait layout, which adds the two caption images above and below
		// the background.
		if (bb_Game.g_ORIENTATION == 1) {
			bb_graphics.g_DrawImage2(this.m_subimages[0], (float)bb_Game.g_DEVICE_HORIZ_CENTER, -60.0f, 0.0f, 2.0f, 2.0f, 0);
			bb_graphics.g_DrawImage2(this.m_subimages[1], (float)bb_Game.g_DEVICE_HORIZ_CENTER, 670.0f, 0.0f, 2.0f, 2.0f, 0);
		}
		this.m_clickButton.p_Draw();
		this.m_closeButton.p_Draw();
	}

	@Override
	public final void p_Delete() {
		super.p_Delete();
		this.m_clickButton.p_Delete();
		this.m_clickButton = null;
		this.m_closeButton.p_Delete();
		this.m_closeButton = null;
		this.m_bg_img.p_Discard();
		this.m_bg_img = null;
		this.m_subimages[0].p_Discard();
		this.m_subimages[0] = null;
		this.m_subimages[1].p_Discard();
		this.m_subimages[1] = null;
	}

	public final void p_FillObjectNameList() {
	}

	@Override
	public final void p_Load() {
		this.m_name = "Promo";
		this.m_loadPromo = (int)bb_random.g_Rnd2(0.0f, 5.0f);
		if (bb_loader.g_GameHandler.m_FreeShieldFromNewsLetter) {
			// Once the newsletter shield has been claimed, rerolls over a narrower range until
			// index 4 is not picked.
			while (this.m_loadPromo == 4) {
				this.m_loadPromo = (int)bb_random.g_Rnd2(0.0f, 4.0f);
			}
		}
		int t_2 = this.m_loadPromo;
		if (t_2 == 0) {
			this.m_buttonType = "btn_buy_now";
			this.m_bgName = "screen.promobuy";
		} else if (t_2 == 1) {
			this.m_buttonType = "btn_open_link";
			this.m_bgName = "screen.patreon";
		} else if (t_2 == 2) {
			this.m_buttonType = "btn_open_link";
			this.m_bgName = "screen.steam";
		} else if (t_2 == 3) {
			this.m_buttonType = "btn_open_link";
			this.m_bgName = "screen.review";
		} else if (t_2 == 4) {
			this.m_buttonType = "btn_open_link";
			this.m_bgName = "screen.newsletter";
		}
		this.m_subimages[0] = bb_CommonFunctions.g_ccLoadImage("menus/txt_we_love_games.png", 1, 1);
		this.m_subimages[1] = bb_CommonFunctions.g_ccLoadImage("menus/txt_do_it.png", 1, 1);
		this.m_bg_img = bb_CommonFunctions.g_ccLoadImage("graphics/backgrounds/" + this.m_bgName + ".png", 1, 1);
		this.p_FillObjectNameList();
		this.m_useCls = 1;
	}

	@Override
	public final void p_PositionGUI() {
		if (this.m_background != null) {
			this.m_background.p_Discard();
			this.m_background = null;
		}
		if (bb_Game.g_ORIENTATION == 1) {
			this.p_LoadBackground(bb_globals.g_backgroundPath + "background.portrait.png", 0.0f, -106.0f);
		} else {
			this.p_LoadBackground(bb_globals.g_backgroundPath + "background.landscape.png", -250.0f, 0.0f);
		}
		this.m_backgroundScaleX = 2.0f;
		this.m_backgroundScaleY = 2.0f;
		// Old buttons are deleted before being rebuilt, so repeated calls, such as the debug
		// reload, replace them instead of stacking.
		if (this.m_clickButton != null) {
			this.m_clickButton.p_Delete();
		}
		this.m_clickButton = bb_gamefunctions.g_MakeButton("", "click", 0, 0);
		this.m_clickButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + this.m_buttonType, 1);
		this.m_clickButton.p_SetScale(2.0f);
		this.m_clickButton.p_ExpandHitBox(0, 0);
		// Offsets from the vertical center by p_Height(), which is half the height of the
		// background drawn at scale 2. It then moves back by half the button's height plus 22,
		// placing the button near the image's lower part.
		this.m_clickButton.p_MoveTo((float)bb_Game.g_DEVICE_HORIZ_CENTER, (float)bb_Game.g_DEVICE_VERT_CENTER + (float)this.m_bg_img.p_Height() - (this.m_clickButton.m_halfHeight + 22.0f));
		if (this.m_closeButton != null) {
			this.m_closeButton.p_Delete();
		}
		this.m_closeButton = bb_gamefunctions.g_MakeButton("", "click", 0, 0);
		if (bb_Game.g_ORIENTATION == 1) {
			this.m_closeButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "btn_maybe_later", 1);
			this.m_closeButton.p_SetScale(2.0f);
			this.m_closeButton.p_ExpandHitBox(20, 15);
			// Extends the close button's hit box 50 further down in both layouts.
			this.m_closeButton.m_hitBoxY2 = this.m_closeButton.m_hitBoxY2 + 50;
			this.m_closeButton.p_MoveTo((float)bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_SCREEN_HEIGHT - this.m_closeButton.m_halfHeight + 154.0f);
		} else {
			this.m_closeButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "btn_x", 1);
			this.m_closeButton.p_SetScale(2.0f);
			this.m_closeButton.p_ExpandHitBox(20, 15);
			this.m_closeButton.m_hitBoxY2 = this.m_closeButton.m_hitBoxY2 + 50;
			// In landscape the close button sits right of the background, at twice its width plus
			// 35.
			this.m_closeButton.p_MoveTo((float)(this.m_bg_img.p_Width() * 2 + 35), 76.0f);
		}
	}

	public final void p_Close() {
		this.p_TransitionOff(0, 14, 1, 0, 0);
		bb_globals.g_shopScreen = new c_TShopScreen().m_TShopScreen_new();
		bb_globals.g_shopScreen.p_TransitionOn(1, 14, 1, 16, 0);
	}

	@Override
	public final int p_UpdateInput() {
		// Both buttons are updated before either clicked flag is read, so the flags reflect this
		// frame.
		this.m_clickButton.p_Update();
		this.m_closeButton.p_Update();
		if (this.m_clickButton.m_clicked != 0) {
			int t_2 = this.m_loadPromo;
			if (t_2 == 0) {
				bb_app.g_OpenUrl("https://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER&hl=en");
			} else if (t_2 == 1) {
				bb_app.g_OpenUrl("https://www.patreon.com/examplestudio");
			} else if (t_2 == 2) {
				bb_app.g_OpenUrl("http://store.steampowered.com/search/?developer=ExampleStudio");
			} else if (t_2 == 3) {
				bb_app.g_OpenUrl("https://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER&hl=en");
			} else if (t_2 == 4) {
				bb_app.g_OpenUrl("http://examplestudio.example/newsletter/");
				// The shield is granted only once. Hit points go up by one but are held at 8, and
				// the flag then stops p_Load from offering this promo again.
				if (!bb_loader.g_GameHandler.m_FreeShieldFromNewsLetter) {
					bb_globals.g_player.m_hitPoints++;
					if (bb_globals.g_player.m_hitPoints >= 8) {
						bb_globals.g_player.m_hitPoints = 8;
					}
					bb_loader.g_GameHandler.m_FreeShieldFromNewsLetter = true;
				}
			}
			this.p_Close();
		}
		if (this.m_closeButton.m_clicked != 0 || bb_input.g_KeyHit(67) != 0) {
			this.p_Close();
		}
		// Debug reload: it re-picks the promo and rebuilds the layout in place.
		if (bb_Game.g_DEBUG != 0 && bb_input.g_KeyHit(116) != 0) {
			this.p_Load();
			this.p_PositionGUI();
		}
		return 1;
	}

	@Override
	public final void p_PostTransitionDelay() {
		// Marks through a static flag that the shop music has been started.
		c_TPromotionScreen.m_SONGLOADED = true;
		bb_Game.g_myGame.p_PlayGameMusic("shop" + bb_Game.g_myGame.m_soundFormat, 1);
	}
}
