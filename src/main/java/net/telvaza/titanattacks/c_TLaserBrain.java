/*
 * Runs an enemy's laser attack as a cycle of three phases counted down in frames: waiting (0),
 * charging while the enemy flashes and shakes (1), and firing (2), after which a new random wait
 * is drawn. p_Init6 sets the owning enemy and the first wait, and p_Update must then be called
 * once per frame. Each update also advances the laser effect; when the effect's update returns 0,
 * it is removed from the player and deleted. Cloning copies only the settings (range, colour,
 * duration, delay, width), and both brains then share the same range array.
 */
package net.telvaza.titanattacks;

class c_TLaserBrain 
{
	c_TEnemyObject m_gidrah=null;
	c_TAlienLaserEffect m_laserEffectInstance=null;
	/**
	 * Bounds of the random wait before charging, in frames: {minimum, maximum}.
	 */
	int[] m_range=new int[]{0,0};
	c_TColor m_color=null;
	int m_duration=0;
	int m_delay=0;
	float m_width=0.0f;
	int m_tick=0;
	int m_phase=0;
	public c_TLaserBrain() { 
		super();
		m_gidrah=null;
		m_laserEffectInstance=null;
		m_range=new int[]{0,0};
		m_color=null;
		m_duration=0;
		m_delay=0;
		m_width=.0f;
		m_tick=0;
		m_phase=0;
	}
	public final void p_DeleteLaserEffect(){
		if(m_laserEffectInstance!=null){
			bb_globals.g_player.p_RemoveAlienLaserEffect(m_laserEffectInstance);
			m_laserEffectInstance.p_Delete();
		}
		m_laserEffectInstance=null;
	}
	public final void p_Delete(){
		m_gidrah=null;
		p_DeleteLaserEffect();
	}
	public final c_TLaserBrain m_TLaserBrain_new(){
		return this;
	}
	public final void p_CopyLaserBrain(c_TLaserBrain other){
		other.m_range=m_range;
		other.m_color=m_color;
		other.m_duration=m_duration;
		other.m_delay=m_delay;
		other.m_width=m_width;
	}
	public final c_TLaserBrain p_CloneLaserBrain(){
		c_TLaserBrain other=new c_TLaserBrain().m_TLaserBrain_new();
		this.p_CopyLaserBrain(other);
		return other;
	}
	public final void p_InitTick(){
		int minMax=m_range[0]*2;
		// For example, with a range of {60,200} and a totalMultiplier of 40, the upper bound is
		// max(120, 200-20)=180 and the wait is drawn from 60..180. As the multiplier grows, the
		// upper bound falls but never goes below twice the minimum, and the result is never below
		// the minimum.
		m_tick=bb_math.g_Max(m_range[0],bb_CommonFunctions.g_ccRand(m_range[0],bb_math.g_Max(minMax,m_range[1]-bb_globals.g_gameState.m_totalMultiplier/2)));
		// Fewer remaining gidrahs fire more often
		int numGidrahs=bb_globals.g_level.m_numGidrahs;
		// For example, a wait of 120 becomes 30 with one enemy left, 60 with two to four left, and
		// 90 when the count is at most the multiplier; casting to int drops any fraction.
		if(numGidrahs==1){
			m_tick=(int)((float)(m_tick)*0.25f);
		}else if(numGidrahs<=4){
			m_tick=(int)((float)(m_tick)*0.5f);
		}else if(numGidrahs<=bb_globals.g_gameState.m_multiplier){
			m_tick=(int)((float)(m_tick)*0.75f);
		}
		m_phase=0;
	}
	public final void p_Init6(c_TEnemyObject parentGidrah,int isGlobal){
		this.m_gidrah=parentGidrah;
		p_InitTick();
	}
	public final void p_Draw(){
		if(m_laserEffectInstance!=null){
			m_laserEffectInstance.p_Draw();
		}
	}
	public final void p_Fire(){
		m_phase=2;
		m_tick=m_duration;
		// Deletes any earlier effect, so each brain holds at most one.
		if(m_laserEffectInstance!=null){
			p_DeleteLaserEffect();
		}
		m_laserEffectInstance=new c_TAlienLaserEffect().m_TAlienLaserEffect_new(m_width,m_color,m_duration,m_gidrah);
		bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("alienLaser"),1.0f,1.0f);
	}
	public final void p_Update(){
		// The tick is counted down before the phase is checked, so a wait of N moves on during the
		// Nth update.
		m_tick-=1;
		switch(m_phase){
		case 0:
			if(m_tick<=0){
				m_phase=1;
				m_tick=m_delay;
				bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("alienLaserPowerup"),1.0f,1.0f);
			}
			break;
		case 1:
			if(m_tick<=0){
				// The flash and the shake are cleared before firing, so the enemy goes back to its
				// rest position.
				m_gidrah.p_SetFlash(0,null);
				m_gidrah.p_SetOffset(.0f,.0f);
				p_Fire();
			}else{
				// The shake size is interpolated between 8 and 0 by the fraction of the charge
				// time left.
				int spread=(int)(bb_CommonFunctions.g_ccFastRampInterpolate(8.0f,.0f,(float)(m_tick)/(float)(m_delay)));
				// Turns the flash on while bit 1 of the tick is clear, which is two of every four
				// frames.
				if((m_tick&2)==0){
					m_gidrah.p_SetFlash(1,null);
				}
				// Shifts the enemy by a random amount within ±spread on each axis.
				m_gidrah.p_SetOffset((float)(bb_CommonFunctions.g_ccRand(-spread,spread)),(float)(bb_CommonFunctions.g_ccRand(-spread,spread)));
			}
			break;
		case 2:
			if(m_tick<=0){
				// After the firing duration, a new wait starts; the laser effect keeps updating on
				// its own until its update returns 0.
				this.p_InitTick();
			}
			break;
		}
		if(m_laserEffectInstance!=null){
			if(m_laserEffectInstance.p_Update()==0){
				p_DeleteLaserEffect();
			}
		}
	}
}
