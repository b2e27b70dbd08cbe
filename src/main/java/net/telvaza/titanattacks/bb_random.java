package net.telvaza.titanattacks;

class bb_random {
	static int g_Seed;
	// Linear congruential step; the upper 24 bits are scaled to [0,1).
	public static float g_Rnd() {
		// Java int arithmetic wraps modulo 2^32, and that wrap is the generator's modulus.
		g_Seed=g_Seed*1664525+1013904223|0;
		return (float)(g_Seed>>8&16777215)/1.6777216E+07f;
	}
	/**
	 * Gives [low,high) when low < high. With the bounds swapped it gives (high,low].
	 */
	public static float g_Rnd2(float t_low,float t_high) {
		return g_Rnd3(t_high-t_low)+t_low;
	}
	public static float g_Rnd3(float t_range) {
		return g_Rnd()*t_range;
	}
}
