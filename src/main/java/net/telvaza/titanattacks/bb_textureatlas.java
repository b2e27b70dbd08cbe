/*
 * Creates texture atlas objects, either from one file or from a list of file names.
 */
package net.telvaza.titanattacks;

class bb_textureatlas {
	public static c_CTextureAtlas g_LoadAtlas(String t_fn) {
		c_CTextureAtlas t_atlas=new c_CTextureAtlas().m_CTextureAtlas_new();
		// A result of 0 from p_LoadTex makes this return null, so callers must check for null.
		if(t_atlas.p_LoadTex(t_fn)==0) {
			t_atlas=null;
		}
		return t_atlas;
	}
	public static c_CTextureAtlas g_LoadAtlas2(String[] t_fn) {
		c_CTextureAtlas t_atlas=new c_CTextureAtlas().m_CTextureAtlas_new();
		String t_fconcat="";
		String[] t_files=t_fn;
		int t_fileIndex=0;
		while(t_fileIndex<bb_std_lang.length(t_files)) {
			String t_f=t_files[t_fileIndex];
			t_fileIndex=t_fileIndex+1;
			// Each file's text is followed by a newline, so two files give "text1\ntext2\n".
			t_fconcat=t_fconcat+bb_app.g_LoadString(t_f)+"\n";
		}
		return t_atlas;
	}
}
