/*
 * Circular-list sentinel for c_Node9; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode7 extends c_Node9{
	public c_HeadNode7(){
	}
	public final c_HeadNode7 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
