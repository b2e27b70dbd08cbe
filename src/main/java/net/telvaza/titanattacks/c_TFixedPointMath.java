/*
 * Converts angles between degrees, radians and a 16-bit unit where 65536 steps make a full turn,
 * wrapping results into 0 to 65535.
 */
package net.telvaza.titanattacks;

class c_TFixedPointMath {
	public c_TFixedPointMath() {
	}

	static public float m_YaklyDegreesToDegrees(int t_theta) {
		return ((float)(t_theta & 65535)) / 65536.0f * 360.0f;
	}

	static public int m_RadiansToYaklyDegrees(float t_theta) {
		return (int)(t_theta * 32768.0f / 3.1415927f) & 65535;
	}

	static public int m_DegreesToYaklyDegrees(float t_theta) {
		return (int)(t_theta * 65536.0f / 360.0f) & 65535;
	}
}
