package net.telvaza.titanattacks;

/**
 * What the host calls: it sets up the devices, runs the app's hooks and feeds the input state.
 */
class c_GameDelegate{
	static final int KEY_BACK=0x1a0;
	gxtkGraphics m__graphics=null;
	gxtkAudio m__audio=null;
	c_InputDevice m__input=null;
	public final c_GameDelegate m_GameDelegate_new(){
		return this;
	}
	public void StartGame(){
		m__graphics=new gxtkGraphics();
		bb_graphics.g_SetGraphicsDevice(m__graphics);
		m__audio=new gxtkAudio();
		bb_audio.g_SetAudioDevice(m__audio);
		m__input=new c_InputDevice().m_InputDevice_new();
		bb_input.g_SetInputDevice(m__input);
		bb_app.g_ValidateDeviceWindow(false);
		bb_app.g_EnumDisplayModes();
		bb_app.g__app.p_OnCreate();
	}
	public void SuspendGame(){
		bb_app.g__app.p_OnSuspend();
	}
	public void ResumeGame(){
		bb_app.g__app.p_OnResume();
	}
	/**
	 * Hits seen by this OnUpdate are cleared after it.
	 */
	public void UpdateGame(){
		bb_app.g_ValidateDeviceWindow(true);
		bb_app.g__app.p_OnUpdate();
		bb_asyncevent.g_UpdateAsyncEvents();
		m__input.p_EndUpdate();
	}
	public void RenderGame(){
		bb_app.g_ValidateDeviceWindow(true);
		int t_mode=m__graphics.BeginRender();
		if(t_mode!=0){
			bb_graphics.g_BeginRender();
			if(t_mode==2){
				bb_app.g__app.p_OnLoading();
			}else{
				bb_app.g__app.p_OnRender();
			}
			bb_graphics.g_EndRender();
			m__graphics.EndRender();
		}
	}
	// events 1 down, 2 up; the host sends the back key as key 27 and as KEY_BACK
	public void KeyEvent(int t_event,int t_data){
		m__input.p_KeyEvent(t_event,t_data);
		if(t_event==1 && t_data==KEY_BACK){
			bb_app.g__app.p_OnBack();
		}
	}
	public void TouchEvent(int t_event,int t_data,float t_x,float t_y){
		m__input.p_TouchEvent(t_event,t_data,t_x,t_y);
	}
}
