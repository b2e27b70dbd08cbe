/*
 * Circular list of c_TParticleEmitterTemplate around a sentinel head node.
 */
package net.telvaza.titanattacks;

class c_List15 extends Object{
	c_Node24 m__head=(new c_HeadNode15()).m_HeadNode_new();
	public final c_List15 m_List_new(){
		return this;
	}
	public final c_Node24 p_AddLast15(c_TParticleEmitterTemplate t_data){
		return (new c_Node24()).m_Node_new(this.m__head,this.m__head.m__pred,t_data);
	}
	public final int p_Count(){
		int t_n=0;
		c_Node24 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			t_node=t_node.m__succ;
			t_n+=1;
		}
		return t_n;
	}
	public final c_TParticleEmitterTemplate[] p_ToArray(){
		// p_Count walks the list once to size the array; the loop below walks it again, copying
		// data first to last.
		c_TParticleEmitterTemplate[] t_arr=new c_TParticleEmitterTemplate[this.p_Count()];
		int t_i=0;
		c_Node24 t_node=this.m__head.m__succ;
		while(t_node!=this.m__head){
			t_arr[t_i]=t_node.m__data;
			t_i+=1;
			t_node=t_node.m__succ;
		}
		return t_arr;
	}
	public final c_Enumerator15 p_ObjectEnumerator(){
		return (new c_Enumerator15()).m_Enumerator_new(this);
	}
}
