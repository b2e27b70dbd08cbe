/*
 * Holds a gxtkSample; p_Discard frees it and clears the reference, so later calls do nothing.
 */
package net.telvaza.titanattacks;

class c_Sound{
	gxtkSample m_sample=null;
	public final c_Sound m_Sound_new(gxtkSample t_sample){
		this.m_sample=t_sample;
		return this;
	}
	public final int p_Discard(){
		if(m_sample!=null){
			m_sample.Discard();
			m_sample=null;
		}
		return 0;
	}
}
