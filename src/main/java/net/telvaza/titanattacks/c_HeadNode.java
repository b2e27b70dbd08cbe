/*
 * Circular-list sentinel whose successor and predecessor both start as itself.
 */
package net.telvaza.titanattacks;

class c_HeadNode extends c_Node2{
	public c_HeadNode(){
	}
	public final c_HeadNode m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
