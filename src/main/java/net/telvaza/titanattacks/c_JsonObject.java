/*
 * Wraps a c_StringMap from keys to c_JsonValue. The setters wrap Java values in JSON value
 * objects, the typed getters check the key first and then convert the stored value, and p_PushJson
 * writes the whole object as JSON text. Parsing goes through c_JsonParser, which reads the object
 * and then checks where the text ends.
 */
package net.telvaza.titanattacks;

/**
 * Keys print in the map's order (sorted). A missing key gives the caller's default; a key holding
 * JSON null gives a c_JsonNull.
 */
class c_JsonObject extends c_JsonValue{
	c_StringMap m__data=null;
	public final c_JsonObject m_JsonObject_new(){
		super.m_JsonValue_new();
		m__data=new c_StringMap().m_StringMap_new();
		return this;
	}
	/**
	 * Uses the given map as is, so changes made through either show in both.
	 */
	public final c_JsonObject m_JsonObject_new2(c_StringMap t_data){
		super.m_JsonValue_new();
		m__data=t_data;
		return this;
	}
	/**
	 * Parses an object; any other text, or anything but white space after it, throws c_JsonError.
	 */
	public final c_JsonObject m_JsonObject_new3(String t_json){
		super.m_JsonValue_new();
		c_JsonParser t_parser=new c_JsonParser().m_JsonParser_new(t_json);
		m__data=t_parser.p_ParseObject();
		// Without this step, text after the closing brace would go unchecked.
		t_parser.p_ParseEnd();
		return this;
	}
	public final boolean p_Contains2(String t_key){
		return m__data.p_Contains2(t_key);
	}
	public final void p_Set2(String t_key,c_JsonValue t_value){
		m__data.p_Set2(t_key,t_value);
	}
	public final void p_SetBool(String t_key,boolean t_value){
		p_Set2(t_key,new c_JsonBool().m_JsonBool_new(t_value));
	}
	public final void p_SetInt(String t_key,int t_value){
		p_Set2(t_key,new c_JsonNumber().m_JsonNumber_new(String.valueOf(t_value)));
	}
	public final void p_SetFloat(String t_key,float t_value){
		// Stores String.valueOf's text, so 1.5f gives 1.5 and 2f gives 2.0.
		p_Set2(t_key,new c_JsonNumber().m_JsonNumber_new(String.valueOf(t_value)));
	}
	public final void p_SetString(String t_key,String t_value){
		p_Set2(t_key,new c_JsonString().m_JsonString_new(t_value));
	}
	public final c_JsonValue p_Get2(String t_key,c_JsonValue t_defval){
		if(!m__data.p_Contains2(t_key)){
			return t_defval;
		}
		c_JsonValue t_val=m__data.p_Get3(t_key);
		if(t_val!=null){
			return t_val;
		}
		return new c_JsonNull().m_JsonNull_new();
	}
	public final boolean p_GetBool(String t_key,boolean t_defval){
		if(!m__data.p_Contains2(t_key)){
			return t_defval;
		}
		// The key is known to be present here, so the null default is never returned, and a stored
		// null comes back as a c_JsonNull.
		return p_Get2(t_key,null).p_BoolValue();
	}
	public final int p_GetInt(String t_key,int t_defval){
		if(!m__data.p_Contains2(t_key)){
			return t_defval;
		}
		return p_Get2(t_key,null).p_IntValue();
	}
	public final float p_GetFloat(String t_key,float t_defval){
		if(!m__data.p_Contains2(t_key)){
			return t_defval;
		}
		return p_Get2(t_key,null).p_FloatValue();
	}
	public final String p_GetString(String t_key,String t_defval){
		if(!m__data.p_Contains2(t_key)){
			return t_defval;
		}
		return p_Get2(t_key,null).p_StringValue();
	}
	public final void p_PushJson(StringBuilder t_buf){
		t_buf.append('{');
		// Marks that one pair has been written, so commas go only between pairs.
		boolean t_t=false;
		c_NodeEnumerator t_it=m__data.p_ObjectEnumerator();
		while(t_it.p_HasNext()){
			c_Node3 t_node=t_it.p_NextObject();
			if(t_t){
				t_buf.append(',');
			}
			// The key goes through c_JsonString so it is quoted like any string value.
			t_buf.append(new c_JsonString().m_JsonString_new(t_node.p_Key()).p_ToJson()).append(':');
			if(t_node.p_Value()!=null){
				t_node.p_Value().p_PushJson(t_buf);
			}else{
				t_buf.append("null");
			}
			t_t=true;
		}
		t_buf.append('}');
	}
}
