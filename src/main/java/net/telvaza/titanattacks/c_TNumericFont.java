/*
 * Digit-only bitmap font: ten images, one per digit, come either from an image bank under path
 * plus digit or from files at path plus digit plus .png. p_DrawTextLine then draws each character
 * at fixed m_charWidth steps after optional alignment and scaling.
 */
package net.telvaza.titanattacks;

class c_TNumericFont extends c_TGameFont
{
	c_Image[] m_numberImages= new c_Image[10];
	public final void p_LoadNumberImages(String t_fontImagePath,c_TImageBank t_sourceImageBank)
	{
		for(int t_i=0;t_i<=9;t_i=t_i+1){
			if(t_sourceImageBank!=null){
				// A digit missing from the bank leaves its slot null.
				c_TGameImage t_tempImage=t_sourceImageBank.p_Find16(t_fontImagePath+String.valueOf(t_i),0);
				if(t_tempImage!=null){
					t_tempImage.p_SetOriginalHandle();
					this.m_numberImages[t_i]=t_tempImage.m_image;
				}
			}else{
				this.m_numberImages[t_i]=bb_graphics.g_LoadImage(t_fontImagePath+String.valueOf(t_i)+".png",1,c_Image.m_DefaultFlags);
			}
		}
	}
	public final c_TNumericFont m_TNumericFont_new(String t_fontImagePath,int t_w,int t_h,int t_borderRight,int t_borderBottom,c_TImageBank t_sourceImageBank)
	{
		super.m_TGameFont_new2();
		this.p_LoadNumberImages(t_fontImagePath,t_sourceImageBank);
		this.m_charWidth=t_w;
		this.m_charHeight=t_h;
		this.m_borderRight=t_borderRight;
		this.m_borderBottom=t_borderBottom;
		// The centre offsets are half of the right and bottom borders.
		this.m_centreOffsetX=(float)(t_borderRight)/2.0f;
		this.m_centreOffsetY=(float)(t_borderBottom)/2.0f;
		return this;
	}
	public final c_TNumericFont m_TNumericFont_new2()
	{
		super.m_TGameFont_new2();
		return this;
	}
	@Override
	public final void p_DrawTextLine(String t_numberText,float t_x,float t_y,float t_xalign,float t_yalign,float t_scaleX,float t_scaleY)
	{
		// Only alignments of exactly 0, 0.5 and 1 move the origin; for example, a width of 40 at
		// 0.5 shifts x left by 20, and any other value leaves x unchanged.
		if(t_xalign!=0.0f){
			float t_width=this.p_CalcTextWidthBest(t_numberText)*t_scaleX;
			if(t_xalign==0.5f){
				t_x-=t_width/2.0f;
			}else{
				if(t_xalign==1.0f){
					t_x-=t_width;
				}
			}
		}
		if(t_yalign!=0.0f){
			float t_height=this.p_CalcTextHeightBest()*t_scaleY;
			if(t_yalign==0.5f){
				t_y-=t_height/2.0f;
			}else{
				if(t_yalign==1.0f){
					t_y-=t_height;
				}
			}
		}
		// digits index the image array by their offset from '0'
		if(t_scaleX==1.0f && t_scaleY==1.0f){
			for(int t_i2=0;t_i2<=t_numberText.length()-1;t_i2=t_i2+1){
				bb_graphics.g_DrawImage(this.m_numberImages[t_numberText.charAt(t_i2)-48],(float)(this.m_charWidth*t_i2)+t_x,t_y,0);
			}
		}else{
			// The text must hold only the characters 0 to 9; scaled advances are multiplied by
			// scaleX, so charWidth 16 at scale 2 puts digits at x, x+32 and x+64.
			for(int t_i=0;t_i<=t_numberText.length()-1;t_i=t_i+1){
				bb_graphics.g_DrawImage2(this.m_numberImages[t_numberText.charAt(t_i)-48],(float)(this.m_charWidth*t_i)*t_scaleX+t_x,t_y,0.0f,t_scaleX,t_scaleY,0);
			}
		}
	}
}
