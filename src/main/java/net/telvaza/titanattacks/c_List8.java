/*
 * Circular list of c_TEnemyBullet around a sentinel head node; p_AddFirst4 is its only insert
 * method.
 */
package net.telvaza.titanattacks;

class c_List8 extends Object{
	c_Node10 m__head=(new c_HeadNode8()).m_HeadNode_new();
	public final c_List8 m_List_new(){
		return this;
	}
	public final c_Node10 p_AddFirst4(c_TEnemyBullet t_data){
		// Passes the current first node and the head as neighbours, putting the new node at the
		// front.
		return (new c_Node10()).m_Node_new(this.m__head.m__succ,this.m__head,t_data);
	}
	public final int p_Count(){
		int t_n=0;
		c_Node10 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			t_node=t_node.m__succ;
			t_n+=1;
		}
		return t_n;
	}
	public final c_TEnemyBullet[] p_ToArray(){
		// Copies in order from the head's successor, so with front inserts only, the newest
		// element comes first.
		c_TEnemyBullet[] t_arr=new c_TEnemyBullet[this.p_Count()];
		int t_i=0;
		c_Node10 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			t_arr[t_i]=t_node.m__data;
			t_i+=1;
			t_node=t_node.m__succ;
		}
		return t_arr;
	}
	public final int p_Clear(){
		// Empties the list by pointing the head at itself; returns 0.
		this.m__head.m__succ=this.m__head;
		this.m__head.m__pred=this.m__head;
		return 0;
	}
	public final void p_RemoveFirst8(c_TEnemyBullet t_value){
		// Reference comparison; stops after removing the first match.
		c_Node10 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			if(t_node.m__data==t_value){
				t_node.p_Remove();
				return;
			}
			t_node=t_node.m__succ;
		}
	}
	public final c_Enumerator8 p_ObjectEnumerator(){
		return (new c_Enumerator8()).m_Enumerator_new(this);
	}
}
