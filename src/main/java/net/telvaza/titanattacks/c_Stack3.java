/*
 * A growable String stack that can only be pushed to and copied out; p_ToArray returns a new array
 * holding just the first m_length entries, in push order.
 */
package net.telvaza.titanattacks;

class c_Stack3 extends Object{
	String[] m_data=bb_std_lang.emptyStringArray;
	int m_length=0;
	public final c_Stack3 m_Stack_new(){
		return this;
	}
	public final void p_Push7(String t_value){
		if(this.m_length==bb_std_lang.length(this.m_data)){
			this.m_data=bb_std_lang.resize(this.m_data,this.m_length*2+10);
		}
		this.m_data[this.m_length]=t_value;
		this.m_length+=1;
	}
	public final String[] p_ToArray(){
		String[] t_t=new String[this.m_length];
		for(int t_i=0;t_i<this.m_length;t_i=t_i+1){
			t_t[t_i]=this.m_data[t_i];
		}
		return t_t;
	}
}
