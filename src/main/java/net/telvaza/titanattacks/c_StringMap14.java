/*
 * Extends c_Map16 with string keys compared by case-sensitive String.compareTo.
 */
package net.telvaza.titanattacks;

class c_StringMap14 extends c_Map16{
	public c_StringMap14() {
	}
	public final c_StringMap14 m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
	public final int p_Compare2(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
