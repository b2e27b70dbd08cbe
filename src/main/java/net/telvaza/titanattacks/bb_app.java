/*
 * Static front end over the BBGame held in g__game: it caches the device size, lists the distinct
 * display modes, and forwards update rate, time, date, string loading, saved state and URL opening
 * to the game. g_DeviceWidth and g_DeviceHeight only return what g_ValidateDeviceWindow last
 * cached. g_EnumDisplayModes falls back to that cached size for the desktop mode, so the cache
 * should be filled before it runs.
 */
package net.telvaza.titanattacks;

class bb_app {
	static c_DisplayMode[] g__displayModes;
	static c_DisplayMode g__desktopMode;
	static c_App g__app;
	static c_GameDelegate g__delegate;
	static BBGame g__game;
	static int g__updateRate;
	static int g__devWidth;
	static int g__devHeight;
	/**
	 * The cache is updated only when either dimension differs. g__app.p_OnResize is called only
	 * for such a change and only when t_notifyApp is true, so a false flag refreshes the size
	 * silently.
	 */
	public static void g_ValidateDeviceWindow(boolean t_notifyApp) {
		int t_w=g__game.GetDeviceWidth();
		int t_h=g__game.GetDeviceHeight();
		if(t_w!=g__devWidth || t_h!=g__devHeight){
			g__devWidth=t_w;
			g__devHeight=t_h;
			if(t_notifyApp){
				g__app.p_OnResize();
			}
		}
	}
	public static int g_DeviceWidth() {
		return g__devWidth;
	}
	public static int g_DeviceHeight() {
		return g__devHeight;
	}
	public static void g_EnumDisplayModes() {
		BBDisplayMode[] t_modes=g__game.GetDisplayModes();
		c_IntMap t_mmap=new c_IntMap().m_IntMap_new();
		c_Stack t_mstack=new c_Stack().m_Stack_new();
		for(int t_i=0;t_i<bb_std_lang.length(t_modes);t_i=t_i+1){
			int t_w=t_modes[t_i].width;
			int t_h=t_modes[t_i].height;
			// Packs the width into the high 16 bits and the height into the low bits as a
			// de-duplication key. For example, 1920x1080 gives 1920*65536+1080 = 125830200.
			// Repeated sizes are skipped, and the stack keeps the modes in first-seen order.
			int t_size=t_w<<16|t_h;
			if(!t_mmap.p_Contains(t_size)){
				c_DisplayMode t_mode=new c_DisplayMode().m_DisplayMode_new(t_modes[t_i].width,t_modes[t_i].height);
				t_mmap.p_Insert(t_size,t_mode);
				t_mstack.p_Push(t_mode);
			}
		}
		g__displayModes=t_mstack.p_ToArray();
		BBDisplayMode t_mode2=g__game.GetDesktopMode();
		if(t_mode2!=null){
			g__desktopMode=new c_DisplayMode().m_DisplayMode_new(t_mode2.width,t_mode2.height);
		}else{
			// With no desktop mode reported, the cached device size stands in, so this reflects
			// the last g_ValidateDeviceWindow call.
			g__desktopMode=new c_DisplayMode().m_DisplayMode_new(g_DeviceWidth(),g_DeviceHeight());
		}
	}
	public static void g_EndApp() {
		bb_std_lang.error("");
	}
	public static void g_SetUpdateRate(int t_hertz) {
		g__updateRate=t_hertz;
		g__game.SetUpdateRate(t_hertz);
	}
	public static int g_Millisecs() {
		return g__game.Millisecs();
	}
	public static void g_GetDate(int[] t_date) {
		g__game.GetDate(t_date);
	}
	public static int[] g_GetDate2() {
		// Allocates a fresh seven-slot array, has the device fill it in place and returns it.
		int[] t_date=new int[]{0,0,0,0,0,0,0};
		g_GetDate(t_date);
		return t_date;
	}
	public static String g_LoadString(String t_path) {
		// Relative paths are mapped into the data location by g_FixDataPath before loading.
		return g__game.LoadString(bb_data.g_FixDataPath(t_path));
	}
	public static String g_LoadState() {
		return g__game.LoadState();
	}
	public static void g_OpenUrl(String t_url) {
		g__game.OpenUrl(t_url);
	}
}
