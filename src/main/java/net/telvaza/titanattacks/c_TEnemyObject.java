/*
 * Models an enemy in play: a regular enemy, a boss, or a turret attached to a boss as a
 * sub-object. Templates make instances through p_CloneEnemy and p_CopyEnemy, which clone the
 * behaviour by its name and link a per-level global behaviour shared by every enemy of the same
 * name. p_Init5 then sets hit points and, for bosses, builds the turrets, the shield gauge and the
 * slaves. Hits arrive through the p_OnCollisionWith* methods and p_Damage2, which may trigger a
 * critical nosedive and ends in p_Destroy and p_Delete. p_Update runs each frame: turrets fire,
 * bosses descend, and critical enemies fall. The two static counters are shared by all enemies.
 */
package net.telvaza.titanattacks;

class c_TEnemyObject extends c_TGameObject {

	c_TBehaviour m_behaviour = null;
	/**
	 * Only used for bosses: 0 while the boss descends into view, 1 once it reaches its height;
	 * p_CanCollide lets a boss collide only in phase 1.
	 */
	int m_phase = 0;
	/**
	 * Nonzero marks a turret sub-object; turrets are not counted in the level's m_numGidrahs and
	 * take damage through p_DamageTurret.
	 */
	int m_turret = 0;
	int m_hitPoints = 0;
	/**
	 * This and the next two fields are handed to copies by reference in p_CopyEnemy, so every
	 * clone of a template shares the same objects.
	 */
	c_TEnemyObject m_slaveTemplate = null;
	c_List6 m_turretTemplates = null;
	c_TEnemyBullet m_turretBulletTemplate = null;
	/**
	 * Channel returned when a boss starts its sound in p_Init5; p_Delete stops it.
	 */
	int m_bossChannel = 0;
	c_TBehaviour m_globalBehaviour = null;
	c_TParticleEmitter m_criticalHitEmitter = null;
	c_TBossPowerDisplay m_powerDisplayInstance = null;
	c_TParticleEmitter m_smokeAndSparks = null;
	/**
	 * The last smart bomb that hit this enemy, so one bomb deals damage only once however many
	 * frames it overlaps.
	 */
	c_TSmartBomb m_hitBySmartBomb = null;
	/**
	 * The last bullet that hit; only the most recent one is remembered, so two bullets hitting in
	 * turn each still do damage.
	 */
	c_TBullet m_immune = null;
	/**
	 * Hit points after init, used by p_DamageTurret for its one-third smoke threshold.
	 */
	int m_initialHitPoints = 0;
	int m_dontNoseDive = 0;
	int m_critical = 0;
	/**
	 * Nosedive velocity; p_Update moves y by minus m_nosediveVY, so negative values move the enemy
	 * down the screen.
	 */
	float m_nosediveVX = 0.0F;
	float m_nosediveVY = 0.0F;
	int m_initialRow = 0;
	float m_startX = 0.0F;
	float m_startY = 0.0F;
	c_TBehaviour m_behaviourTemplate = null;
	float m_badX = 0.0F;
	/**
	 * When nonzero the enemy is deleted once more than three radii offscreen; when zero it is
	 * kept, but offscreen time is counted in m_offscreen.
	 */
	int m_autoRemove = 1;
	int m_offscreen = 0;
	
	/**
	 * Sub-objects defer to their parent, so a turret can collide only when its boss can. A boss
	 * can collide only in phase 1, and an enemy with no behaviour never collides.
	 */
	public final int p_CanCollide() {
		int t_result = 1;
		if (m_parent != null) {
			t_result = bb_std_lang.as(c_TEnemyObject.class, m_parent).p_CanCollide();
		} else {
			if (m_behaviour != null) {
				if (m_behaviour.m_boss == 1) {
					t_result = 0;
					if (m_phase == 1) {
						t_result = 1;
					}
				} else {
					t_result = m_behaviour.p_CanCollide();
				}
			} else {
				t_result = 0;
			}
		}
		return t_result;
	}
	
	public final int p_CanCollideWithLaser() {
		return p_CanCollide();
	}

	@Override
	public final void p_Delete() {
		if (m_turret != 0) {
			p_RemoveFromParent();
		}
		bb_globals.g_level.m_enemyList.p_RemoveFirst6(this);
		if (m_turret == 0) {
			bb_globals.g_level.m_numGidrahs--;
		}
		// Base cleanup runs before the shared template references and the behaviour are released.
		super.p_Delete();
		m_slaveTemplate = null;
		m_turretTemplates = null;
		m_turretBulletTemplate = null;
		if (m_behaviour != null) {
			if (m_behaviour.m_boss != 0) {
				bb_Game.g_myGame.p_StopGameChannel(m_bossChannel);
			}
			m_behaviour.p_Delete();
		}
		m_behaviour = null;
		m_globalBehaviour = null;
		if (m_criticalHitEmitter != null) {
			m_criticalHitEmitter.p_Remove();
		}
		m_criticalHitEmitter = null;
		if (m_powerDisplayInstance != null) {
			m_powerDisplayInstance.p_Delete();
		}
		m_powerDisplayInstance = null;
		if (m_smokeAndSparks != null) {
			m_smokeAndSparks.p_Remove();
		}
		m_smokeAndSparks = null;
		m_hitBySmartBomb = null;
		m_immune = null;
	}

	/**
	 * Runs only the base deletion and skips the enemy-list removal, the counter update and the
	 * behaviour, emitter and sound cleanup done in p_Delete.
	 */
	public final void p_DeleteSprites() {
		super.p_Delete();
	}

