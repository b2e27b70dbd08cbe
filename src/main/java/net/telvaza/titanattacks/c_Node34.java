package net.telvaza.titanattacks;

// Node of a list that no code names; its element type is unknown.
class c_Node34 extends Object{
	c_Node34 m__succ=null;
	c_Node34 m__pred=null;
	public final c_Node34 m_Node_new2(){
		return this;
	}
}
