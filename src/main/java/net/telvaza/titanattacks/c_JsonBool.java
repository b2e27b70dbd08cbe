/*
 * Wraps one boolean, which p_ToJson writes as the JSON literal true or false.
 */
package net.telvaza.titanattacks;

class c_JsonBool extends c_JsonValue{
	boolean m__value=false;
	public final c_JsonBool m_JsonBool_new(boolean t_value){
		super.m_JsonValue_new();
		m__value=t_value;
		return this;
	}
	public final boolean p_BoolValue(){
		return m__value;
	}
	public final String p_ToJson(){
		return m__value ? "true" : "false";
	}
}
