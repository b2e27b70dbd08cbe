/*
 * Circular list of c_TEnemyPosition around a sentinel head node.
 */
package net.telvaza.titanattacks;

class c_List16 extends Object{
	c_Node25 m__head=(new c_HeadNode16()).m_HeadNode_new();
	public final c_List16 m_List_new(){
		return this;
	}
	public final c_Node25 p_AddLast16(c_TEnemyPosition t_data){
		return (new c_Node25()).m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	/**
	 * Relinks the head to itself, which makes the list empty; returns 0.
	 */
	public final int p_Clear(){
		this.m__head.m__succ=this.m__head;
		this.m__head.m__pred=this.m__head;
		return 0;
	}
	public final c_Enumerator18 p_ObjectEnumerator(){
		return (new c_Enumerator18()).m_Enumerator_new(this);
	}
}
