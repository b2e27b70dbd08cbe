/*
 * Runs the title menu. p_Load builds the options, credits, titan and shop buttons, the version
 * label and the animated background. p_PositionGUI lays them out for the current orientation and
 * makes the play and URL buttons. p_CustomDraw and p_UpdateInput use m_playButton and m_URLButton,
 * which only p_PositionGUI creates, so it must run before them. Each frame p_UpdateInput advances
 * the background and score counter and reacts to clicks by moving to another screen or opening a
 * URL. p_Delete releases everything.
 */
package net.telvaza.titanattacks;

class c_TTitleScreen extends c_TScreen{
	/**
	 * When nonzero, p_PostTransitionDelay unloads the world, because the player is returning from
	 * gameplay.
	 */
	int m_cameFromGameScreen;
	
	c_TBackgroundObject m_titleBackground;
	
	c_TButton m_playButton;
	c_TButton m_optionsButton;
	c_TButton m_creditsButton;
	c_TButton m_titanButton;
	c_TButton m_shopButton;
	
	c_TButton m_URLButton;
	/**
	 * Its value, divided by 5 and floored in p_DrawHighScore, picks the high score colour.
	 */
	c_TCounter m_scoreCounter;
	c_TLabel m_versionLabel;
	
	c_Sound m_titleSound;
	c_TImageBank m_titleImageBank;
	c_TAnimSequenceBank m_titleAnimBank;
	
	/**
	 * Background position captured right after loading, so p_PositionGUI applies its orientation
	 * offset to this origin and repeated layout passes do not add up.
	 */
	int m_originalBackgroundX,m_originalBackgroundY;
	/**
	 * Y position for the URL button in each orientation, set in p_PositionGUI.
	 */
	int m_URL_Y_PORTRAIT,m_URL_Y_LANDSCAPE;
	
	public c_TTitleScreen() {
		m_cameFromGameScreen = 0;
		m_titleBackground = new c_TBackgroundObject().m_TBackgroundObject_new();
		m_playButton = null;
		m_optionsButton = null;
		m_creditsButton = null;
		m_titanButton = null;
		m_shopButton = null;
		m_URLButton = null;
		m_scoreCounter = new c_TCounter().m_TCounter_new(0,20,1,0,0);
		m_versionLabel = null;
		m_titleSound = null;
		m_titleImageBank = new c_TImageBank().m_TImageBank_new();
		m_titleAnimBank = new c_TAnimSequenceBank().m_TAnimSequenceBank_new();
		m_originalBackgroundX = 0;
		m_originalBackgroundY = 0;
		m_URL_Y_PORTRAIT = 0;
		m_URL_Y_LANDSCAPE = 0;
	}
	
	/**
	 * Chains to the base screen setup and returns this so construction can be chained.
	 */
	public final c_TTitleScreen m_TTitleScreen_new() {
		super.m_TScreen_new();
		return this;
	}
	
