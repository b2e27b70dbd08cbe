/*
 * Base for game fonts. Text is drawn either through a single font sheet registered with the
 * graphics module or, when m_fontImage is null, through p_DrawTextLine, which a subclass
 * overrides. Width and height come from fixed cell sizes, and the Best variants subtract the
 * trailing border so that alignment uses the visible extent. p_WordWrapString splits and wraps
 * text for p_DrawTextArray, which lays the lines out as one block.
 */
package net.telvaza.titanattacks;

class c_TGameFont {
	int m_charWidth;
	int m_borderRight;
	int m_charHeight;
	int m_borderBottom;
	float m_centreOffsetX;
	float m_centreOffsetY;
	c_Image m_fontImage;
	int m_startingChar;

	public c_TGameFont() {
		m_charWidth = 0;
		m_borderRight = 0;
		m_charHeight = 0;
		m_borderBottom = 0;
		m_centreOffsetX = 0.0f;
		m_centreOffsetY = 0.0f;
		m_fontImage = null;
		m_startingChar = 0;
	}

	final public int p_CalcTextWidth(String t_text) {
		return t_text.length()*m_charWidth;
	}

	/**
	 * For example, 5 characters of width 8 with a border of 1 give 39.
	 */
	final public int p_CalcTextWidthBest(String t_text) {
		return p_CalcTextWidth(t_text)-m_borderRight;
	}

	final public int p_CalcTextHeight() {
		return m_charHeight;
	}

	final public int p_CalcTextHeightBest() {
		return p_CalcTextHeight()-m_borderBottom;
	}

	final public void p_Apply() {
		if (m_fontImage!=null) {
			bb_graphics.g_SetFont(m_fontImage,m_startingChar);
		}
	}

	public void p_DrawTextLine(String t_text, float t_x, float t_y, float t_xalign, float t_yalign, float t_scaleX, float t_scaleY) {
	}

	final public String[] p_WordWrapString(String t_text, int t_width, float t_scale) {
		String[] t_result;
		t_result=bb_CommonFunctions.g_ccSplitStringIntoLines(t_text);
		return bb_CommonFunctions.g_ccWordWrapArray(t_result,t_width,this,t_scale);
	}

	/**
	 * The block is aligned once and each line is drawn with vertical align 0. Three lines of
	 * height 20 with spacing 4 are 3*24-4=68 high, so yalign 0.5 raises the start by 34. The
	 * font-sheet path ignores the scale.
	 */
	final public void p_DrawTextArray(String[] t_textArray, float t_x, float t_y, float t_xalign, float t_yalign, float t_verticalSpacing, float t_scaleX, float t_scaleY) {
		int t_totalLines=0;
		int t_i=0;
		float t_lineHeight=0.0f;
		float t_height=0.0f;
		t_totalLines=bb_std_lang.length(t_textArray);
		t_lineHeight=(float)(p_CalcTextHeight())+t_verticalSpacing;
		t_height=t_lineHeight*(float)(t_totalLines)-t_verticalSpacing;
		if (t_yalign==0.5f) {
			t_y-=t_height/2.0f;
		} else if (t_yalign==1.0f) {
			t_y-=t_height;
		}
		t_i=0;
		do {
			if (t_i>t_totalLines-1)
				break;
			if (m_fontImage!=null) {
				bb_graphics.g_DrawText(t_textArray[t_i],t_x,t_y,t_xalign,0.0f);
			} else {
				p_DrawTextLine(t_textArray[t_i],t_x,t_y,t_xalign,0.0f,t_scaleX,t_scaleY);
			}
			t_y+=t_lineHeight;
			t_i=t_i+1;
		} while(!(false));
	}

	/**
	 * Loads the sheet from the game's font folder as t_totalChars cells of t_w by t_h.
	 * t_startingChar is the code of the first cell and is passed on in p_Apply.
	 */
	public final c_TGameFont m_TGameFont_new(String t_fontImagePath,int t_w,int t_h,int t_totalChars,int t_startingChar,int t_borderRight,int t_borderBottom) {
		this.m_fontImage=bb_CommonFunctions.g_ccLoadImage2(bb_Game.g_myGame.m_fontPath+t_fontImagePath,t_w,t_h,t_totalChars,c_Image.m_DefaultFlags);
		this.m_charWidth=t_w;
		this.m_charHeight=t_h;
		this.m_startingChar=t_startingChar;
		this.m_borderRight=t_borderRight;
		this.m_borderBottom=t_borderBottom;
		this.m_centreOffsetX=(float)(t_borderRight)/2.0f;
		this.m_centreOffsetY=(float)(t_borderBottom)/2.0f;
		return this;
	}

	public final c_TGameFont m_TGameFont_new2() {
		return this;
	}
}
