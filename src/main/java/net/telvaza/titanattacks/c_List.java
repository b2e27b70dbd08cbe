/*
 * Circular doubly linked list of c_TScreen around a sentinel head: the head's successor is the
 * first element, its predecessor the last, and every walk stops on returning to the head.
 */
package net.telvaza.titanattacks;

class c_List extends Object{
	c_Node2 m__head=(new c_HeadNode()).m_HeadNode_new();
	public final c_List m_List_new(){
		return this;
	}
	public final c_Node2 p_AddLast(c_TScreen t_data){
		return (new c_Node2()).m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	public final void p_RemoveFirst2(c_TScreen t_value){
		c_Node2 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			if(t_node.m__data==t_value){
				t_node.p_Remove();
				return;
			}
			t_node=t_node.m__succ;
		}
	}
	public final c_BackwardsList p_Backwards(){
		return (new c_BackwardsList()).m_BackwardsList_new(this);
	}
}
