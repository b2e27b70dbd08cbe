/*
 * Walks a c_Stack11's c_PetCell items from index 0 upward, one per p_NextObject.
 */
package net.telvaza.titanattacks;

class c_Enumerator25 extends Object{
	c_Stack11 m_stack=null;
	int m_index=0;
	public final c_Enumerator25 m_Enumerator_new(c_Stack11 t_stack){
		this.m_stack=t_stack;
		return this;
	}
	/**
	 * The stack's length is read anew on every call, not kept from the start.
	 */
	public final boolean p_HasNext(){
		return this.m_index<this.m_stack.p_Length2();
	}
	public final c_PetCell p_NextObject(){
		this.m_index+=1;
		return this.m_stack.m_data[this.m_index-1];
	}
}
