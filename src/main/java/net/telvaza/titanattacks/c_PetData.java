/*
 * Holds one pet's progress (id, series, stage, experience, times found, experience cap, unlock
 * counters) and its display stats, read from a per-series pet file. m_PetData_new and p_SetData
 * both load and decode the series file, then pick the pet entry at position m_id; the first sets
 * the cap and special-unlock state, the second fills the text fields. p_ToJSON and m_FromJSON
 * round-trip only the integer progress fields. So a restored pet has empty text and
 * m_requiresSpecialUnlock false until p_SetData is called.
 */
package net.telvaza.titanattacks;

class c_PetData {
	int m_id;
	int m_petStage;
	int m_exp;
	int m_numberFound;
	int m_EXPMAX;
	int m_series;

	//individual pet info
	String m_name;
	String m_desc;
	int m_rarity;
	String m_hp;
	String m_armor;
	String m_str;
	String m_maxspeed;
	String m_weight;
	String m_mood;
	String m_imgName;
	String m_bonus;

	//special unlock events
	boolean m_requiresSpecialUnlock;
	int m_unlockdata;
	int m_unlockMaxdata;

	public c_PetData() {
		m_id = 0;
		m_petStage = 0;
		m_exp = 0;
		m_numberFound = 0;
		m_EXPMAX = 10000;
		m_series = 0;

		m_requiresSpecialUnlock = false;
		m_unlockdata = 0;
		m_unlockMaxdata = 0;

		m_name = "";
		m_desc = "";
		m_rarity = 0;
		m_hp = "";
		m_armor = "";
		m_str = "";
		m_maxspeed = "";
		m_weight = "";
		m_mood = "";
		m_bonus = "";

		m_imgName = "";
	}

	public final c_PetData m_PetData_new(int t_id, int t_series, boolean t_notfound) {
		m_id = t_id;
		m_petStage = 0;
		m_exp = 0;
		m_numberFound = 0;

		String t_text = bb_app.g_LoadString("strings/pets/petdata_series_" + String.valueOf(t_series) + ".json");
		String t_decodedString = bb_loader.g_ChimpCipher(t_text, "PLACEHOLDER_CIPHER_KEY");
		c_JsonObject t_petLoaddata = (new c_JsonObject()).m_JsonObject_new3(t_decodedString);
		// The "pets" value is turned back into JSON text and parsed again to get it as a
		// c_JsonArray. The id is then used as a position in that array, not matched against a
		// field.
		c_JsonArray t_petlist = bb_std_lang.as(c_JsonArray.class, new c_JsonParser().m_JsonParser_new((t_petLoaddata.p_Get2("pets", null).p_ToJson())).p_ParseValue());
		c_JsonObject t_pet = bb_std_lang.as(c_JsonObject.class, t_petlist.p_Get(t_id));
		m_EXPMAX = t_pet.p_GetInt("maxexp", 0);
		m_series = t_series;
		//check if special unlock
		if (t_pet.p_Contains2("unlockedTracker") && t_notfound) {
			m_requiresSpecialUnlock = true;
			m_unlockdata = 0;
			m_unlockMaxdata = t_pet.p_GetInt("unlockedTracker",0);
		}
		return this;
	}

	public final c_PetData m_PetData_new2() {
		return this;
	}

	/**
	 * Rounds the gain, adds it and caps at m_EXPMAX, e.g. 9990 plus a gain rounded to 25 gives
	 * 10015, stored as 10000. Only the upper bound is enforced.
	 */
	public final void p_AddExp(float t_val) {
		m_exp += bb_petTracker.g_Round(t_val);

		if (m_exp >= m_EXPMAX) {
			m_exp = m_EXPMAX;
		}
	}

	public final c_JsonObject p_ToJSON() {
		c_JsonObject t_out = new c_JsonObject().m_JsonObject_new();
		t_out.p_SetInt("id", m_id);
		t_out.p_SetInt("series", m_series);
		t_out.p_SetInt("petStage", m_petStage);
		t_out.p_SetInt("exp", m_exp);
		t_out.p_SetInt("numberFound", m_numberFound);
		t_out.p_SetInt("EXPMAX", m_EXPMAX);
		t_out.p_SetInt("unlockdata", m_unlockdata);
		t_out.p_SetInt("unlockMaxdata", m_unlockMaxdata);
		return t_out;
	}

	/**
	 * Missing keys fall back to 0, including EXPMAX, which p_SetData later replaces from the
	 * series file.
	 */
	public static c_PetData m_FromJSON(c_JsonObject t_data) {
		if (t_data == null) {
			return null;
		}
		c_PetData t_out = new c_PetData().m_PetData_new2();
		t_out.m_id = t_data.p_GetInt("id", 0);
		t_out.m_series = t_data.p_GetInt("series", 0);
		t_out.m_petStage = t_data.p_GetInt("petStage", 0);
		t_out.m_exp = t_data.p_GetInt("exp", 0);
		t_out.m_numberFound = t_data.p_GetInt("numberFound", 0);
		t_out.m_EXPMAX = t_data.p_GetInt("EXPMAX", 0);
		t_out.m_unlockdata = t_data.p_GetInt("unlockdata", 0);
		t_out.m_unlockMaxdata = t_data.p_GetInt("unlockMaxdata", 0);
		return t_out;
	} 

	/**
	 * Truncates to a whole number, e.g. 333 of 1000 is 33.3, returned as 33.
	 */
	public final int p_GetPercent() {
		return (int)((float)m_exp / (float)m_EXPMAX * 100.0f);
	}

	/**
	 * Passing -1 reuses the stored series.
	 */
	public final void p_SetData(int t_series) {
		int t_s = t_series;
		if (t_s == -1) {
			t_s = m_series;
		}

		String t_text = bb_app.g_LoadString("strings/pets/petdata_series_" + String.valueOf(t_s) + ".json");
		String t_decodedString = bb_loader.g_ChimpCipher(t_text, "PLACEHOLDER_CIPHER_KEY");
		c_JsonObject t_petLoaddata = (new c_JsonObject()).m_JsonObject_new3(t_decodedString);
		c_JsonArray t_petlist = bb_std_lang.as(c_JsonArray.class, new c_JsonParser().m_JsonParser_new((t_petLoaddata.p_Get2("pets", null).p_ToJson())).p_ParseValue());
		c_JsonObject t_pet = bb_std_lang.as(c_JsonObject.class, t_petlist.p_Get(m_id));

		//individual pet info from id
		m_name = t_pet.p_GetString("name", "");
		m_desc = t_pet.p_GetString("desc", "");
		m_rarity = t_pet.p_GetInt("rarity", 0);
		m_EXPMAX = t_pet.p_GetInt("maxexp",0);
		m_hp = t_pet.p_GetString("hp", "");
		m_armor = t_pet.p_GetString("armor", "");
		m_str = t_pet.p_GetString("str", "");
		m_maxspeed = t_pet.p_GetString("maxspeed", "");
		m_weight = t_pet.p_GetString("weight", "");
		m_mood = t_pet.p_GetString("mood", "");
		// When the entry has no "bonus" key, any earlier bonus text is kept.
		if (t_pet.p_Contains2("bonus")) {
			m_bonus = t_pet.p_GetString("bonus", "");
		}
		m_imgName = t_pet.p_GetString("img", "");
	}



}
