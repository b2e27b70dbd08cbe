/*
 * Circular list of c_TAlienLaserEffect around a sentinel head node; lookup and removal share
 * p_FindNode.
 */
package net.telvaza.titanattacks;

class c_List9 extends Object{
	c_Node12 m__head=(new c_HeadNode9()).m_HeadNode_new();
	public final c_List9 m_List_new(){
		return this;
	}
	public final c_Node12 p_AddLast9(c_TAlienLaserEffect t_data){
		return (new c_Node12()).m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	public final int p_Clear(){
		this.m__head.m__succ=this.m__head;
		this.m__head.m__pred=this.m__head;
		return 0;
	}
	public final c_Node12 p_FindNode(c_TAlienLaserEffect t_value){
		// Stops on the first node holding the same object or on returning to the head, which is
		// reported as null.
		c_Node12 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head && t_node.m__data!=t_value){
			t_node=t_node.m__succ;
		}
		return t_node!=this.m__head ? t_node : null;
	}
	// Hands back the element itself (null when absent), as the caller expects.
	public final c_TAlienLaserEffect p_Find18(c_TAlienLaserEffect t_value){
		c_Node12 t_node=this.p_FindNode(t_value);
		return t_node!=null ? t_node.m__data : null;
	}
	public final void p_RemoveFirst9(c_TAlienLaserEffect t_value){
		// A value not in the list makes p_FindNode return null and nothing is removed.
		c_Node12 t_node=this.p_FindNode(t_value);
		if(t_node!=null){
			t_node.p_Remove();
		}
	}
}
