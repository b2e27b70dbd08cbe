/*
 * Circular list of c_TPowerup around a sentinel head node; an empty list is a head linked to
 * itself.
 */
package net.telvaza.titanattacks;

class c_List11 extends Object{
	c_Node15 m__head=(new c_HeadNode11()).m_HeadNode_new();
	public final c_List11 m_List_new(){
		return this;
	}
	public final c_Node15 p_AddLast11(c_TPowerup t_data){
		return (new c_Node15()).m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	/**
	 * Counts by a full walk from the head's successor back to the head.
	 */
	public final int p_Count(){
		int t_n=0;
		c_Node15 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			t_node=t_node.m__succ;
			t_n+=1;
		}
		return t_n;
	}
	public final c_TPowerup[] p_ToArray(){
		// One walk to size the array, a second to fill it in order.
		c_TPowerup[] t_arr=new c_TPowerup[this.p_Count()];
		int t_i=0;
		c_Node15 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			t_arr[t_i]=t_node.m__data;
			t_i+=1;
			t_node=t_node.m__succ;
		}
		return t_arr;
	}
	/**
	 * Matches by identity, not equality, and stops after the first hit; an absent value leaves the
	 * list unchanged.
	 */
	public final void p_RemoveFirst11(c_TPowerup t_value){
		c_Node15 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			if(t_node.m__data==t_value){
				t_node.p_Remove();
				return;
			}
			t_node=t_node.m__succ;
		}
	}
	public final c_Enumerator12 p_ObjectEnumerator(){
		return (new c_Enumerator12()).m_Enumerator_new(this);
	}
}
