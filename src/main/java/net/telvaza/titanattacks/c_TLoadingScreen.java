/*
 * Loads the game in 11 steps, one per p_UpdateInput call, while p_CustomDraw shows a progress bar,
 * then moves to a newly created title screen. Outside debug builds it also loads an overlay and a
 * scaled continue button; after the last step it hides that button and starts the title
 * transition. Later button clicks, mouse hits or the accept key call p_ShowTitleScreen as well.
 * Debug builds create no button, so each use of m_clickButton is either null-checked or inside a
 * non-debug branch.
 */
package net.telvaza.titanattacks;

class c_TLoadingScreen extends c_TScreen
{
	int m_loading=1;
	int m_loadingStep=0;
	c_TButton m_clickButton=null;
	int m_startTime=0;
	public final c_TLoadingScreen m_TLoadingScreen_new()
	{
		super.m_TScreen_new();
		return this;
	}
	@Override
	public final void p_CustomDraw()
	{
		if(this.m_loading!=0){
			bb_Game.g_myGame.p_SetGameFont(bb_globals.g_mainFont);
			bb_graphics.g_SetColor(0.0f,0.0f,0.0f);
			bb_graphics.g_DrawRect((bb_Game.g_DEVICE_HORIZ_CENTER-125),490.0f,250.0f,20.0f);
			// progress bar: 250 px spread over 11 loading steps
			int t_currentWidth=(int)((float)(this.m_loadingStep)*22.7272720f);
			bb_graphics.g_SetColor(113.0f,38.0f,255.0f);
			bb_graphics.g_DrawRect((bb_Game.g_DEVICE_HORIZ_CENTER-125),490.0f,(float)(t_currentWidth),20.0f);
			bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		}else{
			if(this.m_clickButton!=null){
				this.m_clickButton.p_Draw();
			}
		}
	}
	@Override
	public final void p_Delete()
	{
		super.p_Delete();
		if(this.m_clickButton!=null){
			this.m_clickButton.p_Delete();
		}
		this.m_clickButton=null;
	}
	@Override
	public final void p_Load()
	{
		this.m_name="Loading";
		bb_loading.g_LoadFonts();
		if(!((bb_Game.g_DEBUG)!=0)){
			this.p_LoadBackgroundOverlay(bb_globals.g_backgroundPath+"screen.loading.640.png",bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_DEVICE_VERT_CENTER);
			this.m_clickButton=bb_gamefunctions.g_MakeButton("","click",0,0);
			this.m_clickButton.p_LoadImages(bb_Game.g_myGame.m_menusPath+"button.continue",1);
			this.m_clickButton.p_SetScale(2.0f);
			this.m_clickButton.p_ExpandHitBox(50,50);
		}
		// The clear colour set here is dropped again in p_PostTransitionOff.
		bb_Game.g_myGame.m_clsColor=new c_TColor().m_TColor_new(53,0,132,1.0f);
		this.m_useCls=1;
	}
	@Override
	public final void p_PositionGUI()
	{
		if(!((bb_Game.g_DEBUG)!=0)){
			this.m_clickButton.p_MoveTo(bb_Game.g_DEVICE_HORIZ_CENTER,500.0f);
		}
	}
	@Override
	public final void p_PostTransitionOff()
	{
		super.p_PostTransitionOff();
		bb_Game.g_myGame.m_clsColor=null;
	}
	public final void p_ShowTitleScreen()
	{
		this.p_TransitionOff(0,14,1,0,0);
		// Each call builds a new title screen and replaces the global reference to it.
		bb_globals.g_titleScreen=new c_TTitleScreen().m_TTitleScreen_new();
		bb_globals.g_titleScreen.p_TransitionOn(1,14,1,16,0);
	}
	@Override
	public final int p_UpdateInput()
	{
		// Step 0 records the start time so the total can be printed when step 11 is reached;
		// g_LoadGame therefore sees steps 0 to 10.
		if(this.m_loading==1){
			if(this.m_loadingStep==0){
				this.m_startTime=bb_app.g_Millisecs();
			}
			bb_loading.g_LoadGame(this.m_loadingStep);
			this.m_loadingStep+=1;
			if(this.m_loadingStep==11){
				this.m_loading=0;
				bb_std_lang.print("TOTAL LOADING TIME ="+String.valueOf((bb_app.g_Millisecs()-this.m_startTime)));
				bb_CommonFunctions.g_ccDebugLog("////////////////////////");
				bb_CommonFunctions.g_ccDebugLog("GAME LOADED");
				bb_CommonFunctions.g_ccDebugLog("////////////////////////");
				// In debug builds the switch is instant, with all-zero transition arguments, and
				// it is skipped entirely when g_BYPASS is nonzero.
				if(bb_Game.g_DEBUG!=0){
					if(bb_Game.g_BYPASS==0){
						this.p_TransitionOff(0,0,0,0,0);
						bb_globals.g_titleScreen=new c_TTitleScreen().m_TTitleScreen_new();
						bb_globals.g_titleScreen.p_TransitionOn(0,0,0,0,0);
					}
				}else{
					this.m_clickButton.m_visible=0;
					this.p_ShowTitleScreen();
				}
			}
		}else{
			if(this.m_clickButton!=null){
				this.m_clickButton.p_Update();
			}
			if(this.m_clickButton!=null && this.m_clickButton.m_clicked!=0){
				this.p_ShowTitleScreen();
			}else{
				// Even without a button click, a mouse hit or the accept key still advances; the
				// button, if there is one, gets a fake click first.
				if(bb_input.g_MouseHit(0)!=0 || bb_CommonFunctions.g_ccKeyAccept()!=0){
					if(this.m_clickButton!=null){
						this.m_clickButton.p_FakeClick();
					}
					this.p_ShowTitleScreen();
				}
			}
			if(bb_input.g_KeyHit(27)!=0){
			}
		}
		return 1;
	}
}
