/*
 * Drives centipede enemies that march across the screen in rows. A segment turns and drops one
 * body width at each edge or in front of a pod, and wraps from below the screen back to the top. A
 * damaged segment may become a pod that stays put and marks its cell in the shared static grid
 * that moving segments test; after m_podTime updates it releases an emitter and a bomb bullet and
 * deletes its enemy. m_OnNewLevel must run before any segment moves or becomes a pod, since it
 * allocates the grid those steps read, and it also resets the row counters that p_InitInstance
 * uses.
 */
package net.telvaza.titanattacks;

class c_TBehaviourCentipede extends c_TBehaviour {
	int m_isPod = 0;
	float m_speed = 0.0f;
	int m_podTime = 0;
	String m_podAppearance = "";
	String m_podBomb = "";
	String m_podEmitter = "";
	// 40x40 grid of pod occupancy, shared by all centipede segments
	static int[] m_GRID;
	static int m_initialPosition;
	int m_gridx = 0;
	int m_gridy = 0;
	float m_dx = 0.0f;
	static int m_lastInitialRow;
	c_TBehaviourCentipede m_globalBehaviour = null;
	int m_pos = 0;
	int m_tick = 0;
	float m_descent = 0.0f;

	public final c_TBehaviourCentipede m_TBehaviourCentipede_new() {
		super.m_TBehaviour_new();
		return this;
	}

	/**
	 * Copies only configured values; runtime state such as m_isPod, direction, grid cell and
	 * descent stays at its defaults in the target.
	 */
	public final void p_CopyBehaviourCentipede(c_TBehaviourCentipede other) {
		super.p_CopyBehaviour(other);
		other.m_speed = this.m_speed;
		other.m_podTime = this.m_podTime;
		other.m_podAppearance = this.m_podAppearance;
		other.m_podBomb = this.m_podBomb;
		other.m_podEmitter = this.m_podEmitter;
	}

	public final c_TBehaviourCentipede p_CloneBehaviourCentipede() {
		final c_TBehaviourCentipede clone = new c_TBehaviourCentipede().m_TBehaviourCentipede_new();
		this.p_CopyBehaviourCentipede(clone);
		return clone;
	}

	public static void m_OnNewLevel() {
		m_lastInitialRow = -1;
		m_initialPosition = 0;
		c_TBehaviourCentipede.m_GRID = new int[1600];
	}

	@Override
	public final String p_DeathNoise() {
		bb_globals.g_soundTriggers.m_triggers[1] = 1;
		return "enemyDeathCentipede";
	}

	/**
	 * Row-major index, e.g. (3, 2) gives 2 * 40 + 3 = 83; -1 marks a cell off the grid so callers
	 * can skip it.
	 */
	public final int p_GetGridIndex(final int gridX, final int gridY) {
		if (gridX < 0 || gridX >= 40 || gridY < 0 || gridY >= 40) {
			return -1;
		}
		return gridY * 40 + gridX;
	}

	@Override
	public final void p_Delete() {
		super.p_Delete();
		// Only pods occupy a cell, so only they free it here, which lets moving segments cross
		// that square again.
		if (this.m_isPod == 0) {
			return;
		}
		final int idx = this.p_GetGridIndex(this.m_gridx, this.m_gridy);
		if (idx != -1) {
			c_TBehaviourCentipede.m_GRID[idx] = 0;
		}
	}

	@Override
	public final float p_GetVX() {
		if (this.m_isPod != 0) {
			return 0.0f;
		}
		return this.m_dx;
	}

	@Override
	public final void p_InitInstance(final c_TEnemyObject parentGidrah) {
		super.p_InitInstance(parentGidrah);
		this.m_globalBehaviour = bb_std_lang.as(c_TBehaviourCentipede.class, this.m_gidrah.m_globalBehaviour);
		if (this.m_gidrah.m_initialRow % 2 == 0) {
			this.m_dx = this.m_speed;
		} else {
			this.m_dx = -this.m_speed;
		}
		this.m_gidrah.m_autoRemove = 0;
		// m_initialPosition numbers consecutive segments of the same row from 1, and a change of
		// row restarts the count.
		if (c_TBehaviourCentipede.m_lastInitialRow != this.m_gidrah.m_initialRow) {
			c_TBehaviourCentipede.m_lastInitialRow = this.m_gidrah.m_initialRow;
			c_TBehaviourCentipede.m_initialPosition = 1;
		} else {
			c_TBehaviourCentipede.m_initialPosition++;
		}
		this.m_pos = c_TBehaviourCentipede.m_initialPosition;
		final float y = 160.0f;
		float x;
		// Segments line up off-screen on the side they enter from
		if (this.m_dx > 0.0f) {
			// For example, radius 10 and position 3 place the segment at x = -60, one diameter
			// further out per position.
			x = -this.m_pos * this.m_radius * 2.0f;
		} else {
			x = bb_Game.g_SCREEN_WIDTH + this.m_pos * this.m_radius * 2.0f;
		}
		this.m_gidrah.p_MoveTo(x, y);
	}

