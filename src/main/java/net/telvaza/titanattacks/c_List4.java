/*
 * Holds c_TGameSound items in a ring around a head node; its enumerator walks from the head's
 * successor back to the head.
 */
package net.telvaza.titanattacks;

class c_List4 extends Object{
	c_Node6 m__head=(new c_HeadNode4()).m_HeadNode_new();
	public final c_List4 m_List_new(){
		return this;
	}
	public final c_Node6 p_AddLast4(c_TGameSound t_data){
		return (new c_Node6()).m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	public final c_Enumerator9 p_ObjectEnumerator(){
		return (new c_Enumerator9()).m_Enumerator_new(this);
	}
}
