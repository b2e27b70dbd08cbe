/*
 * Registry of animation arrays keyed by lower-cased name, so adding and finding ignore case. Find
 * returns null for an unknown name and raises an error only when debug is on. Delete2 empties the
 * map and, with a nonzero flag, drops it too, after which the bank must be built again before use.
 */
package net.telvaza.titanattacks;

class c_TAnimArrayBank {
	c_StringMap8 m_animArrayList;
	
	public c_TAnimArrayBank() {
		m_animArrayList = null;
	}
	public final c_TAnimArrayBank m_TAnimArrayBank_new(){
		m_animArrayList = new c_StringMap8().m_StringMap_new();
		return this;
	}
	public final void p_Add10(c_TAnimArray t_animArray){
		m_animArrayList.p_Add11(t_animArray.m_name.toLowerCase(),t_animArray);
	}
	public final c_TAnimArray p_Find7(String t_nameToFind){
		String t_name=t_nameToFind.toLowerCase();
		c_TAnimArray t_result=(c_TAnimArray)m_animArrayList.p_Get3(t_name);
		if(t_result==null && bb_Game.g_DEBUG!=0){
			bb_std_lang.error("AnimArray '"+t_name+"' not found in AnimArray Bank");
		}
		return t_result;
	}
	public final void p_Delete2(int t_clearListPointer){
		m_animArrayList.p_Clear();
		if(t_clearListPointer!=0){
			m_animArrayList = null;
		}
	}
}
