/*
 * Static forwarders to the virtual display held in c_VirtualDisplay.m_Display, exposing its
 * virtual size, multiplier, device-changed flag, zoom and virtual mouse and touch coordinates.
 * g_SetVirtualDisplay constructs a c_VirtualDisplay without keeping the reference, and every other
 * method reads m_Display, so that field must be set before they run.
 */
package net.telvaza.titanattacks;

class bb_autofit {
	public static int g_SetVirtualDisplay(int t_width, int t_height, float t_zoom) {
		// The new object is not stored here; the rest of this class reaches it only through the
		// static m_Display.
		new c_VirtualDisplay().m_VirtualDisplay_new(t_width,t_height,t_zoom);
		return 0;
	}
	public static int g_SetVirtualZoom(float t_zoom) {
		c_VirtualDisplay.m_Display.p_SetZoom(t_zoom);
		return 0;
	}
	public static float g_VDeviceMulti() {
		return c_VirtualDisplay.m_Display.m_multi;
	}
	public static float g_VDeviceWidth() {
		return c_VirtualDisplay.m_Display.m_vwidth;
	}
	public static float g_VTouchX(int t_index, boolean t_clip) {
		return c_VirtualDisplay.m_Display.p_VTouchX(t_index,t_clip);
	}
	public static float g_VDeviceHeight() {
		return c_VirtualDisplay.m_Display.m_vheight;
	}
	public static float g_VTouchY(int t_index, boolean t_clip) {
		return c_VirtualDisplay.m_Display.p_VTouchY(t_index,t_clip);
	}
	public static int g_UpdateVirtualDisplay(boolean t_zoomBorders, boolean t_keepBorders) {
		c_VirtualDisplay.m_Display.p_UpdateVirtualDisplay(t_zoomBorders,t_keepBorders);
		return 0;
	}
	public static int g_GetDeviceChanged() {
		return c_VirtualDisplay.m_Display.m_device_changed;
	}
	public static float g_VMouseX(boolean t_clip) {
		return c_VirtualDisplay.m_Display.p_VMouseX(t_clip);
	}
	public static float g_VMouseY(boolean t_clip) {
		return c_VirtualDisplay.m_Display.p_VMouseY(t_clip);
	}
}
