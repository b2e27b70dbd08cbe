/*
 * Pause screen shown over the game: a dimmed background with Resume, options and quit buttons held
 * by a menu that follows this screen's transition. Each frame, p_UpdateInput polls the buttons by
 * name. Resume, Escape or the accept key reset the game screen's controls and fade this screen
 * out. Options opens a modal options screen on top, and quit fades this screen out and raises the
 * game screen's quit flag. p_Load creates the menu, so it must run before any drawing or updating.
 */
package net.telvaza.titanattacks;

class c_TInGameMenu extends c_TScreen
{
	c_TMenu m_menu=null;
	public c_TInGameMenu() { 
		super();
		m_menu=null;
	}
	public final c_TInGameMenu m_TInGameMenu_new(){
		super.m_TScreen_new();
		return this;
	}
	public final void p_CustomDraw(){
		m_menu.p_Draw();
	}
	public final void p_Delete(){
		super.p_Delete();
		m_menu.p_Delete();
		m_menu=null;
	}
	public final void p_Load(){
		m_name="In Game Menu";
		p_LoadBackgroundOverlay(bb_globals.g_backgroundPath+"screen.menu.png",bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_DEVICE_VERT_CENTER);
		m_backgroundOverlay.p_SetScale(2.0f);
		m_dimScreenAlpha=0.5f;
		m_menu=new c_TMenu().m_TMenu_new(.0f,.0f,null);
		int buttonGap=118;
		m_menu.p_SetDirection(1,buttonGap);
		c_TButton button=m_menu.p_AddButtonAuto(bb_gamefunctions.g_MakeButton("","Resume",0,0));
		button.p_LoadImages(bb_Game.g_myGame.m_menusPath+"button.wide.resume",1);
		button.p_SetScale(2.0f);
		button.p_ExpandHitBox(20,35);
		// Lowers only the bottom edge of Resume's hit box, by a further 50 on top of the expansion
		// above.
		button.m_hitBoxY2+=50;
		// The button's bottom edge sits 18 pixels above the bottom of the screen.
		button.p_MoveTo(bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_SCREEN_HEIGHT-button.m_halfHeight-18.0f);
		button=m_menu.p_AddButtonAuto(bb_gamefunctions.g_MakeButton("","options",0,0));
		button.p_LoadImages(bb_Game.g_myGame.m_menusPath+"button.options",1);
		button.p_SetScale(2.0f);
		button.p_ExpandHitBox(30,30);
		// Options and quit share the same y position and sit side by side at fixed coordinates.
		button.p_MoveTo(196.0f,436.0f);
		button=m_menu.p_AddButtonAuto(bb_gamefunctions.g_MakeButton("","quit",0,0));
		button.p_LoadImages(bb_Game.g_myGame.m_menusPath+"button.quit",1);
		button.p_SetScale(2.0f);
		button.p_ExpandHitBox(30,30);
		button.p_MoveTo(468.0f,436.0f);
		m_menu.m_parent=this;
		m_menu.p_SetUseParentTransition(1);
		m_fadeMusicOut=0;
	}
	public final void p_PositionGUI(){
	}
	public final void p_Close(){
		p_TransitionOff(0,15,13,0,1);
	}
	public final void p_ResumeClicked(){
		bb_globals.g_gameScreen.p_ResetControls();
		p_Close();
	}
	public final int p_UpdateInput(){
		// On the first frame, or while the transition value is 1, the menu is updated without
		// sound.
		if(m_firstFrame!=0 || m_transition==1){
			m_menu.p_UpdateNoSound();
		}else{
			m_menu.p_Update();
		}
		// Buttons are found by the names given in p_Load and used without a null check, so
		// renaming one there means changing it here too.
		c_TButton button=m_menu.p_FindButton("resume");
		if(button.m_clicked!=0){
			p_ResumeClicked();
		}
		// Escape (key code 27) or the accept key take the same path as clicking Resume, with
		// p_FakeClick applied to the button first.
		if(bb_input.g_KeyHit(27)!=0 || bb_CommonFunctions.g_ccKeyAccept()!=0){
			button=m_menu.p_FindButton("resume");
			button.p_FakeClick();
			p_ResumeClicked();
		}
		button=m_menu.p_FindButton("options");
		if(button.m_clicked!=0){
			bb_globals.g_optionsScreen=new c_TOptionsScreen().m_TOptionsScreen_new();
			bb_globals.g_optionsScreen.m_modal=1;
			bb_globals.g_optionsScreen.p_TransitionOn(1,15,11,0,1);
		}
		button=m_menu.p_FindButton("quit");
		if(button.m_clicked!=0){
			p_Close();
			// The quit flag is raised after the fade-out has started; the game screen reads it.
			bb_globals.g_gameScreen.m_quitFlag=1;
		}
		return 1;
	}
	public final int p_UpdateLogic(){
		m_menu.p_UpdateTransition(0,0);
		return 1;
	}
}
