package net.telvaza.titanattacks;

/**
 * Keeps the number's text, so a number reads both as int (truncated) and as float.
 */
class c_JsonNumber extends c_JsonValue{
	String m__value="0";
	public final c_JsonNumber m_JsonNumber_new(String t_value){
		super.m_JsonValue_new();
		m__value=t_value;
		return this;
	}
	public final int p_IntValue(){
		return (int)Double.parseDouble(m__value);
	}
	public final float p_FloatValue(){
		return Float.parseFloat(m__value);
	}
	public final String p_ToJson(){
		return m__value;
	}
}
