/*
 * Tracks one pet series: a list of pets still to find, a list of pets already found, the selected
 * pet and an egg flag. p_ResetPets fills the to-find list from the series data file. p_ToJson and
 * p_FromJson save and restore all of this under matching keys. After loading, p_FromJson runs
 * p_SanityCheck and then p_CheckForNewPets, so duplicate ids are dropped before the lists are
 * counted. The exp methods only change pets in the found list.
 */
package net.telvaza.titanattacks;

class c_PetSeries {
	int m_series = 0;
	c_Stack5 m_toFindPets =new c_Stack5().m_Stack_new();
	int  m_maxPets = 0;
	c_Stack5 m_foundPets = new c_Stack5().m_Stack_new();
	/**
	 * Starts at -1, which matches none of the ids created in this class (they start at 0), so
	 * p_AddExpPet does nothing until it is set; p_FromJson uses 0, not -1, when the key is
	 * missing.
	 */
	int  m_currentPet = -1;
	boolean m_eggout = false;
	
	public final c_PetSeries m_PetSeries_new(int s) {
		m_series =  s;
		return this;
	}
	
	public final c_PetSeries m_PetSeries_new2() {
		return this;
	}
	
	public final int p_GetSeries2() {
		return m_series;
	}
	
	// resets the toFindPets set from the series pet data file
	public final void p_ResetPets() {
		// Clearing first makes a reset replace the to-find list instead of appending to it;
		// m_foundPets is left as it is.
		m_toFindPets.p_Clear();
		String fileName = "strings/pets/petdata_series_" + 
           String.valueOf(p_GetSeries2()) + ".json";
		String text = bb_app.g_LoadString(fileName);
		// The file text is passed through bb_loader.g_ChimpCipher with a fixed key before it is
		// parsed as JSON.
		String decoded = bb_loader.g_ChimpCipher(text, 
            "CIPHER_KEY_PLACEHOLDER");  
	  		
		c_JsonObject petLoadData = new c_JsonObject().m_JsonObject_new3(decoded); 
		// The "pets" value is serialized and parsed again to get it as a c_JsonArray; only its
		// length is used, so an array of 8 entries creates ids 0 to 7.
		c_JsonArray petList = bb_std_lang.as( c_JsonArray.class, 
			new c_JsonParser().m_JsonParser_new( 
				petLoadData.p_Get2("pets", null).p_ToJson() ).p_ParseValue() );
		m_maxPets =  petList.p_Length2();
		for (int i = 0; i < m_maxPets; i++) {
			m_toFindPets.p_Push13( 
				new c_PetData().m_PetData_new(i, p_GetSeries2(), true));
		}
	}

	public final String p_GetSeriesName() {
		return "series_" + String.valueOf(m_series );
	}

	public final c_JsonObject p_ToJson() {
		
		// Every key written here is read back by p_FromJson; renaming one on only one side loses
		// that data on load.
		c_JsonObject save = new c_JsonObject().m_JsonObject_new();	
		save.p_SetInt("series", m_series );
		save.p_SetInt("maxPets", m_maxPets );
		c_JsonArray arrFind = 
		new c_JsonArray().m_JsonArray_new(m_toFindPets.p_Length2());
		int j = 0;
		c_Enumerator3 it = m_toFindPets.p_ObjectEnumerator();
		while (it.p_HasNext()) {
			c_PetData pet = it.p_NextObject();
			arrFind.p_Set3( j++, pet.p_ToJSON());
		}
		save.p_Set2("arrfind", arrFind );
		save.p_SetInt("currentPet", m_currentPet );
		c_JsonArray arrFp = 
		new c_JsonArray().m_JsonArray_new(m_foundPets.p_Length2());
		int ic = 0;
		it = m_foundPets.p_ObjectEnumerator();
		while (it.p_HasNext()) {
			c_PetData pet = it.p_NextObject();
			arrFp.p_Set3( ic++, pet.p_ToJSON());
		}
		save.p_Set2("foundPets", arrFp );
		save.p_SetBool("eggout", m_eggout);
		return save;
	}

