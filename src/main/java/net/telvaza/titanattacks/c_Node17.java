/*
 * Node of a string-keyed red-black tree holding c_TBehaviour values; parent links let p_NextNode
 * step through keys in order without a stack.
 */
package net.telvaza.titanattacks;

class c_Node17 extends Object{
	String m_key="";
	c_TBehaviour m_value=null;
	int m_color=0;
	c_Node17 m_parent=null;
	c_Node17 m_left=null;
	c_Node17 m_right=null;
	public final c_Node17 m_Node_new(String t_key,c_TBehaviour t_value,int t_color,c_Node17 t_parent){
		this.m_key=t_key;
		this.m_value=t_value;
		this.m_color=t_color;
		this.m_parent=t_parent;
		return this;
	}
	// The next node in key order, or null after the last.
	public final c_Node17 p_NextNode(){
		c_Node17 t_node=null;
		// With a right subtree, the successor is that subtree's leftmost node.
		if(this.m_right!=null){
			t_node=this.m_right;
			while(t_node.m_left!=null){
				t_node=t_node.m_left;
			}
			return t_node;
		}
		t_node=this;
		c_Node17 t_parent=this.m_parent;
		// Otherwise climb while arriving from a right child; the first ancestor reached from its
		// left is next. From the largest key, the climb passes the root and ends at null.
		while(t_parent!=null && t_node==t_parent.m_right){
			t_node=t_parent;
			t_parent=t_parent.m_parent;
		}
		return t_parent;
	}
}
