/*
 * Moves an enemy between random target points in a wait phase (0) and a move phase (1).
 * p_SelectTarget records the start, picks a target at least 20 away and sets the number of ticks
 * for a linear glide at m_speed. m_tick counts up while moving and down while waiting. On the
 * first update the wait tick is 0, so a target is chosen at once.
 */
package net.telvaza.titanattacks;

class c_TBehaviourRandom extends c_TBehaviour {
	float m_speed = .0f;
	/**
	 * Minimum and maximum wait ticks, copied element by element so a clone keeps its own array.
	 */
	int[] m_wait = new int[]{0,0};
	float m_floor = 128.0f;
	int m_preferTop = 0;
	int m_phase = 0;
	float m_vx = .0f;
	int m_tick = 0;
	int m_moves = 0;
	float m_ox = .0f;
	float m_tx = .0f;
	float m_oy = .0f;
	float m_ty = .0f;

	public c_TBehaviourRandom() {
	}

	public final c_TBehaviourRandom m_TBehaviourRandom_new() {
		super.m_TBehaviour_new();
		return this;
	}

	public final void p_CopyBehaviourRandom(c_TBehaviourRandom t_b) {
		super.p_CopyBehaviour(t_b);
		t_b.m_speed = m_speed;
		t_b.m_wait[0] = m_wait[0];
		t_b.m_wait[1] = m_wait[1];
		t_b.m_floor = m_floor;
		t_b.m_preferTop = m_preferTop;
	}

	public final c_TBehaviourRandom p_CloneBehaviourRandom() {
		c_TBehaviourRandom t_b = new c_TBehaviourRandom().m_TBehaviourRandom_new();
		p_CopyBehaviourRandom(t_b);
		return t_b;
	}

	public final String p_DeathNoise() {
		bb_globals.g_soundTriggers.m_triggers[5] = 1;
		return "enemyDeathRandom";
	}

	public final float p_GetVX() {
		float t_result;
		// Only the move phase reports horizontal speed.
		if (m_phase == 1) {
			t_result = m_vx;
		} else {
			t_result = 0.0f;
		}
		return t_result;
	}

	public final void p_InitInstance(c_TEnemyObject t_parentGidrah) {
		super.p_InitInstance(t_parentGidrah);
	}

	public final void p_SelectTarget() {
		float t_distance;
		m_ox = m_gidrah.m_x;
		m_oy = m_gidrah.m_y;
		do {
			int t_gidrahRadius = (int)m_radius;
			m_tx = bb_CommonFunctions.g_ccRand(t_gidrahRadius, (int)(bb_Game.g_SCREEN_WIDTH - (float)t_gidrahRadius));
			// With m_preferTop, 75% of targets come from a band whose lower limit is raised by
			// m_floor * 3 rather than m_floor, e.g. floor 128 and radius 16 give height - 420
			// instead of height - 164.
			if (m_preferTop != 0 && bb_random.g_Rnd() < 0.75f) {
				m_ty = bb_CommonFunctions.g_ccRand(t_gidrahRadius + 160, (int)(bb_Game.g_SCREEN_HEIGHT - ((float)t_gidrahRadius + 20.0f + m_floor * 3.0f)));
			} else {
				m_ty = bb_CommonFunctions.g_ccRand(t_gidrahRadius + 160, (int)(bb_Game.g_SCREEN_HEIGHT - ((float)t_gidrahRadius + 20.0f + m_floor)));
			}
			float t_dx = m_ox - m_tx;
			float t_dy = m_oy - m_ty;
			t_distance = (float)Math.sqrt((t_dx * t_dx) + (t_dy * t_dy));
		} while (!(t_distance >= 20.0f));
		// E.g. a distance of 100 at speed 3 gives 33 moves, and the last tick lands at ratio 1,
		// exactly on the target.
		m_vx = (m_speed * (m_tx - m_ox)) / t_distance;
		m_moves = (int)(t_distance / m_speed);
		m_phase = 1;
		m_tick = 0;
	}

	public final void p_DoWaitPhase() {
		m_tick--;
		if (m_tick <= 0) {
			p_SelectTarget();
		}
	}

	public final void p_Update() {
		switch (m_phase) {
		case 1:
			m_tick++;
			float t_ratio = (float)m_tick / (float)m_moves;
			m_gidrah.p_MoveTo(bb_CommonFunctions.g_ccLinearInterpolate(m_ox, m_tx, t_ratio), bb_CommonFunctions.g_ccLinearInterpolate(m_oy, m_ty, t_ratio));
			if (m_tick == m_moves) {
				m_phase = 0;
				// A new random wait starts, and the immediate p_DoWaitPhase call already counts it
				// down by one.
				m_tick = bb_CommonFunctions.g_ccRand(m_wait[0], m_wait[1]);
				p_DoWaitPhase();
			}
			break;
		case 0:
			p_DoWaitPhase();
			break;
		}
	}
}
