package net.telvaza.titanattacks;

class c_MapValues2 extends Object{
	c_Map5 m_map=null;
	/**
	 * Wraps a c_Map5 so a for-each over it walks its values, with an enumerator that starts at the
	 * map's first node.
	 */
	public final c_MapValues2 m_MapValues_new(c_Map5 t_map){
		this.m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator2 p_ObjectEnumerator(){
		return (new c_ValueEnumerator2()).m_ValueEnumerator_new(this.m_map.p_FirstNode());
	}
}
