/*
 * Node of a string-keyed red-black tree holding c_Widget values, with color and parent link stored
 * per node.
 */
package net.telvaza.titanattacks;

class c_Node32 extends Object{
	String m_key="";
	c_Widget m_value=null;
	int m_color=0;
	c_Node32 m_parent=null;
	c_Node32 m_left=null;
	c_Node32 m_right=null;
	public final c_Node32 m_Node_new(String t_key,c_Widget t_value,int t_color,c_Node32 t_parent){
		this.m_key=t_key;
		this.m_value=t_value;
		this.m_color=t_color;
		this.m_parent=t_parent;
		return this;
	}
}
