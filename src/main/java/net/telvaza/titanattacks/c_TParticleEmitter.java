/*
 * Spawns particles from a template each tick as a movable point that drags chained emitters along
 * with it. A manager calls Spawn once, which places the emitter and rolls its per-run delay,
 * duration and scale through Init3, then calls Update every tick. Update waits out any delay, then
 * calls Emit either once at the current point or several times along the path moved since the last
 * tick. Emit rolls each particle's offset, scale phases, color, motion and gravity from
 * two-element template ranges, and decides whether the run ends, restarts or pauses. Update
 * returns -1 once the emitter is finished so its manager can release it.
 */
package net.telvaza.titanattacks;

/**
 * This really *only* spawns particles.
 * It it also possible to collide with a floor if the setting is available.
 */
class c_TParticleEmitter {
	/**
	 * Nonzero once Remove or Finish has run; Update then returns -1 without emitting anything.
	 */
	int m_finished;
	/**
	 * Emitter spawned from the template's chain template with this one as parent; it is moved and
	 * removed together with this one.
	 */
	c_TParticleEmitter m_chainInstance;
	float m_x;
	float m_y;
	c_TParticleEmitterTemplate m_template;
	c_TParticleEmitterManager m_emitterPool;
	c_TParticleManager m_particlePool;
	c_TParticleEmitter m_parent;
	/**
	 * Ticks to wait before emitting, rolled by Init3 or from the template's delay-after range;
	 * compared with m_tick while m_delayed is set.
	 */
	int m_delay;
	int m_delayed;
	/**
	 * Ticks of emission in one run; a finite template finishes once m_tick reaches it, so 0 gives
	 * a single burst.
	 */
	int m_duration;
	/**
	 * Per-run multiplier applied to particle radius, sizes, speed, acceleration and gravity; 1
	 * when the template's upper bound is 0.
	 */
	float m_scale;
	/**
	 * Stays 0 until the first plain Emit in Update, so the first tick after Init3 emits at the
	 * current point instead of along a path from a stale old position.
	 */
	int m_doInterpolate;
	/**
	 * Particles counted in this run, including ones skipped off screen; compared with the
	 * template's maxParticles, where 0 means no cap.
	 */
	int m_numParticles;
	int m_floorSet;
	float m_floor;
	float m_emitAngle;
	/**
	 * Pixels beyond each screen edge within which Emit still spawns particles.
	 */
	int m_offScreenMargin;
	/**
	 * Ticks counted by Update; reset to 0 when a delay ends, when an infinite run restarts and by
	 * Clear.
	 */
	int m_tick;
	/**
	 * Position of the last on-screen emission, which Update uses to measure how far the emitter
	 * moved this tick.
	 */
	float m_oldX;
	float m_oldY;
	/**
	 * Set when the current delay came from the delay-after range, so Update re-runs Init3 once
	 * that delay ends.
	 */
	int m_delayingAfter;
	
	// Constructor
	public c_TParticleEmitter() {
		m_finished = 0;
		m_chainInstance = null;
		m_x = 0.0f;
		m_y = 0.0f;
		m_template = null;
		m_emitterPool = null;
		m_particlePool = null;
		m_parent = null;
		m_delay = 0;
		m_delayed = 0;
		m_duration = 0;
		m_scale = 0.0f;
		m_doInterpolate = 0;
		m_numParticles = 0;
		m_floorSet = 0;
		m_floor = 0.0f;
		m_emitAngle = 0.0f;
		m_offScreenMargin = 100;
		m_tick = 0;
		m_oldX = 0.0f;
		m_oldY = 0.0f;
		m_delayingAfter = 0;
	}
	
	public final c_TParticleEmitter m_TParticleEmitter_new() {
		return this;
	}
	
	// Method Remove:Void()
	public final void p_Remove() {
		// Marking finished instead of releasing directly lets the manager release this emitter on
		// its next Update; the chain is removed recursively so every chained emitter stops as
		// well.
		this.m_finished = 1;
		if (this.m_chainInstance != null) {
			this.m_chainInstance.p_Remove();
		}
	}
	
