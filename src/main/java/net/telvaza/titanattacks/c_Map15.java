/*
 * Abstract map base with no fields; m_Map_new only returns the instance.
 */
package net.telvaza.titanattacks;

abstract class c_Map15 extends Object{
	public final c_Map15 m_Map_new(){
		return this;
	}
}
