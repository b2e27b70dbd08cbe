/*
 * Animation settings: length in counter units, play mode type, frame count and number of loops to
 * run.
 */
package net.telvaza.titanattacks;

class c_TAnimDef {
	float m_length;
	int m_type;
	int m_frames;
	int m_loopTotal;
	
	public c_TAnimDef() {
		m_length = 0.0f;
		m_type = 0;
		m_frames = 0;
		m_loopTotal = 0;
	}
}
