/*
 * Player weapon add-on that fires either a laser beam or cloned bullets. Its timing tables m_rate
 * and m_reload are indexed by the game state's add-on level minus one, so that level must be at
 * least 1 when they are read. Update counts the shared m_tick down and ages the single live laser
 * effect. CanFire picks rate-based cadence with an autofire countdown when m_rate is set, or a
 * reload cooldown when it is not. Fire then spawns the effect or a bullet, and DrawLaser, Clear
 * and Delete manage that one effect.
 */
package net.telvaza.titanattacks;

class c_TAddOn extends c_TSprite {
	int m_laser;
	int[] m_reload;
	int m_tick;
	c_TPlayerLaserEffect m_laserEffectInstance;
	int[] m_rate;
	int m_autofireMax;
	int m_autofireTick;
	float m_laserWidth;
	c_TColor m_laserColor;
	int m_duration;
	int m_bulletOffsetX;
	int m_bulletOffsetY;
	c_TBullet m_bullet;
	float m_pitch;
	
	public c_TAddOn() {
		m_laser = 0;
		m_reload = bb_std_lang.emptyIntArray;
		m_tick = 0;
		m_laserEffectInstance = null;
		m_rate = bb_std_lang.emptyIntArray;
		m_autofireMax = 0;
		m_autofireTick = 0;
		m_laserWidth = .0f;
		m_laserColor = null;
		m_duration = 0;
		m_bulletOffsetX = 0;
		m_bulletOffsetY = 0;
		m_bullet = null;
		m_pitch = 1.0f;
	}
	public final int p_Update(){
		super.p_Update();
		if((m_laser)!=0){
			if((bb_globals.g_player.p_IsSpawning())!=0){
				// While the player spawns, laser mode pins the cooldown to the level's full
				// reload, so counting down starts only once spawning ends.
				m_tick = m_reload[bb_globals.g_gameState.m_addOn-1];
				return 1;
			}
			if(m_laserEffectInstance!=null){
				// A zero result from the effect's Update means it has finished; it is deleted and
				// dropped so DrawLaser stops drawing it.
				if(!((m_laserEffectInstance.p_Update())!=0)){
					m_laserEffectInstance.p_Delete();
					m_laserEffectInstance = null;
				}
			}
		}
		if(m_reload.length!=0 && bb_globals.g_player.p_IsSpawning()==0 && m_tick>0){
			m_tick-=1;
		}
		return 1;
	}
	public final void p_ResetAutoFire(){
		// Higher levels shorten the autofire interval: max 20 at level 3 gives round(20*7*0.1)=14,
		// and level 10 gives 0.
		m_autofireTick = bb_CommonFunctions.g_ccRound(m_autofireMax*(10-bb_globals.g_gameState.m_addOn)*0.1f);
	}
	public final int p_CanFire(){
		int t_canFire=0;
		if(m_rate.length!=0){
			// Here m_tick counts up once per call and fires when it reaches the level's rate, then
			// restarts at 0. For example, rate 3 fires on every fourth call.
			if((bb_globals.g_player.m_fireWasUp)!=0){
				p_ResetAutoFire();
				if(m_tick<m_rate[bb_globals.g_gameState.m_addOn-1]){
					m_tick+=1;
				}else{
					m_tick=0;
					t_canFire=1;
				}
			}else{
				// Otherwise the autofire countdown decides; reaching zero fires and refills it
				// through ResetAutoFire.
				m_autofireTick-=1;
				if(m_autofireTick<=0){
					p_ResetAutoFire();
					t_canFire=1;
				}
			}
		}else{
			// Without a rate table, a shot needs Update to have counted m_tick down to zero, and
			// firing restarts the cooldown from the reload table.
			if(m_reload.length!=0 && m_tick<=0){
				m_tick = m_reload[bb_globals.g_gameState.m_addOn-1];
				t_canFire=1;
			}
		}
		return t_canFire;
	}
	public final void p_Fire(){
		if((p_CanFire())!=0){
			if((m_laser)!=0){
				bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("laserbeam"),1.0f,1.0f);
				// Only one laser effect is kept, so any previous one is deleted before the new one
				// replaces it.
				if(m_laserEffectInstance!=null){
					m_laserEffectInstance.p_Delete();
				}
				m_laserEffectInstance = null;
				m_laserEffectInstance = new c_TPlayerLaserEffect().m_TPlayerLaserEffect_new(m_laserWidth,m_laserColor,m_duration);
				m_laserEffectInstance.m_laserOffsetX = m_bulletOffsetX;
				m_laserEffectInstance.m_laserOffsetY = m_bulletOffsetY;
			}else{
				// The bullet template is cloned at the player's position plus this add-on's
				// offset, flagged for off-screen removal and as an add-on bullet, initialised,
				// then queued in the level's bullet list.
				c_TBullet t_b=m_bullet.p_CloneBullet(bb_globals.g_player.m_x+(float)m_bulletOffsetX,bb_globals.g_player.m_y+(float)m_bulletOffsetY);
				t_b.m_deleteIfOffScreen = 1;
				t_b.m_addOn = 1;
				t_b.p_Init3();
				bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7(m_bullet.m_name),1.0f,m_pitch);
				bb_globals.g_level.m_bulletList.p_AddLast5(t_b);
			}
		}
	}
	public final void p_Delete(){
		super.p_Delete();
		m_laserColor = null;
		if(m_laserEffectInstance!=null){
			m_laserEffectInstance.p_Delete();
		}
		m_laserEffectInstance = null;
	}
	public final c_TAddOn m_TAddOn_new(){
		super.m_TSprite_new(0.0f,0.0f);
		m_discardImages = 0;
		// The add-on sprite itself is hidden; only its laser or bullets appear.
		m_visible = 0;
		return this;
	}
	public final void p_DrawLaser(){
		if(m_laserEffectInstance!=null){
			m_laserEffectInstance.p_Draw();
		}
	}
	public final void p_Clear(){
		if(m_laserEffectInstance!=null){
			m_laserEffectInstance.p_Delete();
		}
		m_laserEffectInstance = null;
	}
	/**
	 * Runs only the sprite base update, skipping cooldown and laser handling.
	 */
	public final void p_UpdateShopAnim(){
		super.p_Update();
	}
}
