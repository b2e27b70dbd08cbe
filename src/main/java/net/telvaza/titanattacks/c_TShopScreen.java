/*
 * Runs the between-level shop, where the player spends money on five upgrades: shields, gun power,
 * extra bullets, smart bombs and add-ons. Load builds the bar image, the blueprint sprite and the
 * five buttons, and PositionGUI then places the background, the continue button, the debug cheat
 * button and the shop buttons for the current orientation and ad layout. UpdateInput runs every
 * frame: it handles purchases, then rebuilds and repositions the buttons so their enabled state
 * follows the new money. The continue button stays hidden for the first 60 input frames, then
 * leads to the game screen or to the credits. Prices, bars and buttons all read the shared global
 * player and game state.
 */
package net.telvaza.titanattacks;

class c_TShopScreen extends c_TScreen
{
	/**
	 * Price tables, indexed by the upgrade's current level: shields by hitPoints, gun power by
	 * gunPower, bullets by bulletCountMax - 1, add-ons by addOn; nothing here fills them.
	 */
	static int[] m_SHIELDS;
	static int[] m_EXTRA_BULLETS;
	static int[] m_GUN_POWER;
	static int[] m_ADDON;
	c_TSprite blueprint;
	c_TButton shieldButton;
	c_TButton gunPowerButton;
	c_TButton bulletsButton;
	c_TButton smartBombButton;
	c_TButton addOnsButton;
	c_TButton clickButton;
	c_TButton cheatButton;
	c_TGameImage barImage;
	/**
	 * 1 when the player's story value is 100; it makes the continue path show the credits and play
	 * the hiscores music instead of starting the next level.
	 */
	int gameComplete;
	BBAppodeal appodeal;
	c_MyBannerCallbacks bannerCallbacks;
	/**
	 * Set once the banner has been shown, so UpdateInput calls show only a single time after each
	 * Load.
	 */
	boolean bannerShown;
	/**
	 * Frames left before the continue button becomes visible and active; Load sets it to 60 and
	 * UpdateInput counts it down.
	 */
	int continueButtonTimer;
	/**
	 * Orientation in force when PositionGUI last laid out the screen.
	 */
	int orientationCheck;

