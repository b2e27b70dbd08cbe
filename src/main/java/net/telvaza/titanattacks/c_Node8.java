package net.telvaza.titanattacks;

class c_Node8 extends Object{
	c_Node8 m__succ=null;
	c_Node8 m__pred=null;
	c_TEnemyObject m__data=null;
	public final c_Node8 m_Node_new(c_Node8 t_succ,c_Node8 t_pred,c_TEnemyObject t_data){
		this.m__succ=t_succ;
		this.m__pred=t_pred;
		this.m__succ.m__pred=this;
		this.m__pred.m__succ=this;
		this.m__data=t_data;
		return this;
	}
	public final c_Node8 m_Node_new2(){
		return this;
	}
	// The node keeps its own links, so an enumerator standing on it can still step on.
	public final int p_Remove(){
		this.m__succ.m__pred=this.m__pred;
		this.m__pred.m__succ=this.m__succ;
		return 0;
	}
}
