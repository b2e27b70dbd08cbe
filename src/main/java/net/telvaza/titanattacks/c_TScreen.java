/*
 * Gives game screens a shared base: update driven by transitions, background drawing and teardown.
 * p_TransitionOn registers the screen with the game, and p_PostTransitionOff removes it again,
 * optionally stopping music or exiting the game. Subclasses hook in through p_CustomDraw, p_Load,
 * p_PositionGUI and the transition callbacks.
 */
package net.telvaza.titanattacks;

class c_TScreen extends c_TVisualComponent{
	int m_reinitialise;
	int m_firstFrame;
	int m_fadeMusicOut;
	int m_fadeMusicIn;
	int m_modal;
	int m_useCls;
	c_Image m_background;
	float m_backgroundScaleX;
	float m_backgroundScaleY;
	float m_backgroundOffsetX;
	float m_backgroundOffsetY;
	c_TSprite m_backgroundOverlay;
	int m_stopMusicOnExit;
	c_TScreen(){
		m_reinitialise=1;
		m_firstFrame=0;
		m_fadeMusicOut=1;
		m_fadeMusicIn=0;
		m_modal=0;
		m_useCls=0;
		m_background=null;
		m_backgroundScaleX=1.0f;
		m_backgroundScaleY=1.0f;
		m_backgroundOffsetX=0.0f;
		m_backgroundOffsetY=0.0f;
		m_backgroundOverlay=null;
		m_stopMusicOnExit=0;
	}
	public final c_TScreen m_TScreen_new(){
		super.m_TVisualComponent_new(0.0f,0.0f);
		return this;
	}
	public void p_Load(){
	}
	public final int p_Update(){
		// Logic runs only when the transition update does not return -1. Input is also gated on
		// the screen being both active and visible.
		if(p_UpdateTransition(m_fadeMusicOut,m_fadeMusicIn)!=-1){
			p_UpdateLogic();
			if((m_active)!=0 && (m_visible)!=0){
				p_UpdateInput();
			}
		}
		return 1;
	}
	public void p_CustomDraw(){
	}
	public final void p_DrawFade(){
		// Only fade-type transitions dim the device, by 1 - state; a state of 0.25 dims by 0.75.
		if((m_visible)!=0 && m_transitionType==1 && p_GetTransitionState()<1.0f){
			bb_CommonFunctions.g_ccDimDevice(1.0f-p_GetTransitionState(),null);
		}
	}
	public void p_Draw(){
		if((m_visible)!=0){
			if((m_useCls)!=0){
				bb_Game.g_myGame.p_ClsWrapper();
			}
			// Parent drawing comes first, then the background, overlay and custom drawing. The
			// fade is drawn last so that it darkens everything drawn before it.
			super.p_Draw();
			if(m_background!=null){
				// The plain DrawImage call is used only at unit scale; any other scale takes the
				// scaled call.
				if(m_backgroundScaleX==1.0f && m_backgroundScaleY==1.0f){
					bb_graphics.g_DrawImage(m_background,m_offsetX+m_backgroundOffsetX,m_offsetY+m_backgroundOffsetY,0);
				}else{
					bb_graphics.g_DrawImage2(m_background,m_offsetX+m_backgroundOffsetX,m_offsetY+m_backgroundOffsetY,0.0f,m_backgroundScaleX,m_backgroundScaleY,0);
				}
			}
			if(m_backgroundOverlay!=null){
				m_backgroundOverlay.p_SetOffset(m_offsetX,m_offsetY);
				m_backgroundOverlay.p_Draw();
			}
			p_CustomDraw();
			p_DrawFade();
		}
	}
	public void p_Delete(){
		super.p_Delete();
		// The background image is discarded only when m_discardImages is set, but the overlay
		// sprite is always deleted.
		if(m_background!=null && (m_discardImages)!=0){
			m_background.p_Discard();
			m_background=null;
		}
		if(m_backgroundOverlay!=null){
			m_backgroundOverlay.p_Delete();
		}
		m_backgroundOverlay=null;
	}
	public void p_PostTransitionOff(){
		super.p_PostTransitionOff();
		if((m_stopMusicOnExit)!=0){
			bb_Game.g_myGame.p_StopGameMusic();
		}
		bb_Game.g_myGame.p_RemoveScreen(this);
		// Exit is checked after removal, so a screen leaving during shutdown completes the game
		// exit.
		if((bb_Game.g_myGame.m_exiting)!=0){
			bb_Game.g_myGame.p_ExitGame();
		}
	}
	public void p_PostTransitionOn(){
		super.p_PostTransitionOn();
	}
	public final void p_LoadBackgroundOverlay(String t_path,float t_x,float t_y){
		m_backgroundOverlay=new c_TSprite().m_TSprite_new(0.0f,0.0f);
		m_backgroundOverlay.p_LoadImage(t_path,1,1);
		m_backgroundOverlay.p_MoveTo(t_x,t_y);
	}
	public void p_PositionGUI(){
	}
	public final void p_TransitionOn(int t_stayActive,int t_time,int t_type,int t_delay,int t_slope){
		super.p_TransitionOn(t_stayActive,t_time,t_type,t_delay,t_slope);
		bb_Game.g_myGame.p_AddScreen(this);
	}
	public final void p_TransitionOff(int t_stayActive,int t_time,int t_type,int t_delay,int t_slope){
		super.p_TransitionOff(t_stayActive,t_time,t_type,t_delay,t_slope);
		bb_Game.g_myGame.p_FlushMouse();
	}
	public final void p_LoadBackground(String t_path,float t_offsetX,float t_offsetY){
		// The path is prefixed with the game's graphics path; offsets are added to the screen
		// offset when drawing.
		m_background=bb_CommonFunctions.g_ccLoadImage(bb_Game.g_myGame.m_graphicsPath+t_path,1,c_Image.m_DefaultFlags);
		m_backgroundOffsetX=t_offsetX;
		m_backgroundOffsetY=t_offsetY;
	}
	public final void p_PostLoad(){
	}
}
