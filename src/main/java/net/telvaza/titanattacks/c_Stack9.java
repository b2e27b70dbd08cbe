/*
 * A growable int stack with removal by index and an enumerator; m_NIL is never set, so it is 0 and
 * vacated slots read 0.
 */
package net.telvaza.titanattacks;

class c_Stack9 extends Object{
	int[] m_data=bb_std_lang.emptyIntArray;
	int m_length=0;
	static int m_NIL;
	public final c_Stack9 m_Stack_new(){
		return this;
	}
	public final void p_Push25(int t_value){
		if(this.m_length==bb_std_lang.length(this.m_data)){
			// Capacity grows to m_length*2+10: from 0 to 10 on the first push, then from 10 to 30.
			this.m_data=(int[])bb_std_lang.resize(this.m_data,this.m_length*2+10,int.class);
		}
		this.m_data[this.m_length]=t_value;
		this.m_length+=1;
	}
	public final int p_Length2(){
		return this.m_length;
	}
	public final int p_Get(int t_index){
		return this.m_data[t_index];
	}
	public final void p_Remove2(int t_index){
		for(int t_i=t_index;t_i<this.m_length-1;t_i=t_i+1){
			this.m_data[t_i]=this.m_data[t_i+1];
		}
		this.m_length-=1;
		this.m_data[this.m_length]=m_NIL;
	}
	public final c_Enumerator13 p_ObjectEnumerator(){
		return (new c_Enumerator13()).m_Enumerator_new(this);
	}
}
