package net.telvaza.titanattacks;

class c_TPatternMove {
	int m_index=0;
	int m_angle=0;
	int m_distance=0;
	int m_totalDistance=0;
	public c_TPatternMove() {
	}
	public final c_TPatternMove m_TPatternMove_new(int index,int angle,int distance,int totalSoFar){
		m_index=index;
		m_angle=angle;
		m_distance=distance;
		// Cumulative end distance of this move, e.g. totalSoFar 100 and distance 40 give 140.
		m_totalDistance=totalSoFar+distance;
		return this;
	}
	public final c_TPatternMove m_TPatternMove_new2(){
		return this;
	}
}