	public c_TShopScreen()
	{
		super();
		blueprint = null;
		shieldButton = null;
		gunPowerButton = null;
		bulletsButton = null;
		smartBombButton = null;
		addOnsButton = null;
		clickButton = null;
		cheatButton = null;
		barImage = null;
		gameComplete = 0;
		appodeal = null;
		// Created at construction so Load can register it with the ad banner.
		bannerCallbacks =  new c_MyBannerCallbacks().m_MyBannerCallbacks_new();
		bannerShown = false;
		continueButtonTimer = 0;
		orientationCheck = 0;
	}
	public final c_TShopScreen m_TShopScreen_new()
	{
		super.m_TScreen_new();
		return this;
	}
	/**
	 * Returns -1 once hitPoints reaches the cap of 8, which DrawPrice treats as "draw nothing".
	 * Otherwise, at hitPoints 3 and level 250, the multiplier is 1 + 249/100 = 3 in integer
	 * division, so the price is m_SHIELDS[3] * 3.
	 */
	public final int p_GetShieldPrice()
	{
		if (bb_globals.g_player.m_hitPoints == 8) {
			return -1;
		} else {
			// price multiplies up once every 100 levels
			return m_SHIELDS[bb_globals.g_player.m_hitPoints] * (1 + (bb_globals.g_player.m_currentLevel - 1) / 100);
		}
	}
	/**
	 * Draws the price anchored at f_x, then places the dollar icon left of it by the scaled text
	 * width plus the icon width. Buyable prices use the lighter colour. The colour is reset to
	 * white afterwards so later draws are not tinted.
	 */
	public final void p_DrawPrice(float f_x,float f_y,int f_price,int f_active)
	{
		if (f_price != -1) {
			float f_scale = 1.3333f;
			if (f_active != 0) {
				bb_graphics.g_SetColor(63.0f,60.0f,70.0f);
			} else {
				bb_graphics.g_SetColor(33.0f,34.0f,33.0f);
			}
			bb_globals.g_HUDFont.p_DrawTextLine(String.valueOf(f_price),f_x,f_y,1.0f,0.0f,f_scale,f_scale);
			c_TGameImage t_im = bb_globals.g_imageBank.p_Find16("dollar",1);
			bb_graphics.g_DrawImage2(t_im.m_image,f_x - (bb_globals.g_HUDFont.p_CalcTextWidth(String.valueOf(f_price)) + t_im.m_width) * f_scale,f_y,0.0f,f_scale,f_scale,0);
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		}
	}
	/**
	 * Uses the same start y and gap as PositionShopButtons but 88 pixels further right, so each
	 * price sits beside its button. Full smart bombs pass -1, which hides that price.
	 */
	public final void p_DrawPrices()
	{
		float f_x = 0.0f;
		float f_y = 0.0f;
		float f_gap = 0.0f;
		if (bb_Game.g_ORIENTATION == 1) {
			f_x = 380.0f;
			f_y = 88.0f;
			f_gap = 114.0f;
		} else {
			if (bb_iap.g_adsEnabled) {
				f_x = 190.0f;
				f_y = 52.0f;
				f_gap = 101.0f;
			} else {
				f_x = 190.0f;
				f_y = 94.0f;
				f_gap = 114.0f;
			}
		}
		p_DrawPrice(f_x,f_y,p_GetShieldPrice(),shieldButton.m_active);
		f_y += f_gap;
		p_DrawPrice(f_x,f_y,c_TShopScreen.m_GUN_POWER[bb_globals.g_gameState.m_gunPower],gunPowerButton.m_active);
		f_y += f_gap;
		p_DrawPrice(f_x,f_y,c_TShopScreen.m_EXTRA_BULLETS[bb_globals.g_player.m_bulletCountMax - 1],bulletsButton.m_active);
		f_y += f_gap;
		if (bb_globals.g_gameState.m_smartBombs != 3) {
			p_DrawPrice(f_x,f_y,bb_globals.g_gameState.m_smartBombPrice,smartBombButton.m_active);
		} else {
			p_DrawPrice(f_x,f_y,-1,0);
		}
		f_y += f_gap;
		p_DrawPrice(f_x,f_y,c_TShopScreen.m_ADDON[bb_globals.g_gameState.m_addOn],addOnsButton.m_active);
	}
	/**
	 * Zero draws nothing and a full bar draws the whole image at 2x. A partial bar copies the top
	 * deltaHeight rows and lowers them so the bottom edge stays at f_y + 2*height - 2. Example,
	 * for an image 34 pixels tall with value 2 of 8: 2/8*32 + 1 = 9 rows, drawn at f_y + 68 - 18 -
	 * 2 = f_y + 48.
	 */
	public final void p_DrawBar(float f_x,float f_y,int f_value,int f_maxValue)
	{
		if (f_value != 0) {
			if (f_value == f_maxValue) {
				bb_graphics.g_DrawImage2(barImage.m_image,f_x,f_y,0.0f,2.0f,2.0f,0);
			} else {
				float f_deltaHeight = (float)((int)((float)f_value / (float)f_maxValue * (barImage.m_height - 2) + 1.0f));
				bb_graphics.g_DrawImageRect2(barImage.m_image,f_x,barImage.m_height * 2.0f - 2.0f * f_deltaHeight + f_y - 2.0f,0,0,barImage.m_width,(int)f_deltaHeight,0.0f,2.0f,2.0f,0);
			}
		}
	}
	/**
	 * The maxima 8, 8, 4, 3, 4 match the caps UpdateInput enforces; bullets pass bulletCountMax -
	 * 1, so the cap of 5 fills the bar of 4. Rows start 36 pixels above the price rows.
	 */
	public final void p_DrawBars()
	{
		float f_x = 0.0f;
		float f_y = 0.0f;
		float f_gap = 0.0f;
		if (bb_Game.g_ORIENTATION == 1) {
			f_x = 500.0f;
			f_y = 52.0f;
			f_gap = 114.0f;
		} else {
			if (bb_iap.g_adsEnabled) {
				f_x = 310.0f;
				f_y = 20.0f;
				f_gap = 101.0f;
			} else {
				f_x = 310.0f;
				f_y = 58.0f;
				f_gap = 114.0f;
			}
		}
		p_DrawBar(f_x,f_y,bb_globals.g_player.m_hitPoints,8);
		f_y += f_gap;
		p_DrawBar(f_x,f_y,bb_globals.g_gameState.m_gunPower,8);
		f_y += f_gap;
		p_DrawBar(f_x,f_y,bb_globals.g_player.m_bulletCountMax - 1,4);
		f_y += f_gap;
		p_DrawBar(f_x,f_y,bb_globals.g_gameState.m_smartBombs,3);
		f_y += f_gap;
		p_DrawBar(f_x,f_y,bb_globals.g_gameState.m_addOn,4);
	}
	/**
	 * In landscape only, the blueprint and an enlarged preview of the player are drawn inside a
	 * push/pop pair, so the 3.5x scale (2.5x with ads) does not leak into later draws. The ad
	 * translate comes after the scale, so its offsets are in scaled units. Prices and bars are
	 * drawn after the buttons so they appear on top.
	 */
	public final void p_CustomDraw()
	{
		int t_moneyX = 0;
		int t_moneyY = 0;
		if (bb_Game.g_ORIENTATION == 1) {
			t_moneyX = 310;
			t_moneyY = -46;
		} else {
			t_moneyX = 424;
			t_moneyY = 118;
			bb_graphics.g_PushMatrix();
			float f_shrink = 0.0f;
			if (bb_iap.g_adsEnabled) {
				f_shrink = 1.0f;
			}
			blueprint.p_Draw();
			bb_graphics.g_Scale(3.5f - f_shrink,3.5f - f_shrink);
			if (bb_iap.g_adsEnabled) {
				bb_graphics.g_Translate(74.0f,25.0f);
			}
			bb_globals.g_player.p_DrawShopVersion();
			bb_graphics.g_PopMatrix();
		}
		c_TGameImage t_im = bb_globals.g_imageBank.p_Find16("dollar",1);
		bb_graphics.g_DrawImage2(t_im.m_image,(float)t_moneyX,(float)t_moneyY,0.0f,2.0f,2.0f,0);
		bb_globals.g_HUDFont.p_DrawTextLine(String.valueOf(bb_globals.g_gameState.m_money),(float)t_moneyX + t_im.m_width * 2.0f,(float)t_moneyY,0.0f,0.0f,2.0f,2.0f);
		shieldButton.p_Draw();
		gunPowerButton.p_Draw();
		bulletsButton.p_Draw();
		smartBombButton.p_Draw();
		addOnsButton.p_Draw();
		p_DrawPrices();
		clickButton.p_Draw();
		if (cheatButton != null) {
			cheatButton.p_Draw();
		}
		p_DrawBars();
		if (gameComplete != 0) {
			if (bb_Game.g_ORIENTATION == 1) {
			}
		}
	}
	/**
	 * Every shop button, the continue button, the blueprint and barImage are dereferenced without
	 * a null check, so Load and PositionGUI must have run first. The ad object is only dropped,
	 * not shut down.
	 */
	public final void p_Delete()
	{
		super.p_Delete();
		barImage.p_Delete();
		barImage = null;
		blueprint.p_Delete();
		blueprint = null;
		shieldButton.p_Delete();
		shieldButton = null;
		gunPowerButton.p_Delete();
		gunPowerButton = null;
		bulletsButton.p_Delete();
		bulletsButton = null;
		smartBombButton.p_Delete();
		smartBombButton = null;
		addOnsButton.p_Delete();
		addOnsButton = null;
		clickButton.p_Delete();
		clickButton = null;
		if (cheatButton != null) {
			cheatButton.p_Delete();
			cheatButton = null;
		}
		if (bb_iap.g_adsEnabled && appodeal != null) {
			appodeal = null;
		}
	}
	/**
	 * Rebuilds the button at 0,0, so PositionShopButtons must follow. The normal image is used
	 * only when the stat is below its cap and the price is affordable. Otherwise the disabled
	 * image is loaded and m_active is set to 0, which also dims the price. The other four Create
	 * methods follow the same pattern.
	 */
	public final void p_CreateShieldButton()
	{
		if (shieldButton != null) {
			shieldButton.p_Delete();
		}
		shieldButton = bb_gamefunctions.g_MakeButton("","shields",0,0);
		if (bb_globals.g_player.m_hitPoints != 8 && p_GetShieldPrice() <= bb_globals.g_gameState.m_money) {
			shieldButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "shop/shop.button.shields",1);
		} else {
			shieldButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "shop/shop.button.shields.disabled",1);
			shieldButton.m_active = 0;
		}
		shieldButton.p_SetScale(2.0f);
		shieldButton.p_ExpandHitBox(80,5);
	}
	public final void p_CreateGunPowerButton()
	{
		if (gunPowerButton != null) {
			gunPowerButton.p_Delete();
		}
		gunPowerButton = bb_gamefunctions.g_MakeButton("","gunPower",0,0);
		if (bb_globals.g_gameState.m_gunPower != 8 && c_TShopScreen.m_GUN_POWER[bb_globals.g_gameState.m_gunPower] <= bb_globals.g_gameState.m_money) {
			gunPowerButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "shop/shop.button.power",1);
		} else {
			gunPowerButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "shop/shop.button.power.disabled",1);
			gunPowerButton.m_active = 0;
		}
		gunPowerButton.p_SetScale(2.0f);
		gunPowerButton.p_ExpandHitBox(80,5);
	}
	/**
	 * The cap is bulletCountMax 5; a bulletCountMax of 1 prices from index 0.
	 */
	public final void p_CreateMaxBulletsButton()
	{
		if (bulletsButton != null) {
			bulletsButton.p_Delete();
		}
		bulletsButton = bb_gamefunctions.g_MakeButton("","bullets",0,0);
		if (bb_globals.g_player.m_bulletCountMax != 5 && c_TShopScreen.m_EXTRA_BULLETS[bb_globals.g_player.m_bulletCountMax - 1] <= bb_globals.g_gameState.m_money) {
			bulletsButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "shop/shop.button.bullets",1);
		} else {
			bulletsButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "shop/shop.button.bullets.disabled",1);
			bulletsButton.m_active = 0;
		}
		bulletsButton.p_SetScale(2.0f);
		bulletsButton.p_ExpandHitBox(80,5);
	}
	/**
	 * The price comes from the game state rather than a static table, and the cap is 3 bombs.
	 */
	public final void p_CreateSmartBombButton()
	{
		if (smartBombButton != null) {
			smartBombButton.p_Delete();
		}
		smartBombButton = bb_gamefunctions.g_MakeButton("","smartbombs",0,0);
		if (bb_globals.g_gameState.m_smartBombs != 3 && bb_globals.g_gameState.m_smartBombPrice <= bb_globals.g_gameState.m_money) {
			smartBombButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "shop/shop.button.smartbombs",1);
		} else {
			smartBombButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "shop/shop.button.smartbombs.disabled",1);
			smartBombButton.m_active = 0;
		}
		smartBombButton.p_SetScale(2.0f);
		smartBombButton.p_ExpandHitBox(80,5);
	}
	/**
	 * The cap is 4 add-ons, one per add-on index 0 to 3.
	 */
	public final void p_CreateAddOnsButton()
	{
		if (addOnsButton != null) {
			addOnsButton.p_Delete();
		}
		addOnsButton = bb_gamefunctions.g_MakeButton("","addOns",0,0);
		if (bb_globals.g_gameState.m_addOn != 4 && c_TShopScreen.m_ADDON[bb_globals.g_gameState.m_addOn] <= bb_globals.g_gameState.m_money) {
			addOnsButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "shop/shop.button.addons",1);
		} else {
			addOnsButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "shop/shop.button.addons.disabled",1);
			addOnsButton.m_active = 0;
		}
		addOnsButton.p_SetScale(2.0f);
		addOnsButton.p_ExpandHitBox(80,5);
	}
	/**
	 * All five buttons come out at 0,0, which is why every caller in this class follows this with
	 * PositionShopButtons.
	 */
	public final void p_LoadShopButtons()
	{
		p_CreateShieldButton();
		p_CreateGunPowerButton();
		p_CreateMaxBulletsButton();
		p_CreateSmartBombButton();
		p_CreateAddOnsButton();
	}
	/**
	 * Reloads per-visit state: the completion flag, the ad setup with bannerShown reset, the bar
	 * image and the blueprint sprite. It restarts the 60-frame continue delay before PositionGUI
	 * reads it.
	 */
	public final void p_Load()
	{
		m_name = "Shop";
		gameComplete = 0;
		// Only a story value of exactly 100 counts as complete.
		if (bb_globals.g_player.m_story == 100) {
			gameComplete = 1;
		}
		bb_std_lang.print("Game complete: " + String.valueOf(gameComplete) + " " + String.valueOf(bb_globals.g_player.m_story) + " " + String.valueOf(bb_globals.g_player.m_story));
		if (bb_iap.g_adsEnabled) {
			appodeal = BBAppodeal.GetAppodeal();
			appodeal.disableLocationPermissionCheck();
			appodeal.setTesting(bb_Game.g_DEBUG != 0);
			appodeal.initialize("YOUR_APPODEAL_APP_KEY",8);
			appodeal.setBannerCallbacks(bannerCallbacks);
			bannerShown = false;
		}
		barImage = (new c_TGameImage()).m_TGameImage_new(bb_CommonFunctions.g_ccLoadImage("menus/shop/shop.bar.png",1,0),0);
		blueprint = (new c_TSprite()).m_TSprite_new(0.0f,0.0f);
		blueprint.p_SetAnimSequence(bb_globals.g_animSequenceBank.p_Find16("shop.tank.addons.animation",1));
		float f_scale = 1.065f;
		blueprint.p_SetScale(f_scale);
		if (bb_iap.g_adsEnabled) {
			// This overrides the f_scale just set.
			blueprint.p_SetScale(0.8307f);
			blueprint.p_MoveTo(450.0f,125.0f);
		} else {
			blueprint.p_MoveTo(392.0f,101.0f);
		}
		// Set before PositionGUI runs, which hides the continue button while this is above zero.
		continueButtonTimer = 60;
		p_LoadShopButtons();
		m_useCls = 1;
	}
	/**
	 * Stacks the five buttons downward. In landscape without ads the rows fall at y 94, 208, 322,
	 * 436 and 550; with ads they start at 52 and step by 101 to fit the shorter layout.
	 */
	public final void p_PositionShopButtons()
	{
		int f_x = 0;
		float f_y = 0.0f;
		float f_gap = 0.0f;
		if (bb_Game.g_ORIENTATION == 1) {
			f_x = 292;
			f_y = 88.0f;
			f_gap = 114.0f;
		} else {
			if (bb_iap.g_adsEnabled) {
				f_x = 102;
				f_y = 52.0f;
				f_gap = 101.0f;
			} else {
				f_x = 102;
				f_y = 94.0f;
				f_gap = 114.0f;
			}
		}
		shieldButton.p_MoveTo((float)f_x,f_y);
		f_y += f_gap;
		gunPowerButton.p_MoveTo((float)f_x,f_y);
		f_y += f_gap;
		bulletsButton.p_MoveTo((float)f_x,f_y);
		f_y += f_gap;
		smartBombButton.p_MoveTo((float)f_x,f_y);
		f_y += f_gap;
		addOnsButton.p_MoveTo((float)f_x,f_y);
	}
	/**
	 * Discards any previous background before loading the one for this orientation and ad layout,
	 * so repeated layout calls do not keep old images. The continue button is rebuilt each time.
	 */
	public final void p_PositionGUI()
	{
		if (m_background != null) {
			m_background.p_Discard();
			m_background = null;
		}
		if (bb_Game.g_ORIENTATION == 1) {
			p_LoadBackground(bb_globals.g_backgroundPath + "screen.shop.portrait.png",0.0f,-106.0f);
		} else {
			if (bb_iap.g_adsEnabled) {
				p_LoadBackground(bb_globals.g_backgroundPath + "screen.shop.landscape.ad.png",-250.0f,0.0f);
			} else {
				p_LoadBackground(bb_globals.g_backgroundPath + "screen.shop.landscape.png",-250.0f,0.0f);
			}
		}
		m_backgroundScaleX = 2.0f;
		m_backgroundScaleY = 2.0f;
		if (clickButton != null) {
			clickButton.p_Delete();
		}
		clickButton = bb_gamefunctions.g_MakeButton("","click",0,0);
		if (bb_Game.g_ORIENTATION == 1) {
			clickButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "button.wide.continue",1);
			clickButton.p_SetScale(2.0f);
			clickButton.p_ExpandHitBox(20,30);
			// Extends the portrait hit box 50 pixels further down, below the expanded area.
			clickButton.m_hitBoxY2 = clickButton.m_hitBoxY2 + 50;
			clickButton.p_MoveTo(bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_SCREEN_HEIGHT - clickButton.m_halfHeight + 88.0f);
		} else {
			clickButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "button.continue",1);
			clickButton.p_SetScale(2.0f);
			clickButton.p_ExpandHitBox(40,30);
			clickButton.m_hitBoxY = clickButton.m_hitBoxY - 50;
			if (bb_iap.g_adsEnabled) {
				clickButton.p_MoveTo(562.0f,bb_Game.g_SCREEN_HEIGHT - 174.0f + clickButton.m_halfHeight);
			} else {
				clickButton.p_MoveTo(564.0f,bb_Game.g_SCREEN_HEIGHT - 108.0f + clickButton.m_halfHeight);
			}
		}
		// A layout redone during the countdown keeps the rebuilt button hidden and inactive.
		if (continueButtonTimer > 0) {
			clickButton.m_active = 0;
			clickButton.m_visible = 0;
		}
		// The cheat button exists only in debug builds; elsewhere it stays null, which every use
		// checks.
		if (bb_Game.g_DEBUG != 0) {
			if (cheatButton != null) {
				cheatButton.p_Delete();
			}
			if (bb_Game.g_ORIENTATION == 1) {
				cheatButton = (new c_TButton()).m_TButton_new("cheat",460.0f,-22.0f,null);
			} else {
				cheatButton = (new c_TButton()).m_TButton_new("cheat",574.0f,142.0f,null);
			}
			cheatButton.p_ExpandHitBox(200,50);
			bb_gamefunctions.g_SetButtonSounds(cheatButton);
		}
		if (bb_iap.g_adsEnabled) {
			if (bb_Game.g_ORIENTATION == 1) {
			}
		}
		p_PositionShopButtons();
		orientationCheck = bb_Game.g_ORIENTATION;
	}
	/**
	 * Advances to the next level and unloads the previous world if the player's world changed. It
	 * clears the flag so a later visit starts the shop music again, and resets the player's
	 * position, add-on slot 3 and flash state.
	 */
	public final void p_PostTransitionDelay()
	{
		bb_globals.g_gameState.p_NextLevel();
		if (bb_globals.g_player.p_GetWorld() != bb_globals.g_lastWorldLoaded) {
			bb_loading.g_UnloadWorld();
		}
		if (gameComplete != 0) {
			bb_Game.g_myGame.p_PlayGameMusic("hiscores" + bb_Game.g_myGame.m_soundFormat,1);
		} else {
			if (!c_TPromotionScreen.m_SONGLOADED) {
				bb_Game.g_myGame.p_PlayGameMusic("shop" + bb_Game.g_myGame.m_soundFormat,1);
			}
			c_TPromotionScreen.m_SONGLOADED = false;
			bb_globals.g_player.p_MovePlayerTo(160.0f,141.71428f);
			bb_globals.g_player.m_addOns[3].p_Clear();
			bb_globals.g_player.p_SetFlashImageState(0);
		}
	}
	/**
	 * Starts this screen's exit transition, creates a new game screen with its entry transition,
	 * and hides the banner when ads are on.
	 */
	public final void p_Close()
	{
		p_TransitionOff(0,14,1,0,0);
		bb_globals.g_gameScreen = (new c_TGameScreen()).m_TGameScreen_new();
		bb_globals.g_gameScreen.p_TransitionOn(1,14,1,16,0);
		if (bb_iap.g_adsEnabled) {
			appodeal.hide(8);
		}
	}
	/**
	 * Saves after the transition starts on both paths. The credits path also sets setupNewGame to
	 * 0.
	 */
	public final void p_ShowNextScreen()
	{
		if (gameComplete != 0) {
			p_TransitionOff(0,14,1,0,0);
			bb_globals.g_creditsScreen = (new c_TCreditsScreen()).m_TCreditsScreen_new();
			bb_globals.g_creditsScreen.p_TransitionOn(1,14,1,16,0);
			bb_globals.g_player.m_setupNewGame = 0;
		} else {
			p_Close();
		}
		bb_std_lang.print("Saving from shop screen");
		bb_Game.g_myGame.p_SaveData();
	}
	/**
	 * Runs the continue-button countdown, the animations, button updates, purchases, navigation,
	 * the cheat, the escape key and the banner, and always returns 1.
	 */
	public final int p_UpdateInput()
	{
		// The countdown runs only while the button is inactive, so it stops once the button turns
		// on.
		if (clickButton.m_active == 0) {
			continueButtonTimer -= 1;
			if (continueButtonTimer <= 0) {
				clickButton.m_active = 1;
				clickButton.m_visible = 1;
			}
		}
		blueprint.p_Update();
		bb_globals.g_player.p_UpdateShopAnim();
		// On the first frame the buttons are also updated without sound before the normal updates.
		if (m_firstFrame != 0) {
			shieldButton.p_UpdateNoSound();
			gunPowerButton.p_UpdateNoSound();
			bulletsButton.p_UpdateNoSound();
			smartBombButton.p_UpdateNoSound();
			addOnsButton.p_UpdateNoSound();
			clickButton.p_UpdateNoSound();
			if (cheatButton != null) {
				cheatButton.p_UpdateNoSound();
			}
		}
		shieldButton.p_Update();
		gunPowerButton.p_Update();
		bulletsButton.p_Update();
		smartBombButton.p_Update();
		addOnsButton.p_Update();
		clickButton.p_Update();
		if (cheatButton != null) {
			cheatButton.p_Update();
		}
		// Only the cap is checked here. The affordability test is in the Create methods, which
		// build unaffordable buttons inactive. Each purchase rebuilds and repositions all buttons,
		// since one purchase can make others unaffordable.
		if (shieldButton.m_clicked != 0 && bb_globals.g_player.m_hitPoints < 8) {
			bb_globals.g_gameState.m_money -= p_GetShieldPrice();
			bb_globals.g_player.m_hitPoints += 1;
			p_LoadShopButtons();
			p_PositionShopButtons();
		}
		if (gunPowerButton.m_clicked != 0 && bb_globals.g_gameState.m_gunPower < 8) {
			bb_globals.g_gameState.m_money -= c_TShopScreen.m_GUN_POWER[bb_globals.g_gameState.m_gunPower];
			bb_globals.g_gameState.m_gunPower += 1;
			p_LoadShopButtons();
			p_PositionShopButtons();
		}
		if (bulletsButton.m_clicked != 0 && bb_globals.g_player.m_bulletCountMax < 5) {
			bb_globals.g_gameState.m_money -= c_TShopScreen.m_EXTRA_BULLETS[bb_globals.g_player.m_bulletCountMax - 1];
			bb_globals.g_player.m_bulletCountMax += 1;
			p_LoadShopButtons();
			p_PositionShopButtons();
		}
		if (smartBombButton.m_clicked != 0 && bb_globals.g_gameState.m_smartBombs < 3) {
			bb_globals.g_gameState.m_money -= bb_globals.g_gameState.m_smartBombPrice;
			bb_globals.g_gameState.p_BuySmartBomb();
			p_LoadShopButtons();
			p_PositionShopButtons();
		}
		if (addOnsButton.m_clicked != 0 && bb_globals.g_gameState.m_addOn < 4) {
			bb_globals.g_gameState.m_money -= c_TShopScreen.m_ADDON[bb_globals.g_gameState.m_addOn];
			bb_globals.g_gameState.m_addOn += 1;
			// addOn has just been incremented, so subtracting 1 enables the slot just bought;
			// buying from 0 enables add-on 0.
			bb_globals.g_player.p_EnableAddOn(bb_globals.g_gameState.m_addOn - 1);
			p_LoadShopButtons();
			p_PositionShopButtons();
		}
		if (clickButton.m_clicked != 0) {
			p_ShowNextScreen();
		} else {
			// A keyboard accept works only once the countdown has made the button active. It fakes
			// the click before moving on.
			if (clickButton.m_active != 0 && (bb_CommonFunctions.g_ccKeyAccept() != 0 || bb_CommonFunctions.g_ccKeyAccept() != 0)) {
				clickButton.p_FakeClick();
				p_ShowNextScreen();
			}
		}
		if (cheatButton != null && cheatButton.m_clicked != 0) {
			// Adds 10000 money, then rebuilds the buttons so newly affordable upgrades turn on.
			bb_globals.g_gameState.m_money = bb_globals.g_gameState.m_money + 10000;
			p_LoadShopButtons();
			p_PositionShopButtons();
		}
		// Escape returns to the title screen only when the story value is 1, and asks for the
		// music to stop on exit.
		if (bb_input.g_KeyHit(27) != 0 && bb_globals.g_player.m_story == 1) {
			p_TransitionOff(0,14,1,0,0);
			bb_globals.g_titleScreen = (new c_TTitleScreen()).m_TTitleScreen_new();
			bb_globals.g_titleScreen.p_TransitionOn(1,14,1,16,0);
			m_stopMusicOnExit = 1;
		}
		// Checked every frame until the banner has loaded; bannerShown then keeps it from being
		// shown again.
		if (!bannerShown && bb_iap.g_adsEnabled && appodeal.isLoaded(8)) {
			appodeal.show(8);
			bannerShown = true;
		}
		return 1;
	}
}
