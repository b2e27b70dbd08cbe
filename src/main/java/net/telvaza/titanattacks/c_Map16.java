/*
 * Abstract map base that stores nothing; m_Map_new only returns the instance.
 */
package net.telvaza.titanattacks;

abstract class c_Map16 extends Object{
	public final c_Map16 m_Map_new(){
		return this;
	}
}
