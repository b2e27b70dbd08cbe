package net.telvaza.titanattacks;

// Node of a list that no code names; its element type is unknown.
class c_Node36 extends Object{
	c_Node36 m__succ=null;
	c_Node36 m__pred=null;
	public final c_Node36 m_Node_new2(){
		return this;
	}
	// c_HeadNode21 answers null here, so the head never counts as a data node.
	public c_Node36 p_GetNode(){
		return this;
	}
}
