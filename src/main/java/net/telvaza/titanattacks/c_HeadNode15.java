/*
 * Circular-list sentinel for c_Node24; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode15 extends c_Node24{
	public c_HeadNode15(){
	}
	public final c_HeadNode15 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
