package net.telvaza.titanattacks;

/**
 * Mouse wheel. A touch device has no wheel, so there is nothing to accumulate or reset and the
 * delta is always 0.
 */
class c_MouseState {
	public static void m_Init(){
	}
	public static void m_Reset(){
	}
	public static float m_WheelDelta(){
		return 0.0f;
	}
}