	// Method MoveBy:Void(dx:Float, dy:Float)
	public final void p_MoveBy(float t_dx, float t_dy) {
		this.m_x += t_dx;
		this.m_y += t_dy;
		// Chained emitters get the same delta, so they keep their offset from this one.
		if (this.m_chainInstance != null) {
			this.m_chainInstance.p_MoveBy(t_dx, t_dy);
		}
	}
	
	// Method MoveTo:Void(newX:Float, newY:Float)
	public final void p_MoveTo(float t_newX, float t_newY) {
		//Need to work out how far we have moved.
		float t_diffX = t_newX - this.m_x;
		float t_diffY = t_newY - this.m_y;
		// Going through MoveBy with a delta keeps chained emitters at their offset; e.g. moving
		// from (10, 0) to (15, 5) shifts the chain by (5, 5).
		this.p_MoveBy(t_diffX, t_diffY);
	}
	
	// Method Init3:Void()
	public final void p_Init3() {
		// Template ranges are two-element arrays, and an upper bound of 0 switches the setting
		// off, giving no delay here.
		if (this.m_template.m_delay[1] == 0) {
			this.m_delay = 0;
		}
		else {
			this.m_delay = bb_CommonFunctions.g_ccRand(this.m_template.m_delay[0], this.m_template.m_delay[1]);
			// m_delayed is only set when the roll is positive, so a nonzero range can still yield
			// no delay.
			this.m_delayed = (this.m_delay > 0) ? 1 : 0;
		}
		if (this.m_template.m_duration[1] == 0) {
			this.m_duration = 0;
		}
		else {
			this.m_duration = bb_CommonFunctions.g_ccRand(this.m_template.m_duration[0], this.m_template.m_duration[1]);
		}
		// An existing chain is removed before a fresh one is spawned, so an infinite run
		// re-entering Init3 doesn't leave the old chain emitting; the new chain is placed relative
		// to this emitter's current position.
		if (this.m_template.m_chainTemplate != null && this.m_emitterPool != null) {
			if (this.m_chainInstance != null) {
				this.m_chainInstance.p_Remove();
			}
			this.m_chainInstance = this.m_template.m_chainTemplate.p_Spawn2(this.m_emitterPool, this.m_particlePool, this);
		}
		if (this.m_template.m_emitterScale[1] == 0.0f) {
			this.m_scale = 1.0f;
		}
		else {
			this.m_scale = bb_random.g_Rnd2(this.m_template.m_emitterScale[0], this.m_template.m_emitterScale[1]);
		}
		// Reset so the new run starts with one emission at the current point and a fresh particle
		// count.
		this.m_doInterpolate = 0;
		this.m_numParticles = 0;
	}
	
	// Method Spawn:Void(templateEmitter:c_TParticleEmitterTemplate, emitterPool:c_TParticleEmitterManager, particlePool:c_TParticleManager, parent:c_TParticleEmitter)
	public final void p_Spawn(c_TParticleEmitterTemplate t_templateEmitter, c_TParticleEmitterManager t_emitterPool, c_TParticleManager t_particlePool, c_TParticleEmitter t_parent) {
		this.m_template = t_templateEmitter;
		this.m_emitterPool = t_emitterPool;
		this.m_particlePool = t_particlePool;
		// The template's x and y are an offset from the parent when there is one and an absolute
		// position otherwise; positioning must come before Init3 because the chain spawned there
		// reads this emitter's position.
		if (t_parent != null) {
			this.m_parent = t_parent;
			this.p_MoveTo(t_parent.m_x + t_templateEmitter.m_x, t_parent.m_y + t_templateEmitter.m_y);
		}
		else {
			this.p_MoveTo(t_templateEmitter.m_x, t_templateEmitter.m_y);
		}
		this.p_Init3();
	}
	
