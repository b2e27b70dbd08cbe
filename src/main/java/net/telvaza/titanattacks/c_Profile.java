/*
 * Holds an account name, an id derived from the date, five stats and two flags, and writes them to
 * and reads them from JSON. A non-empty name given to m_Profile_new creates an id and stores it in
 * the static m_NEWEST_ID. p_OnLoad falls back to p_setDefault when the stats array is missing.
 */
package net.telvaza.titanattacks;

class c_Profile extends c_ProfileConsts implements c_Loadable  {
	String m_accountName = "";
	String m_accountID = "";
	int[] m_stats = new int[5];
	boolean m_newProfile = true;
	boolean m_showToolTips = true;
	static String m_NEWEST_ID;

	public final void p_SetID() {
		int[] dt = bb_app.g_GetDate2();
		// Takes a weighted sum of date fields 1 to 6, offsets it by -1073741824, divides by 100
		// and drops the sign; with every field zero except dt[6]=500, the result is
		// -1073741324/100 = -10737413, which becomes "10737413".
		int ms = (-1073741824 + dt[6] + dt[5] * 1000 + dt[4] * 1000 * 60 + dt[3]  * 1000 * 60 * 60 +
		  dt[2] * 1000 * 60 * 60 * 24 + dt[1] * 1000 * 60 * 60 * 24 * 12) /				 
		  100;
		if (ms < 0)  ms *=-1;
		m_accountID = String.valueOf(ms);
	}
	 
	public final void p_setDefault() {
		
		// Stat 1 depends on the device: 1 when the width is below 640, 0 at 640 or more.
		m_stats[0] = 4;
		m_stats[1] = 1;
		if ( bb_app.g_DeviceWidth() >= 640) 
			m_stats[1] = 0;
		
		m_stats[2] = 0;
		m_stats[3] = 640;
		m_stats[4] = 960;
		
	}

	public final void p_OnReset() {
		p_setDefault();
		m_newProfile = true;
		m_showToolTips = true;
	}

	public final c_Profile m_Profile_new(String s) {
		super.m_ProfileConsts_new();
		m_accountName = s;
		// An empty name skips id creation, leaving m_accountID empty and m_NEWEST_ID unchanged.
		if (s.compareTo("") != 0) {
			p_SetID();
			m_NEWEST_ID = m_accountID;
		}
		p_OnReset();
		return this;
	}

	/**
	 * Unlike m_Profile_new, this skips p_OnReset, so the stats stay all zero until they are
	 * loaded.
	 */
	public final c_Profile m_Profile_new2() {
		super.m_ProfileConsts_new();
		return this;
	}

	public final String p_GetID() {
		return m_accountID;
	}

	public final void p_NoLongerNew() {
		m_newProfile = false;
	}
	
	public final String p_FileName() {
		return "profile.json";
	}

	public final c_JsonObject p_OnSave() {
		c_JsonObject save = new c_JsonObject().m_JsonObject_new();
		save.p_SetString("accountID", m_accountID);
		save.p_SetString("accountName", m_accountName);
		save.p_SetBool("newprofile", m_newProfile);
		save.p_SetBool("showtooltips", m_showToolTips);
		c_JsonArray saveArr = new c_JsonArray().m_JsonArray_new(bb_std_lang.length(m_stats));
		for (int i = 0; i < bb_std_lang.length( m_stats ); i++) {
			saveArr.p_SetInt2(i, m_stats[i]);
		}
		save.p_Set2("profstats", saveArr);
		return save;
	}
	
	public final void p_OnLoad(c_JsonObject data) {
		m_accountID = data.p_GetString("accountID", "");
		m_accountName = data.p_GetString("accountName", "");
		// Missing flags load as false, although a new profile starts with both set to true.
		m_newProfile = data.p_GetBool("newprofile", false);
		m_showToolTips = data.p_GetBool("showtooltips", false);
		c_JsonArray statsArr = bb_std_lang.as(c_JsonArray.class, data.p_Get2("profstats", null));
		
		if (statsArr != null) {
			// If the saved array is shorter than five entries, the stats after it keep their
			// current values.
			for (int i = 0; i < statsArr.p_Length2(); i++) m_stats[i] = statsArr.p_GetInt2(i);
		} else {		
			p_setDefault();
		}
	}

}
