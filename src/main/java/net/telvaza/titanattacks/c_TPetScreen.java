/*
 * Shows the pet selection screen, drawing the selection panel and a back button over a background.
 * A static overlay flag on the panel switches both input and rendering between the normal panel
 * and its overlay. The back button closes the overlay when it is open, and otherwise transitions
 * to a new title screen.
 */
package net.telvaza.titanattacks;

class c_TPetScreen extends c_TScreen {
	c_PetSelectPanel m_panel=null;
	c_TButton m_gobackBtn=null;
	public c_TPetScreen() {
	}
	public final c_TPetScreen m_TPetScreen_new(){
		super.m_TScreen_new();
		return this;
	}
	@Override
	public final void p_Delete(){
		super.p_Delete();
		this.m_panel.p_DetachAll();
	}
	@Override
	public final void p_Load(){
		this.m_name="PetSelector";
		this.m_panel=new c_PetSelectPanel().m_PetSelectPanel_new();
		c_MouseState.m_Init();
		this.m_useCls=1;
	}
	final public void p_ShowTitleScreen(){
		this.p_TransitionOff(0,14,1,0,0);
		bb_globals.g_titleScreen=new c_TTitleScreen().m_TTitleScreen_new();
		bb_globals.g_titleScreen.p_TransitionOn(1,14,1,16,0);
	}
	@Override
	public final int p_UpdateInput(){
		if(!c_PetSelectPanel.m_overlayActive){
			this.m_panel.p_Poll(.0f,.0f);
		}else{
			this.m_panel.p_UpdateOverlay();
		}
		if(this.m_gobackBtn!=null){
			this.m_gobackBtn.p_Update();
			if(this.m_gobackBtn.m_clicked!=0){
				if(!c_PetSelectPanel.m_overlayActive){
					this.p_ShowTitleScreen();
				}else{
					c_PetSelectPanel.m_overlayActive=false;
				}
			}
		}
		return 1;
	}
	@Override
	public final void p_CustomDraw(){
		if(!c_PetSelectPanel.m_overlayActive){
			this.m_panel.p_Render(.0f,.0f);
		}else{
			this.m_panel.p_RenderOverLay();
		}
		if(this.m_gobackBtn!=null){
			this.m_gobackBtn.p_Draw();
		}
	}
	@Override
	public final void p_PositionGUI(){
		// Discards any background already loaded before the orientation-specific one replaces it.
		if(this.m_background!=null){
			this.m_background.p_Discard();
			this.m_background=null;
		}
		// Orientation 1 uses the portrait background and puts the back button at y -110. Otherwise
		// it uses the landscape background and y 45. In both cases the button sits 110 left of the
		// device's right edge.
		if(bb_Game.g_ORIENTATION==1){
			this.p_LoadBackground(bb_globals.g_backgroundPath+"background.portrait.png",.0f,-106.0f);
			// The button is created anew on each call.
			this.m_gobackBtn=bb_gamefunctions.g_MakeButton("","go",0,0);
			this.m_gobackBtn.p_LoadImages("graphics/generic/button.back",1);
			this.m_gobackBtn.p_SetScale2(2.0f,1.5f);
			this.m_gobackBtn.p_MoveTo((float)(bb_Game.g_DEVICE_RIGHT-110),-110.0f);
		}else{
			this.p_LoadBackground(bb_globals.g_backgroundPath+"background.landscape.png",-250.0f,.0f);
			this.m_gobackBtn=bb_gamefunctions.g_MakeButton("","go",0,0);
			this.m_gobackBtn.p_LoadImages("graphics/generic/button.back",1);
			this.m_gobackBtn.p_SetScale2(2.0f,1.5f);
			this.m_gobackBtn.p_MoveTo((float)(bb_Game.g_DEVICE_RIGHT-110),45.0f);
		}
		this.m_backgroundScaleX=2.0f;
		this.m_backgroundScaleY=2.0f;
		this.m_panel.p_UpdateGUI();
	}
	@Override
	public final void p_PostTransitionDelay(){
		// The track name is the base name plus the game's sound format suffix, and the music is
		// marked to stop when this screen exits.
		bb_Game.g_myGame.p_PlayGameMusic("titlemusic"+bb_Game.g_myGame.m_soundFormat,1);
		this.m_stopMusicOnExit=1;
	}
}
