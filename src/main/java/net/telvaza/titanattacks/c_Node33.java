package net.telvaza.titanattacks;

class c_Node33 extends Object{
	c_Node33 m_parent=null;
	c_Node33 m_left=null;
	c_Node33 m_right=null;
	// The next node in key order, or null after the last.
	public final c_Node33 p_NextNode(){
		c_Node33 t_node=null;
		if(this.m_right!=null){
			t_node=this.m_right;
			while(t_node.m_left!=null){
				t_node=t_node.m_left;
			}
			return t_node;
		}
		t_node=this;
		c_Node33 t_parent=this.m_parent;
		while(t_parent!=null && t_node==t_parent.m_right){
			t_node=t_parent;
			t_parent=t_parent.m_parent;
		}
		return t_parent;
	}
}
