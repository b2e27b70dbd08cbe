/*
 * Stands for JSON null and always writes as the text null.
 */
package net.telvaza.titanattacks;

class c_JsonNull extends c_JsonValue{
	public final c_JsonNull m_JsonNull_new(){
		super.m_JsonValue_new();
		return this;
	}
	public final String p_ToJson(){
		return "null";
	}
}
