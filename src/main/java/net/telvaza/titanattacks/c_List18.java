/*
 * Circular list of c_TBackgroundAppearance around a sentinel head node, offering appends and an
 * enumerator.
 */
package net.telvaza.titanattacks;

class c_List18 extends Object{
	c_Node27 m__head=(new c_HeadNode18()).m_HeadNode_new();
	public final c_List18 m_List_new(){
		return this;
	}
	public final c_Node27 p_AddLast18(c_TBackgroundAppearance t_data){
		return (new c_Node27()).m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	public final c_Enumerator20 p_ObjectEnumerator(){
		return (new c_Enumerator20()).m_Enumerator_new(this);
	}
}
