/*
 * Circular-list sentinel for c_Node27; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode18 extends c_Node27{
	public c_HeadNode18(){
	}
	public final c_HeadNode18 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
