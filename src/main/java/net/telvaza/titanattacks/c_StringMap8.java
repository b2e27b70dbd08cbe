/*
 * Extends c_Map9 with string keys compared by case-sensitive String.compareTo.
 */
package net.telvaza.titanattacks;

class c_StringMap8 extends c_Map9{
	public c_StringMap8() {
	}
	public final c_StringMap8 m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
	public final int p_Compare2(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
