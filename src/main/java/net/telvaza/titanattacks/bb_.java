package net.telvaza.titanattacks;

/**
 * The translator's main module: bbInit gives every global that no code sets its first value,
 * bbMain makes the game. The host calls both, in that order, before the game starts.
 */
class bb_ {
	static int bbInit(){
		bb_graphics.g_context=new c_GraphicsContext().m_GraphicsContext_new();
		bb_app.g__game=BBGame.Game();
		bb_app.g__app=null;
		bb_asyncevent.g__sources=new c_Stack8().m_Stack_new();
		bb_random.g_Seed=1234;
		c_Image.m_DefaultFlags=0;
		// 32 nested scissor rectangles of 4 floats, the depth of the matrix stack.
		c_UI.m_scissorStack=new float[128];
		// The game draws into the letterbox borders itself (HUD, backgrounds, side bars), so no
		// scissor box and touches are not clipped to the screen; the whole device is cleared
		// before the screens draw, since not every screen clears it.
		c_VirtualDisplay.m_useScissor=0;
		c_VirtualDisplay.m_useCls=1;
		c_VirtualDisplay.m_limitMouse=0;
		bb_iap.g_adsEnabled=true;
		bb_loader.g_Cursor=new c_MousePointer().m_MousePointer_new();
		// The folder of the one profile the game uses.
		bb_loader.g_CurrentProfile="default";
		c_CheckPointSaveClass.m_LOADFROMCHECKPOINT=false;
		bb_spinemojo.g_spineMojoAtlasLoader=new c_SpineMojoAtlasLoader().m_SpineMojoAtlasLoader_new();
		bb_spinemojo.g_spineMojoFileLoader=new c_SpineMojoFileLoader().m_SpineMojoFileLoader_new();
		bb_spinemojo.g_spineMojoTextureLoader=new c_SpineMojoTextureLoader().m_SpineMojoTextureLoader_new();

		bb_Game.g_APP_NAME="";
		bb_Game.g_VERSION="1.0";
		// The address the credits and title URL buttons show.
		bb_Game.g_DEVELOPER_URL="http://www.studio.example";
		bb_Game.g_myGame=null;
		bb_Game.g_SCREEN_WIDTH=640.0f;
		// A 640x800 game area fits a 4:3 portrait device (640x853) under the HUD, and the taller
		// phones letterbox it.
		bb_Game.g_SCREEN_HEIGHT=800.0f;
		// Zoom 1 either way: the 640-wide screen fills a portrait device, and the 800-high screen
		// fills a landscape one.
		bb_Game.g_LANDSCAPE_ZOOM=1.0f;
		bb_Game.g_PORTRAIT_ZOOM=1.0f;
		// Diagonal in inches from which a device counts as a tablet.
		bb_Game.g_TABLET_SIZE=7.0f;
		// Every touch the input module tracks.
		bb_Game.g_MAX_FINGERS=32;
		bb_Game.g_SHOW_FPS=0;
		bb_Game.g_DEBUG=0;
		bb_Game.g_DEBUG_LOG=0;
		bb_Game.g_CHEAT=0;
		bb_Game.g_BYPASS=0;
		bb_Game.g_SetVirtualDisplayOffsetsCallBack=new c_TSetVirtualDisplayOffsets().m_TSetVirtualDisplayOffsets_new();
		bb_Game.g_dt=new c_DeltaTimer().m_DeltaTimer_new();

		bb_globals.g_INVINCIBLE=0;
		// Parser debugging is on until loading turns it off outside debug builds.
		bb_globals.g_XML_DEBUG=1;
		bb_globals.g_PURE_WHITE=new c_TColor().m_TColor_new(255,255,255,1.0f);
		bb_globals.g_PURE_RED=new c_TColor().m_TColor_new(255,0,0,1.0f);
		// Text colours: plain light tints of their names.
		bb_globals.g_TEXT_RED=new c_TColor().m_TColor_new(255,80,80,1.0f);
		bb_globals.g_TEXT_GREEN=new c_TColor().m_TColor_new(80,255,80,1.0f);
		bb_globals.g_TEXT_BLUE=new c_TColor().m_TColor_new(80,160,255,1.0f);
		bb_globals.g_TEXT_YELLOW=new c_TColor().m_TColor_new(255,255,80,1.0f);
		// No world is loaded yet.
		bb_globals.g_lastWorldLoaded=-1;
		// Saved in game.json. Mouse (one thumb, the default scheme) is 0, so a file without the
		// key reads as the default.
		bb_globals.g_CONTROL_METHOD_MOUSE=0;
		bb_globals.g_CONTROL_METHOD_KEYS=1;
		bb_globals.g_CONTROL_METHOD_SLIDER=2;
		bb_globals.g_CONTROL_METHOD_TWO_FINGERS=3;
		bb_globals.g_imageBank=new c_TImageBank().m_TImageBank_new();
		bb_globals.g_enemyImageBank=new c_TImageBank().m_TImageBank_new();
		bb_globals.g_animSequenceBank=new c_TAnimSequenceBank().m_TAnimSequenceBank_new();
		bb_globals.g_enemyAnimSequenceBank=new c_TAnimSequenceBank().m_TAnimSequenceBank_new();
		bb_globals.g_animArrayBank=new c_TAnimArrayBank().m_TAnimArrayBank_new();
		bb_globals.g_enemyAnimArrayBank=new c_TAnimArrayBank().m_TAnimArrayBank_new();
		bb_globals.g_particleEmitterBank=new c_TParticleEmitterBank().m_TParticleEmitterBank_new();
		bb_globals.g_enemyParticleEmitterBank=new c_TParticleEmitterBank().m_TParticleEmitterBank_new();
		bb_globals.g_behaviourBank=new c_TBehaviourBank().m_TBehaviourBank_new();
		bb_globals.g_gameObjectBank=new c_TGameObjectBank().m_TGameObjectBank_new();
		bb_globals.g_enemyGameObjectBank=new c_TGameObjectBank().m_TGameObjectBank_new();
		bb_globals.g_enemyBulletBank=new c_TGameObjectBank().m_TGameObjectBank_new();
		bb_globals.g_playerBulletBank=new c_TGameObjectBank().m_TGameObjectBank_new();
		bb_globals.g_meteorBulletBank=new c_TGameObjectBank().m_TGameObjectBank_new();
		bb_globals.g_powerupBank=new c_TGameObjectBank().m_TGameObjectBank_new();
		bb_globals.g_soundBank=new c_TSoundBank().m_TSoundBank_new();
		bb_globals.g_soundTriggers=new c_TSoundTriggers().m_TSoundTriggers_new();
		bb_globals.g_worldBackgrounds=new c_List17().m_List_new();
		bb_globals.g_levelTemplates=new c_TLevelData[0];
		// Relative to the graphics path.
		bb_globals.g_backgroundPath="backgrounds/";

		// Prices by what is owned now; the last entry is the maxed-out level, -1 hides its price.
		c_TShopScreen.m_SHIELDS=new int[]{100,200,300,400,500,750,1000,1500,-1};
		c_TShopScreen.m_GUN_POWER=new int[]{500,1000,1500,2000,3000,4000,5000,7500,-1};
		c_TShopScreen.m_EXTRA_BULLETS=new int[]{1000,2500,5000,10000,-1};
		c_TShopScreen.m_ADDON=new int[]{2000,4000,6000,8000,-1};
		// By bullet power 0..9 (9 is the super gun): heights in pixels, and a shot pitch that
		// drops as the gun grows.
		c_TBullet.m_HEIGHTS=new int[]{16,16,18,18,20,20,22,22,24,24};
		c_TBullet.m_BULLET_PITCH=new float[]{1.0f,0.97f,0.94f,0.91f,0.88f,0.85f,0.82f,0.79f,0.76f,0.73f};
		// Eight unit directions counter-clockwise from east, y up.
		c_TCompass.m_dx=new float[]{1.0f,0.7071f,0.0f,-0.7071f,-1.0f,-0.7071f,0.0f,0.7071f};
		c_TCompass.m_dy=new float[]{0.0f,0.7071f,1.0f,0.7071f,0.0f,-0.7071f,-1.0f,-0.7071f};
		// Shown after each boss: earth, moon, mars, jupiter, titan.
		c_TGameState.m_PLANET_NAMES=new String[]{"EARTH IS CLEAR","THE MOON IS CLEAR","MARS IS CLEAR","JUPITER IS CLEAR","TITAN IS CLEAR"};
		c_TGameState.m_NEXT_PLANET=new String[]{"NEXT: THE MOON","NEXT: MARS","NEXT: JUPITER","NEXT: TITAN","NEXT: EARTH AGAIN"};
		c_TParachute.m_CAPTURE_BONUS_COLOR=new c_TColor().m_TColor_new(80,255,80,1.0f);
		// The series the titan shop draws from: series 2, which the titan screen lists (series 1 is
		// the boss reward's).
		c_PetSave.m_SetDropSeries=2;
		c_PetSave.m_rewardAnimation="";
		c_Profile.m_NEWEST_ID="";
		return 0;
	}
	static int bbMain(){
		bb_Game.g_myGame=new c_TGame().m_TGame_new();
		return 0;
	}
}