	/**
	 * Acts only while m_active is nonzero, so a turret that is already inactive gets no second
	 * explosion or delete.
	 */
	public final void p_DestroyTurret() {
		if (m_active != 0) {
			bb_globals.g_soundTriggers.m_triggers[12] = 1;
			c_TParticleEmitter t_emitter = bb_globals.g_particleEmitterBank.p_Find16("turret_explosion.emitter", 1).p_Spawn2(bb_globals.g_emitterManager, bb_globals.g_particleManager, null);
			t_emitter.p_MoveTo(m_x, m_y);
			p_Delete();
		}
	}

	@Override
	public final void p_SetFlash(int t_duration, c_TColor t_col) {
		if (m_behaviour != null && m_behaviour.m_boss != 0) {
			if (m_name.compareTo("gidrah.jupiter.boss") == 0) {
				m_sprites[1].p_SetFlash(t_duration, null);
			} else {
				super.p_SetFlash(t_duration, null);
			}
		} else {
			super.p_SetFlash(t_duration, null);
		}
	}

	/**
	 * Below zero the hit points clamp to 0 and the turret is destroyed. The first hit that leaves
	 * it at or under a third of its initial points starts smoke that p_UpdateTurret keeps in
	 * place. With 10 initial points the threshold is 10/3 = 3, so a hit bringing it to 3 starts
	 * smoke, and later hits spawn a ricochet instead.
	 */
	public final void p_DamageTurret(int t_amount, int t_fromLaser) {
		m_hitPoints -= t_amount;
		if (m_hitPoints <= 0) {
			m_hitPoints = 0;
			p_DestroyTurret();
		} else {
			if (m_smokeAndSparks == null && m_hitPoints <= m_initialHitPoints / 3) {
				m_smokeAndSparks = bb_globals.g_particleEmitterBank.p_Find16("turret.smoke.and.sparks.emitter", 1).p_Spawn2(bb_globals.g_emitterManager, bb_globals.g_particleManager, null);
				m_smokeAndSparks.p_MoveTo(m_x, m_y);
				bb_globals.g_soundTriggers.m_triggers[11] = 1;
				p_SetFlash(30, null);
			} else {
				c_TParticleEmitter t_emitter = null;
				if (t_fromLaser != 0) {
					t_emitter = c_TPlayer.m_laserRicochetEmitter.p_Spawn2(bb_globals.g_emitterManager, bb_globals.g_particleManager, null);
				} else {
					t_emitter = c_TPlayer.m_ricochetEmitter.p_Spawn2(bb_globals.g_emitterManager, bb_globals.g_particleManager, null);
				}
				t_emitter.p_MoveTo(m_x, m_y);
				bb_globals.g_soundTriggers.m_triggers[11] = 1;
				p_SetFlash(30, null);
			}
		}
	}

	/**
	 * Creates the emitter only once, so p_Update can call this every frame; particles stop 20
	 * pixels above the screen bottom.
	 */
	public final void p_CreateCriticalHitEmitter() {
		if (m_criticalHitEmitter == null) {
			m_criticalHitEmitter = bb_globals.g_particleEmitterBank.p_Find16("critical.hit.emitter", 1).p_Spawn2(bb_globals.g_emitterManager, bb_globals.g_particleManager, null);
			m_criticalHitEmitter.p_MoveTo(m_x, m_y);
			m_criticalHitEmitter.p_SetFloor(bb_Game.g_SCREEN_HEIGHT - 20.0F);
		}
	}

	/**
	 * The parachute counter is static and counts hits on all enemies, so a parachute drops only
	 * when more than 29 hits have built up since the last one. The parachute template is chosen by
	 * the player's world index plus one.
	 */
	public final void p_CriticalHit() {
		m_critical = 1;
		if (m_parachuteCounter > 29) {
			m_parachuteCounter = 0;
			c_TParachute t_para = new c_TParachute().m_TParachute_new();
			c_TGameObject t_parao = bb_globals.g_enemyGameObjectBank.p_Find7("parachute." + String.valueOf(bb_globals.g_player.p_GetWorld() + 1) + ".layers");
			t_parao.p_Copy2(t_para, 0);
			t_para.p_Init7(m_x, m_y);
			bb_globals.g_level.m_parachuteList.p_AddLast10(t_para);
		}
		bb_globals.g_soundTriggers.m_triggers[8] = 1;
		p_CreateCriticalHitEmitter();
		p_SetRotation(c_TFixedPointMath.m_YaklyDegreesToDegrees(bb_CommonFunctions.g_ccRand(-8192, 8192)));
		// Sideways speed keeps the behaviour's current horizontal velocity plus a random offset;
		// the small negative vertical speed starts the fall, which p_Update then speeds up. Needs
		// m_behaviour to be set.
		m_nosediveVX = m_behaviour.p_GetVX() + (bb_random.g_Rnd() * 1.0F * 2.0F - 1.0F);
		m_nosediveVY = -0.2F;
	}

