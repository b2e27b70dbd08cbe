/*
 * Circular-list sentinel for c_Node14; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode10 extends c_Node14{
	public c_HeadNode10(){
	}
	public final c_HeadNode10 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
