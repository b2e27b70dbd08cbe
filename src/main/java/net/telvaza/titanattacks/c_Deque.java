/*
 * A first-in first-out ring of strings where m__first indexes the oldest item and m__last the next
 * free slot; the two are equal only when the ring is empty.
 */
package net.telvaza.titanattacks;

class c_Deque extends Object{
	String[] m__data=new String[4];
	int m__first=0;
	int m__last=0;
	public final c_Deque m_Deque_new(){
		return this;
	}
	// One spare slot keeps m__last inside the ring, so a full ring never reads as empty.
	public final c_Deque m_Deque_new2(String[] t_arr){
		this.m__data=bb_std_lang.resize(t_arr,bb_std_lang.length(t_arr)+1);
		this.m__last=bb_std_lang.length(t_arr);
		return this;
	}
	public final boolean p_IsEmpty(){
		return this.m__first==this.m__last;
	}
	public final void p_PushLast(String t_value){
		int t_cap=bb_std_lang.length(this.m__data);
		// Grows when this write would make m__last meet m__first. For example, with capacity 4,
		// first 0 and last 3, (3+1)%4 is 0, so the three items move in order to slots 0-2 of an
		// 18-slot array.
		if((this.m__last+1)%t_cap==this.m__first){
			String[] t_data=bb_std_lang.stringArray(t_cap*2+10);
			int t_n=0;
			while(this.m__first!=this.m__last){
				t_data[t_n]=this.m__data[this.m__first];
				t_n+=1;
				this.m__first=(this.m__first+1)%t_cap;
			}
			this.m__data=t_data;
			this.m__first=0;
			this.m__last=t_n;
		}
		this.m__data[this.m__last]=t_value;
		this.m__last=(this.m__last+1)%bb_std_lang.length(this.m__data);
	}
	public final String p_PopFirst(){
		if(this.m__first==this.m__last){
			bb_std_lang.error("Illegal operation on empty deque");
		}
		String t_v=this.m__data[this.m__first];
		this.m__first=(this.m__first+1)%bb_std_lang.length(this.m__data);
		return t_v;
	}
}
