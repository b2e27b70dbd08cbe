/*
 * Runs Galaxian-style enemies through five phases kept in m_phase: fly in along a path pattern
 * (0), glide to a formation slot (1), hold the slot (2), loop out in eight turns (3), and dive
 * while steering toward the player (4), after which they may rejoin from the top. All gidrahs
 * share the static formation offset, which m_UpdateGalaxians moves by one step per call, so the
 * formation sways as one. Each gidrah's slot is its spawn position. A counter on the shared global
 * behaviour staggers how late each gidrah starts its path.
 */
package net.telvaza.titanattacks;

class c_TBehaviourGalaxian extends c_TBehaviour {
	static int m_galaxiansExist;
	static int m_lastInitialRow;
	int[] m_formationTime = {0, 0};
	float m_speed = 0.0f;
	int[] m_dodgeTime = {0, 0};
	int m_dodge = 0;
	c_TBehaviourGalaxian m_globalBehaviour = null;
	float m_vx = 0.0f;
	c_TPattern m_pattern = null;
	float m_formationX = 0.0f;
	float m_formationY = 0.0f;
	int m_numGidrahs = 0;
	int m_tick = 0;
	int m_phase = 0;
	int m_segment = 0;
	static int m_formationTick;
	static int m_formationDistance;
	static float m_formationOffsetX;
	static float m_formationOffsetY;
	static float m_originalOffsetX;
	static float m_originalOffsetY;
	static float m_targetOffsetX;
	static float m_targetOffsetY;
	float m_distanceMovedSoFar = 0.0f;
	int m_lastMoveIndex = 0;
	float m_joinX = 0.0f;
	float m_joinY = 0.0f;
	float m_joinTime = 0.0f;

	public final c_TBehaviourGalaxian m_TBehaviourGalaxian_new() {
		super.m_TBehaviour_new();
		return this;
	}

	/**
	 * Copies configuration only; the range arrays are copied element by element, so each clone
	 * keeps its own.
	 */
	public final void p_CopyBehaviourGalaxian(final c_TBehaviourGalaxian other) {
		super.p_CopyBehaviour(other);
		other.m_formationTime[0] = this.m_formationTime[0];
		other.m_formationTime[1] = this.m_formationTime[1];
		other.m_speed = this.m_speed;
		other.m_dodgeTime[0] = this.m_dodgeTime[0];
		other.m_dodgeTime[1] = this.m_dodgeTime[1];
		other.m_dodge = this.m_dodge;
	}

	public final c_TBehaviourGalaxian p_CloneBehaviourGalaxian() {
		final c_TBehaviourGalaxian clone = new c_TBehaviourGalaxian().m_TBehaviourGalaxian_new();
		this.p_CopyBehaviourGalaxian(clone);
		return clone;
	}

	public static void m_OnNewLevel() {
		m_lastInitialRow = 0;
		m_formationTick = 0;
		m_formationDistance = 0;
		c_TBehaviourGalaxian.m_galaxiansExist = 0;
	}

