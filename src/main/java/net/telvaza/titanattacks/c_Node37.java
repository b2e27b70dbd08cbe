/*
 * Holds one entry of a binary tree with parent links, mapping a String key to an atlas region,
 * plus a color value set at construction.
 */
package net.telvaza.titanattacks;

class c_Node37 extends Object{
	String m_key = "";
	
	c_Node37 m_right = null;
	c_Node37 m_left = null;
	
	c_SpineMojoAtlasRegion m_value = null;
	
	int m_color = 0;
	
	c_Node37 m_parent = null;
	
	public c_Node37(){}

	public final c_Node37 m_Node_new(String k,c_SpineMojoAtlasRegion v,int c,c_Node37 p){
		m_key = k;
		m_value = v;
		m_color = c;
		m_parent = p;
		return this;
	}
	
	public final c_Node37 m_Node_new2(){
		return this;
	}
}
