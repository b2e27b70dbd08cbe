/*
 * Falling enemy projectile that accelerates downward each update and, on reaching the ground line,
 * becomes a timed mine, starts an explosion whose growing radius becomes its collision radius, or
 * removes itself. Templates held in banks are copied by p_CloneEnemyBullet, which copies
 * configuration but not motion. p_Init3 then sets the starting fall speed, counts the bullet
 * against the cap shared through m_globalEnemyBullet, and creates the trail, shadow and sound.
 * m_phase drives p_Update: 0 falling, 1 landed mine, 2 exploding, 3 removed. Laser and bullet hits
 * either cost a meteor hit points or pop a solid bullet.
 */
package net.telvaza.titanattacks;

class c_TEnemyBullet extends c_TGameObject
{
	int m_meteor = 0;
	c_TExplosionEffect m_explosionEffect = null;
	int m_mineTime = 0;
	c_TParticleEmitterTemplate m_explosionEmitter = null;
	c_TParticleEmitterTemplate m_groundEmitter = null;
	c_TParticleEmitterTemplate m_trailEmitter = null;
	c_TEnemyBullet m_globalEnemyBullet = null;
	c_TExplosionEffect m_instanceExplosionEffect = null;
	c_TParticleEmitter m_instanceTrailEmitter = null;
	c_TSprite m_shadowSprite = null;
	int m_hitPoints = 0;
	String m_splitInto = "";
	float m_acceleration = .0f;
	int m_curveBall = 0;
	int m_maxBullets = 0;
	String m_sound = "";
	float m_velocity = .0f;
	float m_vx = .0f;
	float m_vy = .0f;
	int m_numBullets = 0;
	int m_phase = 0;
	int m_tick = 0;
	public c_TEnemyBullet m_TEnemyBullet_new()
	{
		super.m_TGameObject_new();
		m_discardImages = 0;
		return this;
	}
	public int p_IsSolid()
	{
		// Meteors, bullets with an explosion effect and mines are solid; a plain bullet returns 0,
		// so p_CanCollideWithLaser reports 0 and p_OnCollisionWithBullet does nothing for it.
		return (this.m_meteor != 0 || this.m_explosionEffect != null || this.m_mineTime > 0) ? 1 : 0;
	}
	public int p_CanCollideWithLaser()
	{
		return this.p_IsSolid();
	}
	public void p_CopyEnemyBullet(c_TEnemyBullet t_b)
	{
		// Only configuration is copied; the target keeps its own position, vx, vy, phase, tick and
		// instance effects, and m_globalEnemyBullet is not copied.
		super.p_Copy2(t_b,0);
		t_b.m_acceleration = this.m_acceleration;
		t_b.m_curveBall = this.m_curveBall;
		t_b.m_explosionEffect = this.m_explosionEffect;
		t_b.m_explosionEmitter = this.m_explosionEmitter;
		t_b.m_groundEmitter = this.m_groundEmitter;
		t_b.m_hitPoints = this.m_hitPoints;
		t_b.m_maxBullets = this.m_maxBullets;
		t_b.m_meteor = this.m_meteor;
		t_b.m_mineTime = this.m_mineTime;
		t_b.m_splitInto = this.m_splitInto;
		t_b.m_radius = this.m_radius;
		t_b.m_sound = this.m_sound;
		t_b.m_trailEmitter = this.m_trailEmitter;
		t_b.m_velocity = this.m_velocity;
		return;
	}
	public c_TEnemyBullet p_CloneEnemyBullet(float t_startX,float t_startY)
	{
		c_TEnemyBullet t_b = (new c_TEnemyBullet()).m_TEnemyBullet_new();
		t_b.p_MoveTo(t_startX,t_startY);
		// The offset uses the new bullet's own m_creationX/Y, read before p_CopyEnemyBullet runs.
		t_b.p_MoveBy(t_b.m_creationX,t_b.m_creationY);
		this.p_CopyEnemyBullet(t_b);
		return t_b;
	}
	public void p_Remove()
	{
		// Releases the slot in the shared counter that p_Init3 raised, then marks phase 3 before
		// freeing resources.
		bb_globals.g_level.m_enemyBulletList.p_RemoveFirst8(this);
		if(this.m_globalEnemyBullet!=null){
			this.m_globalEnemyBullet.m_numBullets-=1;
		}
		this.m_phase=3;
		this.p_Delete();
		return;
	}
	public void p_Delete()
	{
		super.p_Delete();
		// Template references are only nulled, while the instance effects owned by this bullet are
		// deleted or removed.
		this.m_explosionEffect=null;
		this.m_explosionEmitter=null;
		this.m_groundEmitter=null;
		this.m_trailEmitter=null;
		this.m_globalEnemyBullet=null;
		if(this.m_instanceExplosionEffect!=null){
			this.m_instanceExplosionEffect.p_Delete();
		}
		this.m_instanceExplosionEffect=null;
		if(this.m_instanceTrailEmitter!=null){
			this.m_instanceTrailEmitter.p_Remove();
		}
		this.m_instanceTrailEmitter=null;
		if(this.m_shadowSprite!=null){
			this.m_shadowSprite.p_Delete();
		}
		this.m_shadowSprite=null;
		return;
	}
	public void p_Pop()
	{
		// The spawned emitter is left to its manager; with no emitter only the detonation sound
		// plays, and either way the bullet is removed.
		if(this.m_explosionEmitter!=null){
			c_TParticleEmitter t_e = this.m_explosionEmitter.p_Spawn2(bb_globals.g_emitterManager,bb_globals.g_particleManager,null);
			t_e.p_MoveTo(this.m_x,this.m_y);
			t_e.p_SetFloor(bb_Game.g_SCREEN_HEIGHT-20.0f);
		}else{
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("enemyBombDetonated"),1.0f,1.0f);
		}
		this.p_Remove();
		return;
	}
	public void p_Split(int t_damage)
	{
		this.m_hitPoints-=t_damage;
		bb_globals.g_soundTriggers.m_triggers[10]=1;
		// Zero or below ends the bullet; a meteor with m_splitInto first spawns two fragments from
		// that named template.
		if(this.m_hitPoints<=0){
			if(this.m_splitInto.compareTo("")!=0){
				c_TEnemyBullet t_template = bb_std_lang.as(c_TEnemyBullet.class,bb_globals.g_meteorBulletBank.p_Find7(this.m_splitInto));
				c_TEnemyBullet t_b1 = t_template.p_CloneEnemyBullet(this.m_x,this.m_y);
				// Each fragment keeps the parent's vy and gets its vx scaled by g_Rnd()*4-2; for
				// example 0.75 gives a factor of 1.0, keeping vx, and 0.25 gives -1.0, reversing
				// it.
				t_b1.m_vx=(bb_random.g_Rnd()*4.0f-2.0f)*this.m_vx;
				t_b1.m_vy=this.m_vy;
				bb_globals.g_level.m_enemyBulletList.p_AddFirst4(t_b1);
				c_TEnemyBullet t_b2 = t_template.p_CloneEnemyBullet(this.m_x,this.m_y);
				t_b2.m_vx=(bb_random.g_Rnd()*4.0f-2.0f)*this.m_vx;
				t_b2.m_vy=this.m_vy;
				bb_globals.g_level.m_enemyBulletList.p_AddFirst4(t_b2);
			}
			this.p_Pop();
		}
		return;
	}
	public void p_OnCollisionWithLaser()
	{
		// A laser costs a meteor one hit point, while any other bullet that reaches here pops at
		// once.
		if(this.m_meteor!=0){
			this.p_Split(1);
		}else{
			this.p_Pop();
		}
		return;
	}
	public c_JsonObject p_ToJson()
	{
		c_JsonObject t_out = (new c_JsonObject()).m_JsonObject_new();
		t_out.p_SetString("name",this.m_name);
		t_out.p_SetInt("x",(int)(this.m_x));
		t_out.p_SetInt("y",(int)(this.m_y));
		t_out.p_SetFloat("vx",this.m_vx);
		t_out.p_SetFloat("vy",this.m_vy);
		t_out.p_SetFloat("velocity",this.m_velocity);
		return t_out;
	}
	public int p_IsNotDifficultyAdjusted()
	{
		// Returns 1 only for a plain bullet: no explosion emitter, not a meteor, no split target
		// and not a mine.
		if(this.m_explosionEmitter==null && this.m_meteor==0 && this.m_splitInto.compareTo("")==0 && this.m_mineTime==0){
			return 1;
		}
		return 0;
	}
	public int p_Init3()
	{
		// Does nothing and returns 0 unless the game screen exists and is active.
		if(((bb_globals.g_gameScreen)!=null) && bb_globals.g_gameScreen.m_active!=0){
			// Falling starts at the configured velocity; vx keeps whatever the caller set.
			this.m_vy=this.m_velocity;
			if(this.m_globalEnemyBullet!=null){
				this.m_globalEnemyBullet.m_numBullets+=1;
			}
			// The counter rises before the check, so with m_maxBullets 3 the fourth bullet sees 4
			// > 3 and removes itself, and p_Remove brings the counter back to 3.
			if(this.m_globalEnemyBullet==null || this.m_globalEnemyBullet.m_numBullets<=this.m_maxBullets){
				if(this.m_trailEmitter!=null){
					this.m_instanceTrailEmitter=this.m_trailEmitter.p_Spawn2(bb_globals.g_emitterManager,bb_globals.g_particleManager,null);
					this.m_instanceTrailEmitter.p_MoveTo(this.m_x,this.m_y);
				}
				// Only ordinary falling bullets get a shadow, not meteors or mines.
				if(this.m_meteor==0 && this.m_mineTime==0){
					this.m_shadowSprite=(new c_TSprite()).m_TSprite_new(0.0f,0.0f);
					this.m_shadowSprite.p_SetAnimSequence(bb_globals.g_enemyAnimSequenceBank.p_Find16("shadow.animation",1));
					this.m_shadowSprite.p_MoveTo(this.m_x,this.m_y);
				}
				if(this.m_sound.compareTo("")!=0){
					bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7(this.m_sound),1.0f,1.0f);
				}
				return 1;
			}else{
				this.p_Remove();
			}
		}
		return 0;
	}
	public void p_Draw()
	{
		if(this.m_shadowSprite!=null){
			this.m_shadowSprite.p_Draw();
		}
		super.p_Draw();
		if(this.m_instanceExplosionEffect!=null){
			this.m_instanceExplosionEffect.p_Draw();
		}
		return;
	}
	public int p_CanCollide()
	{
		// While exploding, the bullet collides only during the growth stage of the effect; in the
		// fade stage, or with no effect instance, it returns 0.
		if(this.m_phase==2 && (this.m_instanceExplosionEffect==null || this.m_instanceExplosionEffect.p_IsExploding()==0)){
			return 0;
		}
		return 1;
	}
	public void p_OnCollisionWithBullet(c_TBullet t_b)
	{
		if(this.m_meteor!=0){
			// Meteors lose as many hit points as the bullet's damage, and non-solid bullets ignore
			// player bullets.
			this.p_Split(t_b.m_damage);
		}else{
			if(this.p_IsSolid()!=0){
				this.p_Pop();
			}
		}
		return;
	}
	public void p_Explode()
	{
		// The guard makes repeat calls harmless; m_explosionEffect must be non-null, which the
		// callers in p_Update check.
		if(this.m_instanceExplosionEffect==null){
			this.m_phase=2;
			this.m_instanceExplosionEffect=this.m_explosionEffect.p_CloneExplosionEffect();
			this.m_instanceExplosionEffect.p_MoveTo(this.m_x,this.m_y);
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("enemyBombDetonated"),1.0f,1.0f);
			// The bullet sprite is hidden while the separate effect instance is drawn in p_Draw
			// and sets the collision radius.
			this.p_SetVisible(0);
			if(this.m_shadowSprite!=null){
				this.m_shadowSprite.p_Delete();
				this.m_shadowSprite=null;
			}
			if(this.m_explosionEmitter!=null){
				c_TParticleEmitter t_e = this.m_explosionEmitter.p_Spawn2(bb_globals.g_emitterManager,bb_globals.g_particleManager,null);
				t_e.p_MoveTo(this.m_x,this.m_y);
				t_e.p_SetFloor(bb_Game.g_SCREEN_HEIGHT-20.0f);
			}
		}
		return;
	}
	public float p_GetRadius()
	{
		// During an explosion the collision radius is the effect's current outer radius, which
		// grows from 0 to its full radius.
		if(this.m_instanceExplosionEffect!=null){
			return this.m_instanceExplosionEffect.p_GetRadius();
		}
		return this.m_radius;
	}
	public void p_OnCollisionWithPlayer()
	{
		bb_globals.g_player.p_Damage(1);
		this.p_Remove();
		return;
	}
	public void p_OnCollisionWithSmartBomb2()
	{
		this.p_Remove();
		return;
	}
	public int p_Update()
	{
		super.p_Update();
		// Movement, phases and collisions run only while the game screen is active; the base
		// update always runs and the method always returns 1.
		if(((bb_globals.g_gameScreen)!=null) && bb_globals.g_gameScreen.m_active!=0){
			if(this.m_shadowSprite!=null){
				this.m_shadowSprite.p_Update();
				this.m_shadowSprite.p_MoveTo(this.m_x,this.m_y);
			}
			int t_1 = this.m_phase;
			if(t_1==0){
				if(this.m_curveBall!=0){
					// Curve balls lose 1% of their horizontal speed each frame, so vx 2.0 becomes
					// 1.98 and then 1.9602.
					this.m_vx*=0.99f;
				}
				this.m_vy+=this.m_acceleration;
				float t_newy = this.m_y+this.m_vy;
				// The ground line is 20 units above the screen bottom; the bullet is clamped onto
				// it but still moves by vx.
				if(t_newy>bb_Game.g_SCREEN_HEIGHT-20.0f){
					t_newy=bb_Game.g_SCREEN_HEIGHT-20.0f;
					this.p_MoveTo(this.m_x+this.m_vx,t_newy);
					if(this.m_groundEmitter!=null){
						c_TParticleEmitter t_e = this.m_groundEmitter.p_Spawn2(bb_globals.g_emitterManager,bb_globals.g_particleManager,null);
						if(this.m_meteor!=0){
							// Meteors place ground debris at their lower edge, one radius below
							// the centre.
							t_e.p_MoveTo(this.m_x,this.m_y+this.m_radius);
						}else{
							t_e.p_MoveTo(this.m_x,this.m_y);
						}
						t_e.p_SetFloor(bb_Game.g_SCREEN_HEIGHT-20.0f);
					}
					if(this.m_instanceTrailEmitter!=null){
						this.m_instanceTrailEmitter.p_Remove();
						this.m_instanceTrailEmitter=null;
					}
					// A landing mine switches to phase 1 and makes visible every sprite whose z is
					// -99.
					if(this.m_mineTime>0){
						this.m_phase=1;
						bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("enemyMineLanded"),1.0f,1.0f);
						for(int t_i=0;t_i<=bb_std_lang.length(this.m_sprites)-1;t_i=t_i+1){
							c_TSprite t_s = this.m_sprites[t_i];
							if(t_s.m_z==-99){
								t_s.m_visible=1;
							}
						}
					}else{
						if(this.m_explosionEffect!=null){
							this.p_Explode();
						}else{
							this.p_Remove();
						}
					}
				}else{
					this.p_MoveTo(this.m_x+this.m_vx,t_newy);
					if(this.m_instanceTrailEmitter!=null){
						this.m_instanceTrailEmitter.p_MoveTo(this.m_x,this.m_y);
					}
				}
			}else{
				if(t_1==1){
					this.m_tick+=1;
					// Mine fuse: with m_mineTime 60, tick reaches 61 on the 61st update after
					// landing, and then the mine explodes or pops.
					if(this.m_tick>this.m_mineTime){
						if(this.m_explosionEffect!=null){
							this.p_Explode();
						}else{
							this.p_Pop();
						}
					}
				}else{
					if(t_1==2){
						if(this.m_instanceExplosionEffect!=null){
							this.m_instanceExplosionEffect.p_Update();
						}
						// The bullet is removed once the effect's growth and fade have both ended.
						if(this.m_instanceExplosionEffect==null || this.m_instanceExplosionEffect.p_IsActive()==0){
							this.p_Remove();
						}
					}
				}
			}
			if(this.m_active!=0 && this.p_CanCollide()!=0){
				// The radius is truncated to int for the circle overlap tests against the player
				// and the smart bomb.
				int t_radiusToTest = (int)(this.p_GetRadius());
				if(bb_globals.g_player.m_alive!=0){
					if(bb_CommonFunctions.g_ccRadiiCollide(t_radiusToTest,this.m_x,this.m_y,bb_globals.g_player.m_radius,bb_globals.g_player.m_x,bb_globals.g_player.m_y)!=0){
						this.p_OnCollisionWithPlayer();
					}
				}
				if(((bb_globals.g_player.m_currentSmartBomb)!=null)){
					if(bb_CommonFunctions.g_ccRadiiCollide(t_radiusToTest,this.m_x,this.m_y,bb_globals.g_player.m_currentSmartBomb.m_radius,bb_globals.g_player.m_currentSmartBomb.m_x,bb_globals.g_player.m_currentSmartBomb.m_y)!=0){
						// Overlapping the smart bomb removes the bullet without harming the
						// player.
						this.p_OnCollisionWithSmartBomb2();
					}
				}
			}
		}
		return 1;
	}
}
