/*
 * Abstract map base that holds no data; m_Map_new only returns the instance.
 */
package net.telvaza.titanattacks;

abstract class c_Map14 extends Object{
	public final c_Map14 m_Map_new(){
		return this;
	}
}
