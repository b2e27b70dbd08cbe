package net.telvaza.titanattacks;

class bb_CommonClasses {
	static String g_CHAR_CR="\r";
	static String g_CHAR_LF="\n";
	static String g_CRLF="\r\n";
	/**
	 * Clamps t_value to t_min..t_max.
	 */
	public static float g_MinMax(float t_min,float t_max,float t_value){
		if(t_value<t_min){
			return t_min;
		}
		if(t_value>t_max){
			return t_max;
		}
		return t_value;
	}
}
