/*
 * Circular list of c_TButton around a sentinel head node.
 */
package net.telvaza.titanattacks;

class c_List19 extends Object{
	c_Node28 m__head=(new c_HeadNode19()).m_HeadNode_new();
	public final c_List19 m_List_new(){
		return this;
	}
	public final c_Node28 p_AddLast19(c_TButton t_data){
		return (new c_Node28()).m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	public final int p_Clear(){
		// Clearing only relinks the head; the old nodes keep their own links.
		this.m__head.m__succ=this.m__head;
		this.m__head.m__pred=this.m__head;
		return 0;
	}
	/**
	 * Compares by reference and removes only the first match; a value that is absent changes
	 * nothing.
	 */
	public final void p_RemoveFirst12(c_TButton t_value){
		c_Node28 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			if(t_node.m__data==t_value){
				t_node.p_Remove();
				return;
			}
			t_node=t_node.m__succ;
		}
	}
	public final c_Enumerator23 p_ObjectEnumerator(){
		return (new c_Enumerator23()).m_Enumerator_new(this);
	}
}
