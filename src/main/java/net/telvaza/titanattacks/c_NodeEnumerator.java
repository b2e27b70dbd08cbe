/*
 * Walks c_Node3 nodes forward from a start node via p_NextNode until null; p_NextObject returns
 * the current node, then advances, so call it only after p_HasNext.
 */
package net.telvaza.titanattacks;

class c_NodeEnumerator extends Object{
	c_Node3 m_node = null;
	
	public c_NodeEnumerator(){
	}
	
	public final c_NodeEnumerator m_NodeEnumerator_new(c_Node3 n){
		m_node=n;
		return this;
	}
	
	public final c_NodeEnumerator m_NodeEnumerator_new2(){
		return this;
	}
	
	public final boolean p_HasNext(){
		return m_node!=null;
	}
	
	public final c_Node3 p_NextObject(){
		c_Node3 t=m_node;
		m_node=m_node.p_NextNode();
		return t;
	}
}