	// Drifts the whole formation towards a random offset, picking a new one on arrival
	public static void m_UpdateGalaxians() {
		++c_TBehaviourGalaxian.m_formationTick;
		// The first call after m_OnNewLevel finds 1 > 0 and picks a target at once. The else
		// branch only runs with a distance of at least 1, so the ratio never divides by zero.
		if (c_TBehaviourGalaxian.m_formationTick > c_TBehaviourGalaxian.m_formationDistance) {
			c_TBehaviourGalaxian.m_formationTick = 0;
			c_TBehaviourGalaxian.m_originalOffsetX = c_TBehaviourGalaxian.m_formationOffsetX;
			c_TBehaviourGalaxian.m_originalOffsetY = c_TBehaviourGalaxian.m_formationOffsetY;
			c_TBehaviourGalaxian.m_targetOffsetX = bb_CommonFunctions.g_ccRand(-64, 64);
			// The y target is a random value halved with integer division, so it spreads half as
			// far as x.
			c_TBehaviourGalaxian.m_targetOffsetY = bb_CommonFunctions.g_ccRand(-64, 64) / 2;
			final float dx = c_TBehaviourGalaxian.m_targetOffsetX - c_TBehaviourGalaxian.m_originalOffsetX;
			final float dy = c_TBehaviourGalaxian.m_targetOffsetY - c_TBehaviourGalaxian.m_originalOffsetY;
			// Travel takes one tick per half pixel: going from (0, 0) to (30, 40) covers 50
			// pixels, so it takes 100 ticks.
			c_TBehaviourGalaxian.m_formationDistance = (int) ((float) Math.sqrt(dx * dx + dy * dy) / 0.5f);
		} else {
			final float ratio = (float) c_TBehaviourGalaxian.m_formationTick / c_TBehaviourGalaxian.m_formationDistance;
			c_TBehaviourGalaxian.m_formationOffsetX = bb_CommonFunctions.g_ccLinearInterpolate(c_TBehaviourGalaxian.m_originalOffsetX, c_TBehaviourGalaxian.m_targetOffsetX, ratio);
			c_TBehaviourGalaxian.m_formationOffsetY = bb_CommonFunctions.g_ccLinearInterpolate(c_TBehaviourGalaxian.m_originalOffsetY, c_TBehaviourGalaxian.m_targetOffsetY, ratio);
		}
	}

	@Override
	public final String p_DeathNoise() {
		bb_globals.g_soundTriggers.m_triggers[2] = 1;
		return "enemyDeathGalaxian";
	}

	@Override
	public final void p_Delete() {
		super.p_Delete();
		this.m_globalBehaviour = null;
	}

	@Override
	public final float p_GetVX() {
		return this.m_vx;
	}

	@Override
	public final void p_InitInstance(final c_TEnemyObject parentGidrah) {
		super.p_InitInstance(parentGidrah);
		c_TBehaviourGalaxian.m_galaxiansExist = 1;
		// Relies on the gidrah's global behaviour being a galaxian behaviour, because its
		// m_numGidrahs counter is read and increased below.
		this.m_globalBehaviour = bb_std_lang.as(c_TBehaviourGalaxian.class, this.m_gidrah.m_globalBehaviour);
		this.m_gidrah.m_autoRemove = 0;
		if (c_TBehaviourGalaxian.m_lastInitialRow != this.m_gidrah.m_initialRow) {
			c_TBehaviourGalaxian.m_lastInitialRow = this.m_gidrah.m_initialRow;
			// A new initial row moves on to the next pattern, and later gidrahs of the same row
			// reuse the current one.
			this.m_pattern = c_TPattern.m_GetNextPattern();
		} else {
			this.m_pattern = c_TPattern.m_GetCurrentPattern();
		}
		// The spawn position becomes the formation slot, and the gidrah starts at the pattern's
		// start point instead.
		this.m_formationX = this.m_gidrah.m_x;
		this.m_formationY = this.m_gidrah.m_y;
		this.m_gidrah.p_MoveTo(this.m_pattern.m_x, this.m_pattern.m_y);
		// Negative tick staggers the arrival of each following gidrah
		this.m_tick = (int) (-(this.m_globalBehaviour.m_numGidrahs * 24 / (this.m_speed / 2.0f)));
		this.m_globalBehaviour.m_numGidrahs++;
	}

	public final void p_StartDive() {
		this.m_phase = 3;
		this.m_tick = 0;
		this.m_segment = 0;
	}

	@Override
	public final void p_OnDamaged() {
		// Only a gidrah sitting in formation can be knocked into a dive, and it has an even
		// chance.
		if (this.m_phase == 2 && bb_random.g_Rnd() < 0.5f) {
			this.p_StartDive();
		}
	}

	public final void p_JoinFormation() {
		this.m_gidrah.p_SetRotation(0.0f);
		this.m_phase = 1;
		this.m_joinX = this.m_gidrah.m_x;
		this.m_joinY = this.m_gidrah.m_y;
		final float dx = this.m_formationX - this.m_joinX;
		final float dy = this.m_formationY - this.m_joinY;
		final float distance = (float) Math.sqrt(dx * dx + dy * dy);
		// The glide takes distance / speed ticks, at least one; 100 pixels at speed 4 gives 25.
		this.m_joinTime = bb_math.g_Max(1, (int) (distance / this.m_speed));
		this.m_tick = 0;
	}

