/*
 * Wraps a c_Image with its display size, handle position, name and discard flag. p_Load2 or the
 * constructor stores the image and calls p_CalcSize. The handle methods then place the image's
 * origin either at the texture offset or at the centre of the original size, and p_Delete releases
 * the image. m_image must be set before any handle method or draw call, since these use it
 * directly.
 */
package net.telvaza.titanattacks;

class c_TGameImage {
	c_Image m_image;
	int m_midHandled;
	/**
	 * When non-zero, p_CalcSize and p_SetOriginalMidHandle use the original size fields instead of
	 * the image's own size.
	 */
	int m_trimmed;
	int m_originalWidth;
	int m_width;
	int m_originalHeight;
	int m_height;
	float m_halfWidth;
	float m_halfHeight;
	int m_textureOffsetX;
	int m_textureOffsetY;
	int m_additiveBlend;
	/**
	 * Non-zero, the default, lets p_Delete discard the underlying image.
	 */
	int m_discardImage;
	float m_offsetX;
	float m_offsetY;
	String m_name;

	public c_TGameImage() {
		m_image = null;
		m_midHandled = 0;
		m_trimmed = 0;
		m_originalWidth = 0;
		m_width = 0;
		m_originalHeight = 0;
		m_height = 0;
		m_halfWidth = 0.0f;
		m_halfHeight = 0.0f;
		m_textureOffsetX = 0;
		m_textureOffsetY = 0;
		m_additiveBlend = 0;
		m_discardImage = 1;
		m_offsetX = 0.0f;
		m_offsetY = 0.0f;
		m_name = "";
	}

	final public void p_CalcSize() {
		if (m_image!=null) {
			if (m_trimmed!=0) {
				m_width=m_originalWidth;
				m_height=m_originalHeight;
			} else {
				m_width=m_image.p_Width();
				m_height=m_image.p_Height();
			}
			// Halves as an integer before the float conversion, so a width of 15 gives 7.0.
			m_halfWidth=(float)(m_width/2);
			m_halfHeight=(float)(m_height/2);
		}
	}

	public final c_TGameImage m_TGameImage_new(c_Image t_sourceImage,int t_isMidHandled) {
		this.m_image=t_sourceImage;
		this.m_midHandled=t_isMidHandled;
		p_CalcSize();
		return this;
	}

	public final c_TGameImage m_TGameImage_new2() {
		return this;
	}

	final public void p_SetOriginalMidHandle() {
		int t_x=0;
		int t_y=0;
		this.m_midHandled=1;
		if (this.m_trimmed!=0) {
			// Centre of the original area shifted by the texture offset, the same offset that
			// p_SetOriginalHandle uses as the origin.
			t_x=this.m_originalWidth/2+this.m_textureOffsetX;
			t_y=this.m_originalHeight/2+this.m_textureOffsetY;
		} else {
			t_x=this.m_width/2;
			t_y=this.m_height/2;
		}
		this.m_image.p_SetHandle((float)(t_x),(float)(t_y));
	}

	final public void p_Delete() {
		if (m_discardImage!=0) {
			if (m_image!=null) {
				m_image.p_Discard();
			}
		}
		m_image=null;
	}

	final public void p_MidHandleOn() {
		this.m_midHandled=1;
		bb_CommonFunctions.g_ccMidHandleImage(this.m_image,this.m_width,this.m_height);
	}

	final public void p_SetOriginalHandle() {
		this.m_midHandled=0;
		this.m_image.p_SetHandle((float)(this.m_textureOffsetX),(float)(this.m_textureOffsetY));
	}

	/**
	 * When both frame sizes are non-zero, the image is loaded as frames of that fixed size;
	 * otherwise the loader gets only the frame count. With no name given, the name is g_StripAll
	 * of the path. The name is stored in lower case, and bit 0 of t_flags is recorded as the
	 * mid-handle state.
	 */
	final public void p_Load2(String t_path, String t_imageName, int t_frames, int t_flags, int t_frameWidth, int t_frameHeight) {
		String t_name;
		if (t_frameWidth!=0 && t_frameHeight!=0) {
			m_image=bb_CommonFunctions.g_ccLoadImage2(bb_Game.g_myGame.m_graphicsPath+t_path,t_frameWidth,t_frameHeight,t_frames,t_flags);
		} else {
			m_image=bb_CommonFunctions.g_ccLoadImage(bb_Game.g_myGame.m_graphicsPath+t_path,t_frames,t_flags);
		}
		if (t_imageName.compareTo("")==0) {
			t_name=bb_filepath.g_StripAll(t_path);
		} else {
			t_name=t_imageName;
		}
		m_name=t_name.toLowerCase();
		m_midHandled=t_flags & 1;
		p_CalcSize();
	}

	final public void p_Draw2(float t_x, float t_y, float t_rotation, float t_scaleX, float t_scaleY, int t_Frame) {
		// Uses the plain draw call when there is no rotation or scaling.
		if (t_scaleX==1.0f && t_scaleY==1.0f && t_rotation==0.0f) {
			bb_graphics.g_DrawImage(m_image,t_x,t_y,t_Frame);
		} else {
			bb_graphics.g_DrawImage2(m_image,t_x,t_y,t_rotation,t_scaleX,t_scaleY,t_Frame);
		}
	}
}
