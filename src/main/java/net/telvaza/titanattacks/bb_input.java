package net.telvaza.titanattacks;

class bb_input {
	static c_InputDevice g_device;
	public static int g_SetInputDevice(c_InputDevice t_dev){
		g_device=t_dev;
		return 0;
	}
	public static int g_KeyDown(int t_key){
		return g_device.p_KeyDown(t_key);
	}
	public static int g_KeyHit(int t_key){
		return g_device.p_KeyHit(t_key);
	}
	// buttons 0 left, 1 right, 2 middle are keys 1, 2, 3
	public static int g_MouseDown(int t_button){
		return g_device.p_KeyDown(c_InputDevice.KEY_LMB+t_button);
	}
	public static int g_MouseHit(int t_button){
		return g_device.p_KeyHit(c_InputDevice.KEY_LMB+t_button);
	}
	public static float g_MouseX(){
		return g_device.m__mouseX;
	}
	public static float g_MouseY(){
		return g_device.m__mouseY;
	}
	public static int g_TouchDown(int t_index){
		return g_device.p_KeyDown(c_InputDevice.KEY_TOUCH0+t_index);
	}
	public static int g_TouchHit(int t_index){
		return g_device.p_KeyHit(c_InputDevice.KEY_TOUCH0+t_index);
	}
	public static float g_TouchX(int t_index){
		return g_device.m__touchX[t_index];
	}
	public static float g_TouchY(int t_index){
		return g_device.m__touchY[t_index];
	}
	// no joypad on this host
	public static float g_JoyY(int t_index,int t_unit){
		return 0.0f;
	}
}
