package net.telvaza.titanattacks;

/**
 * Base of every JSON kind. Reading a value as a kind it is not throws c_JsonError.
 */
abstract class c_JsonValue extends Object{
	public final c_JsonValue m_JsonValue_new(){
		return this;
	}
	public boolean p_BoolValue(){
		throw new c_JsonError().m_JsonError_new();
	}
	public int p_IntValue(){
		throw new c_JsonError().m_JsonError_new();
	}
	public float p_FloatValue(){
		throw new c_JsonError().m_JsonError_new();
	}
	public String p_StringValue(){
		throw new c_JsonError().m_JsonError_new();
	}
	public String p_ToJson(){
		StringBuilder t_buf=new StringBuilder();
		p_PushJson(t_buf);
		return t_buf.toString();
	}
	public void p_PushJson(StringBuilder t_buf){
		t_buf.append(p_ToJson());
	}
}
