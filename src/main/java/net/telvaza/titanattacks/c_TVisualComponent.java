/*
 * A drawable game object that holds a position, an optional image with scale and a colour, and a
 * transition state that slides or fades it on and off screen. A caller sets the image with
 * p_SetMainImage or p_LoadImage, which keep the size fields in line with the scale. It starts a
 * transition with p_TransitionOn or p_TransitionOff, which go through p_SetTransition. Each frame
 * it calls p_Update, which runs p_UpdateTransition and then p_Draw. A child with
 * m_useParentTransition set copies its parent's transition state on every update rather than
 * advancing its own.
 */
package net.telvaza.titanattacks;

class c_TVisualComponent {
	float m_x;
	float m_y;
	c_TGameImage m_mainImage;
	int m_midHandled;
	float m_scaleX=1.0f;
	float m_width;
	float m_scaleY=1.0f;
	float m_height;
	float m_halfWidth;
	float m_halfHeight;
	c_TGameImage m_collisionImageReference;
	String m_name="";
	c_TColor m_color;
	c_TShadow m_shadow;
	int m_roundX;
	int m_roundY;
	int m_discardImages=1;
	float m_alpha=1.0f;
	c_TVisualComponent m_parent;
	int m_useParentColor;
	int m_transition;
	float m_transitionSpeed;
	int m_transitionType;
	int m_transitionDelay;
	int m_transitionSlope;
	float m_transitionState=1.0f;
	int m_visible=1;
	float m_offsetXMax;
	float m_offsetYMax;
	float m_offsetX;
	float m_offsetY;
	int m_active=1;
	int m_useParentTransition;
	int m_persistent;
	int m_useSound=1;
	float m_dimScreenAlpha;
	int m_discardSounds;
	int m_layer;
	int m_z;
	int m_tag;
	public final c_TVisualComponent m_TVisualComponent_new(float t_x,float t_y){
		m_x=t_x;
		m_y=t_y;
		return this;
	}
	/**
	 * Width and height are the image's size times the scale, so call this again whenever either
	 * one changes; with no image the old sizes stay as they were.
	 */
	public void p_CalcSize(){
		if((m_mainImage!=null)){
			m_mainImage.p_CalcSize();
			m_width=m_mainImage.m_width*m_scaleX;
			m_height=m_mainImage.m_height*m_scaleY;
			m_halfWidth=m_width/2.0f;
			m_halfHeight=m_height/2.0f;
		}
	}
	public final void p_SetMainImage(c_TGameImage t_sourceImage,int t_isMidHandled,int t_usePixelPerfectCollision){
		m_mainImage=t_sourceImage;
		m_midHandled=t_isMidHandled;
		p_CalcSize();
		// A mid-handled image is drawn centred on (m_x, m_y), which p_IsOffScreen also assumes.
		if((m_midHandled)!=0){
			m_mainImage.p_SetOriginalMidHandle();
		}
		if((t_usePixelPerfectCollision)!=0){
			m_collisionImageReference=t_sourceImage;
		}
	}
	public final void p_SetMainImage2(c_Image t_sourceImage,int t_isMidHandled){
		p_SetMainImage(new c_TGameImage().m_TGameImage_new(t_sourceImage,t_isMidHandled),t_isMidHandled,0);
		// The wrapped image has no pixel collision, so any earlier collision reference is cleared
		// here.
		m_collisionImageReference=null;
	}
	public final void p_SetRounding(int t_roundX,int t_roundY){
		m_roundX=t_roundX;
		m_roundY=t_roundY;
	}
	public void p_SetScale(float t_scale){
		m_scaleX=t_scale;
		m_scaleY=t_scale;
		p_CalcSize();
	}
	public void p_SetScale2(float t_scaleXToSet,float t_scaleYToSet){
		m_scaleX=t_scaleXToSet;
		m_scaleY=t_scaleYToSet;
		p_CalcSize();
	}
	public void p_MoveTo(float t_newX,float t_newY){
		m_x=t_newX;
		m_y=t_newY;
	}
	public void p_MoveBy(float t_dx,float t_dy){
		m_x+=t_dx;
		m_y+=t_dy;
	}
	/**
	 * Slope 0 gives a linear state; slope 1 eases it out with sin(state·90°). For example, a state
	 * of 0.5 gives about 0.707, so the motion is fast at first and slows near the end.
	 */
	public final float p_GetTransitionState(){
		if(m_transitionSlope==0){
			return m_transitionState;
		}else{
			if(m_transitionSlope==1){
				return (float)(Math.sin(m_transitionState*90.0f * bb_std_lang.D2R));
			}
		}
		return m_transitionState;
	}
	public void p_SetOffset(float t_offsetXToSet,float t_offsetYToSet){
		m_offsetX=t_offsetXToSet;
		m_offsetY=t_offsetYToSet;
	}
	/**
	 * Types 10 to 13 slide the component in from one device width to the right, one to the left,
	 * one height below or one height above. At state 0 the offset is the full distance, and at
	 * state 1 it is zero. Other types leave the offset as it is.
	 */
	public final void p_CustomTransition(){
		if(m_transitionType==10){
			p_SetOffset((1.0f-p_GetTransitionState())*m_offsetXMax,0.0f);
		}else{
			if(m_transitionType==11){
				p_SetOffset((float)0-(1.0f-p_GetTransitionState())*m_offsetXMax,0.0f);
			}else{
				if(m_transitionType==12){
					p_SetOffset(0.0f,(1.0f-p_GetTransitionState())*m_offsetYMax);
				}else{
					if(m_transitionType==13){
						p_SetOffset(0.0f,(float)0-(1.0f-p_GetTransitionState())*m_offsetYMax);
					}
				}
			}
		}
	}
	/**
	 * Direction is 1 for on, -1 for off, or 0. The speed is direction/time per update, so a time
	 * of 14 moves the state by about 0.071 per frame. The time must not be zero.
	 */
	public final void p_SetTransition(int t_direction,int t_time,float t_type,int t_delay,int t_slope){
		// Debug builds shorten the transitions to one frame and cut any delay to two frames.
		if((bb_Game.g_DEBUG)!=0){
			if(t_time>0){
				t_time=1;
			}
			if(t_delay>0){
				t_delay=2;
			}
		}
		int t_oldTransition=m_transition;
		m_transition=t_direction;
		m_transitionSpeed=1.0f/(float)t_time*(float)t_direction;
		m_transitionType=(int)t_type;
		m_transitionDelay=t_delay;
		m_transitionSlope=t_slope;
		// A delayed turn-on stays hidden until the delay runs out in p_UpdateTransition.
		if(t_direction==1){
			m_transitionState=0.0f;
			if(t_delay>0){
				m_visible=0;
			}
		}else{
			if((t_direction==-1 || t_direction==0)){
				// If the component is turned off while still turning on, the state is kept, so the
				// slide-out starts from where it was.
				if(t_oldTransition!=1){
					m_transitionState=1.0f;
				}
			}
		}
		// Type 14 picks one of the slide types at random, from g_ccRand(0,3) plus 10.
		if(m_transitionType==14){
			m_transitionType=bb_CommonFunctions.g_ccRand(0,3)+10;
		}
		if(m_transitionType==10){
			m_offsetXMax=bb_Game.g_DEVICE_WIDTH;
		}else{
			if(m_transitionType==11){
				m_offsetXMax=bb_Game.g_DEVICE_WIDTH;
			}else{
				if(m_transitionType==12){
					m_offsetYMax=bb_Game.g_DEVICE_HEIGHT;
				}else{
					if(m_transitionType==13){
						m_offsetYMax=bb_Game.g_DEVICE_HEIGHT;
					}
				}
			}
		}
		// Applied now, so the first frame is drawn at the start offset rather than at its final
		// place.
		p_CustomTransition();
	}
	public void p_PostTransitionDelay(){
	}
	public void p_PostTransitionOn(){
		m_active=1;
	}
	/**
	 * A time of zero skips the animation and runs both post-transition hooks at once.
	 */
	public void p_TransitionOn(int t_stayActive,int t_time,int t_type,int t_delay,int t_slope){
		if(t_time!=0){
			p_SetTransition(1,t_time,(float)(t_type),t_delay,t_slope);
			m_active=t_stayActive;
		}else{
			m_active=1;
			p_PostTransitionDelay();
			p_PostTransitionOn();
		}
	}
	public void p_Delete(){
		// Images are released only when m_discardImages is set; the references are dropped either
		// way.
		if((m_mainImage!=null) && m_discardImages!=0){
			m_mainImage.m_discardImage=m_discardImages;
			m_mainImage.p_Delete();
		}
		m_mainImage=null;
		if((m_collisionImageReference!=null) && m_discardImages!=0){
			m_collisionImageReference.p_Delete();
		}
		m_collisionImageReference=null;
		m_parent=null;
		m_visible=0;
		m_active=0;
	}
	public void p_PostTransitionOff(){
		// Non-persistent components delete themselves once they are hidden.
		if(m_persistent==0){
			p_Delete();
		}
		m_active=0;
	}
	/**
	 * Returns 1 on the frame a turn-on finishes, -1 on the frame a turn-off finishes, and 0
	 * otherwise. While a delay counts down, the state does not move.
	 */
	public final int p_UpdateTransition(int t_fadeMusicOut,int t_fadeMusicIn){
		if((m_useParentTransition)!=0 && m_parent!=null){
			m_transition=m_parent.m_transition;
			m_transitionState=m_parent.m_transitionState;
			p_CustomTransition();
		}else{
			if(m_transitionDelay>0){
				m_transitionDelay-=1;
				// Only a turn-on becomes visible at the end of the delay; a delayed turn-off just
				// starts moving.
				if(m_transitionDelay==0 && m_transition==1){
					m_visible=1;
					if(t_fadeMusicIn==0){
						bb_audio.g_SetMusicVolume(bb_CommonClasses.g_MinMax(0.0f,1.0f,bb_Game.g_myGame.m_musicVolume));
					}
					p_PostTransitionDelay();
				}
			}else{
				if(m_transition==1){
					// The speed is positive here, so the state climbs towards 1, and the volume
					// scales with it when music fades in.
					m_transitionState+=m_transitionSpeed;
					if(m_transitionState>=1.0f){
						m_transitionState=1.0f;
						m_transition=0;
						m_active=1;
						bb_audio.g_SetMusicVolume(bb_CommonClasses.g_MinMax(0.0f,1.0f,bb_Game.g_myGame.m_musicVolume));
						p_CustomTransition();
						p_PostTransitionOn();
						return 1;
					}else{
						if(t_fadeMusicIn!=0){
							bb_audio.g_SetMusicVolume(bb_CommonClasses.g_MinMax(0.0f,1.0f,bb_Game.g_myGame.m_musicVolume*m_transitionState));
						}
						p_CustomTransition();
					}
				}else{
					if(m_transition==-1){
						// The speed is negative for a turn-off, so the state falls towards 0.
						m_transitionState+=m_transitionSpeed;
						if(m_transitionState<=0.0f){
							m_transitionState=0.0f;
							m_transition=0;
							m_active=0;
							if(t_fadeMusicOut!=0){
								bb_audio.g_SetMusicVolume(0.0f);
							}
							p_CustomTransition();
							p_PostTransitionOff();
							return -1;
						}else{
							if(t_fadeMusicOut!=0){
								bb_audio.g_SetMusicVolume(bb_CommonClasses.g_MinMax(0.0f,1.0f,bb_Game.g_myGame.m_musicVolume*m_transitionState));
							}
							p_CustomTransition();
						}
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Returns 1 in every branch; subclasses override it to add their own per-frame work.
	 */
	public int p_Update(){
		int t_result=p_UpdateTransition(0,0);
		if(t_result==-1){
			return 1;
		}
		if(m_active==0 || m_visible==0){
			return 1;
		}
		return 1;
	}
	public int p_UpdateLogic(){
		return 1;
	}
	public int p_UpdateInput(){
		return 1;
	}
	public final void p_CalcHalfSize(){
		m_halfWidth=m_width/2.0f;
		m_halfHeight=m_height/2.0f;
	}
	/**
	 * The offset from the transition is added to the position, and it is rounded to a whole pixel
	 * when m_roundX is set.
	 */
	public final float p_GetDrawX(){
		float t_drawX;
		if(m_roundX!=0){
			t_drawX=(float)(bb_CommonFunctions.g_ccRound(m_offsetX+m_x));
		}else{
			t_drawX=m_offsetX+m_x;
		}
		return t_drawX;
	}
	public final float p_GetDrawY(){
		float t_drawY;
		if(m_roundY!=0){
			t_drawY=(float)(bb_CommonFunctions.g_ccRound(m_offsetY+m_y));
		}else{
			t_drawY=m_offsetY+m_y;
		}
		return t_drawY;
	}
	/**
	 * Global alpha is saved and put back, and the colour is reset to white, so later drawing is
	 * not tinted.
	 */
	public void p_Draw(){
		if(m_visible!=0){
			// The screen dim follows the transition state, so it fades in and out with the
			// component.
			if((m_dimScreenAlpha)>0.0f){
				bb_CommonFunctions.g_ccDimDevice(m_dimScreenAlpha*p_GetTransitionState(),null);
			}
			float t_oldAlpha=bb_graphics.g_GetAlpha();
			bb_graphics.g_SetAlpha(m_alpha);
			if(m_color!=null){
				m_color.p_Apply2(0);
			}
			if(m_mainImage!=null){
				if(m_scaleX==1.0f && m_scaleY==1.0f){
					bb_graphics.g_DrawImage(m_mainImage.m_image,p_GetDrawX(),p_GetDrawY(),0);
				}else{
					bb_graphics.g_DrawImage2(m_mainImage.m_image,p_GetDrawX(),p_GetDrawY(),0.0f,m_scaleX,m_scaleY,0);
				}
			}
			bb_graphics.g_SetAlpha(t_oldAlpha);
			if(m_color!=null){
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
		}
	}
	public final void p_LoadImage(String t_path,int t_frames,int t_flags){
		// Bit 1 of the flags marks the image as mid-handled.
		m_mainImage=new c_TGameImage().m_TGameImage_new(bb_CommonFunctions.g_ccLoadImage(bb_Game.g_myGame.m_graphicsPath+t_path,t_frames,t_flags),t_flags&1);
		m_midHandled=t_flags&1;
		p_CalcSize();
	}
	public void p_TransitionOff(int t_stayActive,int t_time,int t_type,int t_delay,int t_slope){
		if(t_time!=0){
			p_SetTransition(-1,t_time,(float)(t_type),t_delay,t_slope);
			m_active=t_stayActive;
		}else{
			m_active=0;
			p_PostTransitionOff();
		}
	}
	public void p_SetInstanceAlpha(float t_alphaToSet){
		m_alpha=t_alphaToSet;
	}
	/**
	 * A mid-handled position is the centre, so the bounds grow by half the size. Otherwise the
	 * position is the top-left corner, which counts as off-screen once the whole width or height
	 * is past the left or top edge.
	 */
	public final int p_IsOffScreen(){
		int t_offs=0;
		if((m_midHandled)!=0){
			if(m_x<-m_halfWidth || m_x>=bb_Game.g_SCREEN_WIDTH+m_halfWidth || m_y<-m_halfHeight || m_y>=bb_Game.g_SCREEN_HEIGHT+m_halfHeight){
				t_offs=1;
			}
		}else{
			if(m_x<-m_width || m_x>=bb_Game.g_SCREEN_WIDTH || m_y<-m_height || m_y>=bb_Game.g_SCREEN_HEIGHT){
				t_offs=1;
			}
		}
		return t_offs;
	}
	public final float p_GetDistanceToPoint(float t_pointX,float t_pointY){
		float t_distx=t_pointX-m_x;
		float t_disty=t_pointY-m_y;
		return (float)Math.sqrt(t_distx*t_distx+t_disty*t_disty);
	}
	/**
	 * Turning this on copies the parent's state, type, slope and slide distances, and it does
	 * nothing if there is no parent. Turning it off resets the state to fully shown.
	 */
	public final void p_SetUseParentTransition(int t_use){
		m_useParentTransition=t_use;
		if((t_use)!=0){
			if(m_parent!=null){
				m_transition=m_parent.m_transition;
				m_transitionType=m_parent.m_transitionType;
				m_transitionState=m_parent.m_transitionState;
				m_transitionSlope=m_parent.m_transitionSlope;
				m_offsetXMax=m_parent.m_offsetXMax;
				m_offsetYMax=m_parent.m_offsetYMax;
				p_CustomTransition();
			}
		}else{
			m_transitionState=1.0f;
		}
	}
}
