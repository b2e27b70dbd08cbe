/*
 * Moves the enemy around the edges of a square centred on its master, with half-side m_distance,
 * advancing m_angle by m_rotation each update. The angle is mapped to one of four sides and a
 * position along it, and the offset is interpolated along that side. If the master is inactive,
 * the centre stays where it was last read.
 */
package net.telvaza.titanattacks;

class c_TBehaviourSquareRotating extends c_TBehaviour {
	float m_rotation = .0f;
	float m_distance = .0f;
	float m_initialX = .0f;
	float m_initialY = .0f;

	public c_TBehaviourSquareRotating() {
	}

	public final c_TBehaviourSquareRotating m_TBehaviourSquareRotating_new() {
		super.m_TBehaviour_new();
		return this;
	}

	public final void p_CopyBehaviourSquareRotating(c_TBehaviourSquareRotating t_b) {
		super.p_CopyBehaviour(t_b);
		t_b.m_rotation = m_rotation;
		t_b.m_distance = m_distance;
	}

	public final c_TBehaviourSquareRotating p_CloneBehaviourSquareRotating() {
		c_TBehaviourSquareRotating t_b = new c_TBehaviourSquareRotating().m_TBehaviourSquareRotating_new();
		p_CopyBehaviourSquareRotating(t_b);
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
		// Without a master, a new enemy object provides the centre.
		if (m_master == null) {
			m_master = new c_TEnemyObject().m_TEnemyObject_new();
		}
		if (m_master != null) {
			m_initialX = m_master.m_x;
			m_initialY = m_master.m_y;
		}
	}

	public final void p_Update() {
		if (m_master.m_active != 0) {
			m_initialX = m_master.m_x;
			m_initialY = m_master.m_y;
		}
		float t_newAngle = m_angle + m_rotation;
		if (t_newAngle >= 360.0f) {
			t_newAngle -= 360.0f;
		} else if (t_newAngle < 0.0f) {
			t_newAngle += 360.0f;
		}
		m_angle = t_newAngle;
		// Adding 405 shifts the angle by 45 degrees and keeps it positive before the modulo; the
		// int cast moves the gidrah in whole-degree steps.
		int t_squareAngle = ((int)m_angle + 405) % 360;
		// E.g. angle 0 gives 45: side 0, position 45, ratio 0.5, which is the middle of the side
		// at x offset +m_distance. Angle 45 gives 90: side 1, ratio 0, the corner (m_distance,
		// m_distance).
		int t_squareSide = t_squareAngle / 90;
		int t_squarePos = t_squareAngle % 90;
		float t_ratio = (float)t_squarePos / 90.0f;
		float t_ox = 0.0f;
		float t_oy = 0.0f;
		switch (t_squareSide) {
		case 0:
			t_ox = m_distance;
			t_oy = bb_CommonFunctions.g_ccLinearInterpolate(-m_distance, m_distance, t_ratio);
			break;
		case 1:
			t_ox = bb_CommonFunctions.g_ccLinearInterpolate(m_distance, -m_distance, t_ratio);
			t_oy = m_distance;
			break;
		case 2:
			t_ox = -m_distance;
			t_oy = bb_CommonFunctions.g_ccLinearInterpolate(m_distance, -m_distance, t_ratio);
			break;
		case 3:
			t_ox = bb_CommonFunctions.g_ccLinearInterpolate(-m_distance, m_distance, t_ratio);
			t_oy = -m_distance;
			break;
		}
		// The y offset is subtracted, as in the circular orbit, so positive t_oy gives a lower y.
		m_gidrah.p_MoveTo(m_initialX + t_ox, m_initialY - t_oy);
	}
}
