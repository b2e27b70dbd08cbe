/*
 * Models a falling parachutist that the player catches for money or loses for a penalty. p_Init7
 * places it with a sideways drift. Each p_Update applies gravity and drag, tests capture against
 * an enlarged player hit circle and tests contact with the player's current smart bomb. Near the
 * screen bottom it charges a penalty. Capture, kill and escape all end in p_DoRemove, which
 * unlinks it from the level's parachute list.
 */
package net.telvaza.titanattacks;

class c_TParachute extends c_TGameObject {
	float m_vx = 0.0f;
	int m_immune = 0;
	float m_vy = 0.0f;

	public final c_TParachute m_TParachute_new() {
		super.m_TGameObject_new();
		return this;
	}

	/**
	 * vx is Rnd()*4 - 2, and spawns in the outer thirds are turned toward the middle. For example,
	 * Rnd 0.25 gives -1, which becomes +1 when x is below 0.33 of the screen width. The 30-update
	 * immunity guards only against smart bombs.
	 */
	public final void p_Init7(float t_sourceX, float t_sourceY) {
		this.m_discardImages = 0;
		p_MoveTo(t_sourceX, t_sourceY);
		this.m_vx = bb_random.g_Rnd() * 2.0f * 2.0f - 2.0f;
		if (this.m_x < bb_Game.g_SCREEN_WIDTH * 0.33f) {
			this.m_vx = bb_math.g_Abs2(this.m_vx);
		} else if (this.m_x > bb_Game.g_SCREEN_WIDTH * 0.66f) {
			this.m_vx = -bb_math.g_Abs2(this.m_vx);
		}
		this.m_immune = 30;
		this.m_radius = 16.0f;
	}

	/**
	 * Floats are truncated to int, so a vy of 1.98 is saved as 1.
	 */
	public final c_JsonObject p_ToJson() {
		c_JsonObject t_out = new c_JsonObject().m_JsonObject_new();
		t_out.p_SetString("name", this.m_name);
		t_out.p_SetInt("x", (int)this.m_x);
		t_out.p_SetInt("y", (int)this.m_y);
		t_out.p_SetInt("vx", (int)this.m_vx);
		t_out.p_SetInt("vy", (int)this.m_vy);
		t_out.p_SetInt("immune", this.m_immune);
		t_out.p_SetInt("radius", (int)this.m_radius);
		return t_out;
	}

	@Override public final void p_Delete() {
		bb_globals.g_level.m_parachuteList.p_RemoveFirst10(this);
		super.p_Delete();
	}

	public final void p_DoRemove() {
		p_Delete();
	}

