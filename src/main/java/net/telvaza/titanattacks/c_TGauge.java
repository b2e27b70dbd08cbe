/*
 * Draws a horizontal bar whose filled part follows currentValue/maxValue, either as two coloured
 * boxes or by cropping an inner and an outer sprite, and can print the value at its centre.
 * m_TGauge_new sets the position and size, and creates both boxes only when box mode is chosen.
 * Sprite mode needs p_SetSprites before p_Draw, p_SetInstanceAlpha or p_SetOffset, because those
 * use the sprites without a null check. p_SetValue clamps the value and resizes the inner box,
 * while p_MoveTo, p_SetOffset and p_SetInstanceAlpha forward to whichever pair of parts is in use.
 */
package net.telvaza.titanattacks;

class c_TGauge extends c_TVisualComponent
{
	c_TSprite m_spriteInner=null;
	c_TSprite m_spriteOuter=null;
	float m_maxValue=.0f;
	float m_currentValue=.0f;
	int m_useBoxes=0;
	c_TBox m_boxInner=null;
	int m_showValue=0;
	c_TGameFont m_valueFont=null;
	int m_showMaxValue=0;
	c_TBox m_boxOuter=null;
	/**
	 * Nonzero (the default 1) draws the whole outer sprite and lays the cropped inner sprite on
	 * top; zero draws the inner crop and the rest of the outer sprite side by side.
	 */
	int m_overlayInner=0;
	/**
	 * Pixels taken off each side of the inner sprite's width when working out the fill.
	 */
	int m_border=0;
	public c_TGauge() { 
		super();
		m_maxValue=100.0f;
		m_currentValue=100.0f;
		m_useBoxes=0;
		m_boxInner=null;
		m_showValue=0;
		m_valueFont=null;
		m_showMaxValue=0;
		m_boxOuter=null;
		m_overlayInner=1;
		m_border=0;
	}
	public final void p_Delete(){
		super.p_Delete();
		if(m_spriteInner!=null){
			m_spriteInner.p_Delete();
		}
		m_spriteInner=null;
		if(m_spriteOuter!=null){
			m_spriteOuter.p_Delete();
		}
		m_spriteOuter=null;
	}
	public final float p_GetRatio(){
		// Lies in 0..1 once the value has gone through p_SetValue, e.g. 25 of 100 gives 0.25.
		return m_currentValue/m_maxValue;
	}
	public final void p_SetValue(float value){
		if(value<0.0){
			value=0.0f;
		}
		// Clamps into [0, maxValue], e.g. 130 with a maximum of 100 stores 100, and -5 stores 0.
		m_currentValue=(value>m_maxValue ? m_maxValue : value);
		if(m_useBoxes!=0){
			// Only the inner box shrinks, so the outer box stays as a full-width background: a
			// ratio of 0.25 on a 200-wide gauge gives 50.
			m_boxInner.m_width=bb_CommonFunctions.g_ccRound(p_GetRatio()*m_width);
		}
	}
	public final c_TGauge m_TGauge_new(float x,float y,int width,int height,int showValue,c_TGameFont valueFont,int showMaxValue,int useBoxes){
		super.m_TVisualComponent_new(.0f,.0f);
		this.m_x=x;
		this.m_y=y;
		this.m_width=width;
		this.m_height=height;
		// The half sizes set here centre the value text in p_Draw.
		p_CalcHalfSize();
		m_showValue=showValue;
		m_valueFont=valueFont;
		m_showMaxValue=showMaxValue;
		if(useBoxes!=0){
			m_useBoxes=1;
			m_boxOuter=new c_TBox().m_TBox_new(x,y,width,height,0);
			// The inner box starts at full width, matching the default value, which equals the
			// maximum.
			m_boxInner=new c_TBox().m_TBox_new(x,y,width,height,0);
			m_boxOuter.m_color=new c_TColor().m_TColor_new(100,100,100,1.0f);
			m_boxInner.m_color=new c_TColor().m_TColor_new(100,100,255,1.0f);
		}
		return this;
	}
	public final c_TGauge m_TGauge_new2(){
		super.m_TVisualComponent_new(.0f,.0f);
		return this;
	}
	public final void p_SetSprites(c_TSprite inner,c_TSprite outer){
		m_spriteInner=inner;
		m_spriteInner.p_MoveTo(m_x,m_y);
		m_spriteInner.m_discardImages=0;
		m_spriteOuter=outer;
		m_spriteOuter.p_MoveTo(m_x,m_y);
		m_spriteOuter.m_discardImages=0;
	}
	public final void p_Draw(){
		if(m_useBoxes!=0){
			m_boxOuter.p_Draw();
			m_boxInner.p_Draw();
		}else{
			// For example, a sprite width of 100, a border of 5 and a ratio of 0.5 give 45; the
			// crops below add one border back (50), so the left border is always drawn.
			float innerWidth=p_GetRatio()*(m_spriteInner.m_width-(float)(m_border*2));
			if(m_overlayInner==0){
				innerWidth=(float)bb_CommonFunctions.g_ccRound(innerWidth);
				// The outer slice starts where the inner crop ends and covers the rest, e.g.
				// 100-(5+45)=50, so the two pieces join with no overlap.
				float outerRemainder=(float)bb_CommonFunctions.g_ccRound(m_spriteOuter.m_width-(((float)(m_border)+innerWidth)));
				bb_graphics.g_SetAlpha(m_alpha);
				bb_graphics.g_DrawImageRect(m_spriteOuter.m_mainImage.m_image,(float)bb_CommonFunctions.g_ccRound(m_x)+(float)(m_border)+innerWidth,m_y,(int)((float)(m_border)+innerWidth),0,(int)(outerRemainder),(int)(m_spriteOuter.m_height),0);
				bb_graphics.g_DrawImageRect(m_spriteInner.m_mainImage.m_image,(float)bb_CommonFunctions.g_ccRound(m_x),m_y,0,0,(int)((float)(m_border)+innerWidth),(int)(m_spriteInner.m_height),0);
				bb_graphics.g_SetAlpha(1.0f);
			}else{
				// Overlay mode draws the full outer sprite first, so the inner crop covers its
				// left part.
				m_spriteOuter.p_Draw();
				bb_graphics.g_SetAlpha(m_alpha);
				bb_graphics.g_DrawImageRect(m_spriteInner.m_mainImage.m_image,m_x,m_y,0,0,(int)((float)(m_border)+innerWidth),(int)(m_spriteInner.m_height),0);
				bb_graphics.g_SetAlpha(1.0f);
			}
		}
		if(m_showValue!=0 && m_valueFont!=null){
			bb_Game.g_myGame.p_SetGameFont(m_valueFont);
			// The text is the current value rounded by g_ccRound, followed by "/" and the rounded
			// maximum when showMaxValue is set, e.g. 43/100.
			String output=String.valueOf(bb_CommonFunctions.g_ccRound(m_currentValue));
			if(m_showMaxValue!=0){
				output=output+"/"+String.valueOf(bb_CommonFunctions.g_ccRound(m_maxValue));
			}
			bb_graphics.g_SetAlpha(m_alpha);
			// Anchored at the gauge's centre plus offset, with the font's vertical centre
			// correction; the 0.5 alignments centre the text on that point.
			bb_Game.g_myGame.p_DrawGameText(output,m_offsetX+m_x+m_halfWidth,m_offsetY+m_y+m_halfHeight+m_valueFont.m_centreOffsetY,.5f,.5f,1,0,0);
			bb_graphics.g_SetAlpha(1.0f);
		}
	}
	public final void p_SetInstanceAlpha(float alpha){
		super.p_SetInstanceAlpha(alpha);
		if(m_useBoxes!=0){
			m_boxInner.m_alpha=alpha;
			m_boxOuter.m_alpha=alpha;
		}else{
			m_spriteInner.p_SetInstanceAlpha(alpha);
			m_spriteOuter.p_SetInstanceAlpha(alpha);
		}
	}
	public final void p_MoveTo(float newX,float newY){
		super.p_MoveTo(newX,newY);
		if(m_useBoxes!=0){
			m_boxInner.p_MoveTo(m_x,m_y);
			m_boxOuter.p_MoveTo(m_x,m_y);
		}else{
			if(m_spriteInner!=null){
				m_spriteInner.p_MoveTo(m_x,m_y);
			}
			if(m_spriteOuter!=null){
				m_spriteOuter.p_MoveTo(m_x,m_y);
			}
		}
	}
	public final void p_SetOffset(float offsetX,float offsetY){
		super.p_SetOffset(offsetX,offsetY);
		if(m_useBoxes!=0){
			m_boxInner.p_SetOffset(offsetX,offsetY);
			m_boxOuter.p_SetOffset(offsetX,offsetY);
		}else{
			m_spriteInner.p_SetOffset(offsetX,offsetY);
			m_spriteOuter.p_SetOffset(offsetX,offsetY);
		}
	}
}