	// Method SetFloor:Void(newFloor:Float)
	public final void p_SetFloor(float t_floor) {
		// Only particles emitted after this call receive the floor, in Emit.
		this.m_floorSet = 1;
		this.m_floor = t_floor;
	}
	
	// Method Clear:Void()
	public final void p_Clear() {
		// Prepares a pooled emitter for reuse; Remove runs first so any chain is marked finished
		// before the reference to it is dropped.
		this.p_Remove();
		this.m_emitterPool = null;
		this.m_emitAngle = 0.0f;
		this.m_offScreenMargin = 100;
		this.m_floorSet = 0;
		this.m_floor = 0.0f;
		this.m_delayed = 0;
		this.m_tick = 0;
		this.m_duration = 0;
		this.m_delay = 0;
		this.m_parent = null;
		this.m_chainInstance = null;
		this.m_finished = 0;
		this.m_oldX = 0.0f;
		this.m_oldY = 0.0f;
		this.m_doInterpolate = 0;
		this.m_delayingAfter = 0;
		this.m_scale = 0.0f;
		this.m_numParticles = 0;
	}
	
	// Method Finish:Void()
	public final void p_Finish() {
		this.m_finished = 1;
	}
	
	// Method Emit:Void(xx:Float, yy:Float)
	public final void p_Emit(float t_xx, float t_yy) {
		int t_n = 0;
		float t_r = 0.0f;
		float t_randomAngle = 0.0f;
		float t_xxx = 0.0f;
		float t_yyy = 0.0f;
		c_TSprite t_p = null;
		float t_startScale = 0.0f;
		float t_midScale = 0.0f;
		float t_endScale = 0.0f;
		c_TParticlePhase t_phase = null;
		int t_durationFrames = 0;
		c_TColor t_startColor = null;
		c_TColor t_endColor = null;
		int t_fadeFrames = 0;
		float t_angle = 0.0f;
		float t_velocity = 0.0f;
		float t_acceleration = 0.0f;
		// Number of particles for this call; 0 when the template's upper bound is 0.
		if (this.m_template.m_particlesPerTick[1] == 0) {
			t_n = 0;
		}
		else {
			t_n = bb_CommonFunctions.g_ccRand(this.m_template.m_particlesPerTick[0], this.m_template.m_particlesPerTick[1]);
		}
		// Particles are spawned only when forceEmit is set or the point lies within the margin
		// around the screen; e.g. with the default margin of 100 and a screen 800 wide, x from
		// -100 to 900 passes.
		if (this.m_template.m_forceEmit != 0 || (t_xx >= (float)(-this.m_offScreenMargin) && t_xx <= bb_Game.g_SCREEN_WIDTH + this.m_offScreenMargin && t_yy >= (float)(-this.m_offScreenMargin) && t_yy <= bb_Game.g_SCREEN_HEIGHT + this.m_offScreenMargin)) {
			for (int t_i = 1; t_i <= t_n; t_i = t_i + 1) {
				// Stop at the per-run cap; a cap of 0 means unlimited.
				if (this.m_template.m_maxParticles > 0 && this.m_numParticles >= this.m_template.m_maxParticles) {
					break;
				}
				this.m_numParticles += 1;
				t_xxx = t_xx;
				t_yyy = t_yy;
				// With a radius range, the particle starts at a random point on a circle of scaled
				// radius around the emission point; e.g. radius 10, scale 2 and angle 90 give an
				// offset of (0, 20).
				if (this.m_template.m_radius[1] > 0.0f) {
					t_r = bb_random.g_Rnd2(this.m_template.m_radius[0], this.m_template.m_radius[1]) * this.m_scale;
					t_randomAngle = bb_random.g_Rnd3(360.0f);
					t_xxx += (float)(Math.cos(bb_std_lang.D2R * t_randomAngle)) * t_r;
					t_yyy += (float)(Math.sin(bb_std_lang.D2R * t_randomAngle)) * t_r;
				}
				// When the pool returns null, the particle is still counted but nothing is
				// configured.
				t_p = this.m_particlePool.p_ActivateParticle(null, t_xxx, t_yyy);
				if (t_p != null) {
					if (this.m_template.m_animSequence != null) {
						t_p.p_SetAnimSequence(this.m_template.m_animSequence);
					}
					if (this.m_template.m_mainImage != null) {
						t_p.p_SetMainImageQuick(this.m_template.m_mainImage);
					}
					// Each scale starts from the emitter's scale and is multiplied by a roll from
					// its template range only when that range's upper bound is nonzero.
					t_startScale = this.m_scale;
					if (this.m_template.m_startScale[1] != 0.0f) {
						t_startScale = t_startScale * bb_random.g_Rnd2(this.m_template.m_startScale[0], this.m_template.m_startScale[1]);
					}
					t_midScale = this.m_scale;
					if (this.m_template.m_midScale[1] != 0.0f) {
						t_midScale = t_midScale * bb_random.g_Rnd2(this.m_template.m_midScale[0], this.m_template.m_midScale[1]);
					}
					t_endScale = this.m_scale;
					if (this.m_template.m_endScale[1] != 0.0f) {
						t_endScale = t_endScale * bb_random.g_Rnd2(this.m_template.m_endScale[0], this.m_template.m_endScale[1]);
					}
					t_phase = null;
					// The first phase holds the particle for the rolled number of frames while
					// scaling from start to mid at a fixed rate per frame; e.g. start 1, mid 2
					// over 10 frames gives 0.1 per frame.
					t_durationFrames = bb_CommonFunctions.g_ccRand(this.m_template.m_particleDuration[0], this.m_template.m_particleDuration[1]);
					if (t_durationFrames > 0) {
						t_phase = new c_TParticlePhase().m_TParticlePhase_new();
						t_phase.p_SetSustain(t_durationFrames, 1);
						t_phase.p_SetScaleTransition(t_startScale, t_midScale, (t_midScale - t_startScale) / (float)(t_durationFrames), 0);
						t_p.p_AddPhase(t_phase);
						// Colors are set only when a start or end hue range is given, and only
						// inside this phase, so a particle without a sustain duration gets no
						// color transition.
						if (this.m_template.m_startHue[1] != 0.0f || this.m_template.m_endHue[1] != 0.0f) {
							t_startColor = c_TColor.m_NewColorFromHSB(bb_random.g_Rnd2(this.m_template.m_startHue[0], this.m_template.m_startHue[1]), bb_random.g_Rnd2(this.m_template.m_startSaturation[0], this.m_template.m_startSaturation[1]), bb_random.g_Rnd2(this.m_template.m_startBrightness[0], this.m_template.m_startBrightness[1]));
							t_endColor = c_TColor.m_NewColorFromHSB(bb_random.g_Rnd2(this.m_template.m_endHue[0], this.m_template.m_endHue[1]), bb_random.g_Rnd2(this.m_template.m_endSaturation[0], this.m_template.m_endSaturation[1]), bb_random.g_Rnd2(this.m_template.m_endBrightness[0], this.m_template.m_endBrightness[1]));
							t_phase.p_SetColorTransition(t_startColor, t_endColor, t_durationFrames, 0);
						}
					}
					// The second phase fades alpha from 1 to 0 while scaling from mid to end; e.g.
					// 20 fade frames give an alpha step of -0.05 per frame.
					t_fadeFrames = bb_CommonFunctions.g_ccRand(this.m_template.m_fadeDuration[0], this.m_template.m_fadeDuration[1]);
					if (t_fadeFrames > 0) {
						t_phase = new c_TParticlePhase().m_TParticlePhase_new();
						t_phase.p_SetFade(1.0f, 0.0f, -1.0f / (float)(t_fadeFrames), 1);
						t_phase.p_SetScaleTransition(t_midScale, t_endScale, (t_endScale - t_midScale) / (float)(t_fadeFrames), 0);
						t_p.p_AddPhase(t_phase);
					}
					// t_phase is non-null when either phase was added; applying index 0 starts
					// whichever was added first, sustain before fade.
					if (t_phase != null) {
						t_p.p_ApplyPhase(t_p.m_particlePhases[0]);
						t_p.m_particlePhasesDeleteWhenDone = 1;
					}
					// A launch range of [0, 0] means any direction; only an explicit range can be
					// made relative to the emitter's own angle.
					if (this.m_template.m_launchAngle[0] == 0.0f && this.m_template.m_launchAngle[1] == 0.0f) {
						t_angle = bb_random.g_Rnd3(360.0f);
					}
					else {
						t_angle = bb_random.g_Rnd2(this.m_template.m_launchAngle[0], this.m_template.m_launchAngle[1]);
						if (this.m_template.m_launchAngleRelative != 0) {
							t_angle = t_angle + this.m_emitAngle;
						}
					}
					if (this.m_template.m_rotationAngleMatchesLaunch != 0) {
						t_p.m_rotation = t_angle;
					}
					t_velocity = 0.0f;
					if (this.m_template.m_velocity[1] != 0.0f) {
						t_velocity = bb_random.g_Rnd2(this.m_template.m_velocity[0], this.m_template.m_velocity[1]) * this.m_scale;
					}
					t_acceleration = 0.0f;
					// Acceleration and both gravity axes apply when either bound is nonzero, so a
					// range such as [-2, 0] still takes effect, unlike velocity, which tests only
					// the upper bound.
					if (this.m_template.m_acceleration[0] != 0.0f || this.m_template.m_acceleration[1] != 0.0f) {
						t_acceleration = bb_random.g_Rnd2(this.m_template.m_acceleration[0], this.m_template.m_acceleration[1]) * this.m_scale;
					}
					if (t_velocity != 0.0f) {
						t_p.p_CalcMovementFromAngle(t_angle, t_velocity);
					}
					if (t_acceleration != 0.0f) {
						t_p.p_SetAccelerationWithAngle(t_angle, t_acceleration);
					}
					if (this.m_template.m_gravityX[0] != 0.0f || this.m_template.m_gravityX[1] != 0.0f) {
						t_p.m_gravityX = bb_random.g_Rnd2(this.m_template.m_gravityX[0], this.m_template.m_gravityX[1]) * this.m_scale;
					}
					if (this.m_template.m_gravityY[0] != 0.0f || this.m_template.m_gravityY[1] != 0.0f) {
						t_p.m_gravity = bb_random.g_Rnd2(this.m_template.m_gravityY[0], this.m_template.m_gravityY[1]) * this.m_scale;
					}
					// Each particle can get its own slave emitter; its emit angle adds this
					// emitter's angle whenever a launch range is given, whether or not
					// launchAngleRelative is set.
					if (this.m_template.m_particleSlave != null && this.m_emitterPool != null) {
						t_p.p_SetEmitter(this.m_template.m_particleSlave.p_Spawn2(this.m_emitterPool, this.m_particlePool, null));
						if (this.m_template.m_launchAngle[0] == 0.0f && this.m_template.m_launchAngle[1] == 0.0f) {
							t_p.m_slaveEmitter.m_emitAngle = bb_random.g_Rnd3(360.0f);
						}
						else {
							t_p.m_slaveEmitter.m_emitAngle = bb_random.g_Rnd2(this.m_template.m_launchAngle[0], this.m_template.m_launchAngle[1]) + this.m_emitAngle;
						}
					}
					if (this.m_floorSet != 0) {
						t_p.p_SetFloor(this.m_floor);
					}
					t_p.m_layer = this.m_template.m_layer;
					t_p.m_deleteIfOffScreen = this.m_template.m_deleteIfOffScreen;
				}
			}
			// Infinite runs restart when the duration is reached: with a delay-after range they
			// pause first and Update re-runs Init3 when the pause ends, otherwise Init3 runs at
			// once. A duration of 0 never restarts, so the run emits every tick until removed.
			if (this.m_template.m_infinite != 0) {
				if (this.m_duration > 0 && this.m_tick >= this.m_duration) {
					this.m_tick = 0;
					if (this.m_template.m_delayAfter[1] != 0) {
						this.m_delay = bb_CommonFunctions.g_ccRand(this.m_template.m_delayAfter[0], this.m_template.m_delayAfter[1]);
						this.m_delayed = (this.m_delay > 0) ? 1 : 0;
						this.m_delayingAfter = this.m_delayed;
					}
					else {
						this.p_Init3();
					}
				}
			}
			else {
				// A finite run finishes once the tick reaches the duration, so a duration of 0
				// emits on a single tick; reaching the particle cap also finishes it.
				if (this.m_tick >= this.m_duration) {
					this.p_Finish();
				}
				if (this.m_template.m_maxParticles > 0 && this.m_numParticles >= this.m_template.m_maxParticles) {
					this.p_Finish();
				}
			}
			this.m_oldX = t_xx;
			this.m_oldY = t_yy;
		}
		else {
			// Off-screen emissions still count toward the cap, so a capped emitter uses up its
			// budget at the same pace whether or not it is visible.
			this.m_numParticles += t_n;
		}
	}
	
