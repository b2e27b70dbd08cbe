/*
 * Drives a falling pickup: it rises, falls under gravity and, on reaching the floor strip, takes
 * on its ground appearance, staying for a fixed number of updates before it expires as missed.
 * Each p_Update first tests for contact with the player, and a hit applies the effect chosen by
 * m_name through p_OnCollisionWithPlayer. Every exit, whether collected or missed, goes through
 * p_Pop2, which plays a sound, spawns an emitter and then unlinks the powerup from the level's
 * list and deletes it.
 */
package net.telvaza.titanattacks;

class c_TPowerup extends c_TGameObject {
	float m_vy;
	int m_tick;
	int m_onFloor;
	c_TParticleEmitterTemplate m_collectEmitterTemplate;
	c_TGameObject m_groundAppearance;
	/**
	 * Frame count handed to the super gun and invulnerability effects; it defaults to 600.
	 */
	int m_duration;

	public c_TPowerup() {
		super();
		this.m_vy = 0.0f;
		this.m_tick = 0;
		this.m_onFloor = 0;
		this.m_collectEmitterTemplate = null;
		this.m_groundAppearance = null;
		this.m_duration = 600;
	}

	public final c_TPowerup m_TPowerup_new() {
		super.m_TGameObject_new();
		return this;
	}

	public final void p_Init3() {
		this.m_discardImages = 0;
		// Starts moving upward. With 0.2 added per update, it peaks after 20 updates and then
		// falls.
		this.m_vy = -4.0f;
		this.m_radius = 16.0f;
	}

	/**
	 * Float fields are cast to int, so fractions are cut toward zero, for example a vy of -3.8 is
	 * stored as -3.
	 */
	public final c_JsonObject p_ToJson() {
		c_JsonObject json = new c_JsonObject().m_JsonObject_new();
		json.p_SetString("name", this.m_name);
		json.p_SetInt("x", (int)this.m_x);
		json.p_SetInt("y", (int)this.m_y);
		json.p_SetInt("vy", (int)this.m_vy);
		json.p_SetInt("tick", this.m_tick);
		json.p_SetInt("onFloor", this.m_onFloor);
		json.p_SetInt("radius", (int)this.m_radius);
		return json;
	}

	@Override
	public final void p_Draw() {
		super.p_Draw();
	}

	@Override
	public final void p_Delete() {
		this.m_collectEmitterTemplate = null;
		this.m_groundAppearance = null;
		super.p_Delete();
	}

	/**
	 * After this call the object is deleted, so callers must not use it again.
	 */
	public final void p_Remove() {
		bb_globals.g_level.m_powerupList.p_RemoveFirst11(this);
		this.p_Delete();
	}

