/*
 * Holds one string value; p_ToJson writes it quoted, escaping quote, backslash and the named
 * control characters, writing other characters below 0x20 as a backslash, u and four lowercase hex
 * digits (char 1 gives 0001), and copying everything else as is.
 */
package net.telvaza.titanattacks;

class c_JsonString extends c_JsonValue{
	String m__value="";
	public final c_JsonString m_JsonString_new(String t_value){
		super.m_JsonValue_new();
		m__value=t_value;
		return this;
	}
	public final String p_StringValue(){
		return m__value;
	}
	public final String p_ToJson(){
		StringBuilder t_buf=new StringBuilder("\"");
		for(int t_i=0;t_i<m__value.length();t_i++){
			char t_c=m__value.charAt(t_i);
			switch(t_c){
			case '"': t_buf.append("\\\""); break;
			case '\\': t_buf.append("\\\\"); break;
			case '\n': t_buf.append("\\n"); break;
			case '\r': t_buf.append("\\r"); break;
			case '\t': t_buf.append("\\t"); break;
			case '\b': t_buf.append("\\b"); break;
			case '\f': t_buf.append("\\f"); break;
			default:
				if(t_c<0x20){
					t_buf.append(String.format("\\u%04x",(int)t_c));
				}else{
					t_buf.append(t_c);
				}
			}
		}
		return t_buf.append('"').toString();
	}
}