	// Method Update:Int()
	public final int p_Update() {
		float t_dx = 0.0f;
		float t_dy = 0.0f;
		float t_dist = 0.0f;
		int t_steps = 0;
		float t_ratio = 0.0f;
		float t_xxx = 0.0f;
		float t_yyy = 0.0f;
		if (this.m_finished != 0) {
			// -1 tells the manager to release this emitter.
			return -1;
		}
		this.m_tick += 1;
		//---Deal with delays and hold.
		if (this.m_delayed != 0) {
			// While waiting, the tick counts up to the delay; e.g. with delay 3, ticks 1 to 3
			// wait, then on tick 4 the tick resets to 0 and emission starts in that same call.
			if (this.m_tick <= this.m_delay) {
				return 1;
			}
			else {
				this.m_delayed = 0;
				this.m_tick = 0;
				if (this.m_delayingAfter != 0) {
					this.m_delayingAfter = 0;
					this.p_Init3();
				}
			}
		}
		// Emissions are placed every m_interpolation units along this tick's move, rounded to the
		// nearest count; e.g. a move of 25 with spacing 10 gives 3 steps at ratios 1/3, 2/3 and 1,
		// while a move under half the spacing emits nothing that tick.
		if (this.m_template.m_interpolation != 0 && this.m_doInterpolate != 0) {
			t_dx = this.m_x - this.m_oldX;
			t_dy = this.m_y - this.m_oldY;
			t_dist = (float)(Math.sqrt(t_dx * t_dx + t_dy * t_dy));
			t_steps = (int)((t_dist / this.m_template.m_interpolation) + 0.5f);
			for (int t_i = 1; t_i <= t_steps; t_i = t_i + 1) {
				if (this.m_template.m_maxParticles > 0 && this.m_numParticles >= this.m_template.m_maxParticles) {
					break;
				}
				t_ratio = (float)(t_i) / (float)(t_steps);
				// Emit moves m_oldX and m_oldY, so each step measures back from m_x by this update's move.
				t_xxx = bb_CommonFunctions.g_ccLinearInterpolate(this.m_x - t_dx, this.m_x, t_ratio);
				t_yyy = bb_CommonFunctions.g_ccLinearInterpolate(this.m_y - t_dy, this.m_y, t_ratio);
				this.p_Emit(t_xxx, t_yyy);
			}
		}
		else {
			this.p_Emit(this.m_x, this.m_y);
			this.m_doInterpolate = 1;
		}
		//---Save old position.
		this.m_oldX = this.m_x;
		this.m_oldY = this.m_y;
		return 1;
	}
}
