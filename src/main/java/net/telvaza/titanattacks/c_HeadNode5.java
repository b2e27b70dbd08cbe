/*
 * Circular-list sentinel for c_Node7; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode5 extends c_Node7{
	public c_HeadNode5(){
	}
	public final c_HeadNode5 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
