/*
 * Passes a path through BBFileSystem.FixPath before asking BBFileSystem for its file type.
 */
package net.telvaza.titanattacks;

class bb_filesystem2 {
	public static String g_FixPath(String t_path) {
		return BBFileSystem.FixPath(t_path);
	}
	public static int g_FileType(String t_path) {
		return BBFileSystem.FileType(g_FixPath(t_path));
	}
}
