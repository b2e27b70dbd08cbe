/*
 * Map with int keys, ordered by the difference lhs minus rhs.
 */
package net.telvaza.titanattacks;

class c_IntMap extends c_Map{
	public c_IntMap(){
	}
	public final c_IntMap m_IntMap_new(){
		super.m_Map_new();
		return this;
	}
	@Override
	public final int p_Compare(int t_lhs,int t_rhs){
		return t_lhs-t_rhs;
	}
}
