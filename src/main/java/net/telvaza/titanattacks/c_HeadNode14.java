/*
 * Circular-list sentinel for c_Node23; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode14 extends c_Node23{
	public c_HeadNode14(){
	}
	public final c_HeadNode14 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
