/*
 * Circular-list sentinel for c_Node10; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode8 extends c_Node10{
	public c_HeadNode8(){
	}
	public final c_HeadNode8 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
