/*
 * Circular list of c_TPattern around a sentinel head node.
 */
package net.telvaza.titanattacks;

class c_List13 extends Object{
	c_Node22 m__head=(new c_HeadNode13()).m_HeadNode_new();
	public final c_List13 m_List_new(){
		return this;
	}
	public final c_Node22 p_AddLast13(c_TPattern t_data){
		return (new c_Node22()).m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	public final int p_Count(){
		int t_n=0;
		c_Node22 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			t_node=t_node.m__succ;
			t_n+=1;
		}
		return t_n;
	}
	public final c_TPattern[] p_ToArray(){
		// The array length comes from one full walk; a second walk copies the data in list order,
		// so an empty list gives a zero-length array.
		c_TPattern[] t_arr=new c_TPattern[this.p_Count()];
		int t_i=0;
		c_Node22 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			t_arr[t_i]=t_node.m__data;
			t_i+=1;
			t_node=t_node.m__succ;
		}
		return t_arr;
	}
}
