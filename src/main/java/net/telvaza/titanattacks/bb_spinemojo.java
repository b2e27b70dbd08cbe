/*
 * Builds Spine entities from a skeleton path. The three static loaders are passed unchanged to
 * every new entity, and nothing in this class assigns them. The overloads differ only in how much
 * of the atlas location the caller supplies.
 */
package net.telvaza.titanattacks;

class bb_spinemojo {
	static c_SpineAtlasLoader g_spineMojoAtlasLoader;
	static c_SpineFileLoader g_spineMojoFileLoader;
	static c_SpineTextureLoader g_spineMojoTextureLoader;
	/**
	 * The atlas path is the skeleton's directory, "/", g_StripAll of the skeleton path, and
	 * ".atlas".
	 */
	public static c_SpineEntity g_LoadMojoSpineEntity(String t_skeletonPath) {
		String t_atlasDir=bb_filepath.g_ExtractDir(t_skeletonPath);
		String t_atlasPath=t_atlasDir+"/"+bb_filepath.g_StripAll(t_skeletonPath)+".atlas";
		return new c_SpineEntity().m_SpineEntity_new(t_skeletonPath,t_atlasPath,t_atlasDir,g_spineMojoFileLoader,g_spineMojoAtlasLoader,g_spineMojoTextureLoader);
	}
	/**
	 * Takes an explicit atlas path but still uses the skeleton's directory as the atlas directory.
	 */
	public static c_SpineEntity g_LoadMojoSpineEntity2(String t_skeletonPath,String t_atlasPath) {
		String t_atlasDir=bb_filepath.g_ExtractDir(t_skeletonPath);
		return new c_SpineEntity().m_SpineEntity_new(t_skeletonPath,t_atlasPath,t_atlasDir,g_spineMojoFileLoader,g_spineMojoAtlasLoader,g_spineMojoTextureLoader);
	}
	/**
	 * Uses all three paths exactly as given, with no derivation.
	 */
	public static c_SpineEntity g_LoadMojoSpineEntity3(String t_skeletonPath,String t_atlasPath,String t_atlasDir) {
		return new c_SpineEntity().m_SpineEntity_new(t_skeletonPath,t_atlasPath,t_atlasDir,g_spineMojoFileLoader,g_spineMojoAtlasLoader,g_spineMojoTextureLoader);
	}
}
