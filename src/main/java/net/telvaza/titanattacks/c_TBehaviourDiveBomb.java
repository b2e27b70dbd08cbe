/*
 * Makes an enemy circle its spawn point on a widening orbit. After a random wait it dives down the
 * screen; once past the bottom it re-enters above the top and eases back to the spawn point to
 * start again. m_phase steps through 0 (orbit), 1 (dive) and 2 (return), and p_Update advances one
 * step per call.
 */
package net.telvaza.titanattacks;

class c_TBehaviourDiveBomb extends c_TBehaviour {
	float m_speed = 0.0f;
	float m_acceleration = 0.0f;
	float m_distance = 0.0f;
	float m_rotation = 0.0f;
	int[] m_wait = {0, 0};
	float m_vx = 0.0f;
	int m_tick = 0;
	float m_ox = 0.0f;
	float m_oy = 0.0f;
	int m_phase = 0;
	float m_rotationAngle = 0.0f;
	float m_dist = 0.0f;
	float m_vy = 0.0f;
	int m_returnDuration = 0;
	float m_rx = 0.0f;
	float m_ry = 0.0f;

	public final c_TBehaviourDiveBomb m_TBehaviourDiveBomb_new() {
		super.m_TBehaviour_new();
		return this;
	}

	/**
	 * Copies configuration only, and the wait range goes element by element into the target's own
	 * array.
	 */
	public final void p_CopyBehaviourDiveBomb(final c_TBehaviourDiveBomb other) {
		super.p_CopyBehaviour(other);
		other.m_speed = this.m_speed;
		other.m_acceleration = this.m_acceleration;
		other.m_distance = this.m_distance;
		other.m_rotation = this.m_rotation;
		other.m_wait[0] = this.m_wait[0];
		other.m_wait[1] = this.m_wait[1];
	}

	public final c_TBehaviourDiveBomb p_CloneBehaviourDiveBomb() {
		final c_TBehaviourDiveBomb clone = new c_TBehaviourDiveBomb().m_TBehaviourDiveBomb_new();
		this.p_CopyBehaviourDiveBomb(clone);
		return clone;
	}

	@Override
	public final String p_DeathNoise() {
		bb_globals.g_soundTriggers.m_triggers[2] = 1;
		return "enemyDeathGalaxian";
	}

	@Override
	public final float p_GetVX() {
		return this.m_vx;
	}

	@Override
	public final void p_InitInstance(final c_TEnemyObject parentGidrah) {
		super.p_InitInstance(parentGidrah);
		this.m_gidrah.m_autoRemove = 0;
		this.m_tick = bb_CommonFunctions.g_ccRand(this.m_wait[0], this.m_wait[1]);
		// The spawn position becomes the orbit centre and the point where each return ends.
		this.m_ox = this.m_gidrah.m_x;
		this.m_oy = this.m_gidrah.m_y;
	}

	@Override
	public final void p_Update() {
		float x = this.m_gidrah.m_x;
		float y = this.m_gidrah.m_y;
		final int phase = this.m_phase;
		if (phase == 0) {
			// Circle around the origin until the wait runs out
			if (--this.m_tick <= 0) {
				this.m_phase = 1;
			}
			this.m_rotationAngle += this.m_rotation;
			// The radius grows by a sixtieth of m_distance per tick and reaches it after about 60
			// ticks. Recording vx and vy lets the dive start with the orbit's current velocity.
			if (this.m_dist < this.m_distance) {
				this.m_dist += this.m_distance / 60.0f;
			}
			final float newX = this.m_ox + (float) Math.cos(this.m_rotationAngle * bb_std_lang.D2R) * this.m_dist;
			final float newY = this.m_oy + (float) Math.sin(this.m_rotationAngle * bb_std_lang.D2R) * this.m_dist;
			this.m_vx = newX - x;
			this.m_vy = newY - y;
			this.m_gidrah.p_MoveTo(newX, newY);
		} else if (phase == 1) {
			// Dive down, bouncing off the sides
			this.m_vy = bb_math.g_Min2(this.m_speed, this.m_vy + this.m_acceleration);
			y += this.m_vy;
			this.m_vx *= 0.99f;
			if ((x += this.m_vx) < this.m_radius || x >= bb_Game.g_SCREEN_WIDTH - this.m_radius) {
				this.m_vx = -this.m_vx;
			}
			if (y > bb_Game.g_SCREEN_HEIGHT + this.m_radius * 2.0f) {
				y = -this.m_radius * 2.0f;
				// The return takes the vertical gap divided by m_speed, at least one tick; radius
				// 10, origin y 100 and speed 4 give |-20 - 100| / 4 = 30 ticks.
				this.m_returnDuration = (int) bb_math.g_Max2(1.0f, bb_math.g_Abs2(y - this.m_oy) / this.m_speed);
				this.m_rx = x;
				this.m_ry = y;
				this.m_phase = 2;
				this.m_tick = 0;
			}
			this.m_gidrah.p_MoveTo(x, y);
		} else if (phase == 2) {
			// Return from the top of the screen to the origin
			if (++this.m_tick >= this.m_returnDuration) {
				this.m_phase = 0;
				this.m_dist = 0.0f;
				this.m_tick = bb_CommonFunctions.g_ccRand(this.m_wait[0], this.m_wait[1]);
			} else {
				final float ratio = (float) this.m_tick / this.m_returnDuration;
				this.m_gidrah.p_MoveTo(bb_CommonFunctions.g_ccSlowRampInterpolate(this.m_rx, this.m_ox, ratio), bb_CommonFunctions.g_ccSlowRampInterpolate(this.m_ry, this.m_oy, ratio));
			}
		}
	}
}