	/**
	 * A non-zero t_missed picks the shared miss emitter from the bank, while zero uses this
	 * powerup's own template. The emitter is spawned before p_Remove because p_Delete clears the
	 * template.
	 */
	public final void p_Pop2(int t_missed) {
		c_TParticleEmitter t_emitter;
		if (t_missed != 0) {
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("missPowerup"), 1.0f, 1.0f);
			t_emitter = bb_globals.g_particleEmitterBank.p_Find16("powerup.collect.emitter", 1).p_Spawn2(bb_globals.g_emitterManager, bb_globals.g_particleManager, null);
			t_emitter.p_MoveTo(this.m_x, this.m_y);
		} else {
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("collectPowerup"), 1.0f, 1.0f);
			t_emitter = this.m_collectEmitterTemplate.p_Spawn2(bb_globals.g_emitterManager, bb_globals.g_particleManager, null);
			t_emitter.p_MoveTo(this.m_x, this.m_y);
		}
		this.p_Remove();
	}

	public final void p_OnCollisionWithPlayer() {
		c_TSprite t_sprite = null;
		int t_amount = 0;
		String t_1 = this.m_name;
		if (t_1.compareTo("scorepowerup") == 0) {
			t_amount = 0;
			int t_rnd = bb_CommonFunctions.g_ccRand(0, 4);
			if (t_rnd == 0) {
				t_amount = 100;
			} else if (t_rnd == 1) {
				t_amount = 250;
			} else if (t_rnd == 2) {
				t_amount = 500;
			} else if (t_rnd == 3) {
				t_amount = 1000;
			} else if (t_rnd == 4) {
				t_amount = 2500;
			}
			// The integer division raises the bonus in steps of 20 levels. For example, level 45
			// gives 45/20+1 = 3, so a roll of 2 yields 500*3 = 1500.
			t_amount *= bb_globals.g_player.m_currentLevel / 20 + 1;
			// The score gets the game multiplier, but the floating text shows the base amount with
			// an "xN" suffix. At multiplier 2 that is 3000 added and "1500x2" shown.
			bb_globals.g_gameState.p_AddScore(t_amount * bb_globals.g_gameState.m_multiplier);
			String t_scrString = String.valueOf(t_amount);
			if (bb_globals.g_gameState.m_multiplier > 1) {
				t_scrString = t_scrString + ("x" + String.valueOf(bb_globals.g_gameState.m_multiplier));
			}
			bb_particles.g_FloatNumber(bb_globals.g_particleManager, t_scrString, this.m_x, bb_Game.g_SCREEN_HEIGHT - 20.0f, bb_globals.g_PURE_WHITE, bb_globals.g_floatingFont);
		} else if (t_1.compareTo("moneypowerup") == 0) {
			t_amount = 0;
			int t_rnd2 = bb_CommonFunctions.g_ccRand(0, 9);
			// Rolls 0–4 give 100, rolls 5–7 give 250 and rolls 8–9 give 500, so lower amounts come
			// up more often. Unlike score, money is not multiplied by the game multiplier.
			if (t_rnd2 == 0) {
				t_amount = 100;
			} else if (t_rnd2 == 1) {
				t_amount = 100;
			} else if (t_rnd2 == 2) {
				t_amount = 100;
			} else if (t_rnd2 == 3) {
				t_amount = 100;
			} else if (t_rnd2 == 4) {
				t_amount = 100;
			} else if (t_rnd2 == 5) {
				t_amount = 250;
			} else if (t_rnd2 == 6) {
				t_amount = 250;
			} else if (t_rnd2 == 7) {
				t_amount = 250;
			} else if (t_rnd2 == 8) {
				t_amount = 500;
			} else if (t_rnd2 == 9) {
				t_amount = 500;
			}
			t_amount *= bb_globals.g_player.m_currentLevel / 20 + 1;
			bb_globals.g_gameState.p_AddMoney(t_amount);
			bb_particles.g_FloatNumber(bb_globals.g_particleManager, "$" + String.valueOf(t_amount), this.m_x, bb_Game.g_SCREEN_HEIGHT - 20.0f, bb_globals.g_PURE_WHITE, bb_globals.g_floatingFont);
		} else if (t_1.compareTo("shieldpowerup") == 0) {
			// Shield is capped at 8 and smart bombs at 3, but the label still shows when the cap
			// stops the increase.
			if (bb_globals.g_player.m_hitPoints < 8) {
				bb_globals.g_player.m_hitPoints++;
			}
			t_sprite = bb_particles.g_ExpandText(bb_globals.g_particleManager, "+1 SHIELD", this.m_x, bb_Game.g_SCREEN_HEIGHT - 20.0f, bb_globals.g_PURE_WHITE, bb_globals.g_medFont);
			t_sprite.m_label.p_SetScale(0.75f);
		} else if (t_1.compareTo("smartbombpowerup") == 0) {
			if (bb_globals.g_gameState.m_smartBombs < 3) {
				bb_globals.g_gameState.m_smartBombs++;
			}
			t_sprite = bb_particles.g_ExpandText(bb_globals.g_particleManager, "+1 SMART", this.m_x, bb_Game.g_SCREEN_HEIGHT - 20.0f, bb_globals.g_PURE_WHITE, bb_globals.g_medFont);
			t_sprite.m_label.p_SetScale(0.75f);
		} else if (t_1.compareTo("supergunpowerup") == 0) {
			bb_globals.g_player.p_EnableSuperGun(this.m_duration);
			t_sprite = bb_particles.g_ExpandText(bb_globals.g_particleManager, "SUPERGUN", this.m_x, bb_Game.g_SCREEN_HEIGHT - 20.0f, bb_globals.g_PURE_WHITE, bb_globals.g_medFont);
			t_sprite.m_label.p_SetScale(0.75f);
		} else if (t_1.compareTo("invulnerabilitypowerup") == 0) {
			bb_globals.g_player.p_EnableInvulnerability(this.m_duration);
			t_sprite = bb_particles.g_ExpandText(bb_globals.g_particleManager, "SUPERSHIELD", this.m_x, bb_Game.g_SCREEN_HEIGHT - 20.0f, bb_globals.g_PURE_WHITE, bb_globals.g_medFont);
			t_sprite.m_label.p_SetScale(0.75f);
		}
		this.p_Pop2(0);
	}

	@Override
	public final int p_Update() {
		super.p_Update();
		int t_ret = 0;
		if (bb_globals.g_player.m_alive != 0) {
			// Lifts the player's y by 28 and widens the radius to 30 or 40 only for this test.
			// Afterwards y is restored and the radius is set to 24 on both branches.
			int t_adjust = 28;
			if (bb_globals.g_gameState.m_addOn > 0) {
				bb_globals.g_player.m_radius = 30.0f;
			} else {
				bb_globals.g_player.m_radius = 40.0f;
			}
			bb_globals.g_player.m_y = bb_globals.g_player.m_y - (float)t_adjust;
			if (this.p_CollideSpriteRadii(bb_globals.g_player, 0) != 0) {
				this.p_OnCollisionWithPlayer();
				bb_globals.g_player.m_radius = 24.0f;
				bb_globals.g_player.m_y = bb_globals.g_player.m_y + (float)t_adjust;
				// Returns 0 only here and when it is missed, after the powerup has been removed.
				return t_ret;
			} else {
				bb_globals.g_player.m_radius = 24.0f;
				bb_globals.g_player.m_y = bb_globals.g_player.m_y + (float)t_adjust;
			}
		}
		if (this.m_onFloor != 0) {
			this.m_tick += 1;
			// The tick starts counting once the powerup has landed, so it lies on the floor for
			// 145 updates and expires on the 146th.
			if (this.m_tick > 145) {
				this.p_Pop2(1);
				return t_ret;
			}
			t_ret = 1;
		} else {
			this.m_vy += 0.2f;
			float t_newY = this.m_y + this.m_vy;
			// Landing clamps the position to 20 above the screen bottom, the same line the pickup
			// text uses.
			if (t_newY > bb_Game.g_SCREEN_HEIGHT - 20.0f) {
				t_newY = bb_Game.g_SCREEN_HEIGHT - 20.0f;
				String t_tempName = this.m_name;
				this.p_MoveTo(this.m_x, t_newY);
				this.m_onFloor = 1;
				// Calls the base delete rather than this class's p_Delete, which would null
				// m_groundAppearance before the copy below needs it.
				super.p_Delete();
				this.p_ClearAnimSequence();
				this.m_visible = 1;
				this.m_active = 1;
				this.m_groundAppearance.p_Copy2(this, 0);
				// The name is restored because the copy from the ground appearance overwrites it,
				// and p_OnCollisionWithPlayer dispatches on that name.
				this.m_name = t_tempName;
			} else {
				this.p_MoveTo(this.m_x, t_newY);
			}
			t_ret = 1;
		}
		return t_ret;
	}

	@Override
	public final void p_Copy2(c_TGameObject t_g, int t_calcSpriteSizes) {
		// Always passes 0 for sprite sizing whatever the caller asks. The target must be a
		// c_TPowerup, since the shared template references are set on it through a cast.
		super.p_Copy2(t_g, 0);
		bb_std_lang.as(c_TPowerup.class, t_g).m_groundAppearance = this.m_groundAppearance;
		bb_std_lang.as(c_TPowerup.class, t_g).m_collectEmitterTemplate = this.m_collectEmitterTemplate;
	}
}
