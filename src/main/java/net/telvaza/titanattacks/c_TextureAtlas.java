/*
 * Loads sprite sheets and their text indexes into a name-to-rectangle map, and cuts single images
 * out of a sheet page by name. There are three loading modes. Flag 3 loads numbered atlas_N pages
 * asynchronously, filling the index in p_OnLoadImageComplete. Flag 1 loads numbered pages
 * synchronously, and flag 0 loads one sheet from path.txt and path.png. Each index file holds a
 * count on its first line, then five lines per entry: name, x, y, width and height. m_loadedImgs
 * counts the pages that have loaded so far, against m_totalImgs.
 */
package net.telvaza.titanattacks;

import com.monkey.LangUtil;

class c_TextureAtlas implements c_IOnLoadImageComplete{
	public c_TextureAtlas(){
	}
	c_StringMap9 m_items=new c_StringMap9().m_StringMap_new();
	c_Image m_defaultImage=null;
	c_Image[] m_images=new c_Image[0];
	int m_totalImgs=0;
	c_StringMap10 m_imgLoc=new c_StringMap10().m_StringMap_new();
	int m_loadedImgs=0;
	/**
	 * An unknown name returns m_defaultImage, which is null unless set. That includes names from
	 * an async page that has not loaded yet.
	 */
	public final c_Image p_Grab(String t_imageName,int t_frames,int t_flags){
		if(!this.m_items.p_Contains2(t_imageName)){
			return this.m_defaultImage;
		}else{
			c_TAtlasRect t_r=this.m_items.p_Get3(t_imageName);
			return this.m_images[t_r.m_imgNum].p_GrabImage((int)t_r.m_x,(int)t_r.m_y,(int)t_r.m_w,(int)t_r.m_h,t_frames,t_flags);
		}
	}
	/**
	 * True only when every bit of the flag is set, so a flag of 3 needs both bit 1 and bit 2.
	 */
	public static boolean m_HasFlag(int t_value,int t_flag){
		return (t_value&t_flag)==t_flag;
	}
	public final c_TextureAtlas m_TextureAtlas_new(String t_pathWithoutExtension,int t_flags){
		try{
			if(m_HasFlag(t_flags,3)){
				if(bb_std_lang.slice(t_pathWithoutExtension,-1).compareTo("/")!=0 && bb_std_lang.slice(t_pathWithoutExtension,-1).compareTo("\\")!=0){
					t_pathWithoutExtension=t_pathWithoutExtension+"/";
				}
				// Counts the consecutive atlas_1.txt, atlas_2.txt, and so on, stopping at the
				// first number whose file type is not 1.
				do{
					String t_str="monkey://data/"+t_pathWithoutExtension+"atlas_"+String.valueOf(this.m_totalImgs+1)+".txt";
					if(bb_filesystem2.g_FileType(t_str)==1){
						this.m_totalImgs+=1;
					}else{
						break;
					}
				}while(!(false));
				this.m_images=(c_Image[])bb_std_lang.resize(this.m_images,this.m_totalImgs,c_Image.class);
				for(int t_imageIndex=0;t_imageIndex<this.m_totalImgs;t_imageIndex=t_imageIndex+1){
					String t_loc=t_pathWithoutExtension+"atlas_"+String.valueOf(t_imageIndex+1)+".png";
					// Maps each page path to its index so the async callback knows which slot to
					// fill.
					this.m_imgLoc.p_Add15(t_loc,t_imageIndex);
					bb_asyncloaders.g_LoadImageAsync(t_loc,1,c_Image.m_DefaultFlags,this);
				}
			}else{
				if(!m_HasFlag(t_flags,2) && m_HasFlag(t_flags,1)){
					if(bb_std_lang.slice(t_pathWithoutExtension,-1).compareTo("/")!=0 && bb_std_lang.slice(t_pathWithoutExtension,-1).compareTo("\\")!=0){
						t_pathWithoutExtension=t_pathWithoutExtension+"/";
					}
					do{
						// An empty string ends the loop, so pages must be numbered from 1 without
						// gaps.
						String t_str2=bb_app.g_LoadString(t_pathWithoutExtension+"atlas_"+String.valueOf(this.m_totalImgs+1)+".txt");
						if(t_str2.compareTo("")==0){
							break;
						}
						String[] t_ln=bb_std_lang.split(t_str2,"\n");
						int t_rectIndex=1;
						do{
							int t_rectLimit=LangUtil.parseInt(t_ln[0].trim())*5;
							if(t_rectIndex>t_rectLimit){
								break;
							}
							c_TAtlasRect t_r=new c_TAtlasRect().m_TAtlasRect_new2(LangUtil.parseInt(t_ln[t_rectIndex+1].trim()),LangUtil.parseInt(t_ln[t_rectIndex+2].trim()),LangUtil.parseInt(t_ln[t_rectIndex+3].trim()),LangUtil.parseInt(t_ln[t_rectIndex+4].trim()),this.m_totalImgs);
							this.m_items.p_Add14(t_ln[t_rectIndex].trim(),t_r);
							t_rectIndex+=5;
						}while(!(false));
						this.m_totalImgs+=1;
					}while(!(false));
					this.m_images=(c_Image[])bb_std_lang.resize(this.m_images,this.m_totalImgs,c_Image.class);
					for(int t_imageIndex2=0;t_imageIndex2<this.m_totalImgs;t_imageIndex2=t_imageIndex2+1){
						this.m_images[t_imageIndex2]=bb_graphics.g_LoadImage(t_pathWithoutExtension+"atlas_"+String.valueOf(t_imageIndex2+1)+".png",1,c_Image.m_DefaultFlags);
						this.m_loadedImgs+=1;
					}
				}else{
					// Any flag combination other than 3, 1 or 0 (for example 2 alone) is rejected
					// here.
					if(t_flags!=0){
						throw new c_TAtlasError().m_TAtlasError_new("TextureAtlas: Invalid flags specified.",1);
					}
					String t_pathdata=bb_app.g_LoadString(t_pathWithoutExtension+".txt");
					String[] t_lines=bb_std_lang.split(t_pathdata,"\n");
					this.m_images=(c_Image[])bb_std_lang.resize(this.m_images,1,c_Image.class);
					this.m_images[0]=bb_graphics.g_LoadImage(t_pathWithoutExtension+".png",1,c_Image.m_DefaultFlags);
					int t_rectIndex2=1;
					do{
						int t_rectLimit2=LangUtil.parseInt(t_lines[0].trim())*5;
						if(t_rectIndex2>t_rectLimit2){
							break;
						}
						c_TAtlasRect t_r2=new c_TAtlasRect().m_TAtlasRect_new(LangUtil.parseInt(t_lines[t_rectIndex2+1].trim()),LangUtil.parseInt(t_lines[t_rectIndex2+2].trim()),LangUtil.parseInt(t_lines[t_rectIndex2+3].trim()),LangUtil.parseInt(t_lines[t_rectIndex2+4].trim()));
						this.m_items.p_Add14(t_lines[t_rectIndex2].trim(),t_r2);
						t_rectIndex2+=5;
					}while(!(false));
					this.m_totalImgs=1;
					this.m_loadedImgs=1;
				}
			}
		}catch(c_TAtlasError t_flagerr){
			// Both flag errors and any other failure are reported through bb_std_lang.error, not
			// passed up to the caller.
			bb_std_lang.error(t_flagerr.m_msg+" ("+String.valueOf(t_flagerr.m_num)+")");
		}catch(ThrowableObject t_error){
			bb_std_lang.error("There was a problem loading the atlas "+t_pathWithoutExtension+".");
		}
		return this;
	}
	/**
	 * Returns an empty atlas in which every p_Grab returns m_defaultImage.
	 */
	public final c_TextureAtlas m_TextureAtlas_new2(){
		return this;
	}
	public final void p_OnLoadImageComplete(c_Image t_image,String t_path,c_IAsyncEventSource t_source){
		this.m_images[this.m_imgLoc.p_Get3(t_path)]=t_image;
		// The index path is the image path with its extension replaced by .txt, so atlas_2.png
		// reads atlas_2.txt.
		String[] t_ln=bb_std_lang.split(bb_app.g_LoadString(bb_std_lang.slice(t_path,0,t_path.lastIndexOf("."))+".txt"),"\n");
		int t_i=1;
		do{
			int t_rectLimit=LangUtil.parseInt(t_ln[0].trim())*5;
			if(t_i>t_rectLimit){
				break;
			}
			c_TAtlasRect t_r=new c_TAtlasRect().m_TAtlasRect_new2(LangUtil.parseInt(t_ln[t_i+1].trim()),LangUtil.parseInt(t_ln[t_i+2].trim()),LangUtil.parseInt(t_ln[t_i+3].trim()),LangUtil.parseInt(t_ln[t_i+4].trim()),this.m_imgLoc.p_Get3(t_path));
			this.m_items.p_Add14(t_ln[t_i].trim(),t_r);
			t_i+=5;
		}while(!(false));
		this.m_loadedImgs+=1;
	}
}
