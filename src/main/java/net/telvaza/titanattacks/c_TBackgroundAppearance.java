/*
 * Record of one background element: its appearance name, layer, position and scale; the
 * initializer leaves every field at its default.
 */
package net.telvaza.titanattacks;

class c_TBackgroundAppearance {

	String m_appearance = "";
	int m_layer = 0;
	float m_x = 0.0f;
	float m_y = 0.0f;
	float m_scale = 0.0f;

	public final c_TBackgroundAppearance m_TBackgroundAppearance_new() {
		return this;
	}

}
