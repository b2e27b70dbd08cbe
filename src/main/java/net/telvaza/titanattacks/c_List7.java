/*
 * Circular list of c_TSaucer around a sentinel head node.
 */
package net.telvaza.titanattacks;

class c_List7 extends Object{
	c_Node9 m__head=(new c_HeadNode7()).m_HeadNode_new();
	public final c_List7 m_List_new(){
		return this;
	}
	public final c_Node9 p_AddLast7(c_TSaucer t_data){
		return (new c_Node9()).m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	/**
	 * Counts by walking from the head's successor until the head comes round again.
	 */
	public final int p_Count(){
		int t_n=0;
		c_Node9 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			t_node=t_node.m__succ;
			t_n+=1;
		}
		return t_n;
	}
	public final c_TSaucer[] p_ToArray(){
		// The array is sized by p_Count and filled in list order.
		c_TSaucer[] t_arr=new c_TSaucer[this.p_Count()];
		int t_i=0;
		c_Node9 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			t_arr[t_i]=t_node.m__data;
			t_i+=1;
			t_node=t_node.m__succ;
		}
		return t_arr;
	}
	public final void p_RemoveFirst7(c_TSaucer t_value){
		// Removes only the first node whose data is the same object; an absent value is ignored.
		c_Node9 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			if(t_node.m__data==t_value){
				t_node.p_Remove();
				return;
			}
			t_node=t_node.m__succ;
		}
	}
	public final c_Enumerator7 p_ObjectEnumerator(){
		return (new c_Enumerator7()).m_Enumerator_new(this);
	}
}
