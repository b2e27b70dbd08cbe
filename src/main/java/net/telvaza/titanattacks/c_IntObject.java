/*
 * Wraps a single int. The float constructor truncates toward zero, so 2.9f gives 2 and -2.9f gives
 * -2. p_ToString returns the decimal text and p_ToInt the raw value.
 */
package net.telvaza.titanattacks;

class c_IntObject{
	int m_value=0;
	public c_IntObject(){
	}
	public final c_IntObject m_IntObject_new(int t_value){
		this.m_value=t_value;
		return this;
	}
	public final c_IntObject m_IntObject_new2(float t_value){
		this.m_value=((int)(t_value));
		return this;
	}
	public final c_IntObject m_IntObject_new3(){
		return this;
	}
	public final String p_ToString(){
		return String.valueOf(m_value);
	}
	public final int p_ToInt(){
		return this.m_value;
	}
}
