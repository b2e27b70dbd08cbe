/*
 * Collects string pieces in a growable array and joins them on demand. m_StringBuilder_new gives
 * the array at least one slot before any AddString, and the array doubles each time it fills.
 */
package net.telvaza.titanattacks;

class c_StringBuilder {
	String[] m_retStrings;
	int m_index;
	
	public c_StringBuilder() {
		m_retStrings = bb_std_lang.emptyStringArray;
		m_index = 0;
	}
	public final c_StringBuilder m_StringBuilder_new(int t_initialSize){
		m_retStrings = bb_std_lang.stringArray(((t_initialSize<1)?1 : t_initialSize));
		return this;
	}
	public final void p_AddString(String t_add){
		if(m_index==bb_std_lang.length(m_retStrings)){
			m_retStrings = bb_std_lang.resize(m_retStrings,bb_std_lang.length(m_retStrings)*2);
		}
		m_retStrings[m_index] = t_add;
		m_index+=1;
	}
	public final String p_ToString(){
		// With zero or one piece, slot 0 is returned directly. Otherwise only the first m_index
		// slots are joined, with no separator.
		return ((m_index<2)? m_retStrings[0] : bb_std_lang.join("",(String[])bb_std_lang.sliceArray(m_retStrings,0,m_index)));
	}
}
