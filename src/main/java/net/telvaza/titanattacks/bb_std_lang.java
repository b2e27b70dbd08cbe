package net.telvaza.titanattacks;

import java.lang.reflect.Array;

/**
 * The language runtime that the translated code calls: casts, array and string helpers, output and errors.
 */
class bb_std_lang {
	static final float D2R=(float)(Math.PI/180.0);
	static final float R2D=(float)(180.0/Math.PI);
	static final String[] emptyStringArray=new String[0];
	static final int[] emptyIntArray=new int[0];

	/**
	 * The object as a T, or null when it is not one.
	 */
	public static <T> T as(Class<T> t_class,Object t_obj){
		return t_class.isInstance(t_obj) ? t_class.cast(t_obj) : null;
	}
	/**
	 * The length of any array; 0 for null.
	 */
	public static int length(Object t_arr){
		return t_arr==null ? 0 : Array.getLength(t_arr);
	}
	public static String slice(String t_str,int t_from){
		return slice(t_str,t_from,t_str.length());
	}
	/**
	 * Negative indexes count from the end; both are clamped; an empty range gives "".
	 */
	public static String slice(String t_str,int t_from,int t_term){
		int t_len=t_str.length();
		t_from=g_Clamp(t_from<0 ? t_from+t_len : t_from,t_len);
		t_term=g_Clamp(t_term<0 ? t_term+t_len : t_term,t_len);
		return t_term>t_from ? t_str.substring(t_from,t_term) : "";
	}
	public static Object sliceArray(Object t_arr,int t_from,int t_term){
		int t_len=length(t_arr);
		t_from=g_Clamp(t_from<0 ? t_from+t_len : t_from,t_len);
		t_term=g_Clamp(t_term<0 ? t_term+t_len : t_term,t_len);
		int t_n=Math.max(t_term-t_from,0);
		Object t_out=Array.newInstance(t_arr.getClass().getComponentType(),t_n);
		System.arraycopy(t_arr,t_from,t_out,0,t_n);
		return t_out;
	}
	private static int g_Clamp(int t_i,int t_len){
		return t_i<0 ? 0 : (t_i>t_len ? t_len : t_i);
	}
	/**
	 * A copy of the array with the new length; new slots hold "".
	 */
	public static String[] resize(String[] t_arr,int t_len){
		String[] t_out=(String[])resize(t_arr,t_len,String.class);
		for(int t_i=length(t_arr);t_i<t_len;t_i++){
			t_out[t_i]="";
		}
		return t_out;
	}
	/**
	 * A copy of the array with the new length; a null array counts as empty.
	 */
	public static Object resize(Object t_arr,int t_len,Class t_elem){
		Object t_out=Array.newInstance(t_elem,t_len);
		if(t_arr!=null){
			System.arraycopy(t_arr,0,t_out,0,Math.min(t_len,length(t_arr)));
		}
		return t_out;
	}
	/**
	 * Splits at each separator, keeping empty pieces; an empty separator splits into characters.
	 */
	public static String[] split(String t_str,String t_sep){
		if(t_sep.length()==0){
			String[] t_out=new String[t_str.length()];
			for(int t_i=0;t_i<t_out.length;t_i++){
				t_out[t_i]=t_str.substring(t_i,t_i+1);
			}
			return t_out;
		}
		java.util.ArrayList<String> t_bits=new java.util.ArrayList<String>();
		int t_start=0;
		int t_at;
		while((t_at=t_str.indexOf(t_sep,t_start))!=-1){
			t_bits.add(t_str.substring(t_start,t_at));
			t_start=t_at+t_sep.length();
		}
		t_bits.add(t_str.substring(t_start));
		return t_bits.toArray(new String[0]);
	}
	public static String join(String t_sep,String[] t_bits){
		return String.join(t_sep,t_bits);
	}
	public static String replace(String t_str,String t_find,String t_rep){
		return t_find.length()==0 ? t_str : t_str.replace(t_find,t_rep);
	}
	public static String[] stringArray(int t_n){
		return resize(emptyStringArray,t_n);
	}
	public static int print(String t_str){
		System.out.println(t_str);
		return 0;
	}
	public static int debugLog(String t_str){
		return print(t_str);
	}
	/**
	 * Throws; an empty message is how the game asks to end.
	 */
	public static int error(String t_msg){
		throw new RuntimeException(t_msg);
	}
}
