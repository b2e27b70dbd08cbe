/*
 * Doubly linked list node carrying a particle emitter; m_Node_new splices it between two non-null
 * neighbours, and p_Remove joins those neighbours while leaving this node's own links set.
 */
package net.telvaza.titanattacks;

//Particle Emitters
class c_Node5 extends Object{
	c_Node5 m__succ = null;
	c_Node5 m__pred = null;
	c_TParticleEmitter m__data = null;
	
	public c_Node5(){
	}
	
	public final c_Node5 m_Node_new(c_Node5 succ,c_Node5 pred,c_TParticleEmitter data){
		m__succ=succ;
		m__pred=pred;
		succ.m__pred=this;
		pred.m__succ=this;
		m__data=data;
		return this;
	}

	public final c_Node5 m_Node_new2(){
		return this;
	}
	
	public final int p_Remove(){
		m__succ.m__pred=m__pred;
		m__pred.m__succ=m__succ;
		return 0;
	}
}
