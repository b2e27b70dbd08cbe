/*
 * Runs the in-game screen: it lays out and draws the scaled playfield, drives each frame's update
 * of player, level, particles and HUD, and moves to the shop, promotion or title screen when a
 * wave ends. PostTransitionDelay starts music and calls ResetLevel, which rebuilds the level,
 * background and player state in a fixed order and then starts the wave intro. UpdateInput runs
 * once per frame and counts down three timers (intro, wave-completed, game-over); the frame on
 * which a timer reaches zero fires its end action. State is shared through global singletons for
 * player, level, game state and particle managers, plus the static current-world index that
 * ResetLevel sets from the player.
 */
package net.telvaza.titanattacks;

class c_TGameScreen extends c_TScreen
{
	/**
	 * Owned by this screen: created in Load and freed in Delete.
	 */
	c_THUD m_HUD=null;
	c_TBackgroundObject m_backgroundObject=null;
	int m_particlesMax=0;
	int m_emittersMax=0;
	float m_scaledScreenWidth=.0f;
	/**
	 * Frame counts for the three timed sequences; a counter of 0 means that sequence is idle.
	 */
	int m_startAnimCounterMax=60;
	int m_startAnimCounter=0;
	/**
	 * Only cleared in the shown code; when nonzero at the start of UpdateInput it triggers Quit.
	 */
	int m_quitFlag=0;
	int m_deathAnimCounter=0;
	int m_deathAnimCounterMax=300;
	int m_successAnimCounter=0;
	int m_successAnimCounterMax=120;
	/**
	 * Static, so shared by every instance; set to true once the screen has finished its transition
	 * in.
	 */
	static boolean m_Active;
	/**
	 * Static world index set from the player in ResetLevel; it picks the background file and the
	 * debug level jumps.
	 */
	static int m_currentWorld;
	/**
	 * The background image is drawn at double size, then the animated background object is drawn
	 * over it in the same transformed space.
	 */
	public final void p_DrawBackground(){
		bb_graphics.g_DrawImage2(this.m_background,this.m_backgroundOffsetX,this.m_backgroundOffsetY,.0f,2.0f,2.0f,0);
		this.m_backgroundObject.p_Draw();
	}
	public final void p_DrawBackgroundSides(){
		// DrawSides draws the side strips and returns their width, so the backdrop spans
		// SCREEN_WIDTH plus two side widths.
		int t_sideWidth=this.m_backgroundObject.p_DrawSides();
		int t_bgWidth=(int)(bb_Game.g_SCREEN_WIDTH+t_sideWidth*2);
		// diff is the margin on each side in scaled units. Example: device width 1000, scaleX 0.8,
		// SCREEN_WIDTH 640, side width 100 gives (1250 - 840) / 2 = 205.
		int t_diff=(int)((bb_Game.g_DEVICE_WIDTH/this.m_scaleX-(float)(t_bgWidth))/2.0f);
		if(t_diff>0){
			// black out the area beyond the background sides
			bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
			// The extra 2 units make each black bar overlap the side strip slightly so no gap
			// shows at the seam; with diff 205 the left bar starts at -307 and is 207 wide.
			int t_buffer=2;
			bb_graphics.g_DrawRect((float)(0-t_sideWidth-t_diff-t_buffer),(float)(bb_Game.g_DEVICE_TOP),(float)(t_diff+t_buffer),bb_Game.g_DEVICE_HEIGHT);
			bb_graphics.g_DrawRect(bb_Game.g_SCREEN_WIDTH+t_sideWidth,(float)(bb_Game.g_DEVICE_TOP),(float)(t_diff+t_buffer),bb_Game.g_DEVICE_HEIGHT);
			// Colour goes back to white so later draws are not tinted black.
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		}
	}
	/**
	 * Everything between PushMatrix and PopMatrix uses the playfield scale and offset; the HUD and
	 * the full-screen flashes are drawn afterwards in device space.
	 */
	public final void p_CustomDraw(){
		bb_graphics.g_PushMatrix();
		if(this.m_scaleX!=1.0f){
			bb_graphics.g_Scale(this.m_scaleX,this.m_scaleY);
		}
		bb_graphics.g_Translate(this.m_offsetX,this.m_offsetY);
		this.p_DrawBackground();
		// Particles on layer 1 go under the level and layer 0 over it; the glowing batch is
		// re-initialised before each layer, and both are skipped when DEBUG is nonzero.
		bb_gamefunctions.g_GlowingDrawBatchInit();
		if((bb_Game.g_DEBUG)==0){
			bb_globals.g_particleManager.p_Draw3(1);
		}
		bb_globals.g_level.p_Draw();
		bb_gamefunctions.g_GlowingDrawBatchInit();
		if((bb_Game.g_DEBUG)==0){
			bb_globals.g_particleManager.p_Draw3(0);
		}
		// Flushes the glowing sprites gathered since the last batch init, so they are drawn above
		// the level.
		bb_gamefunctions.g_GlowingDrawBatchDraw(1);
		if(bb_Game.g_ORIENTATION==0){
			this.p_DrawBackgroundSides();
		}
		bb_graphics.g_PopMatrix();
		this.m_HUD.p_Draw();
		// The flash shows only on frames where bit value 4 of the counter is set, so it blinks in
		// runs of four counter values. Alpha scales with what is left: a counter of 30 gives 30 /
		// 60 * 0.5 = 0.25 red.
		if(bb_globals.g_player.m_strobeEffect>0 && (bb_globals.g_player.m_strobeEffect&4)!=0){
			float t_alpha=(float)(bb_globals.g_player.m_strobeEffect)/60.0f*0.5f;
			bb_CommonFunctions.g_ccDimDevice(t_alpha,bb_globals.g_PURE_RED);
		}
		// Same blink rule as the damage flash, but in white and driven by the smart-bomb counter.
		if(bb_globals.g_player.m_smartBombStrobeEffect>0 && (bb_globals.g_player.m_smartBombStrobeEffect&4)!=0){
			float t_alpha2=(float)(bb_globals.g_player.m_smartBombStrobeEffect)/60.0f*0.5f;
			bb_CommonFunctions.g_ccDimDevice(t_alpha2,bb_globals.g_PURE_WHITE);
		}
	}
	/**
	 * Frees the base screen first, then the HUD and background object this screen owns.
	 */
	public final void p_Delete(){
		super.p_Delete();
		this.m_HUD.p_Delete();
		this.m_backgroundObject.p_Delete();
	}
	public final void p_Draw(){
		// Clears first when useCls is set (Load sets it), then draws the fade last so it covers
		// the whole scene.
		if(this.m_visible!=0){
			if(this.m_useCls!=0){
				bb_Game.g_myGame.p_ClsWrapper();
			}
			this.p_CustomDraw();
			this.p_DrawFade();
		}
	}
	/**
	 * Only creates the HUD; the background and level are built later by ResetLevel.
	 */
	public final void p_Load(){
		this.m_name="Game Screen";
		this.m_HUD=new c_THUD().m_THUD_new();
		this.m_HUD.p_Load();
		this.m_useCls=1;
		this.m_particlesMax=0;
		this.m_emittersMax=0;
	}
	/**
	 * The offset is set in the scaled coordinate system so that, after scaling, the playfield is
	 * centred. Example: SCREEN_WIDTH 640 and scale 0.8 give a width of 512 and offsetX (640 - 512)
	 * / 2 / 0.8 = 80, which is 64 device pixels on each side.
	 */
	public final void p_CalcScaledScreenWidth(float t_scale){
		this.m_scaleX=t_scale;
		this.m_scaleY=t_scale;
		this.m_scaledScreenWidth=this.m_scaleX*bb_Game.g_SCREEN_WIDTH;
		this.m_offsetX=(bb_Game.g_SCREEN_WIDTH-this.m_scaledScreenWidth)/2.0f/this.m_scaleX;
	}
	/**
	 * In orientation 1 the scale stays 1, the playfield sits just below the HUD, and on aspect
	 * ratios under 1.34 it moves up a further 42 units. Other orientations shrink it to 0.79 on
	 * phones or 0.88 otherwise and keep offsetY at 0.
	 */
	public final void p_PositionGameScreen(){
		this.m_offsetY=0.0f;
		float t_scale=1.0f;
		float t_gameScreenOffset=0.0f;
		if(bb_Game.g_ORIENTATION==1){
			this.p_CalcScaledScreenWidth(t_scale);
			if(bb_CommonFunctions.g_ccGetAspectRatio()<1.34f){
				t_gameScreenOffset=-42.0f;
			}
			this.m_offsetY+=-bb_Game.g_DEVICE_TOP_BORDER_HEIGHT+this.m_HUD.m_height;
		}else{
			if(bb_CommonFunctions.g_ccDeviceIsPhone()!=0){
				t_scale=0.79f;
			}else{
				t_scale=0.88f;
			}
			this.p_CalcScaledScreenWidth(t_scale);
		}
		// Dividing by scaleY turns the device-space offset into scaled units; the fixed -42 is
		// added after the division, so it is already in scaled units.
		this.m_offsetY=this.m_offsetY/this.m_scaleY;
		this.m_offsetY+=t_gameScreenOffset;
	}
	/**
	 * The HUD is positioned first because PositionGameScreen reads the HUD height.
	 */
	public final void p_PositionGUI(){
		this.m_HUD.p_Position();
		this.p_PositionGameScreen();
	}
	public final void p_LoadBackgroundGraphics(){
		// File index is world + 1, so world 0 loads level1.png.
		this.p_LoadBackground(bb_globals.g_backgroundPath+"level"+String.valueOf(m_currentWorld+1)+".png",0.0f,0.0f);
		// Frees the previous background object before replacing it, since ResetLevel calls this on
		// every level.
		if(this.m_backgroundObject!=null){
			this.m_backgroundObject.p_Delete();
		}
		this.m_backgroundObject=new c_TBackgroundObject().m_TBackgroundObject_new();
		c_TBackgroundData t_bg=null;
		c_Enumerator19 t_=bb_globals.g_worldBackgrounds.p_ObjectEnumerator();
		// Scans every entry and keeps the last one whose name matches the level template's
		// background; if none matches, null is passed to Init9.
		while(t_.p_HasNext()){
			c_TBackgroundData t_b=t_.p_NextObject();
			if(t_b.m_name.compareTo(bb_globals.g_levelTemplates[bb_globals.g_player.p_GetWrappedLevelMod20()].m_background)==0){
				t_bg=t_b;
			}
		}
		this.m_backgroundObject.p_Init9(t_bg,bb_globals.g_animSequenceBank,null);
	}
	public final void p_ResetSlider(){
		// Blocks sliding only under the slider control method; other methods have no slider state
		// to reset.
		if(bb_globals.g_player.m_controlMethod==bb_globals.g_CONTROL_METHOD_SLIDER){
			this.m_HUD.m_sliderControl.m_slideAllowed=0;
		}
	}
	/**
	 * Blocks firing and moving so input held over from the previous level does not act on the new
	 * one.
	 */
	public final void p_ResetControls(){
		bb_globals.g_player.m_fireAllowed=0;
		bb_globals.g_player.m_moveAllowed=0;
		this.p_ResetSlider();
	}
	public final void p_StartAnimStart(){
		// Lines stack downward from 195 above centre: the wave title, 45 units lower the
		// multiplier line if there is one, then 30 lower the new-game banner.
		int t_y=(int)(bb_Game.g_SCREEN_HEIGHT/2.0f-195.0f);
		c_TSprite t_p=bb_particles.g_ExpandText(bb_globals.g_particleManager,"Wave "+String.valueOf(bb_globals.g_player.p_GetWrappedLevel()),(float)(bb_Game.g_DEVICE_HORIZ_CENTER),(float)(t_y),bb_globals.g_TEXT_BLUE,bb_globals.g_bigFont);
		t_p.m_label.p_SetScale(0.5f);
		t_y+=45;
		if(bb_globals.g_gameState.m_multiplier>1){
			bb_particles.g_ExpandText(bb_globals.g_particleManager,"Times "+String.valueOf(bb_globals.g_gameState.m_multiplier)+" Multiplier Active",(float)(bb_Game.g_DEVICE_HORIZ_CENTER),(float)(t_y),bb_globals.g_TEXT_BLUE,bb_globals.g_medFont).m_label.p_SetScale(0.75f);
			// The sound name is built from the multiplier, so a multiplier of 3 looks up
			// "times3MultiplierActive".
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("times"+String.valueOf(bb_globals.g_gameState.m_multiplier)+"MultiplierActive"),1.0f,1.0f);
		}
		t_y+=30;
		if(bb_globals.g_player.m_newGame==1){
			// newGame is cleared here, so the banner shows only on the first wave of a new game.
			bb_globals.g_player.m_newGame=0;
			bb_particles.g_ExpandText(bb_globals.g_particleManager,"SAVE THE HUMAN RACE!",(float)(bb_Game.g_DEVICE_HORIZ_CENTER),(float)(t_y),bb_globals.g_TEXT_RED,bb_globals.g_medFont);
		}
		this.m_startAnimCounter=this.m_startAnimCounterMax;
	}
	/**
	 * Order matters: the old level is freed and particles cleared before the new one is built; the
	 * world is loaded before the background; the level loads before the player is set up for it;
	 * the intro starts last.
	 */
	public final void p_ResetLevel(){
		if(bb_globals.g_level!=null){
			bb_globals.g_level.p_Delete();
		}
		bb_globals.g_level=null;
		bb_globals.g_level=new c_TLevel().m_TLevel_new();
		bb_globals.g_particleManager.p_ClearAll();
		bb_globals.g_emitterManager.p_ClearAll();
		bb_globals.g_level.m_playing=1;
		bb_globals.g_gameState.p_SetTotalMultiplier();
		m_currentWorld=bb_globals.g_player.p_GetWorld();
		// The world's assets load only when the world differs from the last one loaded, so moving
		// between levels in one world reloads nothing.
		if(m_currentWorld!=bb_globals.g_lastWorldLoaded){
			bb_loading.g_LoadWorld(m_currentWorld);
		}
		this.p_LoadBackgroundGraphics();
		// The level template index comes from the same wrapped level mod 20 as the background
		// lookup.
		bb_globals.g_level.p_Load4(bb_globals.g_player.p_GetWrappedLevelMod20());
		bb_globals.g_player.p_InitForLevel();
		this.p_ResetControls();
		this.p_StartAnimStart();
	}
	public final void p_PostTransitionDelay(){
		m_Active=true;
		// cycle through nine music tracks by level
		int t_musicNumber=(int)((float)(bb_globals.g_player.p_GetWrappedLevel()-1)-(float)Math.floor((float)((bb_globals.g_player.p_GetWrappedLevel()-1)/9))*9.0f);
		String t_gameMusicString="music0"+String.valueOf(t_musicNumber)+bb_Game.g_myGame.m_soundFormat;
		// Music restarts only when the track changes, so replaying a level in the same slot keeps
		// it going.
		if(bb_Game.g_myGame.m_currentGameMusic.compareTo(t_gameMusicString)!=0){
			bb_Game.g_myGame.p_PlayGameMusic(t_gameMusicString,1);
		}
		this.p_ResetLevel();
		// The screen is positioned after ResetLevel and before any save data is loaded for a game
		// in progress.
		this.p_PositionGameScreen();
		if(bb_globals.g_player.m_setupNewGame==1){
			bb_std_lang.print("Loading Game please stand by");
			bb_loader.g_LoadClass(bb_loader.g_ActiveGameHandler);
		}
		bb_std_lang.print("player.GetWorld() "+bb_globals.g_player.p_GetWorldString());
		bb_std_lang.print("Current World: "+String.valueOf(m_currentWorld)+" Last World "+String.valueOf(bb_loader.g_GameHandler.m_CurrentWorld));
		// On entering a new world the stored world id is updated and both the checkpoint and game
		// handlers are saved.
		if(bb_loader.g_GameHandler.m_CurrentWorld!=m_currentWorld){
			bb_loader.g_GameHandler.m_CurrentWorld=m_currentWorld;
			bb_loader.g_CheckPointHandler.p_SetWorldID(m_currentWorld);
			bb_loader.g_SaveClass(bb_loader.g_CheckPointHandler);
			bb_loader.g_SaveClass(bb_loader.g_GameHandler);
		}
	}
	/**
	 * The level is freed and the invulnerability sound channel stopped before data is saved.
	 */
	public final void p_PostTransitionOff(){
		super.p_PostTransitionOff();
		if(bb_globals.g_level!=null){
			bb_globals.g_level.p_Delete();
		}
		bb_globals.g_level=null;
		bb_Game.g_myGame.p_StopGameChannel(bb_globals.g_player.m_invulnerabilityChannel);
		bb_Game.g_myGame.p_SaveData();
	}
	public final void p_PostTransitionOn(){
		super.p_PostTransitionOn();
		// On first play a modal controls screen opens over this one; UpdateInput does nothing
		// while firstPlay is nonzero.
		if(bb_Game.g_myGame.m_firstPlay!=0){
			bb_globals.g_chooseControlsScreen=new c_TChooseControlsScreen().m_TChooseControlsScreen_new();
			bb_globals.g_chooseControlsScreen.m_modal=1;
			bb_globals.g_chooseControlsScreen.p_TransitionOn(1,15,13,0,1);
		}
	}
	/**
	 * The transition off begins before the save, and the title screen is created with a flag
	 * telling it where it came from.
	 */
	public final void p_Quit(){
		this.m_stopMusicOnExit=1;
		this.p_TransitionOff(0,28,1,0,0);
		// The active game is saved only while setupNewGame is 1; game over clears it, so quitting
		// after death saves nothing here.
		if(bb_globals.g_player.m_setupNewGame==1){
			bb_std_lang.print("Saving From Quit Button");
			bb_loader.g_ActiveGameHandler.p_SetSaveState(true);
			bb_loader.g_SaveClass(bb_loader.g_GameHandler);
			bb_loader.g_SaveClass(bb_loader.g_ActiveGameHandler);
		}
		bb_globals.g_titleScreen=new c_TTitleScreen().m_TTitleScreen_new();
		bb_globals.g_titleScreen.m_cameFromGameScreen=1;
		bb_globals.g_titleScreen.p_TransitionOn(1,14,1,32,0);
	}
	public final void p_BoostAddOn(){
		// addOn is capped at 4, and each step enables slot addOn - 1, so the slots enabled are 0
		// to 3.
		if(bb_globals.g_gameState.m_addOn<4){
			bb_globals.g_gameState.m_addOn+=1;
			bb_globals.g_player.p_EnableAddOn(bb_globals.g_gameState.m_addOn-1);
		}
	}
	/**
	 * Four boosts always reach the cap; slots already enabled are skipped because BoostAddOn stops
	 * at 4.
	 */
	public final void p_MaxOutPlayer(){
		bb_globals.g_player.m_bulletCountMax=5;
		bb_globals.g_gameState.m_gunPower=8;
		for(int t_i=1;t_i<=4;t_i=t_i+1){
			this.p_BoostAddOn();
		}
		bb_globals.g_gameState.m_smartBombs=3;
		bb_globals.g_player.m_hitPoints=8;
	}
	public final void p_DeathAnimStart(){
		// The high-score line is delayed 90 frames so it appears after the Game Over text.
		c_TSprite t_p=bb_particles.g_ExpandText(bb_globals.g_particleManager,"Game Over",(float)(bb_Game.g_DEVICE_HORIZ_CENTER),bb_Game.g_SCREEN_HEIGHT/2.0f,bb_globals.g_TEXT_RED,bb_globals.g_bigFont);
		t_p.m_label.p_SetScale(0.5f);
		if(bb_globals.g_player.m_highScore>bb_globals.g_player.m_oldHighScore){
			c_TSprite t_p2=bb_particles.g_ExpandText(bb_globals.g_particleManager,"New High Score!",(float)(bb_Game.g_DEVICE_HORIZ_CENTER),bb_Game.g_SCREEN_HEIGHT/2.0f+40.0f,bb_globals.g_TEXT_RED,bb_globals.g_bigFont);
			t_p2.m_label.p_SetScale(0.4f);
			t_p2.p_SetDelay2(90,0);
		}
		// Starts the 300-frame game-over countdown that ends in Quit. It also cancels any
		// wave-completed sequence, marks the save for wiping and stores a fresh new game.
		this.m_deathAnimCounter=this.m_deathAnimCounterMax;
		bb_globals.g_player.m_setupNewGame=0;
		this.m_successAnimCounter=0;
		bb_globals.g_gameState.m_levelComplete=0;
		bb_loader.g_ActiveGameHandler.m_wipeSave=true;
		bb_loader.g_GameHandler.p_NewGame();
		bb_loader.g_SaveClass(bb_loader.g_GameHandler);
		bb_loader.g_SaveClass(bb_loader.g_ActiveGameHandler);
	}
	public final void p_SuccessAnimStart(){
		// Starts the 120-frame countdown; when it ends, LevelComplete runs.
		c_TSprite t_p=bb_particles.g_ExpandText(bb_globals.g_particleManager,"Wave Completed",(float)(bb_Game.g_DEVICE_HORIZ_CENTER),bb_Game.g_SCREEN_HEIGHT/2.0f,bb_globals.g_TEXT_BLUE,bb_globals.g_bigFont);
		t_p.m_label.p_SetScale(0.4f);
		this.m_successAnimCounter=this.m_successAnimCounterMax;
		bb_loader.g_petHandler.p_CheckRewardPets(2,0);
		bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("waveCompleted"),1.0f,1.0f);
	}
	public final void p_UpdateKeys(){
		// This key is handled even in non-debug builds and kills the player.
		if(bb_input.g_KeyHit(81)!=0){
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("button_click"),1.0f,1.0f);
			bb_globals.g_player.p_Die();
		}
		// debug shortcuts: power-ups, world selection and level jumps (shift for the second ten levels)
		if(bb_Game.g_DEBUG!=0){
			if(bb_input.g_KeyHit(82)!=0){
				this.p_ResetLevel();
			}
			if(bb_input.g_KeyHit(74)!=0){
				this.p_SuccessAnimStart();
			}
			if(bb_input.g_KeyHit(66)!=0){
				bb_globals.g_level.m_enemyList.p_Clear();
				bb_globals.g_level.m_numGidrahs=0;
			}
			if(bb_input.g_KeyHit(117)!=0){
				if(bb_globals.g_player.m_bulletCountMax<5){
					bb_globals.g_player.m_bulletCountMax+=1;
				}
			}
			if(bb_input.g_KeyHit(118)!=0){
				if(bb_globals.g_gameState.m_gunPower<8){
					bb_globals.g_gameState.m_gunPower+=1;
				}
			}
			if(bb_input.g_KeyHit(119)!=0){
				this.p_BoostAddOn();
			}
			if(bb_input.g_KeyHit(120)!=0){
				if(bb_globals.g_gameState.m_smartBombs<3){
					bb_globals.g_gameState.m_smartBombs+=1;
				}
			}
			if(bb_input.g_KeyHit(121)!=0){
				bb_globals.g_player.p_EnableSuperGun(300);
			}
			if(bb_input.g_KeyHit(73)!=0){
				bb_globals.g_player.p_EnableInvulnerability(600);
			}
			if(bb_input.g_KeyHit(123)!=0){
				this.p_MaxOutPlayer();
			}
			if(bb_input.g_KeyHit(112)!=0){
				m_currentWorld=0;
			}
			if(bb_input.g_KeyHit(113)!=0){
				m_currentWorld=1;
			}
			if(bb_input.g_KeyHit(114)!=0){
				m_currentWorld=2;
			}
			if(bb_input.g_KeyHit(115)!=0){
				m_currentWorld=3;
			}
			if(bb_input.g_KeyHit(116)!=0){
				m_currentWorld=4;
			}
			if(bb_input.g_KeyHit(49)!=0){
				if(bb_input.g_KeyDown(16)!=0){
					// The target level is world * 20 plus the key's slot, and holding the modifier
					// adds 10; in world 2, slot 3 gives 43 and with the modifier 53. A level reset
					// follows each jump.
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+11;
				}else{
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+1;
				}
				this.p_ResetLevel();
			}
			if(bb_input.g_KeyHit(50)!=0){
				if(bb_input.g_KeyDown(16)!=0){
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+12;
				}else{
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+2;
				}
				this.p_ResetLevel();
			}
			if(bb_input.g_KeyHit(51)!=0){
				if(bb_input.g_KeyDown(16)!=0){
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+13;
				}else{
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+3;
				}
				this.p_ResetLevel();
			}
			if(bb_input.g_KeyHit(52)!=0){
				if(bb_input.g_KeyDown(16)!=0){
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+14;
				}else{
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+4;
				}
				this.p_ResetLevel();
			}
			if(bb_input.g_KeyHit(53)!=0){
				if(bb_input.g_KeyDown(16)!=0){
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+15;
				}else{
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+5;
				}
				this.p_ResetLevel();
			}
			if(bb_input.g_KeyHit(54)!=0){
				if(bb_input.g_KeyDown(16)!=0){
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+16;
				}else{
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+6;
				}
				this.p_ResetLevel();
			}
			if(bb_input.g_KeyHit(55)!=0){
				if(bb_input.g_KeyDown(16)!=0){
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+17;
				}else{
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+7;
				}
				this.p_ResetLevel();
			}
			if(bb_input.g_KeyHit(56)!=0){
				if(bb_input.g_KeyDown(16)!=0){
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+18;
				}else{
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+8;
				}
				this.p_ResetLevel();
			}
			if(bb_input.g_KeyHit(57)!=0){
				if(bb_input.g_KeyDown(16)!=0){
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+19;
				}else{
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+9;
				}
				this.p_ResetLevel();
			}
			if(bb_input.g_KeyHit(48)!=0){
				if(bb_input.g_KeyDown(16)!=0){
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+20;
				}else{
					bb_globals.g_player.m_currentLevel=m_currentWorld*20+10;
				}
				this.p_ResetLevel();
			}
		}
	}
	/**
	 * When returning to the editor, the screen just transitions off with no follow-up screen.
	 * Otherwise the game is marked as in progress with its save state cleared, and the shop or
	 * promotion screen takes over.
	 */
	public final void p_LevelComplete(){
		if(bb_globals.g_player.m_returnToEditor!=0){
			this.m_stopMusicOnExit=1;
			this.p_TransitionOff(0,0,0,0,0);
		}else{
			bb_globals.g_player.m_setupNewGame=1;
			bb_loader.g_ActiveGameHandler.p_SetSaveState(false);
			this.m_stopMusicOnExit=1;
			this.p_TransitionOff(0,14,1,0,0);
			boolean t_getPromo=false;
			// The truncated random value must be 18 or lower, about 19 of the 50 whole values, and
			// ads must be enabled; otherwise the shop opens.
			if(bb_iap.g_adsEnabled && (int)(bb_random.g_Rnd2(0.0f,50.0f))<=18){
				t_getPromo=true;
			}
			if(!t_getPromo){
				bb_globals.g_shopScreen=new c_TShopScreen().m_TShopScreen_new();
				bb_globals.g_shopScreen.p_TransitionOn(1,14,1,16,0);
			}else{
				bb_globals.g_promoScreen=new c_TPromotionScreen().m_TPromotionScreen_new();
				bb_globals.g_promoScreen.p_TransitionOn(1,14,1,16,0);
			}
		}
	}
	public final void p_DeactivateBonusText(){
		c_TSprite t_p=bb_particles.g_ExpandText(bb_globals.g_particleManager,"Multiplier Deactivated",bb_globals.g_player.m_x,bb_globals.g_player.m_y,bb_globals.g_TEXT_GREEN,bb_globals.g_medFont);
		t_p.m_label.p_SetScale(0.75f);
	}
	public final void p_CheckForLevelComplete(){
		// Called only while no wave-completed countdown is running, so the sequence starts once
		// per completion.
		if(bb_globals.g_gameState.m_levelComplete!=0){
			this.p_SuccessAnimStart();
		}
	}
	public final void p_StartAnimEnd(){
		// The pet XP text shows only when there is an active pet, 5 frames after the intro ends.
		if(bb_loader.g_petHandler.p_GetActivePet()!=null){
			c_TSprite t_p=bb_particles.g_ExpandText(bb_globals.g_particleManager,"TITAN "+String.valueOf(bb_loader.g_petHandler.p_GetActivePet().p_GetPercent())+"% XP",(float)(bb_Game.g_DEVICE_HORIZ_CENTER),bb_Game.g_SCREEN_HEIGHT/2.0f+40.0f,bb_globals.g_TEXT_RED,bb_globals.g_bigFont);
			t_p.m_label.p_SetScale(0.4f);
			t_p.p_SetDelay2(5,0);
		}
	}
	/**
	 * Returns 1 only on the frame the counter reaches zero, the same pattern as the wave-completed
	 * and game-over counters.
	 */
	public final int p_StartAnimManage(){
		if(this.m_startAnimCounter>0){
			this.m_startAnimCounter-=1;
			if(this.m_startAnimCounter<=0){
				this.p_StartAnimEnd();
				return 1;
			}
		}
		return 0;
	}
	public final void p_SuccessAnimEnd(){
		this.p_LevelComplete();
	}
	public final int p_SuccessAnimManage(){
		if(this.m_successAnimCounter>0){
			this.m_successAnimCounter-=1;
			if(this.m_successAnimCounter<=0){
				this.p_SuccessAnimEnd();
				return 1;
			}
		}
		return 0;
	}
	public final void p_DeathAnimEnd(){
		this.p_Quit();
	}
	public final int p_DeathAnimManage(){
		if(this.m_deathAnimCounter>0){
			this.m_deathAnimCounter-=1;
			if(this.m_deathAnimCounter<=0){
				this.p_DeathAnimEnd();
				return 1;
			}
		}
		return 0;
	}
	public final int p_UpdateInput(){
		int result=0;
		// While firstPlay is nonzero no game state advances and the result is 0.
		if(bb_Game.g_myGame.m_firstPlay==0){
			if(this.m_quitFlag!=0){
				this.m_quitFlag=0;
				this.p_Quit();
			}
			// A HUD button press uses up the frame: nothing else updates.
			if(this.m_HUD.p_UpdateButtons()!=0){
				result=1;
			}else{
				bb_globals.g_soundTriggers.p_Clear();
				// After death the player and HUD stop updating, but the level, particles and
				// counters keep running so the game-over sequence plays out.
				if(this.m_deathAnimCounter==0){
					this.p_UpdateKeys();
					if(this.m_quitFlag!=0){
						// Leaves before the player update if key handling set the quit flag; Quit
						// runs at the start of the next frame.
						return 1;
					}
					bb_globals.g_player.p_Update();
					this.m_HUD.p_Update();
				}
				bb_globals.g_player.p_UpdateSmartBomb();
				bb_globals.g_player.p_UpdateStrobes();
				bb_globals.g_gameState.p_Tick();
				bb_globals.g_level.p_Update();
				// Completion is not checked again while the wave-completed countdown is running.
				if(this.m_successAnimCounter==0){
					this.p_CheckForLevelComplete();
				}
				// Sound triggers are cleared at the start of the frame and played once here after
				// the level update, so sounds raised during the frame play together.
				bb_globals.g_soundTriggers.p_Play();
				this.p_StartAnimManage();
				this.p_SuccessAnimManage();
				this.p_DeathAnimManage();
				this.m_backgroundObject.p_Update();
				bb_globals.g_emitterManager.p_Update();
				bb_globals.g_particleManager.p_Update();
				// periodic autosave while a game is in progress
				if(bb_Game.g_dt.p_CheckTargetTick(60) && bb_globals.g_player.m_setupNewGame==1){
					bb_loader.g_ActiveGameHandler.p_SetSaveState(true);
					bb_loader.g_SaveClass(bb_loader.g_GameHandler);
					bb_loader.g_SaveClass(bb_loader.g_ActiveGameHandler);
				}
				if(bb_Game.g_DEBUG!=0){
					if(bb_input.g_KeyHit(83)!=0){
						bb_std_lang.print("Manual: Saving");
						if(bb_globals.g_player.m_setupNewGame==1){
							bb_loader.g_ActiveGameHandler.p_SetSaveState(true);
							bb_loader.g_SaveClass(bb_loader.g_GameHandler);
							bb_loader.g_SaveClass(bb_loader.g_ActiveGameHandler);
						}
					}
					if(bb_input.g_KeyHit(76)!=0){
						bb_std_lang.print("Manual: Loading Bullets");
						bb_loader.g_LoadClass(bb_loader.g_ActiveGameHandler);
					}
				}
				result=1;
			}
		}
		return result;
	}
	/**
	 * Runs the base screen setup; HUD and level are created later by Load and ResetLevel.
	 */
	public final c_TGameScreen m_TGameScreen_new(){
		super.m_TScreen_new();
		return this;
	}
}
