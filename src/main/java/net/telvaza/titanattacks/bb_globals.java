/*
 * Holds the game's shared state as static fields: colours, control-method ids, asset banks,
 * particle managers, screens, fonts, the level, the player and the game state. g_InitGlobals sets
 * up only part of it: the paused scale on bb_Game.g_myGame, the glowing draw batch, the particle
 * and emitter managers, the default shadow and the follow-player callback. It calls into
 * g_soundBank, so that bank must already exist when it runs; the other fields are filled
 * elsewhere.
 */
package net.telvaza.titanattacks;

class bb_globals {
	static int g_INVINCIBLE;
	static int g_XML_DEBUG;
	static c_TColor g_TEXT_RED;
	static c_TColor g_TEXT_GREEN;
	static c_TColor g_TEXT_BLUE;
	static c_TColor g_TEXT_YELLOW;
	static c_TColor g_PURE_WHITE;
	static c_TColor g_PURE_RED;
	static int g_lastWorldLoaded;
	static int g_CONTROL_METHOD_KEYS;
	static int g_CONTROL_METHOD_SLIDER;
	static int g_CONTROL_METHOD_MOUSE;
	static int g_CONTROL_METHOD_TWO_FINGERS;
	static c_TImageBank g_imageBank;
	static c_TGameObjectBank g_enemyGameObjectBank;
	static c_TImageBank g_enemyImageBank;
	static c_TGameObjectBank g_enemyBulletBank;
	static c_TAnimArrayBank g_enemyAnimArrayBank;
	static c_TAnimSequenceBank g_enemyAnimSequenceBank;
	static c_TParticleEmitterBank g_enemyParticleEmitterBank;
	static c_TGameObjectBank g_gameObjectBank;
	static c_TSoundBank g_soundBank;
	static c_TAnimArrayBank g_animArrayBank;
	static c_TAnimSequenceBank g_animSequenceBank;
	static c_TParticleEmitterBank g_particleEmitterBank;
	static c_TBehaviourBank g_behaviourBank;
	static c_TGameObjectBank g_playerBulletBank;
	static c_TGameObjectBank g_meteorBulletBank;
	static c_TGameObjectBank g_powerupBank;
	static c_TSoundTriggers g_soundTriggers;
	static c_TDrawBatch g_glowingDrawBatch;
	static c_TParticleManager g_particleManager;
	static c_TParticleEmitterManager g_emitterManager;
	static c_TGameScreen g_gameScreen;
	static c_TLoadingScreen g_loadingScreen;
	static c_TTitleScreen g_titleScreen;
	static c_TWorldSelectScreen g_worldSelectScreen;
	static c_TOptionsScreen g_optionsScreen;
	static c_TShopScreen g_shopScreen;
	static c_TTitanShopScreen g_titanshopScreen;
	static c_TChooseControlsScreen g_chooseControlsScreen;
	static c_TCreditsScreen g_creditsScreen;
	static c_TInGameMenu g_inGameMenu;
	static c_TPromotionScreen g_promoScreen;
	static c_TPetScreen g_petSelectScreen;
	static c_TGameFont g_mainFont;
	static c_TGameFont g_bigFont;
	static c_TGameFont g_medFont;
	static c_TNumericFont g_HUDFont;
	static c_TNumericFont g_multiplierFont;
	static c_TShadow g_defaultShadow;
	static String g_backgroundPath;
	static c_TFixedWidthFont g_floatingFont;
	static c_IAnimCommandCallBack g_FollowPlayerCallBack;
	static c_TLevel g_level;
	static c_TPlayer g_player;
	static c_TGameState g_gameState;
	static int g_worldLoaded;
	static c_List17 g_worldBackgrounds;
	static c_TLevelData[] g_levelTemplates;
	public static void g_InitGlobals() {
		bb_Game.g_myGame.p_SetPausedScale(2.0f,2.0f);
		// In debug builds the game is not dimmed while paused.
		if(bb_Game.g_DEBUG!=0){
			bb_Game.g_myGame.m_dimWhenPaused=0;
		}
		// A single batch with capacity 1000 and blend mode 1; bb_gamefunctions reuses it through
		// its init and draw helpers.
		g_glowingDrawBatch = new c_TDrawBatch().m_TDrawBatch_new(1000);
		g_glowingDrawBatch.m_blendMode = 1;
		g_particleManager = new c_TParticleManager().m_TParticleManager_new(1000);
		// The particle pool holds 1000 particles and is not allowed to grow past that.
		g_particleManager.m_growAllowed = 0;
		g_emitterManager = new c_TParticleEmitterManager().m_TParticleEmitterManager_new(0,0);
		g_soundBank.p_SetSoundFormat(bb_Game.g_myGame.m_soundFormat);
		// A half-opaque black shadow, shared as the game's text shadow and the shadow on every
		// factory-made button label.
		g_defaultShadow = new c_TShadow().m_TShadow_new(new c_TColor().m_TColor_new(0,0,0,0.5f),1.0f,1.0f);
		bb_Game.g_myGame.m_textShadow = g_defaultShadow;
		g_FollowPlayerCallBack = new c_TFollowPlayer().m_TFollowPlayer_new();
	}
}
