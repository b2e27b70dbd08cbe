/*
 * Registry of animation sequences keyed by lower-cased name, so adding and finding ignore case.
 * Find returns null for an unknown name and raises an error only when debug is on and the caller
 * passes a nonzero showError, which lets optional lookups stay silent. Delete2 empties the map
 * and, with a nonzero flag, drops it as well.
 */
package net.telvaza.titanattacks;

class c_TAnimSequenceBank {
	c_StringMap5 m_animSequenceList;
	
	public c_TAnimSequenceBank() {
		m_animSequenceList = null;
	}
	public final c_TAnimSequenceBank m_TAnimSequenceBank_new(){
		m_animSequenceList = new c_StringMap5().m_StringMap_new();
		return this;
	}
	public final c_TAnimSequence p_Find16(String t_nameToFind,int t_showError){
		String t_name=t_nameToFind.toLowerCase();
		c_TAnimSequence t_result=(c_TAnimSequence)m_animSequenceList.p_Get3(t_name);
		if(t_result==null && bb_Game.g_DEBUG!=0 && t_showError!=0){
			bb_std_lang.error("AnimSequence '"+t_name+"' not found in AnimSequence Bank");
		}
		return t_result;
	}
	public final void p_Add8(c_TAnimSequence t_animSequence){
		m_animSequenceList.p_Add9(t_animSequence.m_name.toLowerCase(),t_animSequence);
	}
	public final void p_Delete2(int t_clearListPointer){
		m_animSequenceList.p_Clear();
		if(t_clearListPointer!=0){
			m_animSequenceList = null;
		}
	}
}
