package net.telvaza.titanattacks;

/**
 * Rectangle in an atlas. m_imgNum stays 0 unless set by m_TAtlasRect_new2.
 */
class c_TAtlasRect {

	float m_x = 0.0f;
	float m_y = 0.0f;
	float m_w = 0.0f;
	float m_h = 0.0f;
	int m_imgNum = 0;

	/**
	 * Sets position and size only, so m_imgNum keeps its current value. Returns this so calls can
	 * be chained.
	 */
	public final c_TAtlasRect m_TAtlasRect_new(final float x, final float y, final float width, final float height) {
		final float newX = x;
		this.m_x = newX;
		final float newY = y;
		this.m_y = newY;
		final float newWidth = width;
		this.m_w = newWidth;
		final float newHeight = height;
		this.m_h = newHeight;
		return this;
	}

	public final c_TAtlasRect m_TAtlasRect_new2(final float x, final float y, final float width, final float height,
			final int associatedImage) {
		final float newX = x;
		this.m_x = newX;
		final float newY = y;
		this.m_y = newY;
		final float newWidth = width;
		this.m_w = newWidth;
		final float newHeight = height;
		this.m_h = newHeight;
		final int newImageNum = associatedImage;
		this.m_imgNum = newImageNum;
		return this;
	}

	/**
	 * Leaves every field at its zero default.
	 */
	public final c_TAtlasRect m_TAtlasRect_new3() {
		return this;
	}

}
