/*
 * Growable array stack of c_Widget that a for-each walks through c_Enumerator24; only the first
 * m_length slots hold live values.
 */
package net.telvaza.titanattacks;

class c_Stack10 extends Object{
	c_Widget[] m_data=new c_Widget[0];
	int m_length=0;
	static c_Widget m_NIL;
	public final c_Stack10 m_Stack_new(){
		return this;
	}
	public final void p_Push28(c_Widget t_value){
		if(this.m_length==bb_std_lang.length(this.m_data)){
			// Grows to length*2+10 when full, so capacity goes 0, 10, 30, 70.
			this.m_data=(c_Widget[])bb_std_lang.resize(this.m_data,this.m_length*2+10,c_Widget.class);
		}
		this.m_data[this.m_length]=t_value;
		this.m_length+=1;
	}
	public final int p_Length2(){
		return this.m_length;
	}
	public final void p_Clear(){
		// Overwrites each used slot with m_NIL so no old widget stays referenced, then empties the
		// stack; capacity is kept.
		for(int t_i=0;t_i<this.m_length;t_i=t_i+1){
			this.m_data[t_i]=m_NIL;
		}
		this.m_length=0;
	}
	public final c_Enumerator24 p_ObjectEnumerator(){
		return (new c_Enumerator24()).m_Enumerator_new(this);
	}
}
