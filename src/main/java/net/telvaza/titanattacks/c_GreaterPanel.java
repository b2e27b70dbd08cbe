/*
 * Scrollable panel that adds a scroll-bar strip at its right edge plus joystick and mouse-wheel
 * scrolling. The strip only reacts when drawing is enabled and the content height ch exceeds the
 * view height h. p_Poll polls its own cursor first. A press inside the strip while not holding
 * starts a drag, which replaces the base panel's polling until release. p_Render draws the base
 * panel and then the optional scroll background image.
 */
package net.telvaza.titanattacks;

class c_GreaterPanel extends c_ScrollablePanel{
	c_MousePointer m_Cursor=new c_MousePointer().m_MousePointer_new();
	int m_bgWidth=0;
	String m_nub="";
	boolean m___drawScrollBar=true;
	int m_xmod=0;
	int m_scrollYMod=15;
	int m_ymod=0;
	int m_wwmod=0;
	int m_hhmod=0;
	boolean m_usingScrollbar=false;
	int m_hMod=-30;
	int m_currentState=0;
	c_Image m_scrollBg=null;
	int m_bgxmod=0;
	int m_bgymod=0;
	public c_GreaterPanel(){
	}
	/**
	 * The base constructor receives the raw cw and ch. Non-positive sizes are then replaced by w
	 * and h and stored, overriding what the base set. Passing the text "null" as scroller name
	 * sets bgWidth to 75; otherwise it stays 0.
	 */
	public final c_GreaterPanel m_GreaterPanel_new(int t_x,int t_y,int t_w,int t_h,float t_cw,float t_ch,String t_scrollerName,String t_nub){
		super.m_ScrollablePanel_new2(t_x,t_y,t_w,t_h,t_cw,t_ch,this.m_Cursor);
		if(t_cw<=0.0f){
			t_cw=(float)t_w;
		}
		if(t_ch<=0.0f){
			t_ch=(float)t_h;
		}
		m_cw=t_cw;
		m_ch=t_ch;
		if((t_scrollerName.compareTo("null"))==0){
			m_bgWidth=75;
		}
		m_nub=t_nub;
		return this;
	}
	public final c_GreaterPanel m_GreaterPanel_new2(){
		super.m_ScrollablePanel_new3();
		return this;
	}
	@Override
	public final void p_Poll(float t_xOffset,float t_yOffset){
		m_Cursor.p_Poll2();
		if(m___drawScrollBar && m_ch>m_h){
			if(c_UI.m_WithinRect(m_Input.p_x(),m_Input.p_y(),m_x+m_w-(float)m_bgWidth+65.0f+(float)m_xmod,m_y+(float)m_scrollYMod+15.0f+(float)m_ymod,(float)(m_wwmod+40),m_h+60.0f+(float)m_hhmod) && !m_holding && m_Input.p_Down()){
				m_usingScrollbar=true;
			}
		}
		if(m_usingScrollbar){
			if(m_Input.p_Down()){
				// Maps the pointer y to a 0..1 fraction of h+hMod and scales it by the overflow.
				// For example, with y=0, h=300, ch=600: pointer y 200 gives (200-15-50)/270 = 0.5,
				// so os = 150, and cy eases toward -150.
				float t_os=bb_math.g_Clamp2((m_Input.p_y()-(m_y+m_scrollYMod)-50.0f)/(m_h+(float)m_hMod),0.0f,1.0f)*(m_ch-m_h);
				if(c_UI.m_WithinRect(m_Input.p_x(),m_Input.p_y(),m_x+m_w-(float)m_bgWidth+65.0f+(float)m_xmod,m_y+(float)m_scrollYMod+15.0f+(float)m_ymod,(float)(m_wwmod+40),m_h+60.0f+(float)m_hhmod)){
					// Inside the strip cy covers a quarter of the gap each poll, outside it a
					// tenth. From 0 toward -150 that is a step of -37.5 or -15.
					m_cy+=(-t_os-m_cy)/4.0f;
				}else{
					m_cy+=(-t_os-m_cy)/10.0f;
				}
				m_currentState=2;
			}else{
				m_currentState=0;
				m_usingScrollbar=false;
			}
		}else{
			super.p_Poll(t_xOffset,t_yOffset);
		}
		if(c_UI.m_WithinRect(m_Input.p_x(),m_Input.p_y(),m_x,m_y,m_w,m_h) && m_ch>m_h){
			if(bb_input.g_JoyY(1,0)>=0.1f || bb_input.g_JoyY(1,0)<=-0.1f){
				m_yMomentum+=bb_input.g_JoyY(1,0)*10.0f;
			}
			if(c_MouseState.m_WheelDelta()!=0.0f && p_PercentY()>0.0f || p_PercentY()<0.9f){
				m_yMomentum+=c_MouseState.m_WheelDelta()*10.0f;
				// Keeps cy within -(ch-h)..0, the same range the drag target produces.
				m_cy=bb_math.g_Clamp2(m_cy,(m_ch-m_h)*-1.0f,0.0f);
				c_MouseState.m_Reset();
			}
		}else{
			// With the pointer outside the panel, wheel movement is discarded so it cannot build
			// up until the pointer returns.
			c_MouseState.m_Reset();
		}
	}
	@Override
	public final void p_Render(float t_xOffset,float t_yOffset){
		super.p_Render(t_xOffset,t_yOffset);
		if(m___drawScrollBar && m_ch>m_h){
			// The image sits bgWidth+25 beyond the panel's right edge, shifted by bgxmod and
			// bgymod.
			int t_scrollX=m_bgWidth+25;
			if(m_scrollBg!=null){
				bb_graphics.g_DrawImage2(m_scrollBg,m_x+m_w+(float)t_scrollX+(float)m_bgxmod,m_y+m_scrollYMod+m_bgymod,0.0f,1.0f,1.0f,0);
			}
		}
	}
	@Override
	public void p_RenderContent(float t_xOffset,float t_yOffset){
		super.p_RenderContent(t_xOffset,t_yOffset);
	}
}