	//draw highscore
	public final void p_DrawHighScore() {
		String scoreString = "";
		// A zero high score is shown as the padded "00000" rather than "0".
		if (bb_globals.g_player.m_highScore==0) {
			scoreString = "00000";
		}else {
			scoreString = String.valueOf(bb_globals.g_player.m_highScore);
		}
		float scorescale = 2;
		
		c_TGameImage image = bb_globals.g_imageBank.p_Find16("label.hi.large", 1);
		
		int hiLabelX = (int)(bb_Game.g_SCREEN_WIDTH / 2.0f);
		int hiLabelY = (int)(bb_Game.g_SCREEN_HEIGHT - 65);
		
		// Portrait places the label 135 lower, and a further 22 lower on devices whose screen
		// ratio exceeds 1.35.
		if (bb_Game.g_ORIENTATION == 1) {
			hiLabelY += 135;
			if (bb_Game.g_DEVICE_SCREEN_RATIO > 1.35f) {
			    hiLabelY += 22;
			}
		}
		
		int labelGap=6;
		// The width of the label plus the score, used to centre both around mid-screen. Image
		// width is doubled to match the 2 passed when drawing it, and text width is multiplied by
		// scorescale. Example: image width 20, text width 30 gives 40+6+60=106, so x moves left by
		// 53.
		int totalw = (int)(image.m_width*2 + labelGap + (bb_globals.g_HUDFont.p_CalcTextWidthBest(scoreString)*scorescale));
		hiLabelX -= totalw/2;
		bb_graphics.g_DrawImage2(image.m_image, hiLabelX, hiLabelY, 0, 2, 1.5f, 0);
		
		float trackingVertical = -2.5f;
		// The vertical nudge grows with the text scale: -2.5*2 = -5.
		trackingVertical *= scorescale;
		
		// colour cycles with the score counter
		int colorInt = (int)Math.floor(m_scoreCounter.m_counter/5.0f);
		// Counter 0-4 gives red, 5-9 orange, 10-14 yellow and 15-19 white. Any other value matches
		// no case and keeps the current colour.
		switch (colorInt) {
			case 0:
				bb_graphics.g_SetColor(255,0,0);
				break;
			case 1:
				bb_graphics.g_SetColor(255,127,0);
				break;
			case 2:
				bb_graphics.g_SetColor(255,255,0);
				break;
			case 3:
				bb_graphics.g_SetColor(255,255,255);
				break;
		}
		
		bb_globals.g_HUDFont.p_DrawTextLine(scoreString, hiLabelX + image.m_width*2 + labelGap, hiLabelY + trackingVertical, 0, 0, 2, 2);
		// Restores white so later drawing is not tinted by the score colour.
		bb_graphics.g_SetColor(255,255,255);
	}

	
	//custom draw title document
	@Override
	public final void p_CustomDraw(){
		// In landscape the background is drawn at 80% scale with a horizontal shift. Push and pop
		// keep that transform off the buttons drawn after it.
		if(bb_Game.g_ORIENTATION == 0){
			bb_graphics.g_PushMatrix();
			float scale = 0.8f;
			bb_graphics.g_Scale(scale,scale);
			bb_graphics.g_Translate(82,0);
			m_titleBackground.p_Draw();
			bb_graphics.g_PopMatrix();
		}else{
			m_titleBackground.p_Draw();
		}	
		m_playButton.p_Draw();
		m_optionsButton.p_Draw();
		m_creditsButton.p_Draw();
		
		m_titanButton.p_Draw();
		m_shopButton.p_Draw();
		
		m_URLButton.p_Draw();
		
		p_DrawHighScore();
		m_versionLabel.p_Draw();
	}
	
	@Override
	public final void p_Delete(){
		// Buttons and the label are released first. The sound is discarded only if one was loaded.
		// The banks are nulled after deletion, and the background is deleted last.
		super.p_Delete();
		m_playButton.p_Delete();
		m_optionsButton.p_Delete();
		m_creditsButton.p_Delete();
		m_URLButton.p_Delete();
		m_versionLabel.p_Delete();
		
		m_titanButton.p_Delete();
		m_shopButton.p_Delete();
		if(m_titleSound != null){m_titleSound.p_Discard();}
		m_titleSound = null;
		m_titleImageBank.p_Delete2(1);
		m_titleImageBank = null;
		m_titleAnimBank.p_Delete2(1);
		m_titleAnimBank = null;
		m_titleBackground.p_Delete();
	}
	
	//load the animated background
	public final void p_LoadAnimatedBackground(){
		// Images go into the screen's own bank before the animation XML is loaded, since that
		// loader is handed this bank.
		m_titleImageBank.p_LoadImage2("backgrounds/title/titlescreen.01.png","",1,1,0,0);
		m_titleImageBank.p_LoadImage2("backgrounds/title/titlescreen.buildings.01.png","",1,1,0,0);
		m_titleImageBank.p_LoadImage2("backgrounds/title/titlescreen.buildings.02.png","",1,1,0,0);
		m_titleImageBank.p_LoadImage2("backgrounds/title/titlescreen.buildings.03.png","",1,1,0,0);
		m_titleImageBank.p_LoadImage2("backgrounds/title/titlescreen.glow.01.png","",1,1,0,0);
		m_titleImageBank.p_LoadImage2("backgrounds/title/titlescreen.sky.01.png","",1,1,0,0);
		bb_loading.g_LoadXMLAnimations("xml/animation/animation.titlescreen.xml",0,0,m_titleAnimBank,m_titleImageBank);
		// Clearing first keeps entries from earlier loads out of the list that p_First reads.
		bb_globals.g_worldBackgrounds.p_Clear();
		bb_loading.g_LoadXMLBackgrounds("xml/gameobjects/titlescreen.xml");
		m_titleBackground.p_Init9(bb_globals.g_worldBackgrounds.p_First(),m_titleAnimBank,m_titleImageBank);
	}
		
