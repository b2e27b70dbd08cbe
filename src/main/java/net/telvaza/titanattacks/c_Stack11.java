/*
 * Growable array stack of c_PetCell, readable by index or by a for-each through c_Enumerator25.
 */
package net.telvaza.titanattacks;

class c_Stack11 extends Object{
	c_PetCell[] m_data=new c_PetCell[0];
	int m_length=0;
	public final c_Stack11 m_Stack_new(){
		return this;
	}
	public final void p_Push31(c_PetCell t_value){
		if(this.m_length==bb_std_lang.length(this.m_data)){
			// Grows to length*2+10 when full, so capacity goes 0, 10, 30, 70.
			this.m_data=(c_PetCell[])bb_std_lang.resize(this.m_data,this.m_length*2+10,c_PetCell.class);
		}
		this.m_data[this.m_length]=t_value;
		this.m_length+=1;
	}
	public final int p_Length2(){
		return this.m_length;
	}
	public final c_PetCell p_Get(int t_index){
		// The index must be below p_Length2; slots past it hold no pushed value.
		return this.m_data[t_index];
	}
	public final c_Enumerator25 p_ObjectEnumerator(){
		return (new c_Enumerator25()).m_Enumerator_new(this);
	}
}
