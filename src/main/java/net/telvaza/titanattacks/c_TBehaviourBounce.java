/*
 * Moves an enemy in a straight compass direction and reflects it off the play area's edges.
 * Template settings (speed, initial direction, rotation and flip) are copied into per-enemy
 * clones. p_InitInstance turns the direction into a step vector. p_Update moves the enemy each
 * frame with a multiplier that rises as the enemy count falls.
 */
package net.telvaza.titanattacks;

class c_TBehaviourBounce extends c_TBehaviour {

	float m_speed = 0.0f;
	int m_initialDirection = 1;
	int m_rotation = 2;
	int m_flip = 0;
	float m_dx = 0.0f;
	int m_direction = 0;
	int m_instanceRotation = 0;
	float m_dy = 0.0f;
	/**
	 * These flags are set while the next position lies outside a bound, so the step reverses once
	 * per excursion rather than on every frame the enemy stays outside.
	 */
	int m_safetyX = 0;
	int m_safetyY = 0;

	public final c_TBehaviourBounce m_TBehaviourBounce_new() {
		super.m_TBehaviour_new();
		return this;
	}

	public final void p_CopyBehaviourBounce(final c_TBehaviourBounce b) {
		super.p_CopyBehaviour(b);
		b.m_speed = this.m_speed;
		b.m_initialDirection = this.m_initialDirection;
		b.m_rotation = this.m_rotation;
		b.m_flip = this.m_flip;
	}

	public final c_TBehaviourBounce p_CloneBehaviourBounce() {
		final c_TBehaviourBounce b = new c_TBehaviourBounce().m_TBehaviourBounce_new();
		this.p_CopyBehaviourBounce(b);
		return b;
	}

	@Override
	public final String p_DeathNoise() {
		// As a side effect, sets sound-trigger slot 0 before returning the death sound name.
		bb_globals.g_soundTriggers.m_triggers[0] = 1;
		return "enemyDeathBounce";
	}

	@Override
	public final float p_GetVX() {
		float speedUp;
		// With 1 enemy the multiplier is 3x, with 0 or 2 to 4 enemies it is 2x, otherwise 1x. For
		// example, m_dx 1 and m_speed 2 with three enemies returns 4.
		if (bb_globals.g_level.m_numGidrahs == 1) {
			speedUp = 3.0f;
		} else if (bb_globals.g_level.m_numGidrahs <= 4) {
			speedUp = 2.0f;
		} else {
			speedUp = 1.0f;
		}
		return this.m_dx * speedUp * this.m_speed;
	}

	@Override
	public final void p_InitInstance(final c_TEnemyObject gidrah) {
		super.p_InitInstance(gidrah);
		this.m_direction = this.m_initialDirection;
		// m_instanceRotation keeps the template value even when the flip below negates m_rotation.
		this.m_instanceRotation = this.m_rotation;
		// On odd initial rows, the direction is offset by rotation % 8, wrapped to the eight
		// compass points, and the rotation is negated.
		if (this.m_flip != 0 && (this.m_gidrah.m_initialRow & 1) == 1) {
			this.m_direction = (this.m_direction + this.m_rotation % 8 + 8) % 8;
			this.m_rotation = -this.m_rotation;
		}
		this.m_dx = c_TCompass.m_dx[this.m_direction];
		this.m_dy = -c_TCompass.m_dy[this.m_direction];
	}

	@Override
	public final void p_Update() {
		float speedUp;
		if (bb_globals.g_level.m_numGidrahs == 1) {
			speedUp = 3.0f;
		} else if (bb_globals.g_level.m_numGidrahs <= 4) {
			speedUp = 2.0f;
		} else {
			speedUp = 1.0f;
		}
		final float px = this.m_gidrah.m_x;
		final float py = this.m_gidrah.m_y;
		float ddx = this.m_dx * speedUp * this.m_speed;
		float ddy = this.m_dy * speedUp * this.m_speed;
		// The next x must stay twice the radius inside either side; with radius 10 and a screen
		// 480 wide, the bounds are 20 and 460.
		if (px + ddx < this.m_radius * 2.0f || px + ddx > bb_Game.g_SCREEN_WIDTH - this.m_radius * 2.0f) {
			if (this.m_safetyX == 0) {
				this.m_dx = -this.m_dx;
				ddx = -ddx;
			}
			this.m_safetyX = 1;
		} else {
			this.m_safetyX = 0;
		}
		// Vertical bounds are offset further: the top is 2·radius + 160 and the bottom is 2·radius
		// + 20 above the screen height. With radius 10, the top bound is 180.
		if (py + ddy < this.m_radius * 2.0f + 160.0f
				|| py + ddy > bb_Game.g_SCREEN_HEIGHT - (this.m_radius * 2.0f + 20.0f)) {
			if (this.m_safetyY == 0) {
				this.m_dy = -this.m_dy;
				ddy = -ddy;
			}
			this.m_safetyY = 1;
		} else {
			this.m_safetyY = 0;
		}
		// The move uses the step after any reversal, so the enemy never steps further outside the
		// bound on the frame it bounces.
		this.m_gidrah.p_MoveTo(px + ddx, py + ddy);
	}

}
