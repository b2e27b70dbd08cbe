/*
 * Walks a c_Stack9's ints from index 0 upward, one per p_NextObject.
 */
package net.telvaza.titanattacks;

class c_Enumerator13 extends Object{
	c_Stack9 m_stack=null;
	int m_index=0;
	public final c_Enumerator13 m_Enumerator_new(c_Stack9 t_stack){
		this.m_stack=t_stack;
		return this;
	}
	/**
	 * The stack's length is read anew on every call, not kept from the start.
	 */
	public final boolean p_HasNext(){
		return this.m_index<this.m_stack.p_Length2();
	}
	public final int p_NextObject(){
		this.m_index+=1;
		return this.m_stack.m_data[this.m_index-1];
	}
}
