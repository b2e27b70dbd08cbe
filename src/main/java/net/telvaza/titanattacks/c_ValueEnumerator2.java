/*
 * Walks a node chain, returning each c_TBehaviour value; HasNext must be true before every
 * NextObject call.
 */
package net.telvaza.titanattacks;

class c_ValueEnumerator2{
	c_Node17 m_node=null;
	public final c_ValueEnumerator2 m_ValueEnumerator_new(c_Node17 t_node){
		m_node=t_node;
		return this;
	}
	public final c_ValueEnumerator2 m_ValueEnumerator_new2(){
		return this;
	}
	public final boolean p_HasNext(){
		return m_node!=null;
	}
	public final c_TBehaviour p_NextObject(){
		c_Node17 t_t=m_node;
		m_node=m_node.p_NextNode();
		return t_t.m_value;
	}
}
