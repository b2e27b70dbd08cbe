package net.telvaza.titanattacks;

/**
 * A world's checkpoint, one file per world (p_SetWorldID picks it): written as a run enters the
 * world, it unlocks the world in the selector and lets a run start there with the cash, score and
 * upgrades it had then.
 */
class c_CheckPointSaveClass implements c_Loadable{
	static boolean m_LOADFROMCHECKPOINT;
	boolean m_loadTemp=false;
	int m_worldID=0;
	boolean m_unlocked=false;
	int m_cash=0;
	int m_score=0;
	public final c_CheckPointSaveClass m_CheckPointSaveClass_new(){
		p_OnReset();
		return this;
	}
	public final void p_SetWorldID(int t_id){
		m_worldID=t_id;
	}
	public final boolean p_Unlocked(){
		return m_unlocked;
	}
	public final int p_GetCash(){
		return m_cash;
	}
	public final int p_GetScore(){
		return m_score;
	}
	public final void p_OnReset(){
		m_unlocked=false;
		m_cash=0;
		m_score=0;
	}
	public final String p_FileName(){
		return "checkpoint"+String.valueOf(m_worldID)+".json";
	}
	public final c_JsonObject p_OnSave(){
		c_JsonObject t_out=new c_JsonObject().m_JsonObject_new();
		t_out.p_SetBool("unlocked",true);
		t_out.p_SetInt("cash",bb_globals.g_gameState.m_money);
		t_out.p_SetInt("score",bb_globals.g_gameState.m_score);
		t_out.p_SetInt("bulletCountMax",bb_globals.g_player.m_bulletCountMax);
		t_out.p_SetInt("story",bb_globals.g_player.m_story);
		t_out.p_SetInt("hitPoints",bb_globals.g_player.m_hitPoints);
		t_out.p_SetInt("gunPower",bb_globals.g_gameState.m_gunPower);
		t_out.p_SetInt("smartBombs",bb_globals.g_gameState.m_smartBombs);
		t_out.p_SetInt("smartBombPrice",bb_globals.g_gameState.m_smartBombPrice);
		t_out.p_SetInt("addOn",bb_globals.g_gameState.m_addOn);
		t_out.p_SetInt("multiplier",bb_globals.g_gameState.m_multiplier);
		t_out.p_SetInt("totalMultiplier",bb_globals.g_gameState.m_totalMultiplier);
		t_out.p_SetInt("prizeCheckpoint",bb_globals.g_gameState.m_prizeCheckpoint);
		return t_out;
	}
	/**
	 * With m_loadTemp only unlocked, cash and score are read (the selector's preview). Otherwise the
	 * run is set up at the world's first level; a missing key keeps the current value.
	 */
	public final void p_OnLoad(c_JsonObject t_data){
		m_unlocked=t_data.p_GetBool("unlocked",false);
		m_cash=t_data.p_GetInt("cash",0);
		m_score=t_data.p_GetInt("score",0);
		if(m_loadTemp){
			return;
		}
		c_TPlayer t_p=bb_globals.g_player;
		c_TGameState t_s=bb_globals.g_gameState;
		t_p.m_currentLevel=m_worldID*20+1;
		// A new run starts here, so a new high score is measured from the current one.
		t_p.m_oldHighScore=t_p.m_highScore;
		t_s.m_money=m_cash;
		t_s.m_score=m_score;
		t_p.m_bulletCountMax=t_data.p_GetInt("bulletCountMax",t_p.m_bulletCountMax);
		t_p.m_story=t_data.p_GetInt("story",t_p.m_story);
		t_p.m_hitPoints=t_data.p_GetInt("hitPoints",t_p.m_hitPoints);
		t_s.m_gunPower=t_data.p_GetInt("gunPower",t_s.m_gunPower);
		t_s.m_smartBombs=t_data.p_GetInt("smartBombs",t_s.m_smartBombs);
		t_s.m_smartBombPrice=t_data.p_GetInt("smartBombPrice",t_s.m_smartBombPrice);
		t_s.m_addOn=t_data.p_GetInt("addOn",t_s.m_addOn);
		t_s.m_multiplier=t_data.p_GetInt("multiplier",t_s.m_multiplier);
		t_s.m_totalMultiplier=t_data.p_GetInt("totalMultiplier",t_s.m_totalMultiplier);
		t_s.m_prizeCheckpoint=t_data.p_GetInt("prizeCheckpoint",t_s.m_prizeCheckpoint);
	}
}
