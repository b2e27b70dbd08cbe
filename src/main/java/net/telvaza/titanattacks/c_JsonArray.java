/*
 * Holds values by index in a plain Java array whose length is set when made. p_Set3 and p_Get
 * check bounds before touching it, and p_PushJson writes the elements as JSON text.
 */
package net.telvaza.titanattacks;

/**
 * A fixed-length array; an index outside it throws c_JsonError, and an unset slot reads as null.
 */
class c_JsonArray extends c_JsonValue{
	c_JsonValue[] m__data=new c_JsonValue[0];
	public final c_JsonArray m_JsonArray_new(int t_length){
		super.m_JsonValue_new();
		m__data=new c_JsonValue[t_length];
		return this;
	}
	/**
	 * Uses the given array itself, so later writes through either reference show in both.
	 */
	public final c_JsonArray m_JsonArray_new2(c_JsonValue[] t_data){
		super.m_JsonValue_new();
		m__data=t_data;
		return this;
	}
	public final int p_Length2(){
		return m__data.length;
	}
	public final void p_Set3(int t_index,c_JsonValue t_value){
		if(t_index<0 || t_index>=m__data.length){
			throw new c_JsonError().m_JsonError_new();
		}
		m__data[t_index]=t_value;
	}
	public final void p_SetInt2(int t_index,int t_value){
		// Stores the decimal text of the int, so 42 becomes the number text 42.
		p_Set3(t_index,new c_JsonNumber().m_JsonNumber_new(String.valueOf(t_value)));
	}
	public final c_JsonValue p_Get(int t_index){
		if(t_index<0 || t_index>=m__data.length){
			throw new c_JsonError().m_JsonError_new();
		}
		c_JsonValue t_val=m__data[t_index];
		if(t_val!=null){
			return t_val;
		}
		return new c_JsonNull().m_JsonNull_new();
	}
	public final int p_GetInt2(int t_index){
		return p_Get(t_index).p_IntValue();
	}
	public final void p_PushJson(StringBuilder t_buf){
		t_buf.append('[');
		for(int t_i=0;t_i<m__data.length;t_i++){
			// A comma goes before every element but the first, so two numbers print as [1,2] with
			// no trailing comma.
			if(t_i>0){
				t_buf.append(',');
			}
			if(m__data[t_i]!=null){
				m__data[t_i].p_PushJson(t_buf);
			}else{
				t_buf.append("null");
			}
		}
		t_buf.append(']');
	}
}
