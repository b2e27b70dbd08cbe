/*
 * Moves an enemy sideways with a cosine wobble in y, either bouncing off the screen edges and
 * stepping down, or wrapping to the opposite side while drifting lower. Instances with m_link set
 * share one behaviour object, taken from the gidrah in p_InitInstance, which holds their common
 * direction and vertical offset. An edge hit by a linked instance only sets m_flipNext, and the
 * first linked instance updated in the next frame reverses the shared direction for all of them.
 * p_InitInstance must run before p_Update or p_GetVX, because both read m_globalBehaviour.
 */
package net.telvaza.titanattacks;

class c_TBehaviourLeftRight extends c_TBehaviour {
	int m_bounce = 0;
	float m_descent = .0f;
	int m_flip = 0;
	int m_link = 0;
	float m_speed = 2.0f;
	float m_yAmp = .0f;
	float m_yFreq = .0f;
	/**
	 * From here down the fields are runtime state set in p_InitInstance or p_Update, and
	 * p_CopyBehaviourLeftRight does not copy them.
	 */
	float m_initialY = .0f;
	c_TBehaviourLeftRight m_globalBehaviour = null;
	float m_globalDirection = 1.0f;
	float m_instanceDirection = .0f;
	float m_initialX = .0f;
	float m_yOffset = .0f;
	int m_flipNext = 0;
	int m_ignoreEdge = 0;

	public c_TBehaviourLeftRight() {
	}

	public final c_TBehaviourLeftRight m_TBehaviourLeftRight_new() {
		super.m_TBehaviour_new();
		return this;
	}

	/**
	 * Copies only the configuration fields from this object into t_b, after the base fields.
	 */
	public final void p_CopyBehaviourLeftRight(c_TBehaviourLeftRight t_b) {
		super.p_CopyBehaviour(t_b);
		t_b.m_bounce = m_bounce;
		t_b.m_descent = m_descent;
		t_b.m_flip = m_flip;
		t_b.m_link = m_link;
		t_b.m_speed = m_speed;
		t_b.m_yAmp = m_yAmp;
		t_b.m_yFreq = m_yFreq;
	}

	public final c_TBehaviourLeftRight p_CloneBehaviourLeftRight() {
		c_TBehaviourLeftRight t_b = new c_TBehaviourLeftRight().m_TBehaviourLeftRight_new();
		p_CopyBehaviourLeftRight(t_b);
		return t_b;
	}

	public final String p_DeathNoise() {
		bb_globals.g_soundTriggers.m_triggers[3] = 1;
		return "enemyDeathLeftRight";
	}

	public final void p_Delete() {
		super.p_Delete();
		m_globalBehaviour = null;
	}

	public final float p_GetVX() {
		float t_result;
		int t_numGidrahs = bb_globals.g_level.m_numGidrahs;
		float t_speedUp;
		// A boss never speeds up; otherwise fewer remaining gidrahs give a larger factor, e.g.
		// speed 2 with one left gives 2 * 1 * 4 = 8.
		if (m_boss != 0) {
			t_speedUp = 1.0f;
		} else if (t_numGidrahs == 1) {
			t_speedUp = 4.0f;
		} else if (t_numGidrahs == 2) {
			t_speedUp = 3.0f;
		} else if (t_numGidrahs == 3) {
			t_speedUp = 2.0f;
		} else {
			t_speedUp = 1.0f;
		}
		if (m_link != 0) {
			t_result = m_globalBehaviour.m_globalDirection;
		} else {
			t_result = m_instanceDirection;
		}
		return (m_speed * t_result) * t_speedUp;
	}

	public final void p_InitInstance(c_TEnemyObject t_parentGidrah) {
		super.p_InitInstance(t_parentGidrah);
		m_initialX = m_gidrah.m_badX;
		m_initialY = m_gidrah.m_y;
		m_globalBehaviour = bb_std_lang.as(c_TBehaviourLeftRight.class, m_gidrah.m_globalBehaviour);
		// Each instance's init resets the shared offset, pending flip and direction, so the group
		// starts moving right with no descent.
		m_globalBehaviour.m_yOffset = 0.0f;
		m_globalBehaviour.m_flipNext = 0;
		m_globalBehaviour.m_globalDirection = 1.0f;
		m_instanceDirection = m_globalBehaviour.m_globalDirection;
		// With m_flip, odd initial rows start the other way, e.g. row 3 gets direction -1.
		if (m_flip != 0 && (m_gidrah.m_initialRow & 1) == 1) {
			m_instanceDirection = -m_instanceDirection;
		}
	}

	public final void p_Update() {
		boolean t_descend = false;
		// A flip requested at an edge last frame is applied once here, before any movement this
		// frame.
		if (m_globalBehaviour.m_flipNext != 0) {
			m_globalBehaviour.m_flipNext = 0;
			m_globalBehaviour.m_globalDirection = -m_globalBehaviour.m_globalDirection;
		}
		int t_numGidrahs = bb_globals.g_level.m_numGidrahs;
		float t_speedUp;
		if (t_numGidrahs == 1) {
			t_speedUp = 3.0f;
		} else if (t_numGidrahs <= 4) {
			t_speedUp = 2.0f;
		} else {
			t_speedUp = 1.0f;
		}
		float t_x = m_gidrah.m_x;
		// y uses the x from before this frame's step, so the wobble phase lags the move by one
		// frame.
		float t_y = (m_initialY + m_globalBehaviour.m_yOffset) - ((float)Math.cos(bb_CommonFunctions.g_ccRadiansToDegrees(((m_initialX / 2.0f) + ((t_x / 2.0f) * m_yFreq))) * bb_std_lang.D2R)) * m_yAmp;
		float t_d;
		if (m_link != 0) {
			t_d = (m_globalBehaviour.m_globalDirection * m_speed) * t_speedUp;
		} else {
			t_d = (m_instanceDirection * m_speed) * t_speedUp;
		}
		t_x += t_d;
		if (m_bounce != 0) {
			// After a bounce the edge test is skipped for one frame, so an instance still past the
			// edge does not flip straight back.
			if (m_ignoreEdge != 0) {
				m_ignoreEdge = 0;
			} else if (t_x < m_radius * 2.0f) {
				if (m_link != 0) {
					m_globalBehaviour.m_flipNext = 1;
				} else {
					m_instanceDirection = -m_instanceDirection;
				}
				t_descend = true;
				m_ignoreEdge = 1;
			} else if (t_x > bb_Game.g_SCREEN_WIDTH - m_radius * 2.0f) {
				if (m_link != 0) {
					m_globalBehaviour.m_flipNext = 1;
				} else {
					m_instanceDirection = -m_instanceDirection;
				}
				t_descend = true;
				m_ignoreEdge = 1;
			}
		} else if (t_x < -m_radius * 2.0f) {
			t_x += bb_Game.g_SCREEN_WIDTH + m_radius * 3.0f;
			m_initialY += m_descent + t_speedUp * 2.0f;
		} else if (t_x > bb_Game.g_SCREEN_WIDTH + m_radius * 2.0f) {
			t_x -= bb_Game.g_SCREEN_WIDTH + m_radius * 3.0f;
			m_initialY += m_descent + t_speedUp * 2.0f;
		}
		if (t_descend) {
			if (m_link != 0) {
				// A linked descent goes into the shared offset, so every linked instance moves
				// down with it.
				m_globalBehaviour.m_yOffset += m_descent * 2.0f + t_speedUp * 2.0f;
			} else {
				m_initialY += m_descent * 2.0f + t_speedUp * 2.0f;
			}
		}
		m_gidrah.p_MoveTo(t_x, t_y);
	}
}