	/**
	 * Makes three passes: it drops ids repeated within the to-find list, drops to-find ids that
	 * also appear among found pets, then drops repeated found pets, keeping the first of each. The
	 * to-find list is rebuilt as fresh PetData only if one of the first two passes changed
	 * something, so any state held by those entries is replaced.
	 */
	public final  void p_SanityCheck() {
		c_Stack9 ids = new c_Stack9().m_Stack_new();
		c_Stack5 petsCopy = new c_Stack5().m_Stack_new();
		boolean sanityFailed = false;
		boolean sanityFailedPets = false;
		boolean found;
		for (int i = 0; i < m_toFindPets.p_Length2(); i++) { 
			found = false;
			for (int j = 0; j < ids.p_Length2(); j++) {
				if (ids.p_Get(j) == m_toFindPets.p_Get(i).m_id) {
					bb_std_lang.print("We found a match, uh oh. ID: " +
						String.valueOf(m_toFindPets.p_Get(i).m_id));
					found = true;
					sanityFailed = true;
				}
			}
			if (found == false ) {
				ids.p_Push25(m_toFindPets.p_Get(i).m_id);
			}
		}
		
		// Example: ids [2,5,7] with 5 already found; removing index 1 shifts 7 into that slot, and
		// j-- checks the slot again.
		for (int j = 0; j < ids.p_Length2(); j++) {
			for (int i = 0; i < m_foundPets.p_Length2(); i++) {
				if (ids.p_Get(j) == m_foundPets.p_Get(i).m_id) {
					bb_std_lang.print("Found a pet id we already found once. ID: " +
						String.valueOf(ids.p_Get(j)));
						ids.p_Remove2(j);
						sanityFailed = true;
						// the next id has moved into this slot, check it again
						j--;
						break;
				}
			}
		}

		for (int i = 0; i < m_foundPets.p_Length2(); i++) {
			found = false;
			for (int j = 0; j < petsCopy.p_Length2(); j++) {
				if (petsCopy.p_Get(j).m_id == m_foundPets.p_Get(i).m_id) {
					bb_std_lang.print("We found a found pet match. ID: " +
					String.valueOf(m_foundPets.p_Get(i).m_id ));
					found = true;
					sanityFailedPets = true;
				}
			}
			if (found == false) {
				petsCopy.p_Push13(m_foundPets.p_Get(i));
			}
		}

		if (sanityFailed) {
			m_toFindPets.p_Clear();
			c_Enumerator13 it = ids.p_ObjectEnumerator();
			while (it.p_HasNext()) {
				int id = it.p_NextObject();
				m_toFindPets.p_Push13( 
				  new c_PetData().m_PetData_new(id, p_GetSeries2(), true));
			}
		}
		if (sanityFailedPets) {
			m_foundPets = petsCopy;
		}
	}
	
	//adds new pets to the toFindPets 
	//if we have added new pets to the pet series
	public final  void p_CheckForNewPets() {
		// New ids start at the combined count: with maxPets 12, 7 pets to find and 3 found, ids 10
		// and 11 are added.
		int total = m_toFindPets.p_Length2() + 
			m_foundPets.p_Length2();
		bb_std_lang.print("total pets: " + String.valueOf(total));
		if (total < m_maxPets ) {
			for (int i = total; i < m_maxPets; i++) {
				m_toFindPets.p_Push13(
					new c_PetData().m_PetData_new(i, p_GetSeries2(), true));
			}
		}
	}
	
	// this loads up the right pet_data from the json_object passed in
	public final  void p_FromJson(c_JsonObject data) {
		// The series keeps its current value if the key is missing; maxPets falls to 0 but is set
		// again from the data file when p_ResetPets runs.
		m_series = data.p_GetInt("series", m_series );
		m_maxPets = data.p_GetInt("maxPets", 0);
		if (data.p_Contains2( "arrfind")) {
			m_toFindPets.p_Clear();
			c_JsonParser parser = new c_JsonParser().m_JsonParser_new( 
				data.p_Get2("arrfind", null).p_ToJson() );
			c_JsonArray arrFind = bb_std_lang.as( c_JsonArray.class, parser.p_ParseValue() );
			for (int i = 0; i < arrFind.p_Length2(); i++) {
				c_PetData pData = c_PetData.m_FromJSON(
					bb_std_lang.as(c_JsonObject.class, arrFind.p_Get(i)) );
				 m_toFindPets.p_Push13(pData);
			}
		} else {
			p_ResetPets(); 
		}
			
		m_currentPet = data.p_GetInt("currentPet", 0 );
		if (data.p_Contains2( "foundPets")) {
			m_foundPets.p_Clear();
			c_JsonParser parser = new c_JsonParser().m_JsonParser_new( 
				data.p_Get2("foundPets", null).p_ToJson());
			c_JsonArray arrFp = bb_std_lang.as( c_JsonArray.class,parser.p_ParseValue() );
			for (int i = 0; i < arrFp.p_Length2(); i++) {
				c_PetData pData = c_PetData.m_FromJSON(
					bb_std_lang.as(c_JsonObject.class, arrFp.p_Get(i)) );
				 m_foundPets.p_Push13(pData);
			}
			
		}
		// This order is required: if duplicates were not removed first, they would inflate the
		// total in p_CheckForNewPets and suppress the creation of new ids.
		p_SanityCheck();
		p_CheckForNewPets();
		m_eggout = data.p_GetBool("eggout", false);
	}
	
	// this adds exp to the currently selected pet or pet by id
	public final  void p_AddExpPet(float exp) {
		// Adds the exp to every found pet whose id equals m_currentPet; pets still to find are
		// never changed.
		c_Enumerator3 it = m_foundPets.p_ObjectEnumerator();
		while (it.p_HasNext()) {
			c_PetData found = it.p_NextObject();
			if (found.m_id == m_currentPet)
				found.p_AddExp(exp);
		}
	}
	
	/**
	 * Works like p_AddExpPet but matches the id that is passed in.
	 */
	public final  void p_AddExpPet2(float exp, int id) {
		c_Enumerator3 it = m_foundPets.p_ObjectEnumerator();
		while (it.p_HasNext()) {
			c_PetData found = it.p_NextObject();
			if (found.m_id == id)
				found.p_AddExp(exp);
		}
	}
}
