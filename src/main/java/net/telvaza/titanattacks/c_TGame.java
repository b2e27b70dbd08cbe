package net.telvaza.titanattacks;

/**
 * The app: a stack of screens (the last added on top), per-update copies of the touch input,
 * sound and music with the player's volumes, game text, and the saves loaded at start.
 */
class c_TGame extends c_App{
	c_List m_screens=new c_List().m_List_new();
	String m_graphicsPath="";
	String m_menusPath="";
	String m_fontPath="";
	String m_soundFormat="";
	String m_currentGameMusic="";
	float m_musicVolume=0.6f;
	float m_soundVolume=1.0f;
	int m_muted=0;
	int m_exiting=0;
	int m_firstPlay=0;
	c_TColor m_clsColor=null;
	c_TShadow m_textShadow=null;
	int[] m_touchDown=new int[0];
	int[] m_touchHit=new int[0];
	int m_mouseDownLeft=0;
	int m_mouseDownRight=0;
	int m_allowMouseDown=1;
	c_TChannelManager m_channelManager=null;
	c_TFPSCounter m_fpsCounter=null;
	c_TGameFont m_currentFont=null;
	float m_textScaleX=1.0f;
	float m_textScaleY=1.0f;
	int m_musicWasPlaying=0;
	// Settings for a paused screen. The host draws nothing while the game is suspended, so no
	// paused screen is ever shown.
	int m_dimWhenPaused=1;
	float m_pausedScaleX=1.0f;
	float m_pausedScaleY=1.0f;
	c_VersionControler m_versions=null;
	c_Profile m_profile=null;
	c_AudioSaveClass m_audioSave=null;
	public final c_TGame m_TGame_new(){
		super.m_App_new();
		return this;
	}
	public int p_OnCreate(){
		bb_app.g_SetUpdateRate(60);
		bb_autofit.g_SetVirtualDisplay((int)bb_Game.g_SCREEN_WIDTH,(int)bb_Game.g_SCREEN_HEIGHT,bb_Game.g_PORTRAIT_ZOOM);
		// The device globals read the display's scale, which is worked out here for the first time.
		c_VirtualDisplay.m_Display.p_CalcValues(true,true);
		bb_Game.g_CalcDeviceGlobals();
		c_VirtualDisplay.m_Display.m_device_changed=0;
		bb_Game.g_RandomizeSeed();
		m_graphicsPath="";
		m_menusPath="menus/";
		m_fontPath="fonts/";
		m_soundFormat=".ogg";
		m_channelManager=new c_TChannelManager().m_TChannelManager_new(32);
		m_fpsCounter=new c_TFPSCounter().m_TFPSCounter_new();
		m_touchDown=new int[bb_Game.g_MAX_FINGERS];
		m_touchHit=new int[bb_Game.g_MAX_FINGERS];
		bb_globals.g_InitGlobals();
		bb_globals.g_loadingScreen=new c_TLoadingScreen().m_TLoadingScreen_new();
		bb_globals.g_loadingScreen.p_TransitionOn(1,14,1,0,0);
		return 0;
	}
	/**
	 * Screens are added on top and set up at once: Load, PositionGUI, then PostLoad.
	 */
	public final void p_AddScreen(c_TScreen t_screen){
		m_screens.p_AddLast(t_screen);
		t_screen.m_firstFrame=1;
		t_screen.p_Load();
		t_screen.p_PositionGUI();
		t_screen.p_PostLoad();
	}
	public final void p_RemoveScreen(c_TScreen t_screen){
		m_screens.p_RemoveFirst2(t_screen);
	}
	public int p_OnUpdate(){
		c_MousePointer.m_frame+=1;
		for(int t_i=0;t_i<bb_Game.g_MAX_FINGERS;t_i=t_i+1){
			m_touchHit[t_i]=bb_input.g_TouchHit(t_i);
			m_touchDown[t_i]=bb_input.g_TouchDown(t_i);
		}
		m_mouseDownLeft=bb_input.g_MouseDown(0);
		m_mouseDownRight=bb_input.g_MouseDown(1);
		if(bb_autofit.g_GetDeviceChanged()!=0){
			p_DeviceChanged();
		}
		bb_Game.g_dt.p_Update();
		// Screens add and remove screens while they update: the walk goes top down, steps past
		// screens removed meanwhile, and stops after the topmost modal one.
		c_BackwardsEnumerator t_=m_screens.p_Backwards().p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TScreen t_screen=t_.p_NextObject();
			t_screen.p_Update();
			t_screen.m_firstFrame=0;
			if(t_screen.m_modal!=0){
				break;
			}
		}
		return 0;
	}
	public int p_OnRender(){
		bb_autofit.g_UpdateVirtualDisplay(true,true);
		for(c_Node2 t_node=m_screens.m__head.m__succ;t_node!=m_screens.m__head;t_node=t_node.m__succ){
			t_node.m__data.p_Draw();
		}
		if(bb_Game.g_SHOW_FPS!=0){
			m_fpsCounter.p_Update();
			bb_graphics.g_DrawText("FPS "+String.valueOf(m_fpsCounter.m_frameRate),(float)bb_Game.g_DEVICE_LEFT,(float)bb_Game.g_DEVICE_TOP,0.0f,0.0f);
		}
		return 0;
	}
	public int p_OnSuspend(){
		m_musicWasPlaying=bb_audio.g_MusicState()==1 ? 1 : 0;
		if(m_musicWasPlaying!=0){
			bb_audio.g_PauseMusic();
		}
		return 0;
	}
	public int p_OnResume(){
		if(m_musicWasPlaying!=0){
			bb_audio.g_ResumeMusic();
		}
		return 0;
	}
	/**
	 * The back key reaches the screens as key 27, which is how they go back; it does not close
	 * the app here.
	 */
	public int p_OnBack(){
		return 0;
	}
	public int p_OnResize(){
		c_VirtualDisplay.m_Display.p_CalcValues(true,true);
		p_DeviceChanged();
		return 0;
	}
	/**
	 * A new device size or orientation: the device globals are worked out again and every
	 * screen is positioned again.
	 */
	public final void p_DeviceChanged(){
		c_VirtualDisplay.m_Display.m_device_changed=0;
		bb_Game.g_CalcDeviceGlobals();
		for(c_Node2 t_node=m_screens.m__head.m__succ;t_node!=m_screens.m__head;t_node=t_node.m__succ){
			t_node.m__data.p_PositionGUI();
		}
	}
	public final void p_FlushMouseHit(){
		for(int t_i=0;t_i<m_touchHit.length;t_i=t_i+1){
			m_touchHit[t_i]=0;
		}
	}
	public final void p_FlushMouseDown(){
		for(int t_i=0;t_i<m_touchDown.length;t_i=t_i+1){
			m_touchDown[t_i]=0;
		}
		m_mouseDownLeft=0;
		m_mouseDownRight=0;
	}
	public final void p_FlushMouse(){
		p_FlushMouseHit();
		p_FlushMouseDown();
	}
	/**
	 * Returns the channel, or -1 for a missing sound. Muted sounds play at volume 0.
	 */
	public final int p_PlayGameSound(c_TGameSound t_sound,float t_volume,float t_rate){
		if(t_sound==null){
			return -1;
		}
		return m_channelManager.p_PlayGameSound(t_sound,p_SoundVolume(t_volume),t_rate);
	}
	public final float p_SoundVolume(float t_volume){
		if(m_muted!=0){
			return 0.0f;
		}
		return t_volume*m_soundVolume;
	}
	public final void p_StopGameChannel(int t_channel){
		m_channelManager.p_StopGameChannel(t_channel);
	}
	public final void p_SetChannelVolume(int t_channel,float t_volume){
		m_channelManager.p_SetGameChannelVolume(t_channel,p_SoundVolume(t_volume));
	}
	/**
	 * t_name already carries the sound format.
	 */
	public final void p_PlayGameMusic(String t_name,int t_loop){
		m_currentGameMusic=t_name;
		bb_audio.g_PlayMusic("music/"+t_name,t_loop);
		bb_audio.g_SetMusicVolume(m_muted!=0 ? 0.0f : m_musicVolume);
	}
	public final void p_StopGameMusic(){
		bb_audio.g_StopMusic();
		m_currentGameMusic="";
	}
	public final void p_SetGameMusicVolume(float t_volume){
		m_musicVolume=t_volume;
		bb_audio.g_SetMusicVolume(m_muted!=0 ? 0.0f : t_volume);
	}
	public final void p_ToggleMute(){
		m_muted=1-m_muted;
		p_SetGameMusicVolume(m_musicVolume);
	}
	public final void p_SetGameFont(c_TGameFont t_font){
		m_currentFont=t_font;
		t_font.p_Apply();
	}
	public final void p_SetTextScale(float t_scaleX,float t_scaleY){
		m_textScaleX=t_scaleX;
		m_textScaleY=t_scaleY;
	}
	public final void p_SetPausedScale(float t_scaleX,float t_scaleY){
		m_pausedScaleX=t_scaleX;
		m_pausedScaleY=t_scaleY;
	}
	/**
	 * The current font and text scale, with the game's text shadow when t_shadow is nonzero.
	 * The last two arguments are not used.
	 */
	public final void p_DrawGameText(String t_text,float t_x,float t_y,float t_alignX,float t_alignY,int t_shadow,int t_unused1,int t_unused2){
		p_DrawGameTextFull(t_text,t_x,t_y,t_alignX,t_alignY,t_shadow!=0 ? m_textShadow : null,m_currentFont,m_textScaleX,m_textScaleY,0);
	}
	/**
	 * Draws the shadow, if any, then the text, in the caller's colour and alpha. The last
	 * argument is not used.
	 */
	public final void p_DrawGameTextFull(String t_text,float t_x,float t_y,float t_alignX,float t_alignY,c_TShadow t_shadow,c_TGameFont t_font,float t_scaleX,float t_scaleY,int t_unused){
		t_font.p_Apply();
		if(t_shadow!=null){
			c_GraphicsContext t_context=bb_graphics.g_context;
			float t_r=t_context.m_color_r;
			float t_g=t_context.m_color_g;
			float t_b=t_context.m_color_b;
			float t_alpha=t_context.m_alpha;
			t_shadow.p_Apply();
			p_DrawTextLine(t_text,t_x+t_shadow.m_xOffset,t_y+t_shadow.m_yOffset,t_alignX,t_alignY,t_font,t_scaleX,t_scaleY);
			bb_graphics.g_SetColor(t_r,t_g,t_b);
			bb_graphics.g_SetAlpha(t_alpha);
		}
		p_DrawTextLine(t_text,t_x,t_y,t_alignX,t_alignY,t_font,t_scaleX,t_scaleY);
	}
	public final void p_DrawTextLine(String t_text,float t_x,float t_y,float t_alignX,float t_alignY,c_TGameFont t_font,float t_scaleX,float t_scaleY){
		if(t_font.m_fontImage!=null){
			bb_graphics.g_PushMatrix();
			bb_graphics.g_Translate(t_x,t_y);
			bb_graphics.g_Scale(t_scaleX,t_scaleY);
			bb_graphics.g_DrawText(t_text,0.0f,0.0f,t_alignX,t_alignY);
			bb_graphics.g_PopMatrix();
		}else{
			t_font.p_DrawTextLine(t_text,t_x,t_y,t_alignX,t_alignY,t_scaleX,t_scaleY);
		}
	}
	public final void p_RestoreWhite(int t_applyAlpha){
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		if(t_applyAlpha!=0){
			bb_graphics.g_SetAlpha(1.0f);
		}
	}
	/**
	 * The debug overlay these set up is not part of this build.
	 */
	public final void p_ChangeDebugButtonFont(c_TGameFont t_font,float t_scaleX,float t_scaleY,int t_border){
	}
	public final void p_SetDebugFont(c_TGameFont t_font,float t_scaleX,float t_scaleY){
	}
	public final void p_ClsWrapper(){
		if(m_clsColor!=null){
			bb_graphics.g_Cls((float)m_clsColor.m_r,(float)m_clsColor.m_g,(float)m_clsColor.m_b);
		}else{
			bb_graphics.g_Cls(0.0f,0.0f,0.0f);
		}
	}
	public final void p_ExitGame(){
		bb_app.g_EndApp();
	}
	/**
	 * The build's expiry check before play: nonzero stops a game from starting. The first
	 * commit names no expiry date, so no date has passed.
	 */
	public final int p_CheckTimeBomb(){
		return 0;
	}
	/**
	 * Loading step 10: makes the player, the game state and the save handlers, then loads the
	 * saves. Versions come first; a class whose version is not current is reset and saved
	 * before it loads. The checkpoint handler loads a world's file only when one is picked.
	 */
	public final void p_LoadData(){
		bb_globals.g_player=new c_TPlayer().m_TPlayer_new();
		bb_globals.g_gameState=new c_TGameState().m_TGameState_new();
		m_versions=new c_VersionControler().m_VersionControler_new();
		m_profile=new c_Profile().m_Profile_new(bb_loader.g_CurrentProfile);
		m_audioSave=new c_AudioSaveClass().m_AudioSaveClass_new();
		bb_loader.g_GameHandler=new c_GameSaveClass().m_GameSaveClass_new();
		bb_loader.g_ActiveGameHandler=new c_ActiveGameSaveClass().m_ActiveGameSaveClass_new();
		bb_loader.g_CheckPointHandler=new c_CheckPointSaveClass().m_CheckPointSaveClass_new();
		bb_loader.g_valueHandler=new c_ValueSave().m_ValueSave_new();
		bb_loader.g_petHandler=new c_PetSave().m_PetSave_new();
		bb_loader.g_LoadClass(m_versions);
		// The index of each class is its version slot; slot 0 is the profile's.
		c_Loadable[] t_classes=new c_Loadable[]{m_profile,m_audioSave,bb_loader.g_GameHandler,bb_loader.g_ActiveGameHandler,bb_loader.g_valueHandler,bb_loader.g_petHandler};
		for(int t_i=0;t_i<t_classes.length;t_i=t_i+1){
			m_versions.p_VersionChecker(t_classes[t_i],t_i,bb_loader.g_CurrentProfile);
		}
		for(int t_i2=0;t_i2<t_classes.length;t_i2=t_i2+1){
			bb_loader.g_LoadClass(t_classes[t_i2]);
		}
		m_versions.p_UpdateVersions();
		bb_loader.g_SaveClass(m_versions);
		// A profile stays new until settings are first saved, which also ends the first play.
		m_firstPlay=m_profile.m_newProfile ? 1 : 0;
	}
	/**
	 * Saves the settings: profile, volumes, and controls with the high score and the run.
	 */
	public final void p_SaveData(){
		m_profile.p_NoLongerNew();
		bb_loader.g_SaveClass(m_profile);
		bb_loader.g_SaveClass(m_audioSave);
		bb_loader.g_SaveClass(bb_loader.g_GameHandler);
		bb_loader.g_SaveClass(bb_loader.g_valueHandler);
		bb_loader.g_SaveClass(bb_loader.g_petHandler);
	}
}
