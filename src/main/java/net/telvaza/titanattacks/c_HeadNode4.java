/*
 * Circular-list sentinel for c_Node6; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode4 extends c_Node6{
	public c_HeadNode4(){
	}
	public final c_HeadNode4 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
