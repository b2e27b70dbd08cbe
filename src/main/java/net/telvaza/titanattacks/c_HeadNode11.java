package net.telvaza.titanattacks;

class c_HeadNode11 extends c_Node15{
	public c_HeadNode11(){
	}
	/**
	 * List sentinel. Self-linked succ and pred signal an empty list.
	 */
	public final c_HeadNode11 m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=(c_Node15)this;
		m__pred=(c_Node15)this;
		return this;
	}
}
