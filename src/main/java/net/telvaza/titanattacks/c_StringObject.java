/*
 * Wraps one string value, built from an int, a float or a string. The fourth constructor leaves it
 * as the empty string.
 */
package net.telvaza.titanattacks;

class c_StringObject {
	String m_value;
	
	public c_StringObject() {
		m_value = "";
	}
	public final c_StringObject m_StringObject_new(int t_value){
		m_value = String.valueOf(t_value);
		return this;
	}
	/**
	 * String.valueOf on a float keeps a decimal part, so 2 becomes "2.0".
	 */
	public final c_StringObject m_StringObject_new2(float t_value){
		m_value = String.valueOf(t_value);
		return this;
	}
	public final c_StringObject m_StringObject_new3(String t_value){
		m_value = t_value;
		return this;
	}
	public final c_StringObject m_StringObject_new4(){
		return this;
	}
	public final String p_ToString(){
		return m_value;
	}
}
