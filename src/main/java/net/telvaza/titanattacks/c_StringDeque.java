/*
 * Deque of strings whose two constructors pass straight to the base deque, either empty or seeded
 * from an array.
 */
package net.telvaza.titanattacks;

class c_StringDeque extends c_Deque{
	public c_StringDeque() {
	}
	public final c_StringDeque m_StringDeque_new(){
		super.m_Deque_new();
		return this;
	}
	public final c_StringDeque m_StringDeque_new2(String[] t_data){
		super.m_Deque_new2(t_data);
		return this;
	}
}
