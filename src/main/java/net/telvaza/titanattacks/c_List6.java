/*
 * Circular list of c_TEnemyObject around a sentinel head node, walked either forwards or through
 * p_Backwards.
 */
package net.telvaza.titanattacks;

class c_List6 extends Object{
	c_Node8 m__head=(new c_HeadNode6()).m_HeadNode_new();
	public final c_List6 m_List_new(){
		return this;
	}
	public final c_Node8 p_AddLast6(c_TEnemyObject t_data){
		// The head and the last node are passed as the new node's neighbours, putting it at the
		// end.
		return (new c_Node8()).m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	public final c_Node8 p_AddFirst3(c_TEnemyObject t_data){
		// The first node and the head are passed instead, putting it at the front.
		return (new c_Node8()).m_Node_new(this.m__head.m__succ,this.m__head,t_data);
	}
	public final int p_Count(){
		int t_n=0;
		c_Node8 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			t_node=t_node.m__succ;
			t_n+=1;
		}
		return t_n;
	}
	public final c_TEnemyObject[] p_ToArray(){
		// Count walks once; the second walk copies data first to last, so the array matches list
		// order.
		c_TEnemyObject[] t_arr=new c_TEnemyObject[this.p_Count()];
		int t_i=0;
		c_Node8 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			t_arr[t_i]=t_node.m__data;
			t_i+=1;
			t_node=t_node.m__succ;
		}
		return t_arr;
	}
	public final int p_Clear(){
		// Relinks the head to itself and returns 0; old nodes are not unlinked one by one.
		this.m__head.m__succ=this.m__head;
		this.m__head.m__pred=this.m__head;
		return 0;
	}
	public final void p_RemoveFirst6(c_TEnemyObject t_value){
		// Identity comparison; only the first match is removed.
		c_Node8 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			if(t_node.m__data==t_value){
				t_node.p_Remove();
				return;
			}
			t_node=t_node.m__succ;
		}
	}
	public final c_Enumerator6 p_ObjectEnumerator(){
		return (new c_Enumerator6()).m_Enumerator_new(this);
	}
	/**
	 * Each call makes a new c_BackwardsList2 over this list.
	 */
	public final c_BackwardsList2 p_Backwards(){
		return (new c_BackwardsList2()).m_BackwardsList_new(this);
	}
}
