/*
 * Moves a player bullet upward each update, with its speed growing by m_acceleration, until it
 * leaves the screen or hits something. Hits are tested against enemies, then solid enemy bullets,
 * then saucers, and the first hit ends the search. A rocket is not removed on a hit: it switches
 * to phase 1, hides itself and keeps colliding at its explosion's radius until the explosion is no
 * longer active. Shots are made by cloning a template with p_CloneBullet, then calling p_Init3 to
 * set the per-shot state.
 */
package net.telvaza.titanattacks;

class c_TBullet extends c_TGameObject
{
	/**
	 * Both tables are indexed by m_power: shot sound pitch and bullet height.
	 */
	static float[] m_BULLET_PITCH;
	static int[] m_HEIGHTS;
	int m_rocket;
	/**
	 * 0 while flying; 1 while a rocket's explosion plays.
	 */
	int m_phase;
	c_TExplosionEffect m_instanceExplosionEffect;
	float m_acceleration;
	int m_count;
	int m_damage;
	int m_power;
	String m_sound;
	c_TParticleEmitterTemplate m_trailEmitter;
	float m_velocity;
	float m_vy;
	/**
	 * Add-on bullets do not play the shoot sound or change the player's bullet count, and they
	 * take their height from their sprite.
	 */
	int m_addOn;
	c_TParticleEmitter m_instanceTrailEmitter;
	/**
	 * Set by p_HitSomething and cleared at the start of each update, so p_Update can stop after
	 * the first hit.
	 */
	int m_hitSomethingThisFrame;
	public c_TBullet() {
		m_rocket = 0;
		m_phase = 0;
		m_instanceExplosionEffect = null;
		m_acceleration = 0.0f;
		m_count = 0;
		m_damage = 0;
		m_power = 0;
		m_sound = "";
		m_trailEmitter = null;
		m_velocity = 0.0f;
		m_vy = 0.0f;
		m_addOn = 0;
		m_instanceTrailEmitter = null;
		m_hitSomethingThisFrame = 0;
	}
	public final void p_Draw() {
		super.p_Draw();
		if (m_instanceExplosionEffect != null) {
			m_instanceExplosionEffect.p_Draw();
		}
	}
	public final c_TBullet m_TBullet_new() {
		super.m_TGameObject_new();
		return this;
	}
	/**
	 * Copies stats from this template into t_b; phase, add-on flag and live emitter or explosion
	 * instances are not copied.
	 */
	public final void p_CopyBullet(c_TBullet t_b) {
		super.p_Copy2(t_b,0);
		t_b.m_acceleration = m_acceleration;
		t_b.m_count = m_count;
		t_b.m_damage = m_damage;
		t_b.m_power = m_power;
		t_b.m_radius = m_radius;
		t_b.m_sound = m_sound;
		t_b.m_trailEmitter = m_trailEmitter;
		t_b.m_velocity = m_velocity;
	}
	public final c_TBullet p_CloneBullet(float t_startX,float t_startY) {
		c_TBullet t_b = new c_TBullet().m_TBullet_new();
		t_b.p_MoveTo(t_startX,t_startY);
		p_CopyBullet(t_b);
		return t_b;
	}
	/**
	 * Must run after cloning. A bullet is a rocket only when its name is exactly "rocket".
	 */
	public final void p_Init3() {
		if (m_name.compareTo("rocket") == 0) {
			m_rocket = 1;
		}
		m_vy = m_velocity;
		if (m_addOn != 0) {
			m_height = m_sprites[0].m_currentImage.m_height;
		} else {
			m_height = m_HEIGHTS[m_power];
		}
		if (m_trailEmitter != null) {
			m_instanceTrailEmitter = m_trailEmitter.p_Spawn2(bb_globals.g_emitterManager,bb_globals.g_particleManager,null);
			m_instanceTrailEmitter.p_MoveTo(m_x,m_y);
		}
		if (m_addOn == 0) {
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("playerShoot"),1.0f,m_BULLET_PITCH[m_power]);
		}
	}
	public final c_JsonObject p_ToJson() {
		c_JsonObject t_out = new c_JsonObject().m_JsonObject_new();
		t_out.p_SetString("name",m_name);
		t_out.p_SetInt("x",(int)(m_x));
		t_out.p_SetInt("y",(int)(m_y));
		return t_out;
	}
	public final void p_Delete() {
		m_discardImages = 0;
		super.p_Delete();
		m_trailEmitter = null;
		if (m_instanceExplosionEffect != null) {
			m_instanceExplosionEffect.p_Delete();
		}
		m_instanceExplosionEffect = null;
		if (m_instanceTrailEmitter != null) {
			m_instanceTrailEmitter.p_Remove();
		}
		m_instanceTrailEmitter = null;
	}
	public final void p_DoRemove() {
		// Only non-add-on bullets are subtracted from the player's count, matching the rule in
		// p_Init3.
		bb_globals.g_level.m_bulletList.p_RemoveFirst5(this);
		if (m_addOn == 0) {
			bb_globals.g_player.m_bulletCount -= 1;
		}
	}
	public final void p_Remove() {
		p_DoRemove();
		p_Delete();
	}
	public final int p_CanCollide() {
		// Phase 1 is only ever entered together with creating the explosion effect, so the effect
		// is present here.
		return ((m_phase)==0)?1:m_instanceExplosionEffect.p_IsExploding();
	}
	public final int p_GetRadius() {
		return (m_phase==0?(int)(m_radius):(m_instanceExplosionEffect!=null?(int)(m_instanceExplosionEffect.p_GetRadius()):0));
	}
	public final void p_HitSomething(int t_destroyBullet) {
		// Only a flying bullet reacts; an exploding rocket's later hits neither restart the
		// explosion nor set the per-frame hit flag.
		if (m_phase == 0) {
			m_hitSomethingThisFrame = 1;
			if (m_rocket != 0) {
				m_instanceExplosionEffect = new c_TExplosionEffect().m_TExplosionEffect_new();
				m_instanceExplosionEffect.p_Init4(64,15,7,bb_globals.g_imageBank.p_Find16("rocketexplosion",1));
				m_instanceExplosionEffect.p_MoveTo(m_x,m_y);
				m_phase = 1;
				if (m_instanceTrailEmitter != null) {
					m_instanceTrailEmitter.p_Remove();
				}
				// The rocket stays in the bullet list while hidden, so its explosion keeps
				// updating and colliding.
				p_SetVisible(0);
			} else if (t_destroyBullet != 0) {
				// A non-rocket hit with t_destroyBullet 0 keeps flying, as happens with challenge
				// saucers.
				p_Remove();
			}
		}
	}
	public final int p_Update() {
		super.p_Update();
		m_hitSomethingThisFrame = 0;
		if (m_phase == 0) {
			// y drops by m_vy, so a positive velocity moves up. With velocity 5 and acceleration
			// 0.5, the bullet moves up 5.5, then 6, then 6.5.
			m_vy += m_acceleration;
			float t_newy = m_y - m_vy;
			p_MoveTo(m_x,t_newy);
			if (m_instanceTrailEmitter != null) {
				m_instanceTrailEmitter.p_MoveTo(m_x,t_newy);
			}
		} else {
			m_instanceExplosionEffect.p_Update();
			if (m_instanceExplosionEffect.p_IsActive() == 0) {
				p_Remove();
				// A return of 0 tells the caller the bullet is gone; 1 at the end means it is
				// still live.
				return 0;
			}
		}
		if (p_IsOffScreen() != 0) {
			p_Remove();
		} else {
			if (p_CanCollide() != 0) {
				int t_radiusToTest = p_GetRadius();
				// Walking the enemy list backwards tests the enemies added last first.
				c_BackwardsEnumerator2 t_ = bb_globals.g_level.m_enemyList.p_Backwards().p_ObjectEnumerator();
				while (t_.p_HasNext()) {
					c_TEnemyObject t_e = t_.p_NextObject();
					if (t_e.p_CanCollide() != 0) {
						if (t_e.p_CollideRadii(t_radiusToTest,m_x,m_y,0) != 0) {
							t_e.p_OnCollisionWithBullet(this);
							p_HitSomething(1);
							break;
						}
					}
				}
				// Returns 0 after a hit even when a rocket stays alive to explode. An exploding
				// rocket never sets this flag, so it can hit an enemy, a bullet and a saucer in
				// the same update.
				if (m_hitSomethingThisFrame != 0) {
					return 0;
				}
				c_Enumerator8 bulletEnum = bb_globals.g_level.m_enemyBulletList.p_ObjectEnumerator();
				while (bulletEnum.p_HasNext()) {
					c_TEnemyBullet t_b = bulletEnum.p_NextObject();
					if (t_b.p_CanCollide() != 0 && t_b.p_IsSolid() != 0) {
						if (t_b.p_CollideRadii(t_radiusToTest,m_x,m_y,0) != 0) {
							t_b.p_OnCollisionWithBullet(this);
							p_HitSomething(1);
							break;
						}
					}
				}
				if (m_hitSomethingThisFrame != 0) {
					return 0;
				}
				c_Enumerator7 saucerEnum = bb_globals.g_level.m_saucerList.p_ObjectEnumerator();
				while (saucerEnum.p_HasNext()) {
					c_TSaucer t_s = saucerEnum.p_NextObject();
					if (t_s.p_CollideRadii(t_radiusToTest,m_x,m_y,0) != 0) {
						t_s.p_OnCollision();
						// A challenge saucer does not destroy the bullet.
						int t_destroyBullet = t_s.m_challenge == 0 ? 1 : 0;
						p_HitSomething(t_destroyBullet);
						break;
					}
				}
			}
		}
		return 1;
	}
}
