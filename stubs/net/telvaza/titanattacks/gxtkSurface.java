package net.telvaza.titanattacks;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for a GL texture surface: it loads only when its asset is a PNG and takes its width
 * and height from the PNG header; no pixels are kept.
 */
class gxtkSurface{
	int m_width;
	int m_height;

	boolean Load(String t_path){
		InputStream t_in=BBGame.Game().OpenInputStream(t_path);
		if(t_in==null){
			return false;
		}
		try(DataInputStream t_d=new DataInputStream(t_in)){
			// signature (8 bytes), IHDR length and type (8), then width and height
			byte[] t_head=new byte[16];
			t_d.readFully(t_head);
			if(t_head[1]!='P' || t_head[2]!='N' || t_head[3]!='G' || t_head[12]!='I' || t_head[13]!='H'){
				return false;
			}
			m_width=t_d.readInt();
			m_height=t_d.readInt();
			return true;
		}catch(IOException t_e){
			return false;
		}
	}
	int Width(){
		return m_width;
	}
	int Height(){
		return m_height;
	}
	void Discard(){
	}
	void OnUnsafeLoadComplete(){
	}
}
