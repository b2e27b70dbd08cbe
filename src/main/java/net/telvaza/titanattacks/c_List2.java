/*
 * Circular list of c_TSprite around a sentinel head node.
 */
package net.telvaza.titanattacks;

class c_List2 extends Object{
	c_Node4 m__head=(new c_HeadNode2()).m_HeadNode_new();
	public final c_List2 m_List_new(){
		return this;
	}
	public final c_Node4 p_AddLast2(c_TSprite t_data){
		return (new c_Node4()).m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	public final boolean p_IsEmpty(){
		// True exactly when the head links to itself, the state a new list starts in.
		return this.m__head.m__succ==this.m__head;
	}
	public final c_TSprite p_Last(){
		// The last element is the head's predecessor; on an empty list that is the head, so its
		// own data field is returned.
		return this.m__head.m__pred.m__data;
	}
	public final void p_RemoveFirst3(c_TSprite t_value){
		c_Node4 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			if(t_node.m__data==t_value){
				t_node.p_Remove();
				return;
			}
			t_node=t_node.m__succ;
		}
	}
	public final c_Enumerator16 p_ObjectEnumerator(){
		return (new c_Enumerator16()).m_Enumerator_new(this);
	}
}