	//load document (this is really a title document)
	@Override
	public final void p_Load(){
		m_name = "Title";
		
		//make buttons
		//play button is made in position gui, since it's position is based on orientation
		m_optionsButton = bb_gamefunctions.g_MakeButton("","options",0,0);
		m_optionsButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "button.options",1);
		m_optionsButton.p_SetScale(2);
			m_optionsButton.p_ExpandHitBox(0,0);
		m_creditsButton = bb_gamefunctions.g_MakeButton("","credits",0,0);
		m_creditsButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "button.about",1);
		m_creditsButton.p_SetScale(2);
			m_creditsButton.p_ExpandHitBox(0,0);
		m_titanButton = bb_gamefunctions.g_MakeButton("","titan",0,0);
		m_titanButton.p_LoadImages(bb_Game.g_myGame.m_menusPath +"button.titans",1);
		m_titanButton.p_SetScale(2);
			m_titanButton.p_ExpandHitBox(0,0);
		m_shopButton = bb_gamefunctions.g_MakeButton("","shop",0,0);
		m_shopButton.p_LoadImages(bb_Game.g_myGame.m_menusPath +"button.shop",1);
		m_shopButton.p_SetScale(2);
			m_shopButton.p_ExpandHitBox(0,0);
		
		String versionString ="V" + String.valueOf(bb_Game.g_VERSION);
		m_versionLabel = new c_TLabel().m_TLabel_new(versionString,bb_globals.g_mainFont,0,0,new c_TColor().m_TColor_new(255,255,255,1),bb_globals.g_defaultShadow);
		
		//load background
		this.p_LoadAnimatedBackground();
		
		//original background position
		this.m_originalBackgroundX = (int)m_titleBackground.m_x;
		this.m_originalBackgroundY = (int)m_titleBackground.m_y;
		
		m_useCls = 1;
	}
	
	//position gui (this is really position title document)
	@Override
	public final void p_PositionGUI(){
		// The previous orientation's background image is discarded so each layout pass replaces
		// it.
		if(m_background != null){
			m_background.p_Discard();
			m_background = null;
		}
		
		int yOffset = 0;
		if(bb_Game.g_ORIENTATION == 1){
			p_LoadBackground(bb_globals.g_backgroundPath + "background.titlescreen.portrait.png",0,-180);
			// Offset is 30 in portrait and 140 in landscape, added to the saved origin. Example:
			// original Y 100 becomes 130 in portrait or 240 in landscape.
			yOffset = 30;
		}else{
			p_LoadBackground(bb_globals.g_backgroundPath + "background.titlescreen.landscape.png",-250,90);
			yOffset = 140;
		}
		
		//Change the y position of the title background...
		m_titleBackground.p_MoveTo(m_originalBackgroundX,m_originalBackgroundY+yOffset);
		
		// Each active emitter returns to its template position plus the same offset. Existing
		// particles are then cleared so none stay at the old placement.
		for(c_Enumerator17 it = m_titleBackground.m_backgroundEmitterManager.m_activeEmitters.p_ObjectEnumerator(); it.p_HasNext();){
			c_TParticleEmitter e = it.p_NextObject();
			e.p_MoveTo(e.m_template.m_x,e.m_template.m_y+yOffset);
		}
		m_titleBackground.m_backgroundParticleManager.p_ClearAll();
				
		//use full background scale
		m_backgroundScaleX = 2;
		m_backgroundScaleY = 2;
		
		//position buttons
		if(m_URLButton != null){m_URLButton.p_Delete();}
		if(m_playButton != null){m_playButton.p_Delete();}
		m_URLButton = bb_gamefunctions.g_MakeURLButton();
		m_URLButton.p_ExpandHitBox(80,25);
		m_URL_Y_PORTRAIT = -72;
		m_URL_Y_LANDSCAPE = bb_Game.g_DEVICE_TOP + 30;
		// Portrait uses fixed coordinates. Landscape places the other buttons relative to the play
		// button.
		if(bb_Game.g_ORIENTATION == 1){
			m_playButton = bb_gamefunctions.g_MakeButton("","play",0,0);
			m_playButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "button.play",1);
			m_playButton.p_SetScale(2);
				m_playButton.p_ExpandHitBox(0,0);
			m_playButton.p_MoveTo(bb_Game.g_DEVICE_HORIZ_CENTER, 476);
			m_optionsButton.p_MoveTo(190, 590);
			m_creditsButton.p_MoveTo(460, 590);
			m_titanButton.p_MoveTo(190,665);
			m_shopButton.p_MoveTo(475,665);
			m_URLButton.p_MoveTo(bb_Game.g_DEVICE_HORIZ_CENTER, m_URL_Y_PORTRAIT);
		}else{
			m_playButton = bb_gamefunctions.g_MakeButton("","play",0,0);
			m_playButton.p_LoadImages(bb_Game.g_myGame.m_menusPath + "button.small.play",1);
			m_playButton.p_SetScale(2);
				m_playButton.p_ExpandHitBox(0,0);
			m_playButton.p_MoveTo(bb_Game.g_DEVICE_HORIZ_CENTER, 480);
			// Example: play at x=C with halfWidth 100 and options halfWidth 50 gives options x =
			// C-100-30-50 = C-180 at y 486. The titan and shop row sits 75 lower.
			int quickYOffset = (int)(m_playButton.m_y + 6);
			int buttonSpacing = 30;
			m_optionsButton.p_MoveTo((m_playButton.m_x-m_playButton.m_halfWidth) - buttonSpacing - m_optionsButton.m_halfWidth, quickYOffset);
			m_creditsButton.p_MoveTo((m_playButton.m_x+m_playButton.m_halfWidth) + buttonSpacing + m_creditsButton.m_halfWidth, quickYOffset);
			
			m_titanButton.p_MoveTo((m_playButton.m_x-m_playButton.m_halfWidth) - buttonSpacing - m_titanButton.m_halfWidth, quickYOffset+75);
			m_shopButton.p_MoveTo((m_playButton.m_x+m_playButton.m_halfWidth) + buttonSpacing + m_shopButton.m_halfWidth, quickYOffset+75);
			
			m_URLButton.p_MoveTo(bb_Game.g_DEVICE_HORIZ_CENTER,m_URL_Y_LANDSCAPE);
		}
		int safeArea=2;
		// Anchors the label's centre so its edges sit 2 units inside the top-right device corner.
		m_versionLabel.m_x = bb_Game.g_DEVICE_RIGHT - m_versionLabel.p_GetWidth(0)/2.0f - safeArea;
		m_versionLabel.m_y = bb_Game.g_DEVICE_TOP + m_versionLabel.p_GetHeight(0)/2.0f + safeArea;
	}
	
	//after transition (this is really after transition)
	@Override
	public final void p_PostTransitionDelay(){
		if(m_cameFromGameScreen != 0){
			bb_loading.g_UnloadWorld();
		}
		// Marks the game screen inactive once the title screen has taken over.
		c_TGameScreen.m_Active=false;
		//start game music
		bb_Game.g_myGame.p_PlayGameMusic("titlemusic"+ bb_Game.g_myGame.m_soundFormat,1);	
		m_stopMusicOnExit = 1;
	}
	
	public final void p_ShowGameScreen(){
		// A nonzero result from p_CheckTimeBomb blocks leaving the title screen.
		if(bb_Game.g_myGame.p_CheckTimeBomb() != 0){
			// do nothing
		}else{
			// With a new game set up, the world at index currentLevel-1 is loaded and the game
			// screen opens. Otherwise world selection opens.
			if(bb_globals.g_player.m_setupNewGame == 1){					
				bb_std_lang.print("Loading Game, please don't break");
				bb_loading.g_LoadWorld(bb_globals.g_player.m_currentLevel-1);
				bb_globals.g_player.p_InitForGameLoad();
				p_TransitionOff(0,14,1,0,0);
				bb_globals.g_gameScreen = new c_TGameScreen().m_TGameScreen_new();
				bb_globals.g_gameScreen.p_TransitionOn(1,14,1,16,0);
			}else{
				bb_std_lang.print("To World selection!");
				p_TransitionOff(0,14,1,0,0);
				bb_globals.g_worldSelectScreen = new c_TWorldSelectScreen().m_TWorldSelectScreen_new();
				bb_globals.g_worldSelectScreen.p_TransitionOn(1,14,1,16,0);
			}
		}
	}
	
	//update (this is really update)
	@Override
	public final int p_UpdateInput(){
		m_titleBackground.p_Update();
		m_scoreCounter.p_Update();
		
		// On the first frame buttons update without sound.
		if(m_firstFrame != 0){
			m_playButton.p_UpdateNoSound();
			m_optionsButton.p_UpdateNoSound();
			m_creditsButton.p_UpdateNoSound();
			m_URLButton.p_UpdateNoSound();
			m_titanButton.p_UpdateNoSound();
			m_shopButton.p_UpdateNoSound();
		}else{
			m_playButton.p_Update();
			m_optionsButton.p_Update();
			m_creditsButton.p_Update();
			m_URLButton.p_Update();
			m_titanButton.p_Update();
			m_shopButton.p_Update();
		}
		
		// Options opens as a modal screen on top, without transitioning this one off. It takes
		// priority over credits and everything after.
		if (m_optionsButton.m_clicked != 0){
			bb_globals.g_optionsScreen = new c_TOptionsScreen().m_TOptionsScreen_new();
			bb_globals.g_optionsScreen.m_modal = 1;
			bb_globals.g_optionsScreen.p_TransitionOn(1,15,11,0,1);
		}else if(m_creditsButton.m_clicked != 0 || bb_input.g_KeyHit(67) != 0){
			
			p_TransitionOff(0,14,1,0,0);
			bb_globals.g_creditsScreen = new c_TCreditsScreen().m_TCreditsScreen_new();
			bb_globals.g_creditsScreen.p_TransitionOn(1,14,1,16,0);
		}else {
			// Titan and shop are checked separately from the URL, play and accept chain below.
			if (m_titanButton.m_clicked != 0) {
				p_TransitionOff(0,14,1,0,0);
				bb_globals.g_petSelectScreen= new c_TPetScreen().m_TPetScreen_new();
				bb_globals.g_petSelectScreen.p_TransitionOn(1,14,1,16,0);
			}
			
			if (m_shopButton.m_clicked != 0) {
				p_TransitionOff(0,14,1,0,0);
				bb_globals.g_titanshopScreen= new c_TTitanShopScreen().m_TTitanShopScreen_new();
				bb_globals.g_titanshopScreen.p_TransitionOn(1,14,1,16,0);
			}
			
			if(m_URLButton.m_clicked != 0){
				bb_app.g_OpenUrl(bb_Game.g_DEVELOPER_URL);
			}else if(m_playButton.m_clicked != 0){
				p_ShowGameScreen();
			}else if(bb_CommonFunctions.g_ccKeyAccept() != 0){
				// The accept key fakes a play click and then takes the same path as clicking play.
				m_playButton.p_FakeClick();
				p_ShowGameScreen();
			}
			
			if (bb_Game.g_DEBUG != 0){
				if (bb_input.g_KeyHit(69) != 0){
				}
			}

			// This key plays the click sound, transitions off and flags the game as exiting.
			if (bb_input.g_KeyHit(27) != 0){
				bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("button_click"),1,1);
				p_TransitionOff(0,14,1,0,0);
				bb_Game.g_myGame.m_exiting=1;
			}
		}
		
		// Always returns 1.
		return 1;
	}

}
