/*
 * Doubly linked list node carrying a saucer; m_Node_new splices it between two non-null
 * neighbours, and p_Remove joins those neighbours back together.
 */
package net.telvaza.titanattacks;

class c_Node9 extends Object{
	c_Node9 m__succ = null;
	c_Node9 m__pred = null;
	c_TSaucer m__data = null;
	
	public c_Node9(){
	}
	
	public final c_Node9 m_Node_new(c_Node9 succ,c_Node9 pred,c_TSaucer data){
		m__succ=succ;
		m__pred=pred;
		succ.m__pred=this;
		pred.m__succ=this;
		m__data=data;
		return this;
	}

	public final c_Node9 m_Node_new2(){
		return this;
	}
	
	public final int p_Remove(){
		m__succ.m__pred=m__pred;
		m__pred.m__succ=m__succ;
		return 0;
	}
}
