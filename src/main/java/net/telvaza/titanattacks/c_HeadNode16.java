/*
 * Circular-list sentinel for c_Node25; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode16 extends c_Node25{
	public c_HeadNode16(){
	}
	public final c_HeadNode16 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
