/*
 * Circular list of c_TGameImage around a sentinel head node.
 */
package net.telvaza.titanattacks;

class c_List12 extends Object{
	c_Node16 m__head=(new c_HeadNode12()).m_HeadNode_new();
	public final c_List12 m_List_new(){
		return this;
	}
	public final c_Node16 p_AddLast12(c_TGameImage t_data){
		return (new c_Node16()).m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	/**
	 * Empties the list by pointing the head at itself; the detached nodes' links are not touched
	 * here. Returns 0.
	 */
	public final int p_Clear(){
		this.m__head.m__succ=this.m__head;
		this.m__head.m__pred=this.m__head;
		return 0;
	}
	public final c_Enumerator10 p_ObjectEnumerator(){
		return (new c_Enumerator10()).m_Enumerator_new(this);
	}
}
