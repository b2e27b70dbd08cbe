/*
 * Keeps the player's pet collection as a list of pet series, each with found pets, pets still to
 * find and a selected pet, and saves and loads it through the loadable interface. Construction
 * calls p_OnReset, which rebuilds the series from the enciphered manifest JSON, so p_OnLoad can
 * only restore series the manifest lists. p_GetRewards drives drops: it rolls chances, picks an
 * index through p_GetPetIndex and passes it to p_NewPet or p_CheckForDupePet. Those move pets from
 * the to-find list to the found list and set the static last-pet and animation fields. Most
 * lookups scan m_Series by series number.
 */
package net.telvaza.titanattacks;

class c_PetSave implements c_Loadable{
	/**
	 * Static and so shared by all instances; p_NewPet and p_CheckForDupePet set it, together with
	 * m_LastPetSeries, to describe the latest reward.
	 */
	static int m_LastPetID;
	static int m_LastPetSeries;
	/**
	 * p_OnReset sets this to 1, so after m_PetSave_new the initial 2 is replaced.
	 */
	int m_currentSeries = 2;
	boolean m_eggout = false;
	c_Stack2 m_Series = new c_Stack2().m_Stack_new();
	/**
	 * This and the two fields below are the drop counters that p_GetRewards advances and p_OnSave
	 * writes out.
	 */
	float m_currentChance = .0f;
	float m_eggChance = .0f;
	int m_preventEggChance = 0;
	public final c_PetSave m_PetSave_new(){
		p_OnReset();
		return this;
	}
	/**
	 * Series that p_GetRewards checks for availability and that p_GetPetIndex uses when passed -1.
	 */
	static int m_SetDropSeries;
	/**
	 * Returns true only if a series numbered s holds a found pet with this id; every matching
	 * series is scanned.
	 */
	public final boolean p_CheckFoundPets(int s,int id){
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			if(m_Series.p_Get(i).p_GetSeries2()==s){
				c_PetSeries series=m_Series.p_Get(i);
				c_Enumerator3 it = series.m_foundPets.p_ObjectEnumerator();
				while(it.p_HasNext()){
					c_PetData f=it.p_NextObject();
					if(f.m_id==id){
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * Moves the pet with this id from series s's to-find list to its found list. Unlike p_NewPet
	 * it searches by id, not index, and leaves the static reward fields untouched.
	 */
	public final void p_NewPetManual(int s,int id){
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			if(m_Series.p_Get(i).p_GetSeries2()==s){
				c_PetSeries series=m_Series.p_Get(i);
				if(series.m_toFindPets.p_Length2()>=1){
					c_Enumerator3 it = series.m_toFindPets.p_ObjectEnumerator();
					// index follows the enumerator's position, so p_Remove2 drops the same element
					// whose id matched; the break stops iteration right after the stack changes.
					int index=0;
					while(it.p_HasNext()){
						c_PetData f=it.p_NextObject();
						if(f.m_id==id){
							int petid=series.m_toFindPets.p_Get(index).m_id;
							series.m_foundPets.p_Push13(new c_PetData().m_PetData_new(petid,s,false));
							series.m_toFindPets.p_Remove2(index);
							bb_std_lang.print("New Pet: "+String.valueOf(id));
							break;
						}
						index+=1;
					}
				}
			}
		}
	}
	/**
	 * Grants fixed unlocks only when the pet is not yet found: pet 0 of series 1 once stat 0 is at
	 * least 10 and stat 1 at least 1, and pet 0 of series 2 with no further condition. Each unlock
	 * shows a text.
	 */
	public final void p_CheckRewardPets(int s,int id){
		
		if(!p_CheckFoundPets(s,id)){
			if(s==1){
				if(id==0){
					if(bb_loader.g_valueHandler.p_StatGet(0)>=10 && bb_loader.g_valueHandler.p_StatGet(1)>=1){
						c_TSprite txt=bb_particles.g_ExpandText(bb_globals.g_particleManager,"UNLOCKED GIDRUS AUREA",bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_DEVICE_VERT_CENTER-50,new c_TColor().m_TColor_new(247,134,0,1.0f),bb_globals.g_bigFont);
						txt.m_label.p_SetScale(.4f);
						// Works on the global handler rather than on this object, then saves that
						// handler so the unlock is stored at once.
						bb_loader.g_petHandler.p_NewPetManual(1,0);
						bb_loader.g_SaveClass(bb_loader.g_petHandler);
					}
				}
			}else if(s==2){
				if(id==0){
					if(!p_CheckFoundPets(2,0)){
						c_TSprite txt=bb_particles.g_ExpandText(bb_globals.g_particleManager,"FREE TITAN",bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_DEVICE_VERT_CENTER-75,new c_TColor().m_TColor_new(247,134,0,1.0f),bb_globals.g_medFont);
						txt.m_label.p_SetScale(.4f);
						c_TSprite txt2=bb_particles.g_ExpandText(bb_globals.g_particleManager,"UNLOCKED GIDRUS GIDRUS",bb_Game.g_DEVICE_HORIZ_CENTER,bb_Game.g_DEVICE_VERT_CENTER-50,new c_TColor().m_TColor_new(247,134,0,1.0f),bb_globals.g_medFont);
						txt2.m_label.p_SetScale(.4f);
						bb_loader.g_petHandler.p_NewPetManual(2,0);
						bb_loader.g_SaveClass(bb_loader.g_petHandler);
					}
				}
			}
		}
	}
	/**
	 * Adds exp to the selected pet of the current series. When that pet reaches m_EXPMAX its exp
	 * is capped, the selection is cleared to -1 and true is returned; otherwise false.
	 */
	public final boolean p_AddExpPet(float amount){
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			if(m_Series.p_Get(i).p_GetSeries2()==m_currentSeries){
				c_PetSeries series=m_Series.p_Get(i);
				c_Enumerator3 it = series.m_foundPets.p_ObjectEnumerator();
				while(it.p_HasNext()){
					c_PetData f=it.p_NextObject();
					if(f.m_id==series.m_currentPet){
						f.p_AddExp(amount);
					}
					// Checked for every found pet, but only the selected one passes, because the
					// id must match m_currentPet.
					if(f.m_exp>=f.m_EXPMAX && f.m_id==series.m_currentPet){
						f.m_exp=f.m_EXPMAX;
						series.m_currentPet=-1;
						return true;
					}
				}
				// Only the first series that matches m_currentSeries is examined.
				return false;
			}else{
				continue;
			}
		}
		return false;
	}
	static boolean m_ShowNewPet = false;
	static String m_rewardAnimation;
	public final void p_OnReset(){
		m_currentSeries=1;
		m_eggout=false;
		// Clearing first keeps a repeated reset from duplicating series.
		m_Series.p_Clear();
		
		String txt=bb_app.g_LoadString("strings/pets/petManifest.json");
		// The manifest text is deciphered with a fixed key before it is parsed as JSON.
		txt=bb_loader.g_ChimpCipher(txt,"Titan Attacks! (c)2017 Telvaza.  Developer: Subsoap  Publisher: Telvaza");
		c_JsonObject data=new c_JsonObject().m_JsonObject_new3(txt);
		
		// The "Series" value is serialized and parsed again to obtain a c_JsonArray; each integer
		// in it becomes a new c_PetSeries.
		c_JsonArray array=bb_std_lang.as(c_JsonArray.class,new c_JsonParser().m_JsonParser_new(data.p_Get2("Series",null).p_ToJson()).p_ParseValue());
		for(int i=0;i<=array.p_Length2()-1;i=i+1){
			m_Series.p_Push4(new c_PetSeries().m_PetSeries_new(array.p_GetInt2(i)));
		}
		// p_ResetPets runs on each series only after all of them have been pushed.
		c_Enumerator it = m_Series.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_PetSeries s=it.p_NextObject();
			s.p_ResetPets();
		}
	}
	public final String p_FileName(){
		return "pets.json";
	}
	public final c_JsonObject p_OnSave(){
		c_JsonObject data=new c_JsonObject().m_JsonObject_new();
		data.p_SetInt("currentSeries",m_currentSeries);
		data.p_SetBool("eggout",m_eggout);
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			c_PetSeries s=m_Series.p_Get(i);
			// Each series is stored under its own name, which p_OnLoad reads back with the same
			// key.
			data.p_Set2(s.p_GetSeriesName(),s.p_ToJson());
		}
		data.p_SetFloat("currentChance",m_currentChance);
		data.p_SetFloat("eggChance",m_eggChance);
		data.p_SetFloat("preventEggChance",m_preventEggChance);
		return data;
	}
	public final void p_OnLoad(c_JsonObject data){
		// Missing keys give 0 or false, so a save without "currentSeries" selects series 0.
		m_currentSeries=data.p_GetInt("currentSeries",0);
		m_eggout=data.p_GetBool("eggout",false);
		// Only series already built by p_OnReset are restored; saved entries under other names are
		// ignored.
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			c_PetSeries s=m_Series.p_Get(i);
			if(data.p_Contains2(s.p_GetSeriesName())){
				s.p_FromJson(new c_JsonObject().m_JsonObject_new3(data.p_Get2(s.p_GetSeriesName(),null).p_ToJson()));
			}
		}
		m_currentChance=data.p_GetFloat("currentChance",0.0f);
		m_eggChance=data.p_GetFloat("eggChance",0.0f);
		// The value is saved as a float and truncated back to an int here.
		m_preventEggChance=(int)(data.p_GetFloat("preventEggChance",0.0f));
	}
	/**
	 * Returns the found pet whose id equals the current series' selected id. Returns null when no
	 * found pet has that id or when no series matches.
	 */
	public final c_PetData p_GetActivePet(){
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			if(m_Series.p_Get(i).p_GetSeries2()==m_currentSeries){
				c_PetSeries series=m_Series.p_Get(i);
				c_Enumerator3 it = series.m_foundPets.p_ObjectEnumerator();
				while(it.p_HasNext()){
					c_PetData f=it.p_NextObject();
					if(f.m_id==series.m_currentPet){
						return f;
					}
				}
				return null;
			}
		}
		return null;
	}
	/**
	 * -1 stands for the current series; an unknown series gives 0.
	 */
	public final int p_FoundPets(int seriesoverride){
		if(seriesoverride==-1){
			seriesoverride=m_currentSeries;
		}
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			if(m_Series.p_Get(i).p_GetSeries2()==seriesoverride){
				c_PetSeries series=m_Series.p_Get(i);
				return series.m_foundPets.p_Length2();
			}
		}
		return 0;
	}
	public final c_PetSeries p_ReturnSeries(int seriesoverride){
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			if(m_Series.p_Get(i).p_GetSeries2()==seriesoverride){
				return m_Series.p_Get(i);
			}
		}
		return null;
	}
	/**
	 * -1 stands for the current series; an unknown series gives -1.
	 */
	public final int p_GetCurrentPetID(int seriesoverride){
		if(seriesoverride==-1){
			seriesoverride=m_currentSeries;
		}
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			if(m_Series.p_Get(i).p_GetSeries2()==seriesoverride){
				c_PetSeries series=m_Series.p_Get(i);
				return series.m_currentPet;
			}
		}
		return -1;
	}
	public final int p_GetSeries(int seriesoverride){
		// Here 0, not -1, stands for the current series.
		if(seriesoverride==0){
			return m_currentSeries;
		}else{
			return seriesoverride;
		}
	}
	public final int p_GetSeriesTotalPets(){
		int total=0;
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			c_PetSeries series=m_Series.p_Get(i);
			total+=series.m_maxPets;
		}
		return total;
	}
	public final int p_GetSeriesTotalFound(){
		int total=0;
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			c_PetSeries series=m_Series.p_Get(i);
			total+=series.m_foundPets.p_Length2();
		}
		return total;
	}
	/**
	 * Counts found pets at or above their exp cap across all series.
	 */
	public final int p_GetSeriesTotalMaxed(){
		int total=0;
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			c_PetSeries series=m_Series.p_Get(i);
			c_Enumerator3 it = series.m_foundPets.p_ObjectEnumerator();
			while(it.p_HasNext()){
				c_PetData f=it.p_NextObject();
				if(f.m_exp>=f.m_EXPMAX){
					total+=1;
				}
			}
		}
		return total;
	}
	public final void p_CycleSeries(){
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			// Every series but the current one loses its selected pet.
			if(m_Series.p_Get(i).p_GetSeries2()!=m_currentSeries){
				m_Series.p_Get(i).m_currentPet=-1;
			}
		}
	}
	public final void p_SetCurrentSeries(int series){
		m_currentSeries=series;
	}
	/**
	 * Only the first series matching m_currentSeries receives the id, and the id is not checked
	 * against the found pets.
	 */
	public final void p_SetCurrentPetID(int id){
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			if(m_Series.p_Get(i).p_GetSeries2()==m_currentSeries){
				c_PetSeries series=m_Series.p_Get(i);
				series.m_currentPet=id;
				break;
			}else{
				continue;
			}
		}
	}
	/**
	 * True if any series numbered s still has at least one pet to find.
	 */
	public final boolean p_AvailablePets(int s){
		boolean available=false;
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			if(m_Series.p_Get(i).p_GetSeries2()==s){
				c_PetSeries series=m_Series.p_Get(i);
				if(series.m_toFindPets.p_Length2()>=1){
					available=true;
				}
			}
		}
		return available;
	}
	public final int p_GetRandomSeries(){
		c_Stack9 pickSeries=new c_Stack9().m_Stack_new();
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			c_PetSeries ps=m_Series.p_Get(i);
			if(ps.m_toFindPets.p_Length2()>=1){
				pickSeries.p_Push25(ps.p_GetSeries2());
			}
		}
		return (int)(bb_random.g_Rnd2(0.0f,pickSeries.p_Length2()));
	}
	/**
	 * -1 stands for m_SetDropSeries. Picks a random index into that series' to-find list, which is
	 * 0 if the series is missing or its list is empty. Also sets m_eggout and returns {index,
	 * series}.
	 */
	public final int[] p_GetPetIndex(int seriesoverride){
		int index=0;
		if(seriesoverride==-1){
			seriesoverride=m_SetDropSeries;
		}
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			if(m_Series.p_Get(i).p_GetSeries2()==seriesoverride){
				index=(int)(bb_random.g_Rnd2(0.0f,m_Series.p_Get(i).m_toFindPets.p_Length2()));
				break;
			}else{
				continue;
			}
		}
		m_eggout=true;
		return new int[]{index,seriesoverride};
	}
	/**
	 * Moves the to-find pet at index into the found list and records it as the latest reward with
	 * animation "new".
	 */
	public final void p_NewPet(int s,int index){
		bb_std_lang.print("s: "+String.valueOf(s)+" index: "+String.valueOf(index));
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			if(m_Series.p_Get(i).p_GetSeries2()==s){
				c_PetSeries series=m_Series.p_Get(i);
				bb_std_lang.print(String.valueOf(series.m_toFindPets.p_Length2()));
				// An index beyond the list is only reported; nothing changes.
				if(series.m_toFindPets.p_Length2()>=1 && index<series.m_toFindPets.p_Length2()){
					int petid=series.m_toFindPets.p_Get(index).m_id;
					m_LastPetID=petid;
					m_LastPetSeries=s;
					m_rewardAnimation="new";
					series.m_foundPets.p_Push13(new c_PetData().m_PetData_new(petid,s,false));
					series.m_toFindPets.p_Remove2(index);
				}else{
					bb_std_lang.print("Index out of range for toFindPets");
				}
			}
		}
	}
	public final int p_GetMaxPetCount(int seriesoverride){
		if(seriesoverride==-1){
			seriesoverride=m_currentSeries;
		}
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			if(m_Series.p_Get(i).p_GetSeries2()==seriesoverride){
				c_PetSeries series=m_Series.p_Get(i);
				return series.m_maxPets;
			}
		}
		// 30 is returned when no series matches.
		return 30;
	}
	/**
	 * If id is already found, the draw counts as a duplicate: numberFound goes up and the series
	 * gives that pet 500 exp. Otherwise the to-find pet at index is granted. In both cases the
	 * reward statics are set and m_ShowNewPet is raised.
	 */
	public final void p_CheckForDupePet(int s,int index,int id){
		for(int i=0;i<=m_Series.p_Length2()-1;i=i+1){
			if(m_Series.p_Get(i).p_GetSeries2()==s){
				c_PetSeries series=m_Series.p_Get(i);
				boolean foundDupe=false;
				c_Enumerator3 it = series.m_foundPets.p_ObjectEnumerator();
				while(it.p_HasNext()){
					c_PetData f=it.p_NextObject();
					if(f.m_id==id){
						f.m_numberFound+=1;
						series.p_AddExpPet2(500.0f,id);
						m_rewardAnimation="dupe";
						m_LastPetID=f.m_id;
						m_LastPetSeries=s;
						m_ShowNewPet=true;
						bb_std_lang.print("Found Dupe giving pet exp. "+String.valueOf(id));
						foundDupe=true;
						break;
					}
				}
				if(!foundDupe){
					if(series.m_toFindPets.p_Length2()>=1){
						// The new pet is taken by index, so its id can differ from id; index must
						// lie inside the to-find list.
						int petid=series.m_toFindPets.p_Get(index).m_id;
						bb_std_lang.print("Not a dupe, here's your pet. "+String.valueOf(id));
						m_LastPetID=petid;
						m_LastPetSeries=s;
						m_ShowNewPet=true;
						m_rewardAnimation="new";
						series.m_foundPets.p_Push13(new c_PetData().m_PetData_new(petid,s,false));
						series.m_toFindPets.p_Remove2(index);
					}
				}
			}
		}
	}
	public final void p_GetRewards(){
		int dropchance=(int)(bb_random.g_Rnd3(100.0f)+1.0f);
		boolean petAvailable=p_AvailablePets(m_SetDropSeries);
		boolean randomSeries=false;
		int rndSeries=-1;
		if(randomSeries){
			rndSeries=p_GetRandomSeries();
			petAvailable=p_AvailablePets(rndSeries);
		}
		// Once m_eggChance reaches 125, the threshold 999-125 = 874 means a roll of 874 to 1000
		// gives an egg, about 13%. Success resets m_eggChance, sets m_preventEggChance to 10 and
		// forces dropchance to -1.
		if(m_eggChance>=125.0f){
				int eggDrop=(int)(bb_random.g_Rnd3(1000.0f)+1.0f);
				if(eggDrop>=999-m_eggChance && petAvailable){
					int[] petIndex=p_GetPetIndex(rndSeries);
					bb_std_lang.print("You got an egg! "+String.valueOf(petIndex[0])+" series: "+String.valueOf(petIndex[1]));
					p_NewPet(petIndex[1],petIndex[0]);
					m_ShowNewPet=true;
					m_eggChance=0.0f;
					m_preventEggChance=10;
					dropchance=-1;
				}
		}
		// While m_currentChance is not negative, a normal roll of 1 or more always passes. Only
		// the forced egg's -1 can fail, and only while m_currentChance is below 1.
		if(dropchance>=0-m_currentChance){
			int eggDrop=(int)(bb_random.g_Rnd3(1000.0f)+1.0f);
			// With m_eggChance at 0 this needs a roll of 999 or 1000, that is 2 in 1000.
			if(eggDrop>=999-m_eggChance && petAvailable){
				int[] petIndex=p_GetPetIndex(rndSeries);
				bb_std_lang.print("You got an egg! "+String.valueOf(petIndex[0])+" series: "+String.valueOf(petIndex[1]));
				p_NewPet(petIndex[1],petIndex[0]);
				m_ShowNewPet=true;
				m_eggChance=0.0f;
				m_preventEggChance=10;
			}else{
				// No egg: a random pet id below the series maximum and a random to-find index go
				// to p_CheckForDupePet. Each such roll adds 8.5 to m_eggChance, so starting from
				// 0, 15 rolls give 127.5 and open the forced egg check.
				int[] petIndex=p_GetPetIndex(rndSeries);
				int petid=(int)(bb_random.g_Rnd2(0.0f,p_GetMaxPetCount(petIndex[1])));
				p_CheckForDupePet(petIndex[1],petIndex[0],petid);
				m_currentChance=0.0f;
				m_eggChance+=8.5f;
				m_preventEggChance-=1;
			}
		}else{
			// Drop test failed: both chances rise by small steps.
			m_currentChance+=0.5f;
			m_eggChance+=1.25f;
			m_preventEggChance-=1;
		}
		// The decrements above can go below zero; this clamps the value at 0.
		if(m_preventEggChance<=0){
			m_preventEggChance=0;
		}
	}
}
