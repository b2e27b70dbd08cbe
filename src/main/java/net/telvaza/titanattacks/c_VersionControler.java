/*
 * Keeps a version flag for nine saved data ids and persists it to versions.json. VersionChecker
 * compares the flag for one id against 1; on a mismatch it logs, calls the given loadable's
 * OnReset and saves it under the profile at once. For id 0 it also returns "profile" so the caller
 * can react. UpdateVersions and ManualReset mark every id current, while OnReset zeroes them all,
 * so that every later check triggers a reset.
 */
package net.telvaza.titanattacks;

class c_VersionControler implements c_Loadable{
	int[] m_versions=new int[9];
	public final void p_OnReset(){
		for(int t_i=0;t_i<bb_std_lang.length(m_versions);t_i=t_i+1){
			m_versions[t_i]=0;
		}
	}
	public final c_VersionControler m_VersionControler_new(){
		p_OnReset();
		return this;
	}
	public final String p_VersionChecker(c_Loadable t_data,int t_id,String t_profile){
		boolean t_reset=false;
		String t_return="";
		// Ids outside 0..8 match no branch, so they never reset and return "".
		if(t_id==0){
			if(m_versions[t_id]!=1){
				t_return="profile";
				t_reset=true;
			}
		}else if(t_id==1){
			if(m_versions[t_id]!=1){
				t_reset=true;
			}
		}else if(t_id==2){
			if(m_versions[t_id]!=1){
				t_reset=true;
			}
		}else if(t_id==3){
			if(m_versions[t_id]!=1){
				t_reset=true;
			}
		}else if(t_id==4){
			if(m_versions[t_id]!=1){
				t_reset=true;
			}
		}else if(t_id==5){
			if(m_versions[t_id]!=1){
				t_reset=true;
			}
		}else if(t_id==6){
			if(m_versions[t_id]!=1){
				t_reset=true;
			}
		}else if(t_id==7){
			if(m_versions[t_id]!=1){
				t_reset=true;
			}
		}else if(t_id==8){
			if(m_versions[t_id]!=1){
				t_reset=true;
			}
		}
		if(t_reset){
			bb_loader.g_PrintConsole(t_profile+"'s class id: "+String.valueOf(t_id)+" was out of version.",true,true);
			t_data.p_OnReset();
			// Saving immediately keeps the reset data on disk even if the caller never saves
			// again.
			c_Loader.m_SaveGame(t_profile,t_data,false);
		}
		return t_return;
	}
	public final void p_UpdateVersions(){
		m_versions[0]=1;
		m_versions[1]=1;
		m_versions[2]=1;
		m_versions[3]=1;
		m_versions[4]=1;
		m_versions[5]=1;
		m_versions[6]=1;
		m_versions[7]=1;
		m_versions[8]=1;
	}
	public final String p_FileName(){
		return "versions.json";
	}
	public final c_JsonObject p_OnSave(){
		c_JsonObject t_out=new c_JsonObject().m_JsonObject_new();
		c_JsonArray t_saveArr=new c_JsonArray().m_JsonArray_new(bb_std_lang.length(m_versions));
		for(int t_i=0;t_i<t_saveArr.p_Length2();t_i=t_i+1){
			t_saveArr.p_SetInt2(t_i,m_versions[t_i]);
		}
		t_out.p_Set2("versions",t_saveArr);
		return t_out;
	}
	public final void p_ManualReset(){
		for(int t_i=0;t_i<bb_std_lang.length(m_versions);t_i=t_i+1){
			m_versions[t_i]=1;
		}
	}
	public final void p_OnLoad(c_JsonObject t_data){
		if(t_data.p_Contains2("versions")){
			try{
				// Elements are copied by position into m_versions after the value is reserialized
				// and parsed back as an array.
				c_JsonArray t_inJsonArray=bb_std_lang.as(c_JsonArray.class,new c_JsonParser().m_JsonParser_new(t_data.p_Get2("versions",null).p_ToJson()).p_ParseValue());
				if(t_inJsonArray!=null){
					for(int t_i=0;t_i<t_inJsonArray.p_Length2();t_i=t_i+1){
						m_versions[t_i]=t_inJsonArray.p_GetInt2(t_i);
					}
				}else{
					// A value that is not an array, or a JSON error, marks every id current
					// instead of forcing resets.
					bb_loader.g_PrintConsole("err: For some reason Versions was out of version! We'll just got ahead and fix that for you...",true,true);
					p_ManualReset();
				}
			}catch(c_JsonError t_error){
				bb_loader.g_PrintConsole("err: Json Error! We'll just got ahead and fix that for you...",true,true);
				p_ManualReset();
			}
		}else{
			// A missing key zeroes all flags, so each later VersionChecker call resets its data.
			p_OnReset();
		}
	}
}
