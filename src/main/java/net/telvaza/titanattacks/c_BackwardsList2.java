/*
 * Wraps a c_List6 so that for-each loops get a c_BackwardsEnumerator2 and visit the items from
 * last to first.
 */
package net.telvaza.titanattacks;

class c_BackwardsList2
{
	c_List6 m__list;
	public final c_BackwardsList2 m_BackwardsList_new(c_List6 t_list){
		this.m__list=null;
		this.m__list=t_list;
		return this;
	}
	public final c_BackwardsList2 m_BackwardsList_new2(){
		this.m__list=null;
		return this;
	}
	public final c_BackwardsEnumerator2 p_ObjectEnumerator(){
		return (new c_BackwardsEnumerator2()).m_BackwardsEnumerator_new(this.m__list);
	}
}
