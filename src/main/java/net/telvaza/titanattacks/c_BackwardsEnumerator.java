/*
 * Walks a c_List from its last node back to the head sentinel and returns each node's c_TScreen
 * data. c_BackwardsList uses it for reverse for-each loops.
 */
package net.telvaza.titanattacks;

class c_BackwardsEnumerator
{
	c_List m__list;
	c_Node2 m__curr;
	public final c_BackwardsEnumerator m_BackwardsEnumerator_new(c_List t_list){
		this.m__list=null;
		this.m__curr=null;
		this.m__list=t_list;
		this.m__curr=t_list.m__head.m__pred;
		return this;
	}
	public final c_BackwardsEnumerator m_BackwardsEnumerator_new2(){
		this.m__list=null;
		this.m__curr=null;
		return this;
	}
	public final boolean p_HasNext(){
		// Steps back past nodes whose predecessor no longer links to them, that is, nodes unlinked
		// after they were reached.
		while(this.m__curr.m__pred.m__succ!=this.m__curr){
			this.m__curr=this.m__curr.m__pred;
		}
		return this.m__curr!=this.m__list.m__head;
	}
	public final c_TScreen p_NextObject(){
		c_TScreen t_data=this.m__curr.m__data;
		this.m__curr=this.m__curr.m__pred;
		return t_data;
	}
}
