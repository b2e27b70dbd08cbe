/*
 * Iterates c_Node33 nodes forward from a start node via p_NextNode, stopping at null; p_NextObject
 * hands back the current node, then advances.
 */
package net.telvaza.titanattacks;

class c_NodeEnumerator2 extends Object{
	c_Node33 m_node = null;
	
	public c_NodeEnumerator2(){
	}
	
	public final c_NodeEnumerator2 m_NodeEnumerator_new(c_Node33 n){
		m_node=n;
		return this;
	}
	
	public final c_NodeEnumerator2 m_NodeEnumerator_new2(){
		return this;
	}
	
	public final boolean p_HasNext(){
		return m_node!=null;
	}
	
	public final c_Node33 p_NextObject(){
		c_Node33 t=m_node;
		m_node=m_node.p_NextNode();
		return t;
	}
}
