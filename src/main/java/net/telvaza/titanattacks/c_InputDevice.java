package net.telvaza.titanattacks;

/**
 * Input state filled from the host's events. Hits count presses since the last update and are
 * cleared after each update; touch 0 is also the left mouse button and the mouse position.
 */
class c_InputDevice{
	static final int KEY_LMB=1;
	static final int KEY_TOUCH0=384;
	int[] m__keyDown=new int[512];
	int[] m__keyHit=new int[512];
	float[] m__touchX=new float[32];
	float[] m__touchY=new float[32];
	float m__mouseX=.0f;
	float m__mouseY=.0f;
	public final c_InputDevice m_InputDevice_new(){
		return this;
	}
	public final int p_KeyEvent(int t_event,int t_data){
		if(t_event==1){
			if(m__keyDown[t_data]==0){
				m__keyDown[t_data]=1;
				m__keyHit[t_data]+=1;
			}
		}else if(t_event==2){
			m__keyDown[t_data]=0;
		}
		return 0;
	}
	// events 7 down, 8 up, 9 move; t_data is the touch index, x and y in device pixels
	public final int p_TouchEvent(int t_event,int t_data,float t_x,float t_y){
		if(t_event==7 || t_event==8){
			p_KeyEvent(t_event-6,KEY_TOUCH0+t_data);
			if(t_data==0){
				p_KeyEvent(t_event-6,KEY_LMB);
			}
		}
		m__touchX[t_data]=t_x;
		m__touchY[t_data]=t_y;
		if(t_data==0){
			m__mouseX=t_x;
			m__mouseY=t_y;
		}
		return 0;
	}
	public final int p_EndUpdate(){
		java.util.Arrays.fill(m__keyHit,0);
		return 0;
	}
	public final int p_KeyDown(int t_key){
		return m__keyDown[t_key];
	}
	public final int p_KeyHit(int t_key){
		return m__keyHit[t_key];
	}
}
