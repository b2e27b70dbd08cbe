/*
 * A growable array of c_PetSeries used as a stack. p_Push4 appends and grows the backing array
 * when it is full, p_Get and p_Length2 read it, p_Clear empties it, and p_ObjectEnumerator hands
 * the stack to a c_Enumerator for walking.
 */
package net.telvaza.titanattacks;

class c_Stack2 extends Object{
	c_PetSeries[] m_data=new c_PetSeries[0];
	int m_length=0;
	static c_PetSeries m_NIL;
	public final c_Stack2 m_Stack_new(){
		return this;
	}
	public final void p_Push4(c_PetSeries t_value){
		if(this.m_length==bb_std_lang.length(this.m_data)){
			this.m_data=(c_PetSeries[])bb_std_lang.resize(this.m_data,this.m_length*2+10,c_PetSeries.class);
		}
		this.m_data[this.m_length]=t_value;
		this.m_length+=1;
	}
	public final int p_Length2(){
		return this.m_length;
	}
	public final c_PetSeries p_Get(int t_index){
		return this.m_data[t_index];
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<this.m_length;t_i=t_i+1){
			this.m_data[t_i]=m_NIL;
		}
		this.m_length=0;
	}
	public final c_Enumerator p_ObjectEnumerator(){
		return (new c_Enumerator()).m_Enumerator_new(this);
	}
}