	public final void p_DoTickArrival() {
		// Counts up through the stagger delay; starting from -36 the gidrah idles for 35 calls and
		// moves on the 36th.
		if (++this.m_tick < 0) {
			return;
		}
		final c_TPatternMove move = this.m_pattern.p_GetMoveAt(this.m_distanceMovedSoFar, this.m_lastMoveIndex);
		// The move is looked up by the distance travelled along the pattern; null means the path
		// is finished.
		if (move == null) {
			this.p_JoinFormation();
			return;
		}
		// Pattern angles are in 65536-per-turn units
		this.m_gidrah.p_SetRotation(c_TFixedPointMath.m_YaklyDegreesToDegrees(move.m_angle + 16384));
		float x = this.m_gidrah.m_x;
		final float y = this.m_gidrah.m_y;
		// 32768 units make a half turn, and the sine is subtracted because screen y grows
		// downward.
		final float angleInRadians = move.m_angle * 3.1415927f / 32768.0f;
		final float angleInDegrees = bb_CommonFunctions.g_ccRadiansToDegrees(angleInRadians);
		x += (float) Math.cos(bb_std_lang.D2R * angleInDegrees) * this.m_speed;
		// Horizontal positions wrap four radii beyond either edge; y is not wrapped here.
		if (x < -this.m_radius * 4.0f) {
			x = bb_Game.g_SCREEN_WIDTH + this.m_radius * 4.0f;
		} else if (x > bb_Game.g_SCREEN_WIDTH + this.m_radius * 4.0f) {
			x = -this.m_radius * 4.0f;
		}
		this.m_gidrah.p_MoveTo(x, y - (float) Math.sin(bb_std_lang.D2R * angleInDegrees) * this.m_speed);
		this.m_distanceMovedSoFar += this.m_speed;
		this.m_lastMoveIndex = move.m_index;
	}

	public final void p_DoJoin() {
		++this.m_tick;
		final float ratio = this.m_tick / this.m_joinTime;
		final float oldX = this.m_gidrah.m_x;
		final float oldY = this.m_gidrah.m_y;
		// Each step aims at the slot plus the current formation offset, so the glide follows the
		// swaying formation. The heading comes from this step's displacement.
		final float newX = bb_CommonFunctions.g_ccLinearInterpolate(this.m_joinX, this.m_formationX + c_TBehaviourGalaxian.m_formationOffsetX, ratio);
		final float newY = bb_CommonFunctions.g_ccLinearInterpolate(this.m_joinY, this.m_formationY + c_TBehaviourGalaxian.m_formationOffsetY, ratio);
		this.m_gidrah.p_SetRotation(c_TFixedPointMath.m_YaklyDegreesToDegrees(c_TFixedPointMath.m_RadiansToYaklyDegrees((float) Math.atan2(-(newY - oldY), newX - oldX)) + 16384));
		this.m_gidrah.p_MoveTo(newX, newY);
		if (this.m_tick >= this.m_joinTime) {
			this.m_phase = 2;
			// The holding time is random within m_formationTime but at least 60 ticks.
			this.m_tick = bb_math.g_Max(60, bb_CommonFunctions.g_ccRand(this.m_formationTime[0], this.m_formationTime[1]));
			this.m_gidrah.p_SetRotation(0.0f);
		}
	}

	public final void p_DoTickFormation() {
		// With fewer than 5 gidrahs left, the hold counts down ten times as fast, so 300 ticks
		// pass in 30.
		if (bb_globals.g_level.m_numGidrahs < 5) {
			this.m_tick -= 10;
		} else {
			--this.m_tick;
		}
		if (this.m_tick <= 0) {
			this.p_StartDive();
			return;
		}
		this.m_gidrah.p_MoveTo(this.m_formationX + c_TBehaviourGalaxian.m_formationOffsetX, this.m_formationY + c_TBehaviourGalaxian.m_formationOffsetY);
	}

