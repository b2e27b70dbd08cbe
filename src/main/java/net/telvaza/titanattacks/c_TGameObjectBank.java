package net.telvaza.titanattacks;

/**
 * Template game objects by lower-cased name, so Add and Find ignore case.
 */
class c_TGameObjectBank {
	c_StringMap3 m_gameObjectList=null;
	public final c_TGameObjectBank m_TGameObjectBank_new(){
		m_gameObjectList=new c_StringMap3().m_StringMap_new();
		return this;
	}
	/**
	 * The first object added under a name stays, as in the other banks.
	 */
	public final void p_Add5(c_TGameObject t_object){
		m_gameObjectList.p_Add6(t_object.m_name.toLowerCase(),t_object);
	}
	/**
	 * Null when the name is not there; an error only in debug builds.
	 */
	public final c_TGameObject p_Find7(String t_nameToFind){
		String t_name=t_nameToFind.toLowerCase();
		c_TGameObject t_result=m_gameObjectList.p_Get3(t_name);
		if(t_result==null && bb_Game.g_DEBUG!=0){
			bb_std_lang.error("GameObject '"+t_name+"' not found in GameObject Bank");
		}
		return t_result;
	}
	/**
	 * Forgets every template; their images belong to the image banks. A nonzero t_clearList
	 * also drops the map.
	 */
	public final void p_Delete2(int t_clearList){
		m_gameObjectList.p_Clear();
		if(t_clearList!=0){
			m_gameObjectList=null;
		}
	}
}
