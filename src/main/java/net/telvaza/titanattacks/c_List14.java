/*
 * Circular list of c_TPatternMove around a sentinel head node, offering appends and an enumerator.
 */
package net.telvaza.titanattacks;

class c_List14 extends Object{
	c_Node23 m__head=(new c_HeadNode14()).m_HeadNode_new();
	public final c_List14 m_List_new(){
		return this;
	}
	public final c_Node23 p_AddLast14(c_TPatternMove t_data){
		return (new c_Node23()).m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	public final c_Enumerator22 p_ObjectEnumerator(){
		return (new c_Enumerator22()).m_Enumerator_new(this);
	}
}
