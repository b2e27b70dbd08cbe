/*
 * Doubly linked list node carrying a c_TPattern.
 */
package net.telvaza.titanattacks;

class c_Node22 extends Object{
	c_Node22 m__succ=null;
	c_Node22 m__pred=null;
	c_TPattern m__data=null;
	/**
	 * Splices this node between the given neighbours, which must be non-null; m_Node_new2 leaves
	 * both links null.
	 */
	public final c_Node22 m_Node_new(c_Node22 t_succ,c_Node22 t_pred,c_TPattern t_data){
		this.m__succ=t_succ;
		this.m__pred=t_pred;
		this.m__succ.m__pred=this;
		this.m__pred.m__succ=this;
		this.m__data=t_data;
		return this;
	}
	public final c_Node22 m_Node_new2(){
		return this;
	}
}
