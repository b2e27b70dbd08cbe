/*
 * Times enemy shots with a countdown in m_tick. p_InitTick refills it from m_range, and when it
 * runs out p_Fire clones the bullet template at the enemy's position into the level's enemy bullet
 * list. A global brain, set up by p_Init6 with t_isGlobal, owns one cloned bullet; per-enemy
 * brains reach it through m_globalBehaviour, which must be set before p_InitTick or p_Fire runs.
 */
package net.telvaza.titanattacks;

class c_TShootBrain{
	c_TEnemyBullet m_enemyBulletTemplate;
	c_TBehaviour m_globalBehaviour;
	c_TEnemyBullet m_globalEnemyBullet;
	c_TEnemyObject m_gidrah;
	int[] m_range;
	int m_tick;
	c_TShootBrain(){
		m_enemyBulletTemplate=null;
		m_globalBehaviour=null;
		m_globalEnemyBullet=null;
		m_gidrah=null;
		m_range=new int[]{0,0};
		m_tick=0;
	}
	public final c_TShootBrain m_TShootBrain_new(){
		return this;
	}
	public final void p_Delete(){
		m_enemyBulletTemplate=null;
		m_globalBehaviour=null;
		if(m_globalEnemyBullet!=null){
			m_globalEnemyBullet.p_Delete();
		}
		m_globalEnemyBullet=null;
		m_gidrah=null;
	}
	public final void p_CopyShootBrain(c_TShootBrain t_b){
		// The range array is shared rather than copied, and the tick, gidrah and behaviour are not
		// carried over.
		t_b.m_range=m_range;
		t_b.m_enemyBulletTemplate=m_enemyBulletTemplate;
	}
	public final c_TShootBrain p_CloneShootBrain(){
		c_TShootBrain t_b=new c_TShootBrain().m_TShootBrain_new();
		p_CopyShootBrain(t_b);
		return t_b;
	}
	public final void p_InitTick(){
		if(((m_globalBehaviour.m_shootBrain.m_globalEnemyBullet.p_IsNotDifficultyAdjusted())!=0)){
			m_tick=bb_CommonFunctions.g_ccRand(m_range[0],m_range[1]);
		}else{
			// The upper bound shrinks with total multiplier but never below twice the minimum: for
			// range [60,200] a total of 100 allows up to 150, and a total of 300 allows up to 120.
			int t_minMax=m_range[0]*2;
			m_tick=bb_math.g_Max(m_range[0],bb_CommonFunctions.g_ccRand(m_range[0],bb_math.g_Max(t_minMax,m_range[1]-bb_globals.g_gameState.m_totalMultiplier/2)));
			int t_numGidrahs=bb_globals.g_level.m_numGidrahs;
			// Fewer gidrahs fire faster: one gets 1/8 of the delay and two to four get 1/4; above
			// four, the delay is halved only when the count is at most the multiplier.
			if(t_numGidrahs==1){
				m_tick=(int)(0.125f*(float)m_tick);
			}else{
				if(t_numGidrahs>4){
					if(t_numGidrahs<=bb_globals.g_gameState.m_multiplier){
						m_tick=(int)(0.5f*(float)m_tick);
					}
				}else{
					m_tick=(int)(0.25f*(float)m_tick);
				}
			}
		}
	}
	public final void p_Init6(c_TEnemyObject t_parentGidrah,int t_isGlobal){
		m_gidrah=t_parentGidrah;
		if((t_isGlobal)!=0){
			m_globalEnemyBullet=m_enemyBulletTemplate.p_CloneEnemyBullet(0.0f,0.0f);
		}else{
			p_InitTick();
			// A non-global brain starts halfway through its first delay.
			m_tick/=2;
		}
	}
	public final void p_Fire(){
		// The timer is refilled even when the enemy is off screen, so it skips that shot instead
		// of firing on return.
		p_InitTick();
		if(m_gidrah.p_IsOffScreen()==0){
			c_TEnemyBullet t_b=m_enemyBulletTemplate.p_CloneEnemyBullet(m_gidrah.m_x,m_gidrah.m_y);
			t_b.m_globalEnemyBullet=m_globalBehaviour.m_shootBrain.m_globalEnemyBullet;
			if((t_b.p_Init3()!=0)){
				if((m_enemyBulletTemplate.m_curveBall)!=0){
					t_b.m_vx=m_gidrah.m_behaviour.p_GetVX();
				}
				bb_globals.g_level.m_enemyBulletList.p_AddFirst4(t_b);
			}
		}
	}
	public final void p_Update(){
		m_tick-=1;
		if(m_tick<=0){
			p_Fire();
		}
	}
}
