package net.telvaza.titanattacks;

/**
 * Mouse (touch 0) as an input pointer, in virtual coordinates. Each instance samples the buttons
 * once per game update, whether through p_Poll2 or its first accessor call in that update, so
 * pointers that nobody polls still see a press and its release.
 */
class c_MousePointer implements c_InputPointer{
	// Advanced by c_TGame once per update.
	static int m_frame;
	int m_sampled=-2;
	boolean m_hit=false;
	boolean m_down=false;
	boolean m_up=false;
	public final c_MousePointer m_MousePointer_new(){
		return this;
	}
	public final void p_Poll2(){
		if(m_sampled==m_frame){
			return;
		}
		boolean t_wasDown=m_down && m_sampled==m_frame-1;
		m_sampled=m_frame;
		m_hit=bb_input.g_MouseHit(0)!=0;
		m_down=bb_input.g_MouseDown(0)!=0;
		// A press and release inside one update count as a hit and an up together.
		m_up=!m_down && (t_wasDown || m_hit);
	}
	public final boolean p_Hit(){
		p_Poll2();
		return m_hit;
	}
	public final boolean p_Down(){
		p_Poll2();
		return m_down;
	}
	public final boolean p_Up(){
		p_Poll2();
		return m_up;
	}
	public final float p_x(){
		return bb_autofit.g_VMouseX(true);
	}
	public final float p_y(){
		return bb_autofit.g_VMouseY(true);
	}
	public final void p_IsOver(){
	}
}
