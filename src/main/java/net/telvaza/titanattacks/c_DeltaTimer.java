package net.telvaza.titanattacks;

/**
 * Counts game updates; the game advances it once per update.
 */
class c_DeltaTimer {
	int m_tick=0;
	public final c_DeltaTimer m_DeltaTimer_new(){
		return this;
	}
	public final void p_Update(){
		m_tick+=1;
	}
	/**
	 * True on every t_ticks-th update, e.g. once a second for 60 at 60 updates a second.
	 */
	public final boolean p_CheckTargetTick(int t_ticks){
		return t_ticks>0 && m_tick%t_ticks==0;
	}
}
