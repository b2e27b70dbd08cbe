/*
 * Wraps a c_Map8 so a for-each over it walks its values, with an enumerator that starts at the
 * map's first node.
 */
package net.telvaza.titanattacks;

class c_MapValues extends Object{
	c_Map8 m_map=null;
	public final c_MapValues m_MapValues_new(c_Map8 t_map){
		this.m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator p_ObjectEnumerator(){
		return (new c_ValueEnumerator()).m_ValueEnumerator_new(this.m_map.p_FirstNode());
	}
}
