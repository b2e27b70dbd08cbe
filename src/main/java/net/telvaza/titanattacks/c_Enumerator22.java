package net.telvaza.titanattacks;

class c_Enumerator22 extends Object{
	c_List14 m__list=null;
	c_Node23 m__curr=null;
	public final c_Enumerator22 m_Enumerator_new(c_List14 t_list){
		this.m__list=t_list;
		this.m__curr=t_list.m__head.m__succ;
		return this;
	}
	public final boolean p_HasNext(){
		// Steps past nodes removed since the last call, so the loop may remove what it was given.
		while(this.m__curr.m__succ.m__pred!=this.m__curr){
			this.m__curr=this.m__curr.m__succ;
		}
		return this.m__curr!=this.m__list.m__head;
	}
	public final c_TPatternMove p_NextObject(){
		c_TPatternMove t_data=this.m__curr.m__data;
		this.m__curr=this.m__curr.m__succ;
		return t_data;
	}
}
