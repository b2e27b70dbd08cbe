/*
 * Holds loaded game sounds in a list and looks them up by name. The stored format string is
 * appended to each load path, so it must be set before sounds are loaded.
 */
package net.telvaza.titanattacks;

class c_TSoundBank {
	c_List4 m_soundList = null;
	String m_soundFormat = "";

	public final c_TSoundBank m_TSoundBank_new() {
		m_soundList = new c_List4().m_List_new();
		return this;
	}

	public final void p_SetSoundFormat(String soundFormatToSet) {
		m_soundFormat = soundFormatToSet;
	}

	/**
	 * Lowercases the query, then returns the first sound in load order whose name equals it. On a
	 * miss it raises an error only when g_DEBUG is nonzero, and otherwise returns null.
	 */
	public final c_TGameSound p_Find7(String nameToFind) {
		String name = nameToFind.toLowerCase();
		c_Enumerator9 it = m_soundList.p_ObjectEnumerator();
		c_TGameSound sound;
		while (it.p_HasNext()) {
			sound = it.p_NextObject();
			if (sound.m_name.compareTo(name) == 0) {
				return sound;
			}
		}
		if (bb_Game.g_DEBUG!=0) {
			bb_std_lang.error("Sound '" + name + "' not found in Sound Bank");
		}
		return null;
	}

	/**
	 * @param path the path for the sound without extension
	 * @param soundName the name to use; if empty, the path is used
	 */
	public final c_TGameSound p_LoadSound(String path, String soundName, int loop) {
		c_TGameSound gs = new c_TGameSound().m_TGameSound_new2();
		String name = soundName;
		if (soundName.compareTo("") == 0) {
			name = path;
		}
		// For example, path "sfx/shot" with format ".ogg" loads "sfx/shot.ogg" but names the sound
		// "sfx/shot".
		gs.p_Load3(path + m_soundFormat, name, loop);
		m_soundList.p_AddLast4(gs);
		return gs;
	}
}
