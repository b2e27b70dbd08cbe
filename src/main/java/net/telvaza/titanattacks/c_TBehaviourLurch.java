/*
 * Runs an enemy through alternating wait and move phases, with m_tick counting ticks within the
 * current phase. After m_wait ticks p_ChooseDirection sets a fixed step (m_dx, m_dy), which is
 * then applied for m_move ticks before waiting again. Non-homing instances pick a compass index
 * and turn it in steps of two until the whole move stays inside the play area. Homing instances
 * aim at the player instead, starting above the screen.
 */
package net.telvaza.titanattacks;

class c_TBehaviourLurch extends c_TBehaviour {
	float m_speed = .0f;
	int m_move = 0;
	int m_wait = 0;
	int m_diagonal = 0;
	int m_homing = 0;
	float m_floor = 128.0f;
	int m_preferTop = 0;
	/**
	 * Instances start in the wait phase.
	 */
	int m_waiting = 1;
	float m_dx = .0f;
	int m_tick = 0;
	float m_dy = .0f;
	int m_direction = 0;

	public c_TBehaviourLurch() {
	}

	public final c_TBehaviourLurch m_TBehaviourLurch_new() {
		super.m_TBehaviour_new();
		return this;
	}

	public final void p_CopyBehaviourLurch(c_TBehaviourLurch t_b) {
		super.p_CopyBehaviour(t_b);
		t_b.m_speed = m_speed;
		t_b.m_move = m_move;
		t_b.m_wait = m_wait;
		t_b.m_diagonal = m_diagonal;
		t_b.m_homing = m_homing;
		t_b.m_floor = m_floor;
		t_b.m_preferTop = m_preferTop;
	}

	public final c_TBehaviourLurch p_CloneBehaviourLurch() {
		c_TBehaviourLurch t_b = new c_TBehaviourLurch().m_TBehaviourLurch_new();
		p_CopyBehaviourLurch(t_b);
		return t_b;
	}

	public final String p_DeathNoise() {
		bb_globals.g_soundTriggers.m_triggers[4] = 1;
		return "enemyDeathLurch";
	}

	public final float p_GetVX() {
		float t_result;
		if (m_waiting != 0) {
			t_result = 0.0f;
		} else {
			t_result = m_dx;
		}
		return t_result;
	}

	public final void p_InitInstance(c_TEnemyObject t_parentGidrah) {
		super.p_InitInstance(t_parentGidrah);
		// A random negative start tick staggers the first wait between instances.
		m_tick = -bb_CommonFunctions.g_ccRand(0, m_wait);
		if (m_homing != 0) {
			m_gidrah.m_autoRemove = 0;
			m_gidrah.p_MoveTo((float)bb_CommonFunctions.g_ccRand(0, (int)bb_Game.g_SCREEN_WIDTH), -((32.0f * m_gidrah.m_initialRow) + (float)bb_CommonFunctions.g_ccRand(0, 26)));
			// Homing waits longer for higher rows, e.g. row 2 with multiplier 1 gives tick -123,
			// so the wait is 123 + m_wait ticks.
			m_tick = -m_gidrah.m_initialRow * 60 - bb_globals.g_gameState.m_multiplier * 3;
		}
	}

	public final void p_ChooseDirection() {
		boolean t_safe;
		if (m_homing == 0) {
			float t_ddx;
			float t_ddy;
			// With m_preferTop, 75% of picks use indices 1 or 3 (diagonal) or 0, 2 or 4; otherwise
			// any even index 0 to 6, plus one when diagonal.
			if (m_preferTop != 0 && bb_random.g_Rnd() < 0.75f) {
				if (m_diagonal != 0) {
					m_direction = bb_CommonFunctions.g_ccRand(0, 1) * 2 + 1;
				} else {
					m_direction = bb_CommonFunctions.g_ccRand(0, 2) * 2;
				}
			} else {
				m_direction = bb_CommonFunctions.g_ccRand(0, 3) * 2;
				if (m_diagonal != 0) {
					m_direction++;
				}
			}
			int t_upperY;
			int t_count = 0;
			do {
				m_dx = c_TCompass.m_dx[m_direction] * m_speed;
				m_dy = -c_TCompass.m_dy[m_direction] * m_speed;
				t_ddx = m_dx * (float)m_move;
				t_ddy = m_dy * (float)m_move;
				t_upperY = (int)(m_radius + 160.0f);
				if (m_boss != 0) {
					t_upperY = (int)((float)t_upperY - m_radius);
				}
				// Tests where the gidrah would be after all m_move steps, not just the next one.
				if (m_gidrah.m_x + t_ddx > m_radius && m_gidrah.m_y + t_ddy < (bb_Game.g_SCREEN_HEIGHT - m_radius) - 20.0f - m_floor && m_gidrah.m_x + t_ddx < bb_Game.g_SCREEN_WIDTH - m_radius && m_gidrah.m_y + t_ddy > (float)t_upperY) {
					t_safe = true;
				} else {
					t_safe = false;
				}
				if (!t_safe) {
					// Adding 2 mod 8 keeps the index parity, so four tries cover all four
					// directions of that kind.
					m_direction += 2;
					m_direction = m_direction % 8;
				}
				t_count++;
			} while (!t_safe && t_count < 4);
			if (!t_safe) {
				m_gidrah.p_CriticalHit();
			}
		} else {
			m_dx = bb_globals.g_player.m_x - m_gidrah.m_x;
			m_dy = bb_globals.g_player.m_y - m_gidrah.m_y;
			// A player fewer than 120 below gives a straight-down move; a player above gives dy =
			// 100. E.g. dx 40, dy 50 becomes (0, speed) after scaling and normalising.
			if (m_dy < 120.0f) {
				m_dx = 0.0f;
			}
			if (m_dy < 0.0f) {
				m_dy = 100.0f;
			}
			float t_dist = (float)Math.sqrt((m_dx * m_dx) + (m_dy * m_dy));
			m_dx = m_dx * m_speed;
			m_dy = m_dy * m_speed;
			m_dx /= t_dist;
			m_dy /= t_dist;
		}
	}

	public final void p_Update() {
		m_tick++;
		if (m_waiting != 0) {
			// When the wait ends, execution falls through to the move code with m_tick 0, so the
			// first step happens in the same call.
			if (m_tick >= m_wait) {
				m_tick = 0;
				m_waiting = 0;
				p_ChooseDirection();
			} else {
				return;
			}
		}
		if (m_tick < m_move) {
			m_gidrah.p_MoveTo(m_gidrah.m_x + m_dx, m_gidrah.m_y + m_dy);
			// Past the bottom by more than two radii, the gidrah reappears just above the top.
			if (m_gidrah.m_y > bb_Game.g_SCREEN_HEIGHT + m_radius * 2.0f) {
				m_gidrah.p_MoveTo(m_gidrah.m_x, -m_radius * 2.0f);
			}
		} else {
			m_tick = 0;
			m_waiting = 1;
		}
	}
}
