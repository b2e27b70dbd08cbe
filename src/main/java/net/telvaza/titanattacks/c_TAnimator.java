/*
 * Moves an animation counter through a c_TAnimDef and maps it to a frame index. Update steps the
 * counter by m_rate in the current direction, applies the matching bounds check, then recomputes
 * the frame; once m_complete is set it does nothing. Type 3 bounces between the ends, type 2 wraps
 * and may stop after m_loopTotal loops, and any other type stops at the end reached.
 * m_currentDirection starts at 0, so nothing moves until it is set to 1 or -1.
 */
package net.telvaza.titanattacks;

class c_TAnimator {
	int m_complete;
	int m_currentDirection;
	float m_rate;
	float m_animCounter;
	c_TAnimDef m_animDef;
	int m_loopCount;
	int m_currentFrame;
	
	public c_TAnimator() {
		m_complete = 0;
		m_currentDirection = 0;
		m_rate = 1.0f;
		m_animCounter = 0.0f;
		m_animDef = null;
		m_loopCount = 0;
		m_currentFrame = 0;
	}
	public final float p_GetFrameLength(){
		return m_animDef.m_length/(float)m_animDef.m_frames;
	}
	public final void p_BoundsCheckUpper(){
		if(m_animCounter>=m_animDef.m_length){
			if(m_animDef.m_type==3){
				// Reflects the overshoot and steps one extra frame back. With length 10, 4 frames
				// and rate 1, a counter of 10.5 becomes 9.5, then 7.0.
				m_animCounter=m_animDef.m_length-(m_animCounter-m_animDef.m_length);
				m_animCounter-=p_GetFrameLength()*m_rate;
				m_currentDirection=-1;
			}else{
				if(m_animDef.m_type==2){
					// A loopTotal of zero or less wraps forever.
					if(m_animDef.m_loopTotal>0){
						m_loopCount+=1;
						if(m_loopCount==m_animDef.m_loopTotal){
							m_complete=1;
							m_animCounter=m_animDef.m_length;
						}else{
							// Wrapping keeps the overshoot, so a counter of 10.5 with length 10
							// becomes 0.5.
							m_animCounter-=m_animDef.m_length;
						}
					}else{
						m_animCounter-=m_animDef.m_length;
					}
				}else{
					m_complete=1;
					m_animCounter=m_animDef.m_length;
				}
			}
		}
	}
	public final void p_BoundsCheckLower(){
		if(m_animCounter<=0.0f){
			if(m_animDef.m_type==3){
				// Mirrors the upper bounce: a counter of -0.5 becomes 0.5, then 3.0 with a frame
				// length of 2.5.
				m_animCounter=0.0f-m_animCounter;
				m_animCounter+=p_GetFrameLength()*m_rate;
				m_currentDirection=1;
			}else{
				if(m_animDef.m_type==2){
					if(m_animDef.m_loopTotal>0){
						m_loopCount+=1;
						if(m_loopCount==m_animDef.m_loopTotal){
							m_complete=1;
							m_animCounter=0.0f;
						}else{
							m_animCounter+=m_animDef.m_length;
						}
					}else{
						m_animCounter+=m_animDef.m_length;
					}
				}else{
					m_complete=1;
					m_animCounter=0.0f;
				}
			}
		}
	}
	public final void p_CalcCurrentFrame(){
		// Scales the counter's share of the length by the frame count, then floors and clamps it.
		// A counter of 7 of 10 over 4 frames gives floor(2.8)=2; a counter of exactly 10 gives 4,
		// which is clamped to 3.
		m_currentFrame=(int)(float)Math.floor(m_animCounter/m_animDef.m_length*(float)m_animDef.m_frames);
		if(m_currentFrame<0){
			m_currentFrame=0;
		}
		if(m_currentFrame>m_animDef.m_frames-1){
			m_currentFrame=m_animDef.m_frames-1;
		}
	}
	public final void p_Update(){
		if(m_complete==0){
			if(m_currentDirection==1){
				m_animCounter+=m_rate*1.0f;
				p_BoundsCheckUpper();
			}else{
				if(m_currentDirection==-1){
					m_animCounter-=m_rate*1.0f;
					p_BoundsCheckLower();
				}
			}
			p_CalcCurrentFrame();
		}
	}
}
