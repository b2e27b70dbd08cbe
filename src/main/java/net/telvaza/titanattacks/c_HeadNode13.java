/*
 * Circular-list sentinel for c_Node22; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode13 extends c_Node22{
	public c_HeadNode13(){
	}
	public final c_HeadNode13 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
