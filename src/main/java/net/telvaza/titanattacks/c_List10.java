/*
 * Circular list of c_TParachute built on a sentinel head node; walks start at the head's successor
 * and end when they reach the head again.
 */
package net.telvaza.titanattacks;

class c_List10 extends Object{
	c_Node14 m__head=(new c_HeadNode10()).m_HeadNode_new();
	public final c_List10 m_List_new(){
		return this;
	}
	public final c_Node14 p_AddLast10(c_TParachute t_data){
		return (new c_Node14()).m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	/**
	 * Walks every node, so the cost grows with the list length.
	 */
	public final int p_Count(){
		int t_n=0;
		c_Node14 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			t_node=t_node.m__succ;
			t_n+=1;
		}
		return t_n;
	}
	public final c_TParachute[] p_ToArray(){
		// Sized by p_Count and filled in list order, first to last.
		c_TParachute[] t_arr=new c_TParachute[this.p_Count()];
		int t_i=0;
		c_Node14 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			t_arr[t_i]=t_node.m__data;
			t_i+=1;
			t_node=t_node.m__succ;
		}
		return t_arr;
	}
	/**
	 * Removes only the first node whose data is the same object (==); does nothing when none
	 * matches.
	 */
	public final void p_RemoveFirst10(c_TParachute t_value){
		c_Node14 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			if(t_node.m__data==t_value){
				t_node.p_Remove();
				return;
			}
			t_node=t_node.m__succ;
		}
	}
	public final c_Enumerator11 p_ObjectEnumerator(){
		return (new c_Enumerator11()).m_Enumerator_new(this);
	}
}
