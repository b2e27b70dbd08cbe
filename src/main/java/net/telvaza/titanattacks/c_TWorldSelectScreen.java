/*
 * Screen that shows five world selectors over a background and starts the game in the chosen
 * world. p_Load builds the selectors and p_PositionGUI picks the background for the current
 * orientation. p_UpdateInput updates the selectors, and when the static m_Leave flag is set it
 * calls p_ShowGameScreen, using m_selectedWorld to load the world and set up the player.
 */
package net.telvaza.titanattacks;

class c_TWorldSelectScreen extends c_TScreen{
	public c_TWorldSelectScreen(){
		super();
	}
	c_WorldSelector[] m_worldManager=new c_WorldSelector[5];
	static boolean m_Leave;
	static int m_selectedWorld;
	public final c_TWorldSelectScreen m_TWorldSelectScreen_new(){
		super.m_TScreen_new();
		return this;
	}
	public final void p_CustomDraw(){
		// Assumes p_Load has filled every slot; after p_Delete the array is empty and nothing is
		// drawn.
		for(int t_i=0;t_i<bb_std_lang.length(m_worldManager);t_i++){
			m_worldManager[t_i].p_Render2();
		}
	}
	public final void p_Delete(){
		super.p_Delete();
		this.m_worldManager=(c_WorldSelector[])bb_std_lang.resize(this.m_worldManager,0,c_WorldSelector.class);
	}
	public final void p_Load(){
		this.m_name="WorldSelect";
		int t_i=0;
		int t_xi=0;
		int t_yi=0;
		for(t_i=0;t_i<bb_std_lang.length(this.m_worldManager);t_i++){
			if(t_i==0){
				t_xi=bb_Game.g_DEVICE_HORIZ_CENTER;
				t_yi=-54;
			}else{
				// Selector 0 sits at the horizontal centre, 54 pixels above the top. The others
				// step diagonally; for example, selector 3 lands at x=454, y=444.
				t_xi=(t_i-1)*260-66;
				t_yi=(int)((float)(t_i-1)*177.0f+90.0f);
			}
			this.m_worldManager[t_i]=new c_WorldSelector().m_WorldSelector_new(t_xi,t_yi,t_i);
		}
		this.m_useCls=1;
		m_Leave=false;
	}
	public final void p_PositionGUI(){
		if(this.m_background!=null){
			this.m_background.p_Discard();
			this.m_background=null;
		}
		if(bb_Game.g_ORIENTATION==1){
			p_LoadBackground(bb_globals.g_backgroundPath+"background.portrait.png",0.0f,-106.0f);
		}else{
			p_LoadBackground(bb_globals.g_backgroundPath+"background.landscape.png",-250.0f,0.0f);
		}
		this.m_backgroundScaleX=2.0f;
		this.m_backgroundScaleY=2.0f;
		for(int t_i=0;t_i<bb_std_lang.length(this.m_worldManager);t_i++){
			this.m_worldManager[t_i].p_UpdateGUI();
		}
	}
	public final void p_ShowGameScreen(){
		p_TransitionOff(0,14,1,0,0);
		// Checkpoint data is loaded for the chosen world before the world itself, and the flag is
		// cleared so it is used only once.
		if(c_CheckPointSaveClass.m_LOADFROMCHECKPOINT){
			bb_loader.g_CheckPointHandler.p_SetWorldID(m_selectedWorld);
			bb_loader.g_LoadClass(bb_loader.g_CheckPointHandler);
			c_CheckPointSaveClass.m_LOADFROMCHECKPOINT=false;
		}
		bb_loading.g_LoadWorld(m_selectedWorld);
		// World 0 starts a fresh player, and any other world loads the saved player state.
		if(m_selectedWorld==0){
			bb_globals.g_player.p_InitForGame();
		}else{
			bb_globals.g_player.p_InitForGameLoad();
		}
		bb_globals.g_player.m_setupNewGame=1;
		p_TransitionOff(0,14,1,0,0);
		bb_globals.g_gameScreen=new c_TGameScreen().m_TGameScreen_new();
		// The game screen fades in over 14 frames after a delay of 16 frames, while this screen
		// leaves.
		bb_globals.g_gameScreen.p_TransitionOn(1,14,1,16,0);
	}
	public final int p_UpdateInput(){
		if(m_Leave){
			p_ShowGameScreen();
			m_Leave=false;
		}
		for(int t_i=0;t_i<bb_std_lang.length(this.m_worldManager);t_i++){
			this.m_worldManager[t_i].p_Update();
		}
		return 1;
	}
	public final void p_PostTransitionDelay(){
		// Runs when the screen's entry delay ends; it starts the title music and marks it to stop
		// on exit.
		bb_Game.g_myGame.p_PlayGameMusic("titlemusic"+bb_Game.g_myGame.m_soundFormat,1);
		this.m_stopMusicOnExit=1;
	}
}
