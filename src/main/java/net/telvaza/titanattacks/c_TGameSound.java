package net.telvaza.titanattacks;

/**
 * A named sound from the sounds folder. m_loop is passed as the play flags (1 loops).
 */
class c_TGameSound {
	c_Sound m_sound=null;
	int m_loop=0;
	String m_name="";
	public final c_TGameSound m_TGameSound_new2(){
		return this;
	}
	/**
	 * t_path carries its extension. The name is stored lower-cased because c_TSoundBank.p_Find7
	 * lower-cases only the name it looks for.
	 */
	public final void p_Load3(String t_path,String t_name,int t_loop){
		m_sound=bb_CommonFunctions.g_ccLoadSound("sounds/"+t_path);
		m_name=t_name.toLowerCase();
		m_loop=t_loop;
	}
	public final void p_Delete(){
		if(m_sound!=null){
			m_sound.p_Discard();
		}
		m_sound=null;
	}
}
