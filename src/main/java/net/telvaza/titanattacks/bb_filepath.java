/*
 * Path-string helpers that split at the last separator or extension dot. A forward slash is
 * searched first; a backslash is used only when no forward slash exists, so
 * g_StripAll("img/ship.png") gives "ship".
 */
package net.telvaza.titanattacks;

class bb_filepath {
	public static String g_StripDir(String t_path) {
		int t_i=t_path.lastIndexOf("/");
		if(t_i==-1){
			t_i=t_path.lastIndexOf("\\");
		}
		if(t_i!=-1){
			return bb_std_lang.slice(t_path,t_i+1);
		}else{
			return t_path;
		}
	}
	public static String g_StripExt(String t_path) {
		int t_i=t_path.lastIndexOf(".");
		// The dot counts as an extension only when no separator follows it, so "dir.v2/file" stays
		// whole while "a/b.png" becomes "a/b".
		if(t_i!=-1 && t_path.indexOf("/",t_i+1)==-1 && t_path.indexOf("\\",t_i+1)==-1){
			return bb_std_lang.slice(t_path,0,t_i);
		}else{
			return t_path;
		}
	}
	public static String g_StripAll(String t_path) {
		return g_StripDir(g_StripExt(t_path));
	}
	public static String g_ExtractDir(String t_path) {
		int t_i=t_path.lastIndexOf("/");
		if(t_i==-1){
			t_i=t_path.lastIndexOf("\\");
		}
		if(t_i!=-1){
			return bb_std_lang.slice(t_path,0,t_i);
		}else{
			return "";
		}
	}
}
