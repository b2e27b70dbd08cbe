/*
 * Loads a texture atlas, made of one image plus an XML file of the same base name listing sprite
 * rectangles, and hands out sub-images by name. p_LoadTex reads the XML into m_xmlFile, then
 * p_ProcessAtlas loads the image and parses each sprite tag into a c_CSubTextureAtlas kept in
 * m_tmap. p_Grab resolves a name through p_GetSubTexture and cuts that rectangle out of the page
 * image. p_ProcessAtlas reads m_xmlFile, so it depends on p_LoadTex having loaded it.
 */
package net.telvaza.titanattacks;

import com.monkey.LangUtil;

class c_CTextureAtlas
{
	c_TFileString m_xmlFile=null;
	c_Image[] m_texture=new c_Image[0];
	c_CSubTextureAtlas[] m_subimage=new c_CSubTextureAtlas[0];
	c_StringMap7 m_tmap=(new c_StringMap7()).m_StringMap_new();
	int m_total=0;
	public final c_CTextureAtlas m_CTextureAtlas_new(){
		return this;
	}
	public final int p_ProcessAtlas(String t_texturePath){
		int t_i=0;
		int t_textureCount=0;
		// The page array is recreated with a single slot, index 0, so every sprite parsed here
		// gets page 0.
		this.m_texture=new c_Image[t_textureCount+1];
		this.m_texture[t_textureCount]=bb_graphics.g_LoadImage(t_texturePath,1,c_Image.m_DefaultFlags);
		bb_std_lang.debugLog("Loading new texture "+t_texturePath+" here, index "+String.valueOf(t_textureCount));
		if(this.m_texture.length==0){
		}else{
			int t_si=0;
			String[] t_dummyArr=new String[]{"",""};
			this.m_xmlFile.p_MoveToTag("<resources>");
			// Reads tags until the remaining XML text is used up. Each sprite tag adds one entry
			// and other tags are passed over.
			while(this.m_xmlFile.m_data.compareTo("")!=0){
				this.m_xmlFile.p_GetNextTag(1,1);
				if(this.m_xmlFile.m_lastTag.compareTo("sprite")==0){
					// The array grows by one for each sprite tag, and the new entry fills the last
					// slot.
					this.m_subimage=(c_CSubTextureAtlas[])bb_std_lang.resize(this.m_subimage,bb_std_lang.length(this.m_subimage)+1,c_CSubTextureAtlas.class);
					this.m_subimage[bb_std_lang.length(this.m_subimage)-1]=(new c_CSubTextureAtlas()).m_CSubTextureAtlas_new();
					this.m_subimage[t_si].m_page=t_textureCount;
					// Chops the tag's attributes one at a time and reads each key from m_lastKey.
					// Keys other than n, x, y, w, h, oX, oY, oW and oH are ignored.
					while(this.m_xmlFile.m_lastTagParams.compareTo("")!=0){
						String t_param=this.m_xmlFile.p_ChopFirstTagParam(0);
						String t_key=this.m_xmlFile.m_lastKey;
						if(t_key.compareTo("n")==0){
							this.m_subimage[t_si].m_file=t_param;
						}else{
							if(t_key.compareTo("x")==0){
								this.m_subimage[t_si].m_x=LangUtil.parseInt(t_param.trim());
							}else{
								if(t_key.compareTo("y")==0){
									this.m_subimage[t_si].m_y=LangUtil.parseInt(t_param.trim());
								}else{
									if(t_key.compareTo("w")==0){
										this.m_subimage[t_si].m_w=LangUtil.parseInt(t_param.trim());
									}else{
										if(t_key.compareTo("h")==0){
											this.m_subimage[t_si].m_h=LangUtil.parseInt(t_param.trim());
										}else{
											// An oX or oY key marks the sprite as trimmed, which
											// keeps the original size given by oW/oH.
											if(t_key.compareTo("oX")==0){
												this.m_subimage[t_si].m_offsetx=LangUtil.parseInt(t_param.trim());
												this.m_subimage[t_si].m_trimmed=1;
											}else{
												if(t_key.compareTo("oY")==0){
													this.m_subimage[t_si].m_offsety=LangUtil.parseInt(t_param.trim());
													this.m_subimage[t_si].m_trimmed=1;
												}else{
													if(t_key.compareTo("oW")==0){
														this.m_subimage[t_si].m_origw=LangUtil.parseInt(t_param.trim());
													}else{
														if(t_key.compareTo("oH")==0){
															this.m_subimage[t_si].m_origh=LangUtil.parseInt(t_param.trim());
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
					// An untrimmed sprite takes its original size from its packed size, so w 32
					// and h 16 give origw 32 and origh 16.
					if(this.m_subimage[t_si].m_trimmed==0){
						this.m_subimage[t_si].m_origw=this.m_subimage[t_si].m_w;
						this.m_subimage[t_si].m_origh=this.m_subimage[t_si].m_h;
					}
					// Keyed by the sprite's n value, which is the name p_GetSubTexture looks up.
					this.m_tmap.p_Set5(this.m_subimage[t_si].m_file,this.m_subimage[t_si]);
					bb_CommonFunctions.g_ccDebugLog("Added "+this.m_subimage[t_si].m_file+"\n");
					t_si+=1;
				}
			}
			// Returns 1 once the XML has been walked, with m_total holding the number of sprites
			// added.
			this.m_total=t_si;
			t_i=1;
		}
		return t_i;
	}
	/**
	 * Returns 0 for an empty name or an empty XML file, and otherwise whatever p_ProcessAtlas
	 * returns.
	 */
	public final int p_LoadTex(String t_fn){
		int t_i=0;
		if(t_fn.length()==0){
		}else{
			// The XML path replaces the image's extension, so ui.png becomes ui.xml.
			String t_txtfile=bb_std_lang.slice(t_fn,0,t_fn.lastIndexOf("."))+".xml";
			this.m_xmlFile=(new c_TFileString()).m_TFileString_new();
			this.m_xmlFile.p_Load5(t_txtfile);
			if(this.m_xmlFile.m_data.compareTo("")==0){
			}else{
				t_i=this.p_ProcessAtlas(t_fn);
			}
		}
		return t_i;
	}
	/**
	 * Strips a .png suffix; for an index above 0 it tries name_index first and then the bare name.
	 * p_Grab from c_AtlasButton passes 1, so play_off looks up play_off_1 and falls back to
	 * play_off. If neither exists it prints a message and returns null.
	 */
	public final c_CSubTextureAtlas p_GetSubTexture(String t_fn,int t_index){
		if(t_fn.indexOf(".png")!=-1){
			t_fn=bb_std_lang.slice(t_fn,0,t_fn.lastIndexOf(".png"));
		}
		String t_noindexfn=t_fn.trim();
		if(t_index>0){
			t_fn=t_fn+"_"+String.valueOf(t_index);
		}
		c_CSubTextureAtlas t_subimage=this.m_tmap.p_Get3(t_fn);
		if(t_subimage==null){
			t_subimage=this.m_tmap.p_Get3(t_noindexfn);
			if(t_subimage==null){
				bb_std_lang.print("**atlas not found:"+t_fn);
				t_subimage=null;
			}
		}
		return t_subimage;
	}
	/**
	 * Returns null for an unknown sprite. Otherwise it grabs that sprite's rectangle from its page
	 * as a one-frame image with the given flags.
	 */
	public final c_Image p_Grab(String t_fn,int t_index,int t_flags){
		c_CSubTextureAtlas t_subimage=this.p_GetSubTexture(t_fn,t_index);
		c_Image t_i=null;
		if(t_subimage==null){
		}else{
			int t_p=t_subimage.m_page;
			t_i=this.m_texture[t_p].p_GrabImage(t_subimage.m_x,t_subimage.m_y,t_subimage.m_w,t_subimage.m_h,1,t_flags);
		}
		return t_i;
	}
}
