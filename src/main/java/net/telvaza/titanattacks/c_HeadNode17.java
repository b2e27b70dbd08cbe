/*
 * Circular-list sentinel for c_Node26; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode17 extends c_Node26{
	public c_HeadNode17(){
	}
	public final c_HeadNode17 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
