/*
 * Wraps BBFileSystem calls, passing each path through g_FixPath first, and builds a directory
 * listing on top of them. g_LoadDir walks directories with a queue of relative paths and collects
 * every accepted entry, directories included, on a stack that becomes the returned array.
 */
package net.telvaza.titanattacks;

class bb_FileSystem {
    public static String g_FixPath(String path) {
        return BBFileSystem.FixPath(path);
    }

    public static boolean g_CreateDir(String path) {
        return BBFileSystem.CreateDir(g_FixPath(path));
    }

    public static boolean g_CreateFile(String path) {
        return BBFileSystem.CreateFile(g_FixPath(path));
    }

    public static String[] g__LoadDir(String path) {
        return BBFileSystem.LoadDir(g_FixPath(path));
    }

    public static int g_FileType(String path) {
        return BBFileSystem.FileType(g_FixPath(path));
    }

    // Lists entries relative to path, breadth first; type 2 is a directory.
    public static String[] g_LoadDir(String path, boolean recursive, boolean hidden) {
        c_StringDeque dirs = new c_StringDeque().m_StringDeque_new();
        c_StringStack files = new c_StringStack().m_StringStack_new2();
        // The trailing slash lets path be joined directly with relative names.
        if (!path.endsWith("/")) {
            path += "/";
        }
        // The empty string stands for path itself, and each queued subdirectory ends in a slash so
        // names append to it. Hidden entries skipped here are never descended into. With a
        // directory a holding b, the result is ["a", "a/b"].
        dirs.p_PushLast("");
        while (!dirs.p_IsEmpty()) {
            String dir = dirs.p_PopFirst();
            String[] entries = g__LoadDir(path + dir);
            for (String name : entries) {
                if (hidden || !name.startsWith(".")) {
                    String relative = dir + name;
                    files.p_Push7(relative);
                    if (recursive && g_FileType(path + relative) == 2) {
                        dirs.p_PushLast(relative + "/");
                    }
                }
            }
        }
        return files.p_ToArray();
    }
}
