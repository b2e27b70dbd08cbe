/*
 * Orbits the enemy around its master's position at radius m_distance, adding m_rotation to m_angle
 * each update and keeping it in [0, 360). While the master is active the centre follows it. Once
 * the master is inactive, a gidrah that is not yet critical gets a critical hit and does not move
 * that frame. Without a master, a new enemy object serves as the centre.
 */
package net.telvaza.titanattacks;

class c_TBehaviourRotating extends c_TBehaviour {
	float m_rotation = .0f;
	float m_distance = .0f;
	float m_initialX = .0f;
	float m_initialY = .0f;

	public c_TBehaviourRotating() {
	}

	public final c_TBehaviourRotating m_TBehaviourRotating_new() {
		super.m_TBehaviour_new();
		return this;
	}

	public final void p_CopyBehaviourRotating(c_TBehaviourRotating t_b) {
		super.p_CopyBehaviour(t_b);
		t_b.m_rotation = m_rotation;
		t_b.m_distance = m_distance;
	}

	public final c_TBehaviourRotating p_CloneBehaviourRotating() {
		c_TBehaviourRotating t_b = new c_TBehaviourRotating().m_TBehaviourRotating_new();
		p_CopyBehaviourRotating(t_b);
		return t_b;
	}

	public final String p_DeathNoise() {
		bb_globals.g_soundTriggers.m_triggers[6] = 1;
		return "enemyDeathRotating";
	}

	public final float p_GetVX() {
		return 0.0f;
	}

	public final void p_InitInstance(c_TEnemyObject t_parentGidrah) {
		super.p_InitInstance(t_parentGidrah);
		// The centre is read from the master here, so p_Update can use it at once.
		if (m_master == null) {
			m_master = new c_TEnemyObject().m_TEnemyObject_new();
		}
		if (m_master != null) {
			m_initialX = m_master.m_x;
			m_initialY = m_master.m_y;
		}
	}

	public final void p_Update() {
		boolean t_updateOK = true;
		if (m_master.m_active != 0) {
			m_initialX = m_master.m_x;
			m_initialY = m_master.m_y;
		} else if (m_gidrah.m_critical == 0) {
			m_gidrah.p_CriticalHit();
			t_updateOK = false;
		}
		if (t_updateOK) {
			float t_newAngle = m_angle + m_rotation;
			// One correction is enough only while the size of m_rotation stays below 360.
			if (t_newAngle >= 360.0f) {
				t_newAngle -= 360.0f;
			} else if (t_newAngle < 0.0f) {
				t_newAngle += 360.0f;
			}
			m_angle = t_newAngle;
			// Sine is subtracted from y, so at 90 degrees the gidrah sits m_distance lower in y
			// than the centre.
			m_gidrah.p_MoveTo(m_initialX + ((float)Math.cos(m_angle * bb_std_lang.D2R)) * m_distance, m_initialY - ((float)Math.sin(m_angle * bb_std_lang.D2R)) * m_distance);
		}
	}
}
