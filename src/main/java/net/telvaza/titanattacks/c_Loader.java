package net.telvaza.titanattacks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads and writes a c_Loadable's file in a profile's folder under monkey://internal/.
 */
class c_Loader extends Object{
	public static String m_PathOf(String t_profile,c_Loadable t_data){
		return "monkey://internal/"+t_profile+"/"+t_data.p_FileName();
	}
	/**
	 * t_log also logs the save.
	 */
	public static void m_SaveGame(String t_profile,c_Loadable t_data,boolean t_log){
		String t_text=t_data.p_OnSave().p_ToJson();
		bb_FileSystem.g_CreateDir("monkey://internal/"+t_profile);
		File t_file=new File(BBFileSystem.FixPath(m_PathOf(t_profile,t_data)));
		try(FileOutputStream t_out=new FileOutputStream(t_file)){
			t_out.write(t_text.getBytes(StandardCharsets.UTF_8));
		}catch(IOException t_e){
			bb_loader.g_PrintConsole("err: could not save "+t_file+": "+t_e,true,true);
			return;
		}
		if(t_log){
			bb_loader.g_PrintConsole("Saved "+t_file,true,true);
		}
	}
	/**
	 * A missing or unreadable file, or text that is not a JSON object, leaves t_data unchanged.
	 */
	public static void m_LoadGame(String t_profile,c_Loadable t_data){
		File t_file=new File(BBFileSystem.FixPath(m_PathOf(t_profile,t_data)));
		if(!t_file.isFile()){
			return;
		}
		c_JsonObject t_json;
		try{
			t_json=new c_JsonObject().m_JsonObject_new3(new String(Files.readAllBytes(t_file.toPath()),StandardCharsets.UTF_8));
		}catch(IOException t_e){
			bb_loader.g_PrintConsole("err: could not read "+t_file+": "+t_e,true,true);
			return;
		}catch(c_JsonError t_e){
			bb_loader.g_PrintConsole("err: "+t_file+" is not a JSON object, keeping defaults",true,true);
			return;
		}
		t_data.p_OnLoad(t_json);
	}
}
