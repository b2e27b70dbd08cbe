package net.telvaza.titanattacks;

import java.io.File;
import java.io.IOException;

/**
 * Files on the device; paths go through FixPath (monkey://internal/ is the app's files dir).
 */
class BBFileSystem{
	static String FixPath(String t_path){
		return BBGame.Game().PathToFilePath(t_path);
	}
	// 0 none, 1 file, 2 directory
	static int FileType(String t_path){
		File t_f=new File(t_path);
		if(t_f.isDirectory()){
			return 2;
		}
		return t_f.isFile() ? 1 : 0;
	}
	static boolean CreateDir(String t_path){
		File t_f=new File(t_path);
		return t_f.mkdir() || t_f.isDirectory();
	}
	static boolean CreateFile(String t_path){
		try{
			return new File(t_path).createNewFile() || new File(t_path).isFile();
		}catch(IOException t_e){
			return false;
		}
	}
	// names only; empty when the path is not a directory
	static String[] LoadDir(String t_path){
		String[] t_names=new File(t_path).list();
		return t_names!=null ? t_names : new String[0];
	}
}