	/**
	 * Acts only while active. A turret just explodes. Otherwise the turret sub-objects are
	 * destroyed first with no award.
	 */
	public final void p_Destroy(int t_award, int t_awardMoney) {
		if (m_active != 0) {
			if (m_turret != 0) {
				p_DestroyTurret();
			} else {
				bb_globals.g_gameState.m_saucerKills++;
				c_TGameObject[] t_subObjects = m_subObjects;
				int t_index = 0;
				while (t_index < bb_std_lang.length(t_subObjects)) {
					c_TGameObject t_t = t_subObjects[t_index];
					t_index = t_index + 1;
					if (bb_std_lang.as(c_TEnemyObject.class, t_t).m_turret != 0) {
						bb_std_lang.as(c_TEnemyObject.class, t_t).p_Destroy(0, 0);
					}
				}
				// Any positive t_awardMoney gives the pet random XP, even when t_award is 0, as in
				// a crash with the player or the bottom of the screen.
				if (t_awardMoney > 0) {
					if (bb_loader.g_petHandler.p_AddExpPet(bb_random.g_Rnd2(2.0F, 10.0F))) {
						c_TSprite t_spr = bb_particles.g_ExpandText(bb_globals.g_particleManager, "TITAN MAXED 100% XP", bb_Game.g_DEVICE_HORIZ_CENTER, (bb_Game.g_SCREEN_HEIGHT / 2.0F) + 40.0F, bb_globals.g_TEXT_RED, bb_globals.g_bigFont);
						t_spr.m_label.p_SetScale(0.4F);
						t_spr.p_SetDelay2(1, 0);
					}
				}
				m_behaviour.p_DeathNoise();
				if (t_award != 0) {
					boolean isBoss;
					int t_multiplier = 0;
					// Bosses give random gold between 25 and 75, doubled when p_CheckFoundPets(1,
					// 0) is true, plus 100 pet XP. On the "titan" world they also raise a stat and
					// check pet rewards. Their score multiplier is fixed at 1.
					if (m_behaviour.m_boss != 0) {
						isBoss = true;
						int t_gold = (int)bb_random.g_Rnd2(25.0F, 75.0F);
						if (bb_loader.g_petHandler.p_CheckFoundPets(1, 0)) {
							t_gold *= 2;
						}
						c_TSprite t_spr2 = bb_particles.g_ExpandText(bb_globals.g_particleManager, "+" + String.valueOf(t_gold) + "G", bb_Game.g_DEVICE_HORIZ_CENTER, (bb_Game.g_SCREEN_HEIGHT / 2.0F) + 40.0F, new c_TColor().m_TColor_new(247, 134, 0, 1.0F), bb_globals.g_bigFont);
						t_spr2.m_label.p_SetScale(0.4F);
						t_spr2.p_SetDelay2(5, 0);
						bb_loader.g_valueHandler.p_IncreaseVar(0, t_gold);
						if (bb_loader.g_petHandler.p_AddExpPet(100.0F)) {
							c_TSprite t_spr3 = bb_particles.g_ExpandText(bb_globals.g_particleManager, "TITAN MAXED 100% XP", bb_Game.g_DEVICE_HORIZ_CENTER, (bb_Game.g_SCREEN_HEIGHT / 2.0F) + 40.0F, bb_globals.g_TEXT_RED, bb_globals.g_bigFont);
							t_spr3.m_label.p_SetScale(0.4F);
							t_spr3.p_SetDelay2(10, 0);
						}
						if (bb_globals.g_player.p_GetWorldString().compareTo("titan") == 0) {
							bb_loader.g_valueHandler.p_StatIncrease(1, 1);
							bb_loader.g_petHandler.p_CheckRewardPets(1, 0);
						}
						t_multiplier = 1;
					} else {
						isBoss = false;
						t_multiplier = bb_globals.g_gameState.m_multiplier;
					}
					// Money is 1000 for a boss and the behaviour's points value otherwise. Score
					// is points times multiplier: 50 points at multiplier 3 give 150.
					int t_money;
					if (isBoss) {
						t_money = 1000;
					} else {
						t_money = m_behaviour.m_points;
					}
					int t_scoreBonus = m_behaviour.m_points * t_multiplier;
					bb_globals.g_gameState.p_AddScore(t_scoreBonus);
					// Floating texts stack upward from the enemy, 20 pixels apart: skill bonus at
					// the bottom, then money, then score.
					int t_y = (int)m_y;
					int t_yOffset = 20;
					// A critical kill that awards money adds 500 times the multiplier, for example
					// 1500 at multiplier 3.
					if (m_critical != 0 && t_awardMoney != 0) {
						bb_globals.g_soundTriggers.m_triggers[9] = 1;
						bb_globals.g_gameState.p_AddScore(t_multiplier * 500);
						if (t_multiplier > 1) {
							bb_particles.g_FloatNumber(bb_globals.g_particleManager, "SKILL BONUS 500x" + String.valueOf(t_multiplier), m_x, t_y, new c_TColor().m_TColor_new(100, 255, 255, 1.0F), null);
						} else {
							bb_particles.g_FloatNumber(bb_globals.g_particleManager, "SKILL BONUS 500", m_x, t_y, new c_TColor().m_TColor_new(100, 255, 255, 1.0F), null);
						}
						t_y -= t_yOffset;
					}
					if (t_awardMoney != 0) {
						// Add money to player
						bb_globals.g_gameState.p_AddMoney(t_money);
						// The money text is shown only when the multiplier is above 1, though the
						// money is added either way.
						if (t_multiplier > 1) {
							bb_particles.g_FloatNumber(bb_globals.g_particleManager, "$" + String.valueOf(t_money), m_x, t_y, new c_TColor().m_TColor_new(100, 255, 255, 1.0F), bb_globals.g_floatingFont);
							t_y -= t_yOffset;
						}
					}
					bb_particles.g_FloatNumber(bb_globals.g_particleManager, String.valueOf(t_scoreBonus), m_x, t_y, new c_TColor().m_TColor_new(100, 255, 255, 1.0F), bb_globals.g_floatingFont);
				}
				// The explosion is spawned before p_Delete clears m_behaviour.
				c_TParticleEmitter t_expEmitter = m_behaviour.m_explosion.p_Spawn2(bb_globals.g_emitterManager, bb_globals.g_particleManager, null);
				t_expEmitter.p_MoveTo(m_x, m_y);
				t_expEmitter.p_SetFloor(bb_Game.g_SCREEN_HEIGHT - 20.0F);
				p_Delete();
			}
		}
	}

