/*
 * Keeps a static, cyclic list of movement patterns with a shared current index, and lets each
 * pattern find which move covers a given travelled distance.
 */
package net.telvaza.titanattacks;

class c_TPattern {
	c_List14 m_moves=null;
	String m_name="";
	float m_x=.0f;
	float m_y=.0f;
	int m_totalDistance=0;
	public c_TPattern() {
	}
	public final c_TPattern m_TPattern_new(){
		return this;
	}
	public final static c_TPattern m_GetNextPattern(){
		// Wraps around: with 3 patterns and current 2, the next index is 0.
		m_current=(m_current+1)%m_PATTERNS.p_Count();
		return m_PATTERNS.p_ToArray()[m_current];
	}
	public final static c_TPattern m_GetCurrentPattern(){
		return m_PATTERNS.p_ToArray()[m_current];
	}
	public final c_TPatternMove p_GetMoveAt(float distance,int currentIndex){
		if(distance>=(float)this.m_totalDistance || distance<.0f){
			return null;
		}
		// first move whose accumulated distance reaches the given distance
		c_Enumerator22 it=this.m_moves.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_TPatternMove move=it.p_NextObject();
			if(distance<=(float)move.m_totalDistance){
				return move;
			}
		}
		return null;
	}
	static c_List13 m_PATTERNS;
	static int m_current;
}
