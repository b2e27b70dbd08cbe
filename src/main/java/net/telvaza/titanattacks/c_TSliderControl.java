/*
 * Horizontal slider whose m_value, a 0..1 fraction, follows the pressed position between the left
 * and right borders. Drawing shows an optional box, the knob box and a bar image cropped to the
 * value. p_MoveTo and p_SetOffset pass position to the box, and to the knob box for offsets, so
 * they stay aligned with the sprite.
 */
package net.telvaza.titanattacks;

class c_TSliderControl extends c_TSprite{
	float m_value;
	c_TBox m_box;
	c_TBox m_sliderKnobBox;
	int m_onlyShowKnobBoxOnMouseDown;
	c_TGameImage m_barImage;
	float m_horizontalBorderLeft;
	float m_horizontalBorderRight;
	int m_slideAllowed;
	c_TSliderControl(){
		m_value=0.0f;
		m_box=null;
		m_sliderKnobBox=null;
		m_onlyShowKnobBoxOnMouseDown=0;
		m_barImage=null;
		m_horizontalBorderLeft=0.0f;
		m_horizontalBorderRight=0.0f;
		m_slideAllowed=0;
	}
	public final float p_GetValue(){
		return m_value;
	}
	public final void p_Draw(){
		super.p_Draw();
		if(m_box!=null){
			m_box.p_Draw();
		}
		if(m_sliderKnobBox!=null){
			// A mode of 0 always shows the knob, 1 shows it only while pressed, and any other
			// value never shows it.
			if(m_onlyShowKnobBoxOnMouseDown==0 || m_onlyShowKnobBoxOnMouseDown==1 && (m_mouseDown)!=0){
				m_sliderKnobBox.p_Draw();
			}
		}
		if(m_barImage!=null){
			if(m_scaleX==1.0f && m_scaleY==1.0f){
				// Crops the bar to the value, so a 300-pixel bar at 0.5 draws 150 pixels.
				bb_graphics.g_DrawImageRect(m_barImage.m_image,m_x+m_offsetX,m_y+m_offsetY,0,0,(int)((float)m_barImage.m_width*p_GetValue()),m_barImage.m_height,0);
			}else{
				bb_graphics.g_DrawImageRect2(m_barImage.m_image,m_x+m_offsetX,m_y+m_offsetY,0,0,(int)((float)m_barImage.m_width*p_GetValue()),m_barImage.m_height,0.0f,m_scaleX,m_scaleY,0);
			}
		}
	}
	public final void p_Delete(){
		super.p_Delete();
		if(m_barImage!=null && (m_discardImages)!=0){
			m_barImage.m_image.p_Discard();
		}
		m_barImage=null;
	}
	public final c_TSliderControl m_TSliderControl_new(){
		super.m_TSprite_new(0.0f,0.0f);
		return this;
	}
	public final void p_CalcSize(){
		if(m_box!=null){
			m_width=m_box.m_width;
			m_height=m_box.m_height;
			p_CalcHalfSize();
		}else{
			if(m_mainImage!=null){
				super.p_CalcSize();
			}
		}
	}
	public final void p_SetHorizontalBorder(float t_left,float t_right){
		m_horizontalBorderLeft=t_left;
		m_horizontalBorderRight=t_right;
	}
	public final void p_MoveTo(float t_newX,float t_newY){
		if(m_box!=null){
			m_box.p_MoveTo(t_newX,t_newY);
		}
		super.p_MoveTo(t_newX,t_newY);
	}
	public final void p_PositionKnobBox(){
		// The knob centre uses the full width and ignores the borders: at value 0.5 and width 200
		// it sits at x + 100.
		float t_midX=m_value*m_width;
		if(m_sliderKnobBox!=null){
			m_sliderKnobBox.p_MoveTo(m_x+t_midX-m_sliderKnobBox.m_halfWidth,m_y);
		}
	}
	public final void p_Refresh(){
		p_PositionKnobBox();
	}
	public final int p_Update(){
		// Once the touch check returns -1, sliding stays enabled; nothing here clears it.
		if(bb_CommonFunctions.g_ccTouchDown()==-1){
			m_slideAllowed=1;
		}
		if((m_slideAllowed)!=0){
			if(p_UpdateMouseDown(1)!=0){
				// Example: with x at 100, borders of 10, width 200 and a press at 150, the
				// relative position is 40 of 180, giving a value of about 0.22.
				float t_relativeX=m_mouseDownX-(m_x+m_horizontalBorderLeft);
				float t_reducedWidth=m_width-m_horizontalBorderLeft-m_horizontalBorderRight;
				if(t_relativeX<0.0f){
					t_relativeX=0.0f;
				}
				if(t_relativeX>t_reducedWidth){
					t_relativeX=t_reducedWidth;
				}
				p_SetValue(t_relativeX/t_reducedWidth);
			}
		}
		return 1;
	}
	public final void p_SetValue(float t_newValue){
		m_value=t_newValue;
		p_PositionKnobBox();
	}
	public final void p_SetOffset(float t_offsetXToSet,float t_offsetYToSet){
		super.p_SetOffset(t_offsetXToSet,t_offsetYToSet);
		if(m_box!=null){
			m_box.p_SetOffset(t_offsetXToSet,t_offsetYToSet);
		}
		if(m_sliderKnobBox!=null){
			m_sliderKnobBox.p_SetOffset(t_offsetXToSet,t_offsetYToSet);
		}
	}
	public final void p_LoadBarImage(String t_path,int t_flags){
		// Bit 1 of the flags goes to the game image as its second argument.
		m_barImage=new c_TGameImage().m_TGameImage_new(bb_CommonFunctions.g_ccLoadImage(bb_Game.g_myGame.m_graphicsPath+t_path,1,t_flags),t_flags&1);
	}
}
