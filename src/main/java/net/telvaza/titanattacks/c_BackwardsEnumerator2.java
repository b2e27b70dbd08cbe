/*
 * Walks a c_List6 from its last node back to the head sentinel and returns each node's
 * c_TEnemyObject data. c_BackwardsList2 uses it for reverse loops.
 */
package net.telvaza.titanattacks;

class c_BackwardsEnumerator2
{
	c_List6 m__list;
	c_Node8 m__curr;
	public final c_BackwardsEnumerator2 m_BackwardsEnumerator_new(c_List6 t_list){
		this.m__list=null;
		this.m__curr=null;
		this.m__list=t_list;
		this.m__curr=t_list.m__head.m__pred;
		return this;
	}
	public final c_BackwardsEnumerator2 m_BackwardsEnumerator_new2(){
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
	public final c_TEnemyObject p_NextObject(){
		c_TEnemyObject t_data=this.m__curr.m__data;
		this.m__curr=this.m__curr.m__pred;
		return t_data;
	}
}
