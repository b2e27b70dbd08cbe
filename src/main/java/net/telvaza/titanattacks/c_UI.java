/*
 * Static helpers for UI hit testing, random IDs and a stack of saved scissor rectangles. Each push
 * stores four floats (x, y, w, h) at m_scissorSp and advances it by four; PopScissor steps back
 * four and reapplies that rectangle, so pushes and pops must be paired in nested order.
 */
package net.telvaza.titanattacks;

final class c_UI{
	static float[] m_scissorStack;
	static int m_scissorSp;
	// random value in the upper bits, salt in the lower 17 bits
	static public int m_GenerateID(int t_page){
		return ((int)bb_random.g_Rnd2(1.0f,16383.0f)<<17) | t_page;
	}
	static public boolean m_WithinRect(float t_px,float t_py,float t_x,float t_y,float t_w,float t_h){
		// The right edge is inclusive and the bottom edge exclusive, so a point at y+h misses.
		return t_px>=t_x && t_px<=t_x+t_w && t_py>=t_y && t_py<t_y+t_h;
	}
	static public float m_DistSq(float t_x1,float t_y1,float t_x2,float t_y2){
		return (t_x2-t_x1)*(t_x2-t_x1)+(t_y2-t_y1)*(t_y2-t_y1);
	}
	static public void m_PushScissor(){
		// PushScissor saves whatever scissor is currently active, while PushScissor2 saves a
		// caller-supplied rectangle.
		int t_sp = m_scissorSp;
		float[] t_r=bb_graphics.g_GetScissor();
		c_UI.m_scissorStack[t_sp+0]=t_r[0];
		c_UI.m_scissorStack[t_sp+1]=t_r[1];
		c_UI.m_scissorStack[t_sp+2]=t_r[2];
		c_UI.m_scissorStack[t_sp+3]=t_r[3];
		c_UI.m_scissorSp=t_sp+4;
	}
	static public void m_PushScissor2(float[] t_r){
		int t_sp = m_scissorSp;
		c_UI.m_scissorStack[t_sp+0]=t_r[0];
		c_UI.m_scissorStack[t_sp+1]=t_r[1];
		c_UI.m_scissorStack[t_sp+2]=t_r[2];
		c_UI.m_scissorStack[t_sp+3]=t_r[3];
		c_UI.m_scissorSp=t_sp+4;
	}
	// scissor rect transformed by the current scale and translation
	static public void m_SetXformedScissor(float t_x,float t_y,float t_w,float t_h){
		float[] t_r=new float[]{0.0f,0.0f,0.0f,0.0f,0.0f,0.0f};
		bb_graphics.g_GetMatrix2(t_r);
		// Only the scale (r[0], r[3]) and translation (r[4], r[5]) are applied; with scale 2 and
		// x-translation 10, x=5 maps to 20 and w=30 to 60.
		bb_graphics.g_SetScissor(t_r[0]*t_x+t_r[4],t_r[3]*t_y+t_r[5],t_r[0]*t_w,t_r[3]*t_h);
	}
	static public void m_PopScissor(){
		int t_sp = m_scissorSp-4;
		bb_graphics.g_SetScissor(c_UI.m_scissorStack[t_sp+0],c_UI.m_scissorStack[t_sp+1],c_UI.m_scissorStack[t_sp+2],c_UI.m_scissorStack[t_sp+3]);
		c_UI.m_scissorSp=t_sp;
	}
}
