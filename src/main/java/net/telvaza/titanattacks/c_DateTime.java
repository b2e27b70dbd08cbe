package net.telvaza.titanattacks;

/**
 * Wall-clock time taken when made, so values compare across runs of the game.
 */
class c_DateTime {
	long m_millis=0;
	public final c_DateTime m_DateTime_new(){
		m_millis=System.currentTimeMillis();
		return this;
	}
	public final int p_MinutesSinceEpoch(){
		return (int)(m_millis/60000L);
	}
}
