/*
 * A text component that draws a string at its position with a game font, colour, optional shadow
 * and scale, and can measure the string's scaled size. The colour comes from the override if one
 * is set, then from the parent when useParentColor is set and the parent has a colour, and
 * otherwise from the label's own colour. p_Draw reads m_gameFont without a null check, while the
 * size methods fall back to the current graphics font.
 */
package net.telvaza.titanattacks;

class c_TLabel extends c_TVisualComponent
{
	String m_text="";
	c_TGameFont m_gameFont=null;
	c_TColor m_textColorOverride=null;
	float m_alignX=0.0f;
	float m_alignY=0.0f;
	public c_TLabel() { 
		super();
		m_text="";
		m_gameFont=null;
		m_textColorOverride=null;
		// An alignment of 0.5 on both axes centres the text on x,y.
		m_alignX=0.5f;
		m_alignY=0.5f;
	}
	public final c_TLabel m_TLabel_new(String labelText,c_TGameFont sourceFont,float x,float y,c_TColor textColor,c_TShadow textShadow){
		super.m_TVisualComponent_new(.0f,.0f);
		m_text=labelText;
		m_gameFont=sourceFont;
		this.m_x=x;
		this.m_y=y;
		// The colour starts as opaque white unless a textColor is passed.
		if(m_color==null){
			m_color=new c_TColor().m_TColor_new(255,255,255,1.0f);
		}
		if(textColor!=null){
			m_color=textColor;
		}
		m_shadow=textShadow;
		return this;
	}
	public final float p_GetWidth(int useBest){
		// Empty text measures 0 without asking any font; useBest chooses the font's "Best" measure
		// instead of the plain one.
		if(m_text.length()==0){
			return .0f;
		}
		if(m_gameFont!=null){
			return (useBest!=0 ? m_gameFont.p_CalcTextWidthBest(m_text)*m_scaleX : m_gameFont.p_CalcTextWidth(m_text)*m_scaleX);
		}
		return bb_graphics.g_TextWidth(m_text)*m_scaleX;
	}
	public final float p_GetHeight(int useBest){
		if(m_text.length()==0){
			return .0f;
		}
		if(m_gameFont!=null){
			return (useBest!=0 ? m_gameFont.p_CalcTextHeightBest()*m_scaleY : m_gameFont.p_CalcTextHeight()*m_scaleY);
		}
		return (float)(bb_graphics.g_FontHeight())*m_scaleY;
	}
	public final void p_Draw(){
		if(m_text.compareTo("")!=0){
			if(m_textColorOverride!=null){
				m_textColorOverride.p_Apply2(1);
			}else{
				if(m_useParentColor!=0 && m_parent!=null && m_parent.m_color!=null){
					m_parent.m_color.p_Apply2(1);
				}else{
					if(m_color!=null){
						m_color.p_Apply2(1);
					}
				}
			}
			// Adds the offset and the font's centre correction, scaled like the text.
			float drawX=m_offsetX+m_x+m_gameFont.m_centreOffsetX*m_scaleX;
			float drawY=m_offsetY+m_y+m_gameFont.m_centreOffsetY*m_scaleY;
			if(m_roundX!=0){
				drawX=(float)bb_CommonFunctions.g_ccRound(drawX);
			}
			if(m_roundY!=0){
				drawY=(float)bb_CommonFunctions.g_ccRound(drawY);
			}
			if(m_shadow!=null){
				// The shared shadow's alpha is multiplied by the label's own alpha for this draw
				// (0.8 × 0.5 = 0.4) and then put back, so the shadow object is left unchanged.
				if(m_color.m_alpha!=1.0f){
					float oldAlpha=m_shadow.m_color.m_alpha;
					m_shadow.m_color.m_alpha*=m_color.m_alpha;
					bb_Game.g_myGame.p_DrawGameTextFull(m_text,drawX,drawY,m_alignX,m_alignY,m_shadow,m_gameFont,m_scaleX,m_scaleY,0);
					m_shadow.m_color.m_alpha=oldAlpha;
				}else{
					bb_Game.g_myGame.p_DrawGameTextFull(m_text,drawX,drawY,m_alignX,m_alignY,m_shadow,m_gameFont,m_scaleX,m_scaleY,0);
				}
			}else{
				bb_Game.g_myGame.p_DrawGameTextFull(m_text,drawX,drawY,m_alignX,m_alignY,null,m_gameFont,m_scaleX,m_scaleY,0);
			}
			bb_Game.g_myGame.p_RestoreWhite(1);
		}
	}
	public final void p_Delete(){
		super.p_Delete();
	}
	/**
	 * Setting the text also sets both scales.
	 */
	public final void p_SetText(String textToSet,float textScaleX,float textScaleY){
		m_text=textToSet;
		m_scaleX=textScaleX;
		m_scaleY=textScaleY;
	}
}
