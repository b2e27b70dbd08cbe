/*
 * Converts a float to int by adding half of bb_math.g_Sgn2(value), then truncating toward zero.
 */
package net.telvaza.titanattacks;

class bb_petTracker {
	public static int g_Round(float t_value) {
		return (int)(0.5f*bb_math.g_Sgn2(t_value)+t_value);
	}
}
