/*
 * Doubly linked list node carrying a c_TGameSound.
 */
package net.telvaza.titanattacks;

class c_Node6 extends Object{
	c_Node6 m__succ=null;
	c_Node6 m__pred=null;
	c_TGameSound m__data=null;
	/**
	 * Splices this node between the given neighbours, which must be non-null; m_Node_new2 leaves
	 * both links null.
	 */
	public final c_Node6 m_Node_new(c_Node6 t_succ,c_Node6 t_pred,c_TGameSound t_data){
		this.m__succ=t_succ;
		this.m__pred=t_pred;
		this.m__succ.m__pred=this;
		this.m__pred.m__succ=this;
		this.m__data=t_data;
		return this;
	}
	public final c_Node6 m_Node_new2(){
		return this;
	}
}
