/*
 * Circular-list sentinel for c_Node36; starts linked only to itself, and p_GetNode returns null,
 * so the head yields no node.
 */
package net.telvaza.titanattacks;

class c_HeadNode21 extends c_Node36{
	public c_HeadNode21(){
	}
	public final c_HeadNode21 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
	@Override
	public final c_Node36 p_GetNode(){
		return null;
	}
}
