/*
 * Circular-list sentinel for c_Node15; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode11 extends c_Node15{
	public c_HeadNode11(){
	}
	public final c_HeadNode11 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
