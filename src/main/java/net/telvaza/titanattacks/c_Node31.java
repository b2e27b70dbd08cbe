/*
 * Node of a string-keyed red-black tree holding plain int values, with color and parent link
 * stored per node.
 */
package net.telvaza.titanattacks;

class c_Node31 extends Object{
	String m_key="";
	int m_value=0;
	int m_color=0;
	c_Node31 m_parent=null;
	c_Node31 m_left=null;
	c_Node31 m_right=null;
	public final c_Node31 m_Node_new(String t_key,int t_value,int t_color,c_Node31 t_parent){
		this.m_key=t_key;
		this.m_value=t_value;
		this.m_color=t_color;
		this.m_parent=t_parent;
		return this;
	}
}
