/*
 * Circular list of c_TBackgroundData around a sentinel head node.
 */
package net.telvaza.titanattacks;

class c_List17 extends Object{
	c_Node26 m__head=(new c_HeadNode17()).m_HeadNode_new();
	public final c_List17 m_List_new(){
		return this;
	}
	public final c_Node26 p_AddLast17(c_TBackgroundData t_data){
		return (new c_Node26()).m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	public final c_TBackgroundData p_First(){
		// On an empty list the head's successor is the head itself, so this returns the head
		// node's own data field.
		return this.m__head.m__succ.m__data;
	}
	public final int p_Clear(){
		this.m__head.m__succ=this.m__head;
		this.m__head.m__pred=this.m__head;
		return 0;
	}
	public final c_Enumerator19 p_ObjectEnumerator(){
		return (new c_Enumerator19()).m_Enumerator_new(this);
	}
}
