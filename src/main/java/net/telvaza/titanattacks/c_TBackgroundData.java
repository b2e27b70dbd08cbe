/*
 * Holds a background's name and its appearance and emitter lists; the initializer creates both
 * lists empty.
 */
package net.telvaza.titanattacks;

class c_TBackgroundData {

	c_List15 m_emitters = null;
	c_List18 m_appearance = null;
	String m_name = "";

	public final c_TBackgroundData m_TBackgroundData_new() {
		this.m_appearance = new c_List18().m_List_new();
		this.m_emitters = new c_List15().m_List_new();
		return this;
	}

}
