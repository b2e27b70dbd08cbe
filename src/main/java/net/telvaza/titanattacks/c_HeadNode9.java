/*
 * Circular-list sentinel for c_Node12; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode9 extends c_Node12{
	public c_HeadNode9(){
	}
	public final c_HeadNode9 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
