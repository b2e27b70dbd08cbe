/*
 * Circular-list sentinel for c_Node28; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode19 extends c_Node28{
	public c_HeadNode19(){
	}
	public final c_HeadNode19 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
