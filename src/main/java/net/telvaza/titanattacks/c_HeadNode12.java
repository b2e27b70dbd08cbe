/*
 * Circular-list sentinel for c_Node16; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode12 extends c_Node16{
	public c_HeadNode12(){
	}
	public final c_HeadNode12 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
