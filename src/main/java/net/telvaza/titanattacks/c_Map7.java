/*
 * Abstract class with no fields, whose constructor only returns the instance.
 */
package net.telvaza.titanattacks;

abstract class c_Map7 extends Object{
	public final c_Map7 m_Map_new(){
		return this;
	}
}
