/*
 * Empty base type; its constructor helper only returns the instance.
 */
package net.telvaza.titanattacks;

class c_ValueConsts{
	public final c_ValueConsts m_ValueConsts_new(){
		return this;
	}
}
