/*
 * Map with int keys for c_Map10, ordered by the difference lhs minus rhs.
 */
package net.telvaza.titanattacks;

class c_IntMap2 extends c_Map10{
	public c_IntMap2(){
	}
	public final c_IntMap2 m_IntMap_new(){
		super.m_Map_new();
		return this;
	}
	@Override
	public final int p_Compare(int t_lhs,int t_rhs){
		return t_lhs-t_rhs;
	}
}