	public final void p_Capture() {
		// The bonus rises by 50 for every 20 levels: levels 1–20 give 100, 21–40 give 150, and
		// level 45 gives (44/20=2)*50+100 = 200.
		int t_bonus = ((bb_globals.g_player.m_currentLevel - 1) / 20) * 50 + 100;
		c_TSprite t_p = bb_particles.g_ExpandText(bb_globals.g_particleManager, "CAPTURE BONUS $" + String.valueOf(t_bonus), this.m_x, bb_Game.g_SCREEN_HEIGHT - 74.0f, m_CAPTURE_BONUS_COLOR, bb_globals.g_medFont);
		t_p.m_label.p_SetScale(0.75f);
		bb_globals.g_gameState.p_AddMoney(t_bonus);
		c_TParticleEmitter t_e = bb_globals.g_particleEmitterBank.p_Find16("parachute.collect.emitter", 1).p_Spawn2(bb_globals.g_emitterManager, bb_globals.g_particleManager, null);
		t_e.p_MoveTo(this.m_x, this.m_y);
		bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("collectParachute"), 1.0f, 1.0f);
		bb_globals.g_gameState.m_saucerKills += 1;
		p_DoRemove();
	}

	public final void p_OnCollisionWithPlayer() {
		p_Capture();
	}

	public final void p_Kill2() {
		c_TParticleEmitter t_e = bb_globals.g_particleEmitterBank.p_Find16("parachute.explosion.emitter", 1).p_Spawn2(bb_globals.g_emitterManager, bb_globals.g_particleManager, null);
		t_e.p_MoveTo(this.m_x, this.m_y);
		c_TSprite t_p = bb_particles.g_ExpandText(bb_globals.g_particleManager, "AARGH!", this.m_x, this.m_y, bb_globals.g_TEXT_RED, bb_globals.g_medFont);
		t_p.m_label.p_SetScale(0.5f);
		bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("killParachute"), 1.0f, 1.0f);
		p_DoRemove();
	}

	public final void p_OnCollisionWithSmartBomb2() {
		if (this.m_immune <= 0) {
			p_Kill2();
		}
	}

	public final void p_OnAutoRemove() {
		// The penalty uses the same formula as the capture bonus and is subtracted from money.
		int t_penalty = ((bb_globals.g_player.m_currentLevel - 1) / 20) * 50 + 100;
		c_TSprite t_p = bb_particles.g_ExpandText(bb_globals.g_particleManager, "ESCAPE PENALTY! -$" + String.valueOf(t_penalty), this.m_x, bb_Game.g_SCREEN_HEIGHT - 20.0f, bb_globals.g_TEXT_RED, bb_globals.g_medFont);
		t_p.m_label.p_SetScale(0.75f);
		bb_globals.g_gameState.p_AddMoney(-t_penalty);
		bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("missParachute"), 1.0f, 1.0f);
		p_DoRemove();
	}

	@Override public final int p_Update() {
		super.p_Update();
		if (this.m_immune > 0) {
			this.m_immune -= 1;
		}
		// Fall speed rises by 0.02 per update until it reaches 2, and drift loses 1% per update.
		if (this.m_vy < 2.0f) {
			this.m_vy += 0.02f;
		}
		this.m_vx *= 0.99f;
		p_MoveTo(this.m_x + this.m_vx, this.m_y + this.m_vy);
		if (this.m_active != 0) {
			if (bb_globals.g_player.m_alive != 0) {
				// Temporarily enlarge and raise the player's hit circle for the capture test
				int t_radiusOffset = 28;
				if (bb_globals.g_gameState.m_addOn > 0) {
					bb_globals.g_player.m_radius = 40.0f;
				} else {
					bb_globals.g_player.m_radius = 30.0f;
				}
				// The player's y is raised by 28 for the test. Both paths below restore y, and
				// they set the radius to 24, not to its earlier value.
				bb_globals.g_player.m_y = bb_globals.g_player.m_y - t_radiusOffset;
				if (p_CollideSpriteRadii(bb_globals.g_player, 0) != 0) {
					p_OnCollisionWithPlayer();
					bb_globals.g_player.m_radius = 24.0f;
					bb_globals.g_player.m_y = bb_globals.g_player.m_y + t_radiusOffset;
					// Returning 0 here, or after any smart bomb contact (even while immune), skips
					// the bottom check.
					return 0;
				}
				bb_globals.g_player.m_radius = 24.0f;
				bb_globals.g_player.m_y = bb_globals.g_player.m_y + t_radiusOffset;
			}
			if (bb_globals.g_player.m_currentSmartBomb != null && p_CollideRadii(bb_globals.g_player.m_currentSmartBomb.m_radius, bb_globals.g_player.m_currentSmartBomb.m_x, bb_globals.g_player.m_currentSmartBomb.m_y, 0) != 0) {
				p_OnCollisionWithSmartBomb2();
				return 0;
			}
		}
		// The escape penalty still returns 1.
		if (this.m_y >= bb_Game.g_SCREEN_HEIGHT - 20.0f) {
			p_OnAutoRemove();
		}
		return 1;
	}

	static c_TColor m_CAPTURE_BONUS_COLOR;
}