	/**
	 * The critical-hit and parachute counters are static, so hits on any enemy advance them.
	 */
	public final void p_Damage2(int t_amount, int t_awardMoney, int t_fromLaser) {
		if (m_turret != 0) {
			p_DamageTurret(t_amount, t_fromLaser);
		} else {
			m_parachuteCounter += 1;
			m_criticalHitCounter += 1;
			// Every so many hits a regular enemy takes a critical hit and nosedives
			if (m_dontNoseDive == 0) {
				if (bb_globals.g_player.m_currentLevel > 0 && m_behaviour != null) {
					if (m_behaviour.m_boss == 0) {
						if (m_critical == 0) {
							if (m_criticalHitCounter > 19 - bb_globals.g_gameState.m_multiplier) {
								m_criticalHitCounter = 0;
								p_CriticalHit();
								// Setting hit points to amount + 1 means the subtraction below
								// always leaves 1, so the enemy survives this hit and nosedives
								// instead of exploding.
								m_hitPoints = t_amount + 1;
							}
						}
					}
				}
			}
			m_hitPoints -= t_amount;
			if (m_hitPoints <= 0) {
				m_hitPoints = 0;
				p_Destroy(1, t_awardMoney);
			} else {
				c_TParticleEmitter t_emitter = null;
				if (t_fromLaser != 0) {
					t_emitter = c_TPlayer.m_laserRicochetEmitter.p_Spawn2(bb_globals.g_emitterManager, bb_globals.g_particleManager, null);
				} else {
					// Non-laser hits use the behaviour's own ricochet emitter, unlike turrets,
					// which use the player's shared ricochet emitter.
					t_emitter = m_behaviour.m_ricochet.p_Spawn2(bb_globals.g_emitterManager, bb_globals.g_particleManager, null);
				}
				t_emitter.p_MoveTo(m_x, m_y);
				// Keeps the boss shield gauge in step with the hit points left.
				if (m_powerDisplayInstance != null) {
					m_powerDisplayInstance.m_gauge.p_SetValue(m_hitPoints);
				}
				m_behaviour.p_OnDamaged();
				// Every damaged enemy flashes except centipede segments whose m_isPod is nonzero.
				if (bb_std_lang.as(c_TBehaviourCentipede.class, m_behaviour) == null) {
					p_SetFlash(30, null);
				} else {
					if (bb_std_lang.as(c_TBehaviourCentipede.class, m_behaviour) != null && bb_std_lang.as(c_TBehaviourCentipede.class, m_behaviour).m_isPod == 0) {
						p_SetFlash(30, null);
					}
				}
				bb_globals.g_soundTriggers.m_triggers[10] = 1;
			}
		}
	}

	/**
	 * A laser touch deals 1 damage, awards money and selects the laser ricochet effect.
	 */
	public final void p_OnCollisionWithLaser() {
		p_Damage2(1, 1, 1);
	}

	/**
	 * Floats are cut to int, so a nosedive speed of -0.2 is stored as 0.
	 */
	public final c_JsonObject p_ToJson() {
		c_JsonObject t_obj = new c_JsonObject().m_JsonObject_new();
		t_obj.p_SetString("name", m_name);
		t_obj.p_SetInt("x", (int)m_x);
		t_obj.p_SetInt("y", (int)m_y);
		t_obj.p_SetInt("dontNoseDive", m_dontNoseDive);
		t_obj.p_SetInt("nosediveVX", (int)m_nosediveVX);
		t_obj.p_SetInt("nosediveVY", (int)m_nosediveVY);
		t_obj.p_SetInt("critical", m_critical);
		t_obj.p_SetInt("hitPoints", m_hitPoints);
		t_obj.p_SetInt("initialRow", m_initialRow);
		t_obj.p_SetInt("turret", m_turret);
		return t_obj;
	}

	/**
	 * Shared by all enemies; p_Damage2 increases both on every non-turret hit, and they reset when
	 * a critical hit or a parachute fires.
	 */
	static int m_criticalHitCounter;
	static int m_parachuteCounter;

	/**
	 * Keeps the image data (m_discardImages = 0), unlike the base default.
	 */
	public final c_TEnemyObject m_TEnemyObject_new() {
		super.m_TGameObject_new();
		m_discardImages = 0;
		return this;
	}

