/*
 * Circular-list sentinel for c_Node8; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode6 extends c_Node8{
	public c_HeadNode6(){
	}
	public final c_HeadNode6 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
