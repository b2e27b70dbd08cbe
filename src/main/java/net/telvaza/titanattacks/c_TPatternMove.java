package net.telvaza.titanattacks;

class c_TPatternMove {
	int m_index=0;
	int m_angle=0;
	int m_distance=0;
	int m_totalDistance=0;
	public c_TPatternMove() {
	}
	public final c_TPatternMove m_TPatternMove_new(int index2,int angle2,int distance2,int total){
		m_index=index2;
		m_angle=angle2;
		m_distance=distance2;
		// Cumulative end distance of this move, e.g. total 100 and distance 40 give 140.
		m_totalDistance=total+distance2;
		return this;
	}
	public final c_TPatternMove m_TPatternMove_new2(){
		return this;
	}
}
