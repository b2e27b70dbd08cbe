/*
 * Parses JSON text by recursive descent, with m__text as the input and m__pos as a cursor that
 * every method reads and advances. p_ParseValue looks at the next non-blank character and hands
 * off to the object, array, string or number reader, or matches a literal. Objects become a
 * c_StringMap, arrays a c_JsonValue array, and numbers keep their source text. m_JsonParser_new
 * must run first, and p_ParseEnd after the value to reject trailing text.
 */
package net.telvaza.titanattacks;

import java.util.ArrayList;

/**
 * Reads one JSON value from the text; every fault throws c_JsonError.
 */
class c_JsonParser extends Object{
	String m__text="";
	/**
	 * Index of the next unread character; it equals m__text.length() once all input is consumed.
	 */
	int m__pos=0;
	/**
	 * Resetting m__pos lets one parser instance be reused for a new text.
	 */
	public final c_JsonParser m_JsonParser_new(String t_json){
		m__text=t_json;
		m__pos=0;
		return this;
	}
	public final c_JsonValue p_ParseValue(){
		char t_c=p_Peek();
		if(t_c=='{'){
			return new c_JsonObject().m_JsonObject_new2(p_ParseObject());
		}
		if(t_c=='['){
			return new c_JsonArray().m_JsonArray_new2(p_ParseArray());
		}
		if(t_c=='"'){
			return new c_JsonString().m_JsonString_new(p_ParseString());
		}
		// Only '-' or a digit starts a number, so '+1' or '.5' fall through to the error.
		if(t_c=='-' || t_c>='0' && t_c<='9'){
			return new c_JsonNumber().m_JsonNumber_new(p_ParseNumber());
		}
		// p_CParse matches a prefix, so in 'trueX' it takes 'true' and leaves 'X' for a later
		// check to reject.
		if(p_CParse("true")){
			return new c_JsonBool().m_JsonBool_new(true);
		}
		if(p_CParse("false")){
			return new c_JsonBool().m_JsonBool_new(false);
		}
		if(p_CParse("null")){
			return new c_JsonNull().m_JsonNull_new();
		}
		// Also reached on empty or all-blank input, where p_Peek answers 0.
		throw new c_JsonError().m_JsonError_new();
	}
	public final c_StringMap p_ParseObject(){
		p_Parse('{');
		c_StringMap t_map=new c_StringMap().m_StringMap_new();
		if(p_Peek()=='}'){
			// p_Peek has already skipped blanks, so m__pos sits on the '}'.
			m__pos+=1;
			return t_map;
		}
		do{
			// Keys must be strings; this also rejects a trailing comma, as in {"a":1,} where the
			// second pass finds '}'.
			if(p_Peek()!='"'){
				throw new c_JsonError().m_JsonError_new();
			}
			String t_key=p_ParseString();
			p_Parse(':');
			t_map.p_Set2(t_key,p_ParseValue());
		}while(p_CParse(","));
		p_Parse('}');
		return t_map;
	}
	public final c_JsonValue[] p_ParseArray(){
		p_Parse('[');
		ArrayList<c_JsonValue> t_list=new ArrayList<c_JsonValue>();
		// An empty array consumes just the ']'; in [1,] the trailing comma sends p_ParseValue to
		// ']', which throws.
		if(p_Peek()==']'){
			m__pos+=1;
		}else{
			do{
				t_list.add(p_ParseValue());
			}while(p_CParse(","));
			p_Parse(']');
		}
		return t_list.toArray(new c_JsonValue[t_list.size()]);
	}
	/**
	 * Only white space may follow the value.
	 */
	public final void p_ParseEnd(){
		if(p_Peek()!=0){
			throw new c_JsonError().m_JsonError_new();
		}
	}
	/**
	 * Called with m__pos on the opening quote. Because p_Next throws at the end of text, an
	 * unterminated string or a final lone backslash fails; other raw characters are copied as they
	 * are.
	 */
	String p_ParseString(){
		p_Parse('"');
		StringBuilder t_buf=new StringBuilder();
		while(true){
			char t_c=p_Next();
			if(t_c=='"'){
				return t_buf.toString();
			}
			if(t_c!='\\'){
				t_buf.append(t_c);
				continue;
			}
			t_c=p_Next();
			switch(t_c){
			case '"': case '\\': case '/': t_buf.append(t_c); break;
			case 'b': t_buf.append('\b'); break;
			case 'f': t_buf.append('\f'); break;
			case 'n': t_buf.append('\n'); break;
			case 'r': t_buf.append('\r'); break;
			case 't': t_buf.append('\t'); break;
			case 'u':
				// Requires four characters left so substring stays in range; digits 0041 parse as
				// hex to 65 and append 'A'.
				if(m__pos+4>m__text.length()){
					throw new c_JsonError().m_JsonError_new();
				}
				try{
					t_buf.append((char)Integer.parseInt(m__text.substring(m__pos,m__pos+4),16));
				}catch(NumberFormatException t_e){
					throw new c_JsonError().m_JsonError_new();
				}
				m__pos+=4;
				break;
			default:
				throw new c_JsonError().m_JsonError_new();
			}
		}
	}
	/**
	 * Checks the number's shape and returns its source text unconverted, e.g. '-12.5e3' out of
	 * '-12.5e3,'. Only reached after p_Peek saw '-' or a digit, so this charAt is in range.
	 */
	String p_ParseNumber(){
		int t_start=m__pos;
		if(m__text.charAt(m__pos)=='-'){
			m__pos+=1;
		}
		// A lone '-' or '-x' throws here.
		if(p_Digits()==0){
			throw new c_JsonError().m_JsonError_new();
		}
		// A dot needs digits after it, so '1.' throws.
		if(m__pos<m__text.length() && m__text.charAt(m__pos)=='.'){
			m__pos+=1;
			if(p_Digits()==0){
				throw new c_JsonError().m_JsonError_new();
			}
		}
		// The exponent may carry one sign but needs a digit: '1e' and '1e+' throw, '1E-5' passes.
		if(m__pos<m__text.length() && (m__text.charAt(m__pos)=='e' || m__text.charAt(m__pos)=='E')){
			m__pos+=1;
			if(m__pos<m__text.length() && (m__text.charAt(m__pos)=='+' || m__text.charAt(m__pos)=='-')){
				m__pos+=1;
			}
			if(p_Digits()==0){
				throw new c_JsonError().m_JsonError_new();
			}
		}
		return m__text.substring(t_start,m__pos);
	}
	/**
	 * Consumes a run of ASCII digits and returns how many; 0 means none were there.
	 */
	int p_Digits(){
		int t_start=m__pos;
		while(m__pos<m__text.length() && m__text.charAt(m__pos)>='0' && m__text.charAt(m__pos)<='9'){
			m__pos+=1;
		}
		return m__pos-t_start;
	}
	/**
	 * The next character after white space, without taking it; 0 at the end.
	 */
	char p_Peek(){
		// Every character up to ' ', control characters included, counts as white space, so
		// p_ParseEnd also accepts them after the value.
		while(m__pos<m__text.length() && m__text.charAt(m__pos)<=' '){
			m__pos+=1;
		}
		return m__pos<m__text.length() ? m__text.charAt(m__pos) : 0;
	}
	/**
	 * Unlike p_Peek, skips no blanks and throws at the end instead of returning 0.
	 */
	char p_Next(){
		if(m__pos>=m__text.length()){
			throw new c_JsonError().m_JsonError_new();
		}
		m__pos+=1;
		return m__text.charAt(m__pos-1);
	}
	/**
	 * Skips blanks first and advances only on a match, so a failed try leaves m__pos on the next
	 * token.
	 */
	boolean p_CParse(String t_toke){
		p_Peek();
		if(!m__text.startsWith(t_toke,m__pos)){
			return false;
		}
		m__pos+=t_toke.length();
		return true;
	}
	/**
	 * Consumes the next non-blank character when it equals t_c; otherwise throws.
	 */
	void p_Parse(char t_c){
		if(p_Peek()!=t_c){
			throw new c_JsonError().m_JsonError_new();
		}
		m__pos+=1;
	}
}
