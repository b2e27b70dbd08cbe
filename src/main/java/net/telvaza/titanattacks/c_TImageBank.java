/*
 * Keeps a list of game images that are looked up by name, filled either from every sub-texture of
 * a texture atlas or from single image files. p_Find16 searches the list in order, returns the
 * first match or null, and raises an error only in debug builds when asked to. p_Delete2 deletes
 * every image and empties the list; with clearList set it also drops the list, so the bank needs
 * m_TImageBank_new again before it can be used.
 */
package net.telvaza.titanattacks;

class c_TImageBank 
{
	c_List12 m_imageList=null;
	public c_TImageBank() { 
		super();
		m_imageList=null;
	}
	public final c_TImageBank m_TImageBank_new(){
		m_imageList=new c_List12().m_List_new();
		return this;
	}
	public final c_TGameImage p_Find16(String nameToFind,int showError){
		// The query is lower-cased to match atlas image names, which p_LoadTextureAtlas stores in
		// lower case.
		nameToFind=nameToFind.toLowerCase();
		c_Enumerator10 i=m_imageList.p_ObjectEnumerator();
		while(i.p_HasNext()){
			c_TGameImage img=i.p_NextObject();
			if(img.m_name.compareTo(nameToFind)==0){
				return img;
			}
		}
		if(bb_Game.g_DEBUG!=0 && showError!=0){
			bb_std_lang.error("Image '"+nameToFind+"' not found in Image Bank");
		}
		return null;
	}
	public final void p_LoadTextureAtlas(String fileName,int removePathFromName){
		c_CTextureAtlas atlas=bb_textureatlas.g_LoadAtlas(fileName);
		c_ValueEnumerator it=atlas.m_tmap.p_Values().p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_CSubTextureAtlas op=it.p_NextObject();
			c_TGameImage newImage=new c_TGameImage().m_TGameImage_new(atlas.p_Grab(op.m_file,0,1),1);
			if(removePathFromName!=0){
				// Stripping the directory lets two atlas entries with the same file name in
				// different folders end up with equal names; p_Find16 then returns the one added
				// first.
				newImage.m_name=bb_filepath.g_StripDir(op.m_file.toLowerCase());
			}else{
				newImage.m_name=op.m_file.toLowerCase();
			}
			newImage.m_trimmed=op.m_trimmed;
			newImage.m_originalWidth=op.m_origw;
			newImage.m_originalHeight=op.m_origh;
			// The trim data and the negated offsets are stored before the handle and the size are
			// computed.
			newImage.m_textureOffsetX=-op.m_offsetx;
			newImage.m_textureOffsetY=-op.m_offsety;
			newImage.p_SetOriginalMidHandle();
			newImage.p_CalcSize();
			m_imageList.p_AddLast12(newImage);
		}
	}
	public final c_TGameImage p_LoadImage2(String path,String imageName,int frames,int flags,int frameWidth,int frameHeight){
		c_TGameImage newImage=new c_TGameImage().m_TGameImage_new2();
		// An empty imageName makes the name come from the path through g_StripAll.
		newImage.p_Load2(path,(imageName.compareTo("")==0 ? bb_filepath.g_StripAll(path) : imageName),frames,flags,frameWidth,frameHeight);
		m_imageList.p_AddLast12(newImage);
		return newImage;
	}
	public final void p_Delete2(int clearList){
		c_Enumerator10 i=m_imageList.p_ObjectEnumerator();
		while(i.p_HasNext()){
			c_TGameImage gi=i.p_NextObject();
			gi.p_Delete();
		}
		// The images are deleted before the list is cleared, so the list never holds deleted
		// images afterwards.
		m_imageList.p_Clear();
		if(clearList!=0){
			m_imageList=null;
		}
	}
}