	/**
	 * The behaviour is cloned by matching its name against ten behaviour names; a name outside
	 * that list leaves t_copy.m_behaviour as it was.
	 */
	public final void p_CopyEnemy(c_TEnemyObject t_copy) {
		super.p_Copy2(t_copy, 0);
		if (m_behaviourTemplate != null) {
			String t_behaviourName = m_behaviourTemplate.m_name;
			if (t_behaviourName.compareTo("invaders.behaviours.LeftRight") == 0) {
				t_copy.m_behaviour = bb_std_lang.as(c_TBehaviourLeftRight.class, m_behaviourTemplate).p_CloneBehaviourLeftRight();
			} else {
				if (t_behaviourName.compareTo("invaders.behaviours.Static") == 0) {
					t_copy.m_behaviour = bb_std_lang.as(c_TBehaviourStatic.class, m_behaviourTemplate).p_CloneBehaviourStatic();
				} else {
					if (t_behaviourName.compareTo("invaders.behaviours.Bounce") == 0) {
						t_copy.m_behaviour = bb_std_lang.as(c_TBehaviourBounce.class, m_behaviourTemplate).p_CloneBehaviourBounce();
					} else {
						if (t_behaviourName.compareTo("invaders.behaviours.Rotating") == 0) {
							t_copy.m_behaviour = bb_std_lang.as(c_TBehaviourRotating.class, m_behaviourTemplate).p_CloneBehaviourRotating();
						} else {
							if (t_behaviourName.compareTo("invaders.behaviours.Random") == 0) {
								t_copy.m_behaviour = bb_std_lang.as(c_TBehaviourRandom.class, m_behaviourTemplate).p_CloneBehaviourRandom();
							} else {
								if (t_behaviourName.compareTo("invaders.behaviours.Centipede") == 0) {
										t_copy.m_behaviour = bb_std_lang.as(c_TBehaviourCentipede.class, m_behaviourTemplate).p_CloneBehaviourCentipede();
								} else {
									if (t_behaviourName.compareTo("invaders.behaviours.DiveBomb") == 0) {
										t_copy.m_behaviour = bb_std_lang.as(c_TBehaviourDiveBomb.class, m_behaviourTemplate).p_CloneBehaviourDiveBomb();
									} else {
										if (t_behaviourName.compareTo("invaders.behaviours.Galaxian") == 0) {
											t_copy.m_behaviour = bb_std_lang.as(c_TBehaviourGalaxian.class, m_behaviourTemplate).p_CloneBehaviourGalaxian();
										} else {
											if (t_behaviourName.compareTo("invaders.behaviours.Lurch") == 0) {
												t_copy.m_behaviour = bb_std_lang.as(c_TBehaviourLurch.class, m_behaviourTemplate).p_CloneBehaviourLurch();
											} else {
												if (t_behaviourName.compareTo("invaders.behaviours.SquareRotating") == 0) {
													t_copy.m_behaviour = bb_std_lang.as(c_TBehaviourSquareRotating.class, m_behaviourTemplate).p_CloneBehaviourSquareRotating();
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// While the game screen is active, each enemy name gets one global behaviour per
			// level, built on first use with p_InitCore(1) and then shared. This part reads
			// t_copy.m_behaviour, so it needs the name switch above to have matched.
			if (bb_globals.g_gameScreen != null && bb_globals.g_gameScreen.m_active != 0) {
				c_TBehaviour t_global = bb_globals.g_level.m_globalBehaviours.p_Get3(t_copy.m_name);
				if (t_global == null) {
					String t_templateName = m_behaviourTemplate.m_name;
					if (t_templateName.compareTo("invaders.behaviours.LeftRight") == 0) {
						t_global = bb_std_lang.as(c_TBehaviourLeftRight.class, m_behaviourTemplate).p_CloneBehaviourLeftRight();
					} else {
						if (t_templateName.compareTo("invaders.behaviours.Static") == 0) {
							t_global = bb_std_lang.as(c_TBehaviourStatic.class, m_behaviourTemplate).p_CloneBehaviourStatic();
						} else {
							if (t_templateName.compareTo("invaders.behaviours.Bounce") == 0) {
								t_global = bb_std_lang.as(c_TBehaviourBounce.class, m_behaviourTemplate).p_CloneBehaviourBounce();
							} else {
								if (t_templateName.compareTo("invaders.behaviours.Rotating") == 0) {
									t_global = bb_std_lang.as(c_TBehaviourRotating.class, m_behaviourTemplate).p_CloneBehaviourRotating();
								} else {
									if (t_templateName.compareTo("invaders.behaviours.Random") == 0) {
										t_global = bb_std_lang.as(c_TBehaviourRandom.class, m_behaviourTemplate).p_CloneBehaviourRandom();
									} else {
										if (t_templateName.compareTo("invaders.behaviours.Centipede") == 0) {
											t_global = bb_std_lang.as(c_TBehaviourCentipede.class, m_behaviourTemplate).p_CloneBehaviourCentipede();
										} else {
											if (t_templateName.compareTo("invaders.behaviours.DiveBomb") == 0) {
												t_global = bb_std_lang.as(c_TBehaviourDiveBomb.class, m_behaviourTemplate).p_CloneBehaviourDiveBomb();
											} else {
												if (t_templateName.compareTo("invaders.behaviours.Galaxian") == 0) {
													t_global = bb_std_lang.as(c_TBehaviourGalaxian.class, m_behaviourTemplate).p_CloneBehaviourGalaxian();
												} else {
													if (t_templateName.compareTo("invaders.behaviours.Lurch") == 0) {
														t_global = bb_std_lang.as(c_TBehaviourLurch.class, m_behaviourTemplate).p_CloneBehaviourLurch();
													} else {
														if (t_templateName.compareTo("invaders.behaviours.SquareRotating") == 0) {
															t_global = bb_std_lang.as(c_TBehaviourSquareRotating.class, m_behaviourTemplate).p_CloneBehaviourSquareRotating();
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
					t_global.p_InitCore(1);
					bb_globals.g_level.m_globalBehaviours.p_Add7(t_copy.m_name, t_global);
				}
				t_copy.m_globalBehaviour = t_global;
				// The shoot brain gets the same global behaviour as its enemy.
				if (t_copy.m_behaviour.m_shootBrain != null) {
					t_copy.m_behaviour.m_shootBrain.m_globalBehaviour = t_global;
				}
			}
		}
		t_copy.m_slaveTemplate = m_slaveTemplate;
		t_copy.m_turretTemplates = m_turretTemplates;
		t_copy.m_turretBulletTemplate = m_turretBulletTemplate;
	}

	/**
	 * The position is set before copying, and the start point is stored for turrets, which
	 * p_CreateTurrets clones at the parent's start point.
	 */
	public final c_TEnemyObject p_CloneEnemy(float t_x, float t_y) {
		c_TEnemyObject t_copy = new c_TEnemyObject().m_TEnemyObject_new();
		t_copy.m_startX = t_x;
		t_copy.m_startY = t_y;
		t_copy.p_MoveTo(t_x, t_y);
		this.p_CopyEnemy(t_copy);
		return t_copy;
	}

	/**
	 * Each turret is cloned at the boss's start point with radius 24 and is never auto-removed.
	 * Its hit points grow by the template's hit points plus a third of the total multiplier (total
	 * 10 adds 3), and that sum becomes its initial value. Turrets join the enemy list here only
	 * while a level is playing.
	 */
	public final void p_CreateTurrets() {
		if (m_turretTemplates != null) {
			c_Enumerator6 t_iterator=m_turretTemplates.p_ObjectEnumerator();
			while(t_iterator.p_HasNext()) {
				c_TEnemyObject t_tmpl=t_iterator.p_NextObject();
				c_TEnemyObject t_inst = t_tmpl.p_CloneEnemy(m_startX, m_startY);
				t_inst.m_turret = 1;
				t_inst.m_radius = 24.0F;
				t_inst.m_autoRemove = 0;
				t_inst.m_hitPoints += t_tmpl.m_hitPoints + bb_globals.g_gameState.m_totalMultiplier / 3;
				t_inst.m_initialHitPoints = t_inst.m_hitPoints;
				p_AddSubObject(t_inst);
				if (bb_globals.g_level != null && bb_globals.g_level.m_playing != 0) {
					bb_globals.g_level.m_enemyList.p_AddLast6(t_inst);
				}
			}
		}
	}

	/**
	 * The gauge's maximum and current values take m_hitPoints at call time, so p_Init5 must apply
	 * the boss bonus before calling this.
	 */
	public final void p_CreatePowerDisplayInstance() {
		m_powerDisplayInstance = new c_TBossPowerDisplay().m_TBossPowerDisplay_new(m_x, m_y, 0, 0, 0, null, 0, 0, bb_globals.g_imageBank.p_Find16("boss.shields.icon", 1));
		m_powerDisplayInstance.m_gauge.p_SetSprites(new c_TSprite().m_TSprite_new3(0.0F, 0.0F, bb_globals.g_imageBank.p_Find16("boss.shields.on", 1), 1), new c_TSprite().m_TSprite_new3(0.0F, 0.0F, bb_globals.g_imageBank.p_Find16("boss.shields.off", 1), 1));
		m_powerDisplayInstance.p_SetIconOffset(-30.0F, -1.0F);
		m_powerDisplayInstance.m_gauge.m_overlayInner = 0;
		m_powerDisplayInstance.m_gauge.m_maxValue = m_hitPoints;
		m_powerDisplayInstance.m_gauge.m_currentValue = m_hitPoints;
		m_powerDisplayInstance.m_gauge.m_border = 1;
		m_powerDisplayInstance.m_counter = new c_TCounter().m_TCounter_new(90.0F, 270.0F, 1.5F, 1, 0);
	}

	/**
	 * Hit points are the behaviour's value plus totalMultiplier/40; bosses add totalMultiplier/2
	 * more. With a total of 80 that is +2, and +40 for a boss.
	 */
	public final void p_Init5(int t_row) {
		m_initialRow = t_row;
		int t_totalMultiplier = bb_globals.g_gameState.m_totalMultiplier;
		if (m_behaviour != null) {
			m_behaviour.p_InitInstance(this);
			m_hitPoints = m_behaviour.m_hitPoints + t_totalMultiplier / 40;
			m_radius = m_behaviour.m_radius;
			m_width = m_radius * 2.0F;
			m_height = m_radius * 2.0F;
		}
		if (m_behaviour != null && m_behaviour.m_boss == 1) {
			m_hitPoints += t_totalMultiplier / 2;
			p_CreateTurrets();
			m_flashSubObjects = 0;
			m_offsetSubObjects = 0;
			// A boss starts centred, just above the top edge; p_Update then lowers it during phase
			// 0.
			p_MoveTo(bb_Game.g_SCREEN_WIDTH / 2.0F, -m_behaviour.m_radius);
			p_CreatePowerDisplayInstance();
			m_bossChannel = bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7(m_behaviour.m_sound), 1.0F, 1.0F);
		}
		m_initialHitPoints = m_hitPoints;
		// Slaves are spaced evenly around the master: 4 slaves get angles 0, 90, 180 and 270. Each
		// is set up through this same method with the master's row and counted in m_numGidrahs.
		// Slaves of a Galaxian master are never auto-removed.
		if (m_slaveTemplate != null) {
			int t_i = 0;
			for (; t_i <= m_behaviour.m_numSlaves - 1; t_i = t_i + 1) {
				c_TEnemyObject t_slave = m_slaveTemplate.p_CloneEnemy(0.0F, 0.0F);
				t_slave.m_behaviour.m_master = this;
				t_slave.p_Init5(m_initialRow);
				float t_degrees = (float)t_i / (float)m_behaviour.m_numSlaves * 360.0F;
				t_slave.m_behaviour.m_angle = t_degrees;
				bb_globals.g_level.m_enemyList.p_AddLast6(t_slave);
				if (t_slave.m_turret == 0) {
					bb_globals.g_level.m_numGidrahs++;
				}
				if (m_behaviour != null && bb_std_lang.as(c_TBehaviourGalaxian.class, m_behaviour) != null) {
					t_slave.m_autoRemove = 0;
				}
			}
		}
	}

	@Override
	public final void p_Draw() {
		// The jupiter boss draws sprite 0, then its turrets, then sprites 1 and 2 over them. The
		// titan boss draws turrets whose first sprite has z below 0 behind its body and the rest
		// in front. Every boss draws its shield display last.
		if (m_behaviour != null && m_behaviour.m_boss != 0) {
			if (m_name.compareTo("gidrah.jupiter.boss") == 0) {
				m_sprites[0].p_Draw();
				int t_i = 0;
				for (; t_i <= bb_std_lang.length(m_subObjects) - 1; t_i = t_i + 1) {
					m_subObjects[t_i].p_Draw();
				}
				m_sprites[1].p_Draw();
				m_sprites[2].p_Draw();
			} else {
				if (m_name.compareTo("gidrah.titan.boss") == 0) {
					// Sub objects behind the body first, then the body, then those in front
					int t_i2 = 0;
					for (; t_i2 <= bb_std_lang.length(m_subObjects) - 1; t_i2 = t_i2 + 1) {
						if (m_subObjects[t_i2].m_sprites[0].m_z < 0) {
							m_subObjects[t_i2].p_Draw();
						}
					}
					m_sprites[0].p_Draw();
					m_sprites[1].p_Draw();
					int t_i3 = 0;
					for (; t_i3 <= bb_std_lang.length(m_subObjects) - 1; t_i3 = t_i3 + 1) {
						if (m_subObjects[t_i3].m_sprites[0].m_z >= 0) {
							m_subObjects[t_i3].p_Draw();
						}
					}
				} else {
					super.p_Draw();
				}
			}
			if (m_powerDisplayInstance != null) {
				m_powerDisplayInstance.p_Draw();
			}
		} else {
			super.p_Draw();
		}
	}

	public final void p_DrawLaser() {
		if (m_behaviour != null && m_behaviour.m_laserBrain != null) {
			m_behaviour.m_laserBrain.p_Draw();
		}
	}

	/**
	 * The same bullet can do damage only once, because it is stored after the hit.
	 */
	public final void p_OnCollisionWithBullet(c_TBullet t_bullet) {
		if (t_bullet != m_immune) {
			p_Damage2(t_bullet.m_damage, 1, 0);
			m_immune = t_bullet;
		}
	}

	/**
	 * A turret fires when its first sprite raises event 1, and the flag is reset. Nothing fires
	 * while the parent boss cannot collide, such as during its descent.
	 */
	public final int p_UpdateTurret() {
		if (m_smokeAndSparks != null) {
			m_smokeAndSparks.p_MoveTo(m_x, m_y);
		}
		if (m_sprites[0].m_event == 1) {
			m_sprites[0].m_event = 0;
			if (bb_std_lang.as(c_TEnemyObject.class, m_parent).p_CanCollide() == 0) {
				return 0;
			}
			c_TEnemyBullet t_bullet = m_turretBulletTemplate.p_CloneEnemyBullet(m_x, m_y);
			if (t_bullet.p_Init3() != 0) {
				// For curve balls the horizontal speed is cos(rotation) times the bullet speed
				// plus the boss's own horizontal velocity, so the shot keeps the boss's drift; the
				// rotation is cut to whole degrees first.
				if (m_turretBulletTemplate.m_curveBall != 0) {
					float t_parentVX = bb_std_lang.as(c_TEnemyObject.class, m_parent).m_behaviour.p_GetVX();
					int t_angle = (int)m_sprites[0].m_rotation;
					float t_absoluteVX = (float)Math.cos(t_angle * bb_std_lang.D2R) * m_turretBulletTemplate.m_velocity;
					t_bullet.m_vx = t_absoluteVX + t_parentVX;
				}
				bb_globals.g_level.m_enemyBulletList.p_AddFirst4(t_bullet);
			}
		}
		return 1;
	}

	public final void p_UpdatePowerDisplay() {
		if (m_powerDisplayInstance != null) {
			// The display follows the boss at the offset its behaviour gives.
			m_powerDisplayInstance.p_MoveTo(m_x + m_behaviour.m_powerDisplayX, m_y + m_behaviour.m_powerDisplayY);
			m_powerDisplayInstance.m_counter.p_Update();
		}
	}

	@Override
	public final void p_SetOffset(float t_offsetXToSet, float t_offsetYToSet) {
		if (m_behaviour != null && m_behaviour.m_boss != 0) {
			if (m_name.compareTo("gidrah.jupiter.boss") == 0) {
				m_sprites[1].p_SetOffset(t_offsetXToSet, t_offsetYToSet);
			} else {
				super.p_SetOffset(t_offsetXToSet, t_offsetYToSet);
			}
		} else {
			super.p_SetOffset(t_offsetXToSet, t_offsetYToSet);
		}
	}

	/**
	 * Passes an award of 0, so a crash gives no score or money; with awardMoney 1 it still gives
	 * the pet XP.
	 */
	public final void p_OnCollisionWithPlayer() {
		p_Destroy(0, 1);
	}

	/**
	 * Deals a flat 30 damage with no money, once per bomb.
	 */
	public final void p_OnCollisionWithSmartBomb(c_TSmartBomb t_smartBomb) {
		if (m_hitBySmartBomb != t_smartBomb) {
			m_hitBySmartBomb = t_smartBomb;
			p_Damage2(30, 0, 0);
		}
	}

	@Override
	public final int p_Update() {
		// Turrets only fire, but everything else runs only while the game screen is active.
		super.p_Update();
		int t_result = 0;
		if (m_turret != 0) {
			p_UpdateTurret();
			t_result = 1;
		} else {
			if (bb_globals.g_gameScreen != null && bb_globals.g_gameScreen.m_active != 0) {
				if (m_behaviour != null && m_behaviour.m_boss != 0) {
					// During phase 0 a boss moves down one pixel per frame and returns early,
					// skipping collision and removal, until it is lower than 400 pixels above the
					// bottom. LeftRight behaviours then take that y as their baseline.
					if (m_phase == 0) {
						p_MoveTo(m_x, m_y + 1.0F);
						p_UpdatePowerDisplay();
						if (m_y > bb_Game.g_SCREEN_HEIGHT - 400.0F) {
							m_phase = 1;
							if (bb_std_lang.as(c_TBehaviourLeftRight.class, m_behaviour) != null) {
								bb_std_lang.as(c_TBehaviourLeftRight.class, m_behaviour).m_initialY = m_y;
							}
						} else {
							t_result = 1;
							return t_result;
						}
					}
				} else {
					// Enemies that are not auto-removed count frames spent more than one radius
					// offscreen; after 600 of them they are forced into a nosedive so they cannot
					// linger forever.
					if (m_autoRemove == 0 && m_critical == 0 && (m_x < -m_radius || m_x > bb_Game.g_SCREEN_WIDTH + m_radius || m_y < -m_radius || m_y > bb_Game.g_SCREEN_HEIGHT + m_radius)) {
						m_offscreen += 1;
						if (m_offscreen > 600) {
							p_CriticalHit();
						}
					} else {
						m_offscreen = 0;
					}
				}
				// Falling speed grows by 0.04 per frame until it nears -6, and sideways speed
				// shrinks by 1% per frame. From -0.2 that is about 145 frames to full speed.
				// Within 20 pixels plus the radius of the bottom the enemy is destroyed with no
				// score.
				if (m_critical != 0) {
					if (m_nosediveVY > -6.0F) {
						m_nosediveVY -= 0.04F;
					}
					m_nosediveVX *= 0.99F;
					p_MoveTo(m_x + m_nosediveVX, m_y - m_nosediveVY);
					if (m_criticalHitEmitter == null) {
						p_CreateCriticalHitEmitter();
					}
					m_criticalHitEmitter.p_MoveTo(m_x, m_y);
					if (m_y >= bb_Game.g_SCREEN_HEIGHT - (20.0F + m_radius)) {
						p_Destroy(0, 1);
					}
				} else {
					if (m_behaviour != null) {
						m_behaviour.p_UpdateCore();
						// m_behaviour is checked again because p_UpdateCore runs behaviour code in
						// between.
						if (m_behaviour != null && m_behaviour.m_boss != 0) {
							p_UpdatePowerDisplay();
						}
					}
				}
				// Only non-boss enemies check contact themselves: the player takes 1 damage and
				// the enemy is destroyed, or a smart bomb in range damages it. Either case returns
				// 0 at once.
				if (m_active != 0 && p_CanCollide() != 0) {
					if (m_behaviour != null && m_behaviour.m_boss == 0 && m_turret == 0) {
						if (bb_globals.g_player.m_alive != 0 && p_CollideSpriteRadii(bb_globals.g_player, 0) != 0) {
							bb_globals.g_player.p_Damage(1);
							p_OnCollisionWithPlayer();
							return 0;
						} else {
							if (bb_globals.g_player.m_currentSmartBomb != null && p_CollideRadii(bb_globals.g_player.m_currentSmartBomb.m_radius, bb_globals.g_player.m_currentSmartBomb.m_x, bb_globals.g_player.m_currentSmartBomb.m_y, 0) != 0) {
								p_OnCollisionWithSmartBomb(bb_globals.g_player.m_currentSmartBomb);
								return 0;
							}
						}
					}
				}
				// Auto-removed enemies are deleted once more than three radii outside any screen
				// edge, without counting as a kill.
				if (m_active != 0 && m_autoRemove != 0) {
					if (m_x < -m_radius * 3.0F || m_x > bb_Game.g_SCREEN_WIDTH + m_radius * 3.0F || m_y < -m_radius * 3.0F || m_y > bb_Game.g_SCREEN_HEIGHT + m_radius * 3.0F) {
						p_Delete();
					}
				}
			}
			t_result = 1;
		}
		return t_result;
	}

}
