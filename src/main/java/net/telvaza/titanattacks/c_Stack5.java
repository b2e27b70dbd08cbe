/*
 * A growable stack of c_PetData with clear and remove-by-index. Slots past m_length are reset to
 * m_NIL, which is null because it is never assigned, so the array keeps no stale references.
 */
package net.telvaza.titanattacks;

class c_Stack5 extends Object{
	c_PetData[] m_data=new c_PetData[0];
	int m_length=0;
	static c_PetData m_NIL;
	public final c_Stack5 m_Stack_new(){
		return this;
	}
	public final void p_Push13(c_PetData t_value){
		if(this.m_length==bb_std_lang.length(this.m_data)){
			this.m_data=(c_PetData[])bb_std_lang.resize(this.m_data,this.m_length*2+10,c_PetData.class);
		}
		this.m_data[this.m_length]=t_value;
		this.m_length+=1;
	}
	public final int p_Length2(){
		return this.m_length;
	}
	public final c_PetData p_Get(int t_index){
		return this.m_data[t_index];
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<this.m_length;t_i=t_i+1){
			this.m_data[t_i]=m_NIL;
		}
		this.m_length=0;
	}
	public final void p_Remove2(int t_index){
		// Shifts later entries left: removing index 1 of [a,b,c] leaves [a,c], and the old last
		// slot is nulled.
		for(int t_i=t_index;t_i<this.m_length-1;t_i=t_i+1){
			this.m_data[t_i]=this.m_data[t_i+1];
		}
		this.m_length-=1;
		this.m_data[this.m_length]=m_NIL;
	}
	public final c_Enumerator3 p_ObjectEnumerator(){
		return (new c_Enumerator3()).m_Enumerator_new(this);
	}
}
