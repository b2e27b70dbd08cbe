/*
 * Plain record of a rectangle's position, size and image index. Its chained initializers return
 * this, so creation and setup fit in one expression.
 */
package net.telvaza.titanattacks;

class c_TAtlasRect {

	float m_x = 0.0f;
	float m_y = 0.0f;
	float m_w = 0.0f;
	float m_h = 0.0f;
	int m_imgNum = 0;

	public final c_TAtlasRect m_TAtlasRect_new(final float x, final float y, final float width, final float height) {
		this.m_x = x;
		this.m_y = y;
		this.m_w = width;
		this.m_h = height;
		return this;
	}

	/**
	 * Like the four-argument form, but also sets m_imgNum, which otherwise stays 0.
	 */
	public final c_TAtlasRect m_TAtlasRect_new2(final float x, final float y, final float width, final float height,
			final int associatedImage) {
		this.m_x = x;
		this.m_y = y;
		this.m_w = width;
		this.m_h = height;
		this.m_imgNum = associatedImage;
		return this;
	}

	public final c_TAtlasRect m_TAtlasRect_new3() {
		return this;
	}

}
