/*
 * A growable stack of c_IAsyncEventSource references; p_Contains3 and p_RemoveEach compare by
 * identity (==), not by equals.
 */
package net.telvaza.titanattacks;

class c_Stack8 extends Object{
	c_IAsyncEventSource[] m_data=new c_IAsyncEventSource[0];
	int m_length=0;
	static c_IAsyncEventSource m_NIL;
	public final c_Stack8 m_Stack_new(){
		return this;
	}
	public final void p_Push22(c_IAsyncEventSource t_value){
		if(this.m_length==bb_std_lang.length(this.m_data)){
			this.m_data=(c_IAsyncEventSource[])bb_std_lang.resize(this.m_data,this.m_length*2+10,c_IAsyncEventSource.class);
		}
		this.m_data[this.m_length]=t_value;
		this.m_length+=1;
	}
	public final int p_Length2(){
		return this.m_length;
	}
	public final c_IAsyncEventSource p_Get(int t_index){
		return this.m_data[t_index];
	}
	public final boolean p_Contains3(c_IAsyncEventSource t_value){
		for(int t_i=0;t_i<this.m_length;t_i=t_i+1){
			if(this.m_data[t_i]==t_value){
				return true;
			}
		}
		return false;
	}
	public final void p_RemoveEach(c_IAsyncEventSource t_value){
		// Compacts in one pass: t_n counts the kept entries, which slide down in order, and then
		// the freed tail is nulled. For [a,b,a], removing a moves b to index 0 and sets the length
		// to 1.
		int t_n=0;
		for(int t_i=0;t_i<this.m_length;t_i=t_i+1){
			if(this.m_data[t_i]!=t_value){
				this.m_data[t_n]=this.m_data[t_i];
				t_n+=1;
			}
		}
		for(int t_i2=t_n;t_i2<this.m_length;t_i2=t_i2+1){
			this.m_data[t_i2]=m_NIL;
		}
		this.m_length=t_n;
	}
}
