/*
 * Left and right substring helpers that clamp the count to the string length, so g_Right("abc",5)
 * returns "abc" whole.
 */
package net.telvaza.titanattacks;

class bb_constants {
	public static String g_Left(String t_str, int t_nchars) {
		int t_n=t_nchars;
		if(t_n>t_str.length()){
			t_n=t_str.length();
		}
		return bb_std_lang.slice(t_str,0,t_n);
	}
	public static String g_Right(String t_str, int t_nchars) {
		int t_n=t_nchars;
		if(t_n>t_str.length()){
			t_n=t_str.length();
		}
		return bb_std_lang.slice(t_str,t_str.length()-t_n);
	}
}
