/*
 * Runs an enemy behaviour that never moves sideways but can teleport its enemy to a free spot once
 * a random countdown runs out. The countdown runs only while the first entry of m_teleport is
 * nonzero. p_Update drives a three-phase cycle: phase 0 counts down and calls p_Teleport, phase 1
 * fades the enemy out over 15 updates and then moves it, and phase 2 fades it back in over 60
 * updates before rolling a new countdown. The enemy only collides while in phase 0.
 */
package net.telvaza.titanattacks;

class c_TBehaviourStatic extends c_TBehaviour
{
	/**
	 * Lower and upper bounds for the countdown roll; a zero first entry turns teleporting off
	 * entirely.
	 */
	int[] m_teleport;
	/**
	 * 0 means waiting, 1 means fading out, 2 means fading back in; m_tick counts down in phase 0
	 * and up in the other two.
	 */
	int m_phase;
	int m_tick;
	float m_newx;
	float m_newy;
	public c_TBehaviourStatic() {
		m_teleport = new int[] { 0,0 };
		m_phase = 0;
		m_tick = 0;
		m_newx = 0.0f;
		m_newy = 0.0f;
	}
	public final c_TBehaviourStatic m_TBehaviourStatic_new() {
		super.m_TBehaviour_new();
		return this;
	}
	public final void p_CopyBehaviourStatic(c_TBehaviourStatic t_b) {
		super.p_CopyBehaviour(t_b);
		// Copies from this into the argument, and only the teleport range, so a clone starts in
		// phase 0 with a zero tick.
		t_b.m_teleport[0] = m_teleport[0];
		t_b.m_teleport[1] = m_teleport[1];
	}
	public final c_TBehaviourStatic p_CloneBehaviourStatic() {
		c_TBehaviourStatic t_b = new c_TBehaviourStatic().m_TBehaviourStatic_new();
		p_CopyBehaviourStatic(t_b);
		return t_b;
	}
	public final int p_CanCollide() {
		return ((m_phase)==0)?1:0;
	}
	public final String p_DeathNoise() {
		// Raises sound trigger slot 7 as a side effect, as well as returning the sound name.
		bb_globals.g_soundTriggers.m_triggers[7] = 1;
		return "enemyDeathStatic";
	}
	public final float p_GetVX() {
		return 0.0f;
	}
	public final void p_InitTick() {
		if (m_teleport[0] != 0) {
			m_tick = bb_CommonFunctions.g_ccRand(m_teleport[0],m_teleport[1]);
		} else {
			m_tick = 0;
		}
	}
	public final void p_InitInstance(c_TEnemyObject t_parentGidrah) {
		super.p_InitInstance(t_parentGidrah);
		p_InitTick();
		// Doubles the first countdown after spawn only, so a roll of 90 becomes 180; later rolls
		// from p_InitTick are not doubled.
		m_tick *= 2;
	}
	public final void p_MoveTo(float t_nx,float t_ny) {
		// The emitter is placed at the old position, before the target is stored.
		c_TParticleEmitter t_e = bb_globals.g_enemyParticleEmitterBank.p_Find16("teleport.emitter",1).p_Spawn2(bb_globals.g_emitterManager,bb_globals.g_particleManager,null);
		t_e.p_MoveTo(m_gidrah.m_x,m_gidrah.m_y);
		m_phase = 1;
		m_newx = t_nx;
		m_newy = t_ny;
		// Phase 1 counts m_tick up from zero, so the countdown value must be cleared here.
		m_tick = 0;
		bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("teleport"),1.0f,1.0f);
	}
	/**
	 * Tries up to three random points clear of the other enemies; if none is clear, the countdown
	 * is rolled again instead.
	 */
	public final void p_Teleport() {
		int t_newx = 0;
		int t_newy = 0;
		int t_tries = 3;
		while (t_tries > 0) {
			t_newx = bb_CommonFunctions.g_ccRand((int)m_radius,(int)(bb_Game.g_SCREEN_WIDTH - m_radius));
			// Candidate y never goes above 160 and stays 20 pixels plus the radius clear of the
			// bottom edge.
			t_newy = bb_CommonFunctions.g_ccRand(160,(int)(bb_Game.g_SCREEN_HEIGHT - (20.0f + m_radius)));
			boolean t_free=true;
			c_Enumerator6 t_=bb_globals.g_level.m_enemyList.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				c_TEnemyObject t_entity=t_.p_NextObject();
				// Enemies that cannot collide, such as others mid-teleport, do not block a spot.
				if (t_entity != m_gidrah && t_entity.m_behaviour.p_CanCollide() != 0) {
					if (t_entity.p_GetDistanceToPoint((float)(t_newx),(float)(t_newy)) < m_radius + t_entity.m_behaviour.m_radius) {
						t_free=false;
					}
				}
			}
			if (t_free) {
				p_MoveTo((float)(t_newx),(float)(t_newy));
				return;
			}
			t_tries -= 1;
		}
		// With no clear spot the countdown is rolled again, so another try comes later rather than
		// on every update.
		p_InitTick();
	}
	public final void p_Update() {
		int t_1 = m_phase;
		if (t_1 == 0) {
			if (m_teleport[0] != 0) {
				m_tick -= 1;
				if (m_tick <= 0) {
					p_Teleport();
				}
			}
		} else {
			if (t_1 == 1) {
				m_tick += 1;
				// At tick 5 the ratio passed in is 5/15, a third of the way from fully opaque to
				// invisible.
				m_gidrah.p_SetInstanceAlpha(bb_CommonFunctions.g_ccLinearInterpolate(1.0f,0.0f,(float)(m_tick)/15.0f));
				if (m_tick >= 15) {
					m_phase = 2;
					// The move happens only once the enemy is fully faded out.
					m_gidrah.p_MoveTo(m_newx,m_newy);
					m_tick = 0;
				}
			} else {
				if (t_1 == 2) {
					m_tick += 1;
					m_gidrah.p_SetInstanceAlpha(bb_CommonFunctions.g_ccLinearInterpolate(0.0f,1.0f,(float)(m_tick)/60.0f));
					if (m_tick >= 60) {
						m_phase = 0;
						p_InitTick();
					}
				}
			}
		}
	}
}
