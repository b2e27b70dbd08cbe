/*
 * Holds one level's live objects (player bullets, enemies, saucers, enemy bullets, parachutes and
 * powerups) plus a string-keyed map of shared behaviours, and updates and draws them. p_Load4 must
 * come first: p_CreateLists builds the empty collections, and only then can p_CreateEnemies fill
 * the enemy list from the template picked by the player's level, since every other method
 * enumerates these fields. p_Delete calls each object's own p_Delete and then clears the bullet,
 * enemy-bullet, enemy and behaviour collections.
 */
package net.telvaza.titanattacks;

class c_TLevel
{
	c_List5 m_bulletList=null;
	c_List6 m_enemyList=null;
	c_List7 m_saucerList=null;
	c_List8 m_enemyBulletList=null;
	/**
	 * Count of enemies made by p_CreateEnemies; p_CreateLists and p_Delete set it back to 0.
	 */
	int m_numGidrahs=0;
	c_List10 m_parachuteList=null;
	c_List11 m_powerupList=null;
	c_StringMap4 m_globalBehaviours=null;
	/**
	 * While nonzero the player is drawn; p_Draw skips the player otherwise.
	 */
	int m_playing=0;
	public final void p_Draw()
	{
		if(this.m_playing!=0){
			bb_globals.g_player.p_Draw();
		}
		// Draw order sets the layering: enemy bullets on sprite layer 1 go first, beneath the
		// enemies, and the glow batch is flushed and restarted so they are not batched with the
		// later glowing sprites.
		c_Enumerator8 t_=this.m_enemyBulletList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TEnemyBullet t_bullet=t_.p_NextObject();
			if(t_bullet.m_sprites[0].m_layer==1){
				t_bullet.p_Draw();
			}
		}
		bb_gamefunctions.g_GlowingDrawBatchDraw(1);
		bb_gamefunctions.g_GlowingDrawBatchInit();
		c_Enumerator6 t_2=this.m_enemyList.p_ObjectEnumerator();
		while(t_2.p_HasNext()){
			c_TEnemyObject t_enemy=t_2.p_NextObject();
			// Turret enemies (m_turret nonzero) are neither drawn nor updated by this class.
			if(t_enemy.m_turret==0){
				t_enemy.p_Draw();
			}
		}
		c_Enumerator7 t_3=this.m_saucerList.p_ObjectEnumerator();
		while(t_3.p_HasNext()){
			c_TSaucer t_saucer=t_3.p_NextObject();
			t_saucer.p_Draw();
		}
		c_Enumerator11 t_4=this.m_parachuteList.p_ObjectEnumerator();
		while(t_4.p_HasNext()){
			c_TParachute t_parachute=t_4.p_NextObject();
			t_parachute.p_Draw();
		}
		c_Enumerator5 t_5=bb_globals.g_level.m_bulletList.p_ObjectEnumerator();
		while(t_5.p_HasNext()){
			c_TBullet t_bullet2=t_5.p_NextObject();
			// Only rockets in phase 1 are drawn by this pass.
			if(t_bullet2.m_rocket!=0 && t_bullet2.m_phase==1){
				t_bullet2.p_Draw();
			}
		}
		c_Enumerator8 t_6=this.m_enemyBulletList.p_ObjectEnumerator();
		while(t_6.p_HasNext()){
			c_TEnemyBullet t_bullet3=t_6.p_NextObject();
			if(t_bullet3.m_sprites[0].m_layer!=1){
				t_bullet3.p_Draw();
			}
		}
		// Lasers get their own pass after all bodies so the beams lie on top; add-on slot 3 joins
		// only while visible.
		c_Enumerator6 t_7=this.m_enemyList.p_ObjectEnumerator();
		while(t_7.p_HasNext()){
			c_TEnemyObject t_enemy2=t_7.p_NextObject();
			t_enemy2.p_DrawLaser();
		}
		if(bb_globals.g_player.m_addOns[3].m_visible!=0){
			bb_globals.g_player.m_addOns[3].p_DrawLaser();
		}
		c_Enumerator12 t_8=this.m_powerupList.p_ObjectEnumerator();
		while(t_8.p_HasNext()){
			c_TPowerup t_powerup=t_8.p_NextObject();
			t_powerup.p_Draw();
		}
		// The last flush of the glow batch, so the smart bomb drawn after it sits above
		// everything.
		bb_gamefunctions.g_GlowingDrawBatchDraw(1);
		if(bb_globals.g_player.m_currentSmartBomb!=null){
			bb_globals.g_player.m_currentSmartBomb.p_Draw();
		}
	}
	public final void p_Delete()
	{
		c_Enumerator5 t_=this.m_bulletList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TBullet t_bullet=t_.p_NextObject();
			t_bullet.p_Delete();
		}
		this.m_bulletList.p_Clear();
		c_Enumerator8 t_2=this.m_enemyBulletList.p_ObjectEnumerator();
		while(t_2.p_HasNext()){
			c_TEnemyBullet t_bullet2=t_2.p_NextObject();
			t_bullet2.p_Delete();
		}
		this.m_enemyBulletList.p_Clear();
		c_Enumerator6 t_3=this.m_enemyList.p_ObjectEnumerator();
		while(t_3.p_HasNext()){
			c_TEnemyObject t_enemy=t_3.p_NextObject();
			t_enemy.p_Delete();
		}
		this.m_enemyList.p_Clear();
		// Behaviours are deleted while still in the map; clearing it first would leave nothing to
		// enumerate.
		c_ValueEnumerator2 t_4=this.m_globalBehaviours.p_Values().p_ObjectEnumerator();
		while(t_4.p_HasNext()){
			c_TBehaviour t_behaviour=t_4.p_NextObject();
			t_behaviour.p_Delete();
		}
		this.m_numGidrahs=0;
		this.m_globalBehaviours.p_Clear();
		c_Enumerator11 t_5=this.m_parachuteList.p_ObjectEnumerator();
		while(t_5.p_HasNext()){
			c_TParachute t_parachute=t_5.p_NextObject();
			t_parachute.p_Delete();
		}
		c_Enumerator12 t_6=this.m_powerupList.p_ObjectEnumerator();
		while(t_6.p_HasNext()){
			c_TPowerup t_powerup=t_6.p_NextObject();
			t_powerup.p_Delete();
		}
		c_Enumerator7 t_7=this.m_saucerList.p_ObjectEnumerator();
		while(t_7.p_HasNext()){
			c_TSaucer t_saucer=t_7.p_NextObject();
			t_saucer.p_Delete();
		}
	}
	public final c_TLevel m_TLevel_new()
	{
		return this;
	}
	public final void p_CreateLists()
	{
		this.m_bulletList=new c_List5().m_List_new();
		this.m_enemyBulletList=new c_List8().m_List_new();
		this.m_enemyList=new c_List6().m_List_new();
		this.m_globalBehaviours=new c_StringMap4().m_StringMap_new();
		this.m_parachuteList=new c_List10().m_List_new();
		this.m_powerupList=new c_List11().m_List_new();
		this.m_saucerList=new c_List7().m_List_new();
		this.m_numGidrahs=0;
	}
	public final void p_CreateEnemies()
	{
		c_TBehaviourGalaxian.m_OnNewLevel();
		c_TBehaviourCentipede.m_OnNewLevel();
		// Galaxian and Centipede behaviours are told about the new level before any enemy is
		// cloned; each template position then becomes one live enemy.
		c_Enumerator18 t_=bb_globals.g_levelTemplates[bb_globals.g_player.p_GetWrappedLevelMod20()].m_gidrahs.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TEnemyPosition t_enemyPosition=t_.p_NextObject();
			float t_yadj=bb_Game.g_SCREEN_HEIGHT-360.0f;
			float t_y=t_enemyPosition.m_y;
			float t_yofs=0.0f;
			// The downward shift grows with both multipliers and is capped at SCREEN_HEIGHT-360,
			// with both values truncated to int. Example: SCREEN_HEIGHT 480 gives a cap of 120;
			// totalMultiplier 500 and multiplier 3 give 10+6=16, so a template y of 40 becomes
			// 40+160+16=216.
			t_yofs+=bb_globals.g_gameState.m_totalMultiplier/100.0f*2.0f;
			t_yofs+=(float)(bb_globals.g_gameState.m_multiplier)*2.0f;
			t_yadj=(float)bb_math.g_Min((int)t_yadj,(int)t_yofs);
			t_y+=(float)160+t_yadj;
			c_TEnemyObject t_enemy=t_enemyPosition.m_gidrahType.p_CloneEnemy(t_enemyPosition.m_x,t_y);
			// badX is copied before Init5 runs with the template's initial row.
			t_enemy.m_badX=t_enemyPosition.m_badX;
			t_enemy.p_Init5(t_enemyPosition.m_initialRow);
			this.m_enemyList.p_AddLast6(t_enemy);
			this.m_numGidrahs+=1;
		}
	}
	public final int p_Load4(int t_levelNumber)
	{
		this.p_CreateLists();
		this.p_CreateEnemies();
		return 1;
	}
	public final void p_Update()
	{
		// Galaxian group logic runs before the individual objects, and only while any galaxians
		// exist.
		if(c_TBehaviourGalaxian.m_galaxiansExist!=0){
			c_TBehaviourGalaxian.m_UpdateGalaxians();
		}
		c_Enumerator5 t_=this.m_bulletList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TBullet t_bullet=t_.p_NextObject();
			t_bullet.p_Update();
		}
		c_Enumerator6 t_2=this.m_enemyList.p_ObjectEnumerator();
		while(t_2.p_HasNext()){
			c_TEnemyObject t_enemy=t_2.p_NextObject();
			if(t_enemy.m_turret==0){
				t_enemy.p_Update();
			}
		}
		c_Enumerator7 t_3=this.m_saucerList.p_ObjectEnumerator();
		while(t_3.p_HasNext()){
			c_TSaucer t_saucer=t_3.p_NextObject();
			t_saucer.p_Update();
		}
		c_Enumerator12 t_4=this.m_powerupList.p_ObjectEnumerator();
		while(t_4.p_HasNext()){
			c_TPowerup t_powerup=t_4.p_NextObject();
			t_powerup.p_Update();
		}
		c_Enumerator11 t_5=this.m_parachuteList.p_ObjectEnumerator();
		while(t_5.p_HasNext()){
			c_TParachute t_parachute=t_5.p_NextObject();
			t_parachute.p_Update();
		}
		c_Enumerator8 t_6=this.m_enemyBulletList.p_ObjectEnumerator();
		while(t_6.p_HasNext()){
			c_TEnemyBullet t_enemyBullet=t_6.p_NextObject();
			t_enemyBullet.p_Update();
		}
	}
}
