/*
 * Circular-list sentinel for c_Node4; starts linked only to itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode2 extends c_Node4{
	public c_HeadNode2(){
	}
	public final c_HeadNode2 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