	public final int p_GetQuantizedX(final float x) {
		// Rounds to the nearest column: at 800 wide a square is 20, so x 29 gives (29 + 10) / 20 =
		// 1 and x 30 gives 2. Java division truncates toward zero, so x down to -29 still maps to
		// column 0.
		final int gridSquareWidth = (int) (bb_Game.g_SCREEN_WIDTH / 40.0f);
		return ((int)x + gridSquareWidth / 2) / gridSquareWidth;
	}

	public final int p_GetQuantizedY(final float y) {
		final int gridSquareHeight = (int) (bb_Game.g_SCREEN_HEIGHT / 40.0f);
		return ((int)y + gridSquareHeight / 2) / gridSquareHeight;
	}

	public final void p_MorphIntoPod() {
		this.m_isPod = 1;
		this.m_gridx = this.p_GetQuantizedX(this.m_gidrah.m_x);
		this.m_gridy = this.p_GetQuantizedY(this.m_gidrah.m_y);
		final int idx = this.p_GetGridIndex(this.m_gridx, this.m_gridy);
		if (idx != -1) {
			c_TBehaviourCentipede.m_GRID[idx] = 1;
		}
		// Dropping the shoot brain and copying the m_podAppearance template turns the segment into
		// a pod where it stands; the enemy is not moved to its cell centre.
		this.m_shootBrain = null;
		this.m_gidrah.p_DeleteSprites();
		this.m_gidrah.p_ClearAnimSequence();
		this.m_gidrah.m_visible = 1;
		this.m_gidrah.m_active = 1;
		bb_globals.g_enemyGameObjectBank.p_Find7(this.m_podAppearance).p_Copy2(this.m_gidrah, 0);
		this.m_gidrah.m_dontNoseDive = 1;
	}

	@Override
	public final void p_OnDamaged() {
		if (bb_random.g_Rnd() < 0.5f) {
			this.p_MorphIntoPod();
		}
	}

	public final int p_IsPodAt(final float x, final float y) {
		final int gridX = this.p_GetQuantizedX(x);
		final int gridY = this.p_GetQuantizedY(y);
		final int idx = this.p_GetGridIndex(gridX, gridY);
		if (idx == -1) {
			return 0;
		}
		return c_TBehaviourCentipede.m_GRID[idx];
	}

	@Override
	public final void p_Update() {
		if (this.m_isPod != 0) {
			// Pre-increment means the pod bursts on update m_podTime + 1, e.g. the 61st call for a
			// podTime of 60.
			if (++this.m_tick <= this.m_podTime) {
				return;
			}
			final c_TParticleEmitter emitter = bb_globals.g_enemyParticleEmitterBank.p_Find16(this.m_podEmitter, 1).p_Spawn2(bb_globals.g_emitterManager, bb_globals.g_particleManager, null);
			emitter.p_MoveTo(this.m_gidrah.m_x, this.m_gidrah.m_y);
			final c_TEnemyBullet bullet = bb_std_lang.as(c_TEnemyBullet.class, bb_globals.g_enemyBulletBank.p_Find7(this.m_podBomb)).p_CloneEnemyBullet(this.m_gidrah.m_x, this.m_gidrah.m_y);
			bullet.p_Init3();
			bb_globals.g_level.m_enemyBulletList.p_AddFirst4(bullet);
			this.m_gidrah.p_Delete();
		} else {
			float x = this.m_gidrah.m_x;
			float y = this.m_gidrah.m_y;
			// While a drop is pending, the segment moves only down, 2 * m_speed per tick; speed 2
			// and radius 10 finish a one-diameter drop in 5 ticks.
			if (this.m_descent > 0.0f) {
				y += this.m_speed * 2.0f;
				this.m_descent -= this.m_speed * 2.0f;
				if (this.m_descent <= 0.0f) {
					// When the drop ends below the screen, the segment wraps above the top. Near
					// the bottom it falls 100 more, and if it lands on a pod square it starts
					// another drop.
					if (y > bb_Game.g_SCREEN_HEIGHT + this.m_radius * 2.0f) {
						y = -this.m_radius * 2.0f;
						this.m_descent = 0.0f;
					} else if (y >= bb_Game.g_SCREEN_HEIGHT - 20.0f - this.m_radius) {
						this.m_descent = 100.0f;
					} else if (this.p_IsPodAt(x, y) != 0) {
						this.m_descent = this.m_radius * 2.0f;
					}
				}
			} else if ((x += this.m_dx) < this.m_radius && this.m_dx < 0.0f) {
				this.m_descent = this.m_radius * 2.0f;
				this.m_dx = -this.m_dx;
				y += this.m_speed - (this.m_radius - x);
				x = this.m_radius;
			} else if (x > bb_Game.g_SCREEN_WIDTH - this.m_radius && this.m_dx > 0.0f) {
				this.m_descent = this.m_radius * 2.0f;
				this.m_dx = -this.m_dx;
				y += this.m_speed - (x - (bb_Game.g_SCREEN_WIDTH - this.m_radius));
				x = bb_Game.g_SCREEN_WIDTH - this.m_radius;
			} else if (this.p_IsPodAt(x + this.m_dx, y) != 0) {
				this.m_descent = this.m_radius * 2.0f;
				this.m_dx = -this.m_dx;
				y -= this.m_speed;
			}
			this.m_gidrah.p_MoveTo(x, y);
		}
	}
}
