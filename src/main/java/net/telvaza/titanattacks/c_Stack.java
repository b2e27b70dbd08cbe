/*
 * Growable array stack of c_DisplayMode; p_ToArray copies out the m_length pushed values in push
 * order.
 */
package net.telvaza.titanattacks;

class c_Stack extends Object{
	c_DisplayMode[] m_data=new c_DisplayMode[0];
	int m_length=0;
	public final c_Stack m_Stack_new(){
		return this;
	}
	public final void p_Push(c_DisplayMode t_value){
		if(this.m_length==bb_std_lang.length(this.m_data)){
			// Grows to length*2+10 when full, so capacity goes 0, 10, 30, 70 as pushes fill it.
			this.m_data=(c_DisplayMode[])bb_std_lang.resize(this.m_data,this.m_length*2+10,c_DisplayMode.class);
		}
		this.m_data[this.m_length]=t_value;
		this.m_length+=1;
	}
	public final c_DisplayMode[] p_ToArray(){
		c_DisplayMode[] t_t=new c_DisplayMode[this.m_length];
		for(int t_i=0;t_i<this.m_length;t_i=t_i+1){
			t_t[t_i]=this.m_data[t_i];
		}
		return t_t;
	}
}
