/*
 * Circular-list sentinel for c_Node5; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode3 extends c_Node5{
	public c_HeadNode3(){
	}
	public final c_HeadNode3 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
