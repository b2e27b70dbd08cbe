/*
 * Circular-list sentinel for c_Node34; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode20 extends c_Node34{
	public c_HeadNode20(){
	}
	public final c_HeadNode20 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