	// Loops out of formation in 8 turning segments before diving
	public final void p_DoTickStartDive() {
		float x = this.m_gidrah.m_x;
		final float y = this.m_gidrah.m_y;
		final int angle = c_TFixedPointMath.m_DegreesToYaklyDegrees(this.m_gidrah.m_rotation);
		final float angleInRadians = (angle + 16384) * 3.1415927f / 32768.0f;
		final float angleInDegrees = bb_CommonFunctions.g_ccRadiansToDegrees(angleInRadians);
		x += (float) Math.cos(bb_std_lang.D2R * angleInDegrees) * this.m_speed;
		final float newY = y - (float) Math.sin(bb_std_lang.D2R * angleInDegrees) * this.m_speed;
		this.m_gidrah.p_MoveTo(x, newY);
		++this.m_tick;
		// Each segment lasts 4 / (speed / 2) ticks, and then the heading turns by 4096 units, a
		// sixteenth of a turn. Eight segments make a half turn, e.g. 32 ticks at speed 2.
		if (this.m_tick >= 4.0f / (this.m_speed / 2.0f)) {
			this.m_gidrah.p_SetRotation(c_TFixedPointMath.m_YaklyDegreesToDegrees(angle + 4096));
			++this.m_segment;
			this.m_tick = 0;
			if (this.m_segment >= 8) {
				this.m_phase = 4;
				this.m_tick = bb_CommonFunctions.g_ccRand(this.m_dodgeTime[0], this.m_dodgeTime[1]);
				this.m_vx = 0.0f;
			}
		}
	}

	public final void p_DoTickDive() {
		final float oldX = this.m_gidrah.m_x;
		final float oldY = this.m_gidrah.m_y;
		float newX = oldX + this.m_vx;
		final float newY = oldY + this.m_speed;
		if (newX < -this.m_radius * 4.0f) {
			newX = bb_Game.g_SCREEN_WIDTH + this.m_radius * 4.0f;
		} else if (newX > bb_Game.g_SCREEN_WIDTH + this.m_radius * 4.0f) {
			newX = -this.m_radius * 4.0f;
		}
		// Off the bottom, the gidrah reappears above the top. It rejoins the formation only while
		// more than 3 gidrahs remain; otherwise it keeps diving.
		if (newY > bb_Game.g_SCREEN_HEIGHT + this.m_radius * 4.0f) {
			this.m_gidrah.p_MoveTo(newX, -this.m_radius * 4.0f);
			if (bb_globals.g_level.m_numGidrahs > 3) {
				this.p_JoinFormation();
			}
			return;
		}
		this.m_gidrah.p_MoveTo(newX, newY);
		this.m_gidrah.p_SetRotation(c_TFixedPointMath.m_YaklyDegreesToDegrees(c_TFixedPointMath.m_RadiansToYaklyDegrees((float) Math.atan2(-(newY - oldY), newX - oldX)) + 16384));
		// Periodically steer towards the player
		if (--this.m_tick <= 0) {
			// Each steer changes m_vx by a quarter of m_speed toward the player's x, capped at
			// plus or minus m_speed; at speed 4 it takes four steers to reach full sideways speed.
			this.m_tick = bb_CommonFunctions.g_ccRand(this.m_dodgeTime[0], this.m_dodgeTime[1]);
			if (bb_globals.g_player.m_x < this.m_gidrah.m_x) {
				this.m_vx = bb_math.g_Max2(this.m_vx - this.m_speed / 4.0f, -this.m_speed);
			} else {
				this.m_vx = bb_math.g_Min2(this.m_vx + this.m_speed / 4.0f, this.m_speed);
			}
		}
	}

	@Override
	public final void p_Update() {
		final int phase = this.m_phase;
		if (phase == 0) {
			this.p_DoTickArrival();
		} else if (phase == 1) {
			this.p_DoJoin();
		} else if (phase == 2) {
			this.p_DoTickFormation();
		} else if (phase == 3) {
			this.p_DoTickStartDive();
		} else if (phase == 4) {
			this.p_DoTickDive();
		}
	}
}
