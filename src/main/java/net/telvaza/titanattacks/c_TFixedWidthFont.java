/*
 * Draws text from one image per character instead of a single font sheet. m_charImages is filled
 * either from a c_TImageBank by name or from PNG files. p_LoadNumberImages and p_LoadCharImage
 * fill slots after construction, and p_DrawTextLine places the characters on a fixed grid using
 * the metrics inherited from c_TGameFont.
 */
package net.telvaza.titanattacks;

class c_TFixedWidthFont extends c_TGameFont {
	/**
	 * 96 slots indexed by character code minus 32, covering codes 32 to 127.
	 */
	c_Image[] m_charImages;

	public c_TFixedWidthFont() {
		super();
		m_charImages = new c_Image[96];
	}

	public final c_TFixedWidthFont m_TFixedWidthFont_new(String t_fontImagePath,int t_w,int t_h,int t_borderRight,int t_borderBottom,c_TImageBank t_sourceImageBank) {
		super.m_TGameFont_new2();
		p_LoadAllCharImages(t_fontImagePath, t_sourceImageBank);
		this.m_charWidth=t_w;
		this.m_charHeight=t_h;
		this.m_borderRight=t_borderRight;
		this.m_borderBottom=t_borderBottom;
		this.m_centreOffsetX=(float)(t_borderRight)/2.0f;
		this.m_centreOffsetY=(float)(t_borderBottom)/2.0f;
		return this;
	}

	public final c_TFixedWidthFont m_TFixedWidthFont_new2() {
		super.m_TGameFont_new2();
		return this;
	}

	final public void p_LoadAllCharImages(String t_fontImagePath, c_TImageBank t_sourceImageBank) {
	}

	/**
	 * Loads digits 0 to 9 into slots 16 to 25, which are '0' (48) to '9' (57) minus 32; digit 7,
	 * for example, goes to slot 23. Each image is named t_fontImagePath plus the digit. Bank
	 * images get their handle reset to the texture offset, and digits not found in the bank leave
	 * their slot as it was.
	 */
	final public void p_LoadNumberImages(String t_fontImagePath, c_TImageBank t_sourceImageBank) {
		int t_i=0;
		t_i=0;
		do {
			if (t_i>9)
				break;
			if (t_sourceImageBank!=null) {
				c_TGameImage t_temp=t_sourceImageBank.p_Find16(t_fontImagePath+String.valueOf(t_i),0);
				if (t_temp!=null) {
					t_temp.p_SetOriginalHandle();
					m_charImages[t_i+16]=t_temp.m_image;
				}
			} else {
				m_charImages[t_i+16]=bb_graphics.g_LoadImage(t_fontImagePath+String.valueOf(t_i) + ".png",1,c_Image.m_DefaultFlags);
			}
			t_i=t_i+1;
		} while(!(false));
	}

	/**
	 * The slot is the character code minus 32, matching the lookup in p_DrawTextLine.
	 */
	final public void p_LoadCharImage(int t_ASCIICode, String t_charImagePath, c_TImageBank t_sourceImageBank) {
		if (t_sourceImageBank!=null) {
			c_TGameImage t_temp=t_sourceImageBank.p_Find16(t_charImagePath,0);
			if (t_temp!=null) {
				t_temp.p_SetOriginalHandle();
				m_charImages[t_ASCIICode-32]=t_temp.m_image;
			}
		} else {
			m_charImages[t_ASCIICode-32]=bb_graphics.g_LoadImage(t_charImagePath + ".png",1,c_Image.m_DefaultFlags);
		}
	}

	@Override
	final public void p_DrawTextLine(String t_text, float t_x, float t_y, float t_xalign, float t_yalign, float t_scaleX, float t_scaleY) {
		int t_i=0;
		int t_i2=0;
		float t_width=0.0f;
		float t_height=0.0f;
		c_Image t_char=null;
		// An alignment of 0.5 centres the text and 1.0 right-aligns it, using the width without
		// the trailing border. For "AB" with width 10 and border 2 the text is 18 wide, so
		// centring moves x left by 9. Other non-zero values leave x unchanged.
		if (t_xalign!=0.0f) {
			t_width=(float)(p_CalcTextWidthBest(t_text))*t_scaleX;
			if (t_xalign==0.5f) {
				t_x-=t_width/2.0f;
			} else if (t_xalign==1.0f) {
				t_x-=t_width;
			}
		}
		if (t_yalign!=0.0f) {
			t_height=(float)(p_CalcTextHeightBest())*t_scaleY;
			if (t_yalign==0.5f) {
				t_y-=t_height/2.0f;
			} else if (t_yalign==1.0f) {
				t_y-=t_height;
			}
		}
		// Characters advance by m_charWidth, scaled in the second branch. A character with no
		// image leaves a blank cell.
		if (t_scaleX==1.0f && t_scaleY==1.0f) {
			t_i2=0;
			do {
				if (t_i2>t_text.length()-1)
					break;
				c_Image t_char2=m_charImages[(int)(t_text.charAt(t_i2))-32];
				if (t_char2!=null) {
					bb_graphics.g_DrawImage(t_char2,t_x+(float)(t_i2*m_charWidth),t_y,0);
				}
				t_i2=t_i2+1;
			} while(!(false));
		} else {
			t_i=0;
			do {
				if (t_i>t_text.length()-1)
					break;
				t_char=m_charImages[(int)(t_text.charAt(t_i))-32];
				if (t_char!=null) {
					bb_graphics.g_DrawImage2(t_char,t_x+(float)(t_i*m_charWidth)*t_scaleX,t_y,0.0f,t_scaleX,t_scaleY,0);
				}
				t_i=t_i+1;
			} while(!(false));
		}
	}
}
