/*
 * Adds only a constructor that runs c_Stack3's setup and returns itself.
 */
package net.telvaza.titanattacks;

class c_StringStack extends c_Stack3{
	public final c_StringStack m_StringStack_new2(){
		super.m_Stack_new();
		return this;
	}
}
