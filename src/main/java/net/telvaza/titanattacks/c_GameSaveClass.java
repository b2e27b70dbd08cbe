/*
 * Saves and restores the player's settings and any run in progress through the c_Loadable hooks,
 * using the file game.json. p_OnSave copies fields from the global bb_globals.g_player and
 * bb_globals.g_gameState into a JSON object, and p_OnLoad writes them back into the same globals.
 * p_OnReset clears the high score, calls p_NewGame for start-of-run values and calls
 * p_ResetControls for the default controls. The constructor m_GameSaveClass_new runs that reset
 * too. Run fields are saved only when setupNewGame is 1, while controls, high score and this
 * class's three fields are saved every time.
 */
package net.telvaza.titanattacks;

class c_GameSaveClass implements c_Loadable{
	/**
	 * Highest current level recorded by a save made while setupNewGame is 1; p_OnReset and
	 * p_NewGame leave it untouched.
	 */
	int m_furthestLevelReached=0;
	boolean m_FreeShieldFromNewsLetter=false;
	int m_CurrentWorld=0;
	public c_GameSaveClass(){
	}
	/**
	 * Start-of-run values. Setting setupNewGame to 0 makes p_OnSave skip the run block until other
	 * code sets it back to 1. Fields such as damaged, tick, phase and oldHighScore are not touched
	 * here.
	 */
	public final void p_NewGame(){
		bb_globals.g_player.m_setupNewGame=0;
		bb_globals.g_player.m_bulletCountMax=1;
		bb_globals.g_player.m_currentLevel=1;
		bb_globals.g_player.m_story=1;
		bb_globals.g_player.m_hitPoints=5;
		bb_globals.g_gameState.m_gunPower=0;
		bb_globals.g_gameState.m_smartBombs=0;
		bb_globals.g_gameState.m_smartBombPrice=500;
		bb_globals.g_gameState.m_addOn=0;
		bb_globals.g_gameState.m_score=0;
		bb_globals.g_gameState.m_money=0;
		bb_globals.g_gameState.m_multiplier=1;
		bb_globals.g_gameState.m_totalMultiplier=0;
		bb_globals.g_gameState.m_prizeCheckpoint=0;
	}
	public final void p_ResetControls(){
		bb_globals.g_player.m_controlMethod=bb_globals.g_CONTROL_METHOD_MOUSE;
		bb_globals.g_player.m_flipControls=0;
	}
	@Override
	public final void p_OnReset(){
		bb_globals.g_player.m_highScore=0;
		p_NewGame();
		p_ResetControls();
	}
	/**
	 * Construction writes into the global player and game state, so both must already exist when
	 * this runs.
	 */
	public final c_GameSaveClass m_GameSaveClass_new(){
		p_OnReset();
		return this;
	}
	@Override
	public final String p_FileName(){
		return "game.json";
	}
	@Override
	public final c_JsonObject p_OnSave(){
		c_JsonObject t_out=new c_JsonObject().m_JsonObject_new();
		t_out.p_SetInt("controls",bb_globals.g_player.m_controlMethod);
		t_out.p_SetInt("flipControls",bb_globals.g_player.m_flipControls);
		t_out.p_SetInt("highScore",bb_globals.g_player.m_highScore);
		t_out.p_SetInt("setupNewGame",bb_globals.g_player.m_setupNewGame);
		// The run block is written only for an active run, so files saved with setupNewGame 0
		// contain no run keys at all.
		if(bb_globals.g_player.m_setupNewGame==1){
			t_out.p_SetInt("bulletCountMax",bb_globals.g_player.m_bulletCountMax);
			t_out.p_SetInt("currentLevel",bb_globals.g_player.m_currentLevel);
			// Saving also updates this field. For example, with 4 stored and current level 6 it
			// becomes 6; with current level 3 it stays 4.
			if(bb_globals.g_player.m_currentLevel>=m_furthestLevelReached){
				m_furthestLevelReached=bb_globals.g_player.m_currentLevel;
			}
			t_out.p_SetInt("story",bb_globals.g_player.m_story);
			t_out.p_SetInt("hitPoints",bb_globals.g_player.m_hitPoints);
			t_out.p_SetInt("oldHighScore",bb_globals.g_player.m_oldHighScore);
			t_out.p_SetInt("gunPower",bb_globals.g_gameState.m_gunPower);
			t_out.p_SetInt("smartBombs",bb_globals.g_gameState.m_smartBombs);
			t_out.p_SetInt("smartBombPrice",bb_globals.g_gameState.m_smartBombPrice);
			t_out.p_SetInt("addOn",bb_globals.g_gameState.m_addOn);
			t_out.p_SetInt("score",bb_globals.g_gameState.m_score);
			t_out.p_SetInt("money",bb_globals.g_gameState.m_money);
			t_out.p_SetInt("multiplier",bb_globals.g_gameState.m_multiplier);
			t_out.p_SetInt("totalMultiplier",bb_globals.g_gameState.m_totalMultiplier);
			t_out.p_SetInt("prizeCheckpoint",bb_globals.g_gameState.m_prizeCheckpoint);
			t_out.p_SetInt("damaged",bb_globals.g_gameState.m_damaged);
			t_out.p_SetInt("tick",bb_globals.g_gameState.m_tick);
			t_out.p_SetInt("totalTicks",bb_globals.g_gameState.m_totalTicks);
			t_out.p_SetInt("meteorCount",bb_globals.g_gameState.m_meteorCount);
			t_out.p_SetInt("meteorTick",bb_globals.g_gameState.m_meteorTick);
			t_out.p_SetInt("saucerKills",bb_globals.g_gameState.m_saucerKills);
			t_out.p_SetInt("saucerValue",bb_globals.g_gameState.m_saucerValue);
			t_out.p_SetInt("phase",bb_globals.g_gameState.m_phase);
			t_out.p_SetInt("levelComplete",bb_globals.g_gameState.m_levelComplete);
		}
		// These three keys are written whether or not a run is active.
		t_out.p_SetBool("fsfnl",m_FreeShieldFromNewsLetter);
		t_out.p_SetInt("furthestLevelReached",m_furthestLevelReached);
		t_out.p_SetInt("CurrentWorld",m_CurrentWorld);
		return t_out;
	}
	@Override
	public final void p_OnLoad(c_JsonObject t_data){
		// Every read passes 0, or false for fsfnl, as its fallback. The controls fallback is 0,
		// not the g_CONTROL_METHOD_MOUSE constant that p_ResetControls assigns.
		bb_globals.g_player.m_controlMethod=t_data.p_GetInt("controls",0);
		bb_globals.g_player.m_flipControls=t_data.p_GetInt("flipControls",0);
		bb_globals.g_player.m_highScore=t_data.p_GetInt("highScore",0);
		bb_globals.g_player.m_setupNewGame=t_data.p_GetInt("setupNewGame",0);
		bb_globals.g_player.m_bulletCountMax=t_data.p_GetInt("bulletCountMax",0);
		bb_globals.g_player.m_currentLevel=t_data.p_GetInt("currentLevel",0);
		bb_globals.g_player.m_story=t_data.p_GetInt("story",0);
		bb_globals.g_player.m_hitPoints=t_data.p_GetInt("hitPoints",0);
		bb_globals.g_player.m_oldHighScore=t_data.p_GetInt("oldHighScore",0);
		bb_globals.g_gameState.m_gunPower=t_data.p_GetInt("gunPower",0);
		bb_globals.g_gameState.m_smartBombs=t_data.p_GetInt("smartBombs",0);
		bb_globals.g_gameState.m_smartBombPrice=t_data.p_GetInt("smartBombPrice",0);
		bb_globals.g_gameState.m_addOn=t_data.p_GetInt("addOn",0);
		bb_globals.g_gameState.m_score=t_data.p_GetInt("score",0);
		bb_globals.g_gameState.m_money=t_data.p_GetInt("money",0);
		bb_globals.g_gameState.m_multiplier=t_data.p_GetInt("multiplier",0);
		bb_globals.g_gameState.m_totalMultiplier=t_data.p_GetInt("totalMultiplier",0);
		bb_globals.g_gameState.m_prizeCheckpoint=t_data.p_GetInt("prizeCheckpoint",0);
		bb_globals.g_gameState.m_damaged=t_data.p_GetInt("damaged",0);
		bb_globals.g_gameState.m_tick=t_data.p_GetInt("tick",0);
		bb_globals.g_gameState.m_totalTicks=t_data.p_GetInt("totalTicks",0);
		bb_globals.g_gameState.m_meteorCount=t_data.p_GetInt("meteorCount",0);
		bb_globals.g_gameState.m_meteorTick=t_data.p_GetInt("meteorTick",0);
		bb_globals.g_gameState.m_saucerKills=t_data.p_GetInt("saucerKills",0);
		bb_globals.g_gameState.m_saucerValue=t_data.p_GetInt("saucerValue",0);
		bb_globals.g_gameState.m_phase=t_data.p_GetInt("phase",0);
		bb_globals.g_gameState.m_levelComplete=t_data.p_GetInt("levelComplete",0);
		m_FreeShieldFromNewsLetter=t_data.p_GetBool("fsfnl",false);
		m_furthestLevelReached=t_data.p_GetInt("furthestLevelReached",0);
		m_CurrentWorld=t_data.p_GetInt("CurrentWorld",0);
	}
}
