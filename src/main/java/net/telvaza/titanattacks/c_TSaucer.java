/*
 * Runs a flying saucer that crosses the screen sideways, either as an ordinary bonus saucer or,
 * when m_challenge is nonzero, as a challenge target tallied in static counters shared by every
 * instance. p_Init3 picks speed, side and height and starts a sound whose channel p_Delete later
 * stops. p_Update moves it each frame, deletes it once it is well off screen, and sends a
 * smart-bomb hit through p_OnCollision to p_Kill. p_Kill scores, explodes and, for ordinary
 * saucers, drops a powerup, then ends in p_Delete.
 */
package net.telvaza.titanattacks;

class c_TSaucer extends c_TGameObject{
	/**
	 * Only challenge saucers change these: spawned in p_Init3, shot in p_OnCollision, removed in
	 * p_Delete; m_ResetChallenge zeroes all three.
	 */
	static int m_spawned;
	static int m_shot;
	static int m_removed;
	int m_challenge;
	int m_soundChannel;
	int m_tick;
	int m_bounced;
	c_TSaucer(){
		m_challenge=0;
		m_soundChannel=0;
		m_tick=0;
		m_bounced=0;
	}
	public final c_TSaucer m_TSaucer_new(){
		super.m_TGameObject_new();
		return this;
	}
	public final void p_Delete(){
		if((m_challenge)!=0){
			// Counts every exit of a challenge saucer, kills included, because p_Kill also
			// finishes here.
			m_removed+=1;
		}
		bb_globals.g_level.m_saucerList.p_RemoveFirst7(this);
		bb_Game.g_myGame.p_StopGameChannel(m_soundChannel);
		super.p_Delete();
	}
	public final void p_Init3(){
		m_discardImages=0;
		m_radius=20.0f;
		if((m_challenge)!=0){
			m_radius+=2.0f;
			// Challenge speed is 4 + total/128, so a total multiplier of 256 gives 6.
			m_dx=4.0f+2.0f*(0.00390625f*(float)bb_globals.g_gameState.m_totalMultiplier);
		}else{
			// Ordinary speed is 0.005 × total, clamped to 1..4: a total of 400 gives 2, and 800 or
			// more gives 4.
			m_dx=bb_math.g_Min2(4.0f,bb_math.g_Max2(1.0f,0.005f*bb_globals.g_gameState.m_totalMultiplier));
		}
		// Starts two radii past the left edge moving right; half the time it is mirrored to start
		// past the right edge moving left.
		float t_newX=-(m_radius*2.0f);
		if(bb_random.g_Rnd()<0.5f){
			m_dx=-m_dx;
			t_newX=bb_Game.g_SCREEN_WIDTH+m_radius*2.0f;
		}
		float t_newY=0.0f;
		if((m_challenge)!=0){
			m_spawned+=1;
			int t_low=(int)(bb_Game.g_SCREEN_HEIGHT-20.0f-128.0f);
			int t_high=160;
			t_newY=(float)bb_CommonFunctions.g_ccRand(t_high,t_low);
			// The ratio is 0 at t_low and 1 at height 160, and it feeds the 1.0-to-0.2
			// interpolation; Rnd()/3 adds a random extra factor on top.
			float t_ratio=(t_newY-(float)t_low)/((float)(t_high-t_low));
			m_dx=m_dx*(bb_CommonFunctions.g_ccLinearInterpolate(1.0f,0.2f,t_ratio)+bb_random.g_Rnd()/3.0f);
		}else{
			t_newY=bb_Game.g_SCREEN_HEIGHT-560.0f;
		}
		p_MoveTo(t_newX,t_newY);
		// The channel is kept so p_Delete can stop this sound.
		m_soundChannel=bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("saucer"),1.0f,1.0f);
	}
	public static void m_ResetChallenge(){
		m_spawned=0;
		m_shot=0;
		m_removed=0;
	}
	public final int p_Update(){
		super.p_Update();
		p_MoveTo(m_x+m_dx,m_y);
		// The spawn point is two radii out, so this three-radius margin keeps a new saucer from
		// being deleted on its first frame.
		if(m_x<-m_radius*3.0f || m_x>bb_Game.g_SCREEN_WIDTH+m_radius*3.0f || m_y<-m_radius*3.0f || m_y>bb_Game.g_SCREEN_HEIGHT+m_radius*3.0f){
			p_Delete();
			// Returns 0 on any frame the saucer was deleted, 1 otherwise.
			return 0;
		}
		if((m_challenge)!=0){
			m_tick+=1;
			// A challenge saucer may reverse once: after 90 ticks, at a 0.5% chance per frame,
			// unless it is still in the first fifth of its path; the reversal keeps 75% of its
			// speed, so a dx of 6 becomes -4.5.
			if((m_bounced)==0 && m_tick>90){
				if(bb_random.g_Rnd()<0.005f){
					if(!(m_dx<0.0f && m_x>bb_Game.g_SCREEN_WIDTH*0.8f || m_dx>0.0f && m_x<bb_Game.g_SCREEN_WIDTH*0.2f)){
						m_bounced=1;
						m_dx=m_dx*-0.75f;
						m_tick=0;
					}
				}
			}
		}
		if(((bb_globals.g_player.m_currentSmartBomb)!=null) && p_CollideRadii(bb_globals.g_player.m_currentSmartBomb.m_radius,bb_globals.g_player.m_currentSmartBomb.m_x,bb_globals.g_player.m_currentSmartBomb.m_y,0)!=0){
			p_OnCollision();
			return 0;
		}
		return 1;
	}
	public final void p_OnCollision(){
		if((m_challenge)!=0){
			m_shot+=1;
		}
		// Challenge kills award no score here; ordinary kills do.
		p_Kill(((m_challenge)!=0)?0:1);
	}
	public final void p_Kill(int t_award){
		if((t_award)!=0){
			// Uses the saucer value before p_NextSaucerValue advances it; a value of 100 at
			// multiplier 3 adds 300 and floats "100x3".
			int t_mult=bb_globals.g_gameState.m_multiplier;
			int t_pts=bb_globals.g_gameState.m_saucerValue;
			bb_globals.g_gameState.p_NextSaucerValue();
			bb_globals.g_gameState.p_AddScore(t_pts*t_mult);
			c_TSprite t_p=null;
			if(t_mult>1){
				t_p=bb_particles.g_FloatNumber(bb_globals.g_particleManager,String.valueOf(t_pts)+"x"+String.valueOf(t_mult),m_x,m_y,new c_TColor().m_TColor_new(255,255,255,1.0f),bb_globals.g_floatingFont);
			}else{
				t_p=bb_particles.g_FloatNumber(bb_globals.g_particleManager,String.valueOf(t_pts),m_x,m_y,new c_TColor().m_TColor_new(255,255,255,1.0f),bb_globals.g_floatingFont);
			}
			t_p.m_dy=0.0f;
		}
		c_TParticleEmitter t_e=null;
		if((m_challenge)!=0){
			t_e=bb_globals.g_particleEmitterBank.p_Find16("challenge_saucer_explosion.emitter",1).p_Spawn2(bb_globals.g_emitterManager,bb_globals.g_particleManager,null);
		}else{
			t_e=bb_globals.g_particleEmitterBank.p_Find16("saucer.explosion.emitter",1).p_Spawn2(bb_globals.g_emitterManager,bb_globals.g_particleManager,null);
		}
		t_e.p_MoveTo(m_x,m_y);
		if(!((m_challenge)!=0)){
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("saucerdeath"),1.0f,1.0f);
			c_TPowerup t_p2=new c_TPowerup().m_TPowerup_new();
			String t_type="";
			// With no hit points: more than 8 enemies gives a smart bomb, fewer than 6 a shield,
			// and 6 to 8 a roll where 0 is a shield and 1 to 3 invulnerability.
			if(bb_globals.g_player.m_hitPoints==0){
				if(bb_globals.g_level.m_enemyList.p_Count()>8){
					t_type="smartbombpowerup";
				}else{
					if(bb_globals.g_level.m_enemyList.p_Count()<6){
						t_type="shieldpowerup";
					}else{
						int t_8=bb_CommonFunctions.g_ccRand(0,3);
						if(t_8==0){
							t_type="shieldpowerup";
						}else{
							if(t_8==1){
								t_type="invulnerabilitypowerup";
							}else{
								if(t_8==2){
									t_type="invulnerabilitypowerup";
								}else{
									if(t_8==3){
										t_type="invulnerabilitypowerup";
									}
								}
							}
						}
					}
				}
			}else{
				// Otherwise, with more than 4 enemies, roll 0 is supergun, 1 invulnerability, 2 to
				// 3 money and 4 to 7 score; with 4 or fewer, 0 is money and 1 to 3 score.
				if(bb_globals.g_level.m_enemyList.p_Count()>4){
					int t_9=bb_CommonFunctions.g_ccRand(0,7);
					if(t_9==0){
						t_type="supergunpowerup";
					}else{
						if(t_9==1){
							t_type="invulnerabilitypowerup";
						}else{
							if(t_9==2){
								t_type="moneypowerup";
							}else{
								if(t_9==3){
									t_type="moneypowerup";
								}else{
									if(t_9==4){
										t_type="scorepowerup";
									}else{
										if(t_9==5){
											t_type="scorepowerup";
										}else{
											if(t_9==6){
												t_type="scorepowerup";
											}else{
												if(t_9==7){
													t_type="scorepowerup";
												}
											}
										}
									}
								}
							}
						}
					}
				}else{
					int t_10=bb_CommonFunctions.g_ccRand(0,3);
					if(t_10==0){
						t_type="moneypowerup";
					}else{
						if(t_10==1){
							t_type="scorepowerup";
						}else{
							if(t_10==2){
								t_type="scorepowerup";
							}else{
								if(t_10==3){
									t_type="scorepowerup";
								}
							}
						}
					}
				}
			}
			c_TGameObject t_template=bb_globals.g_powerupBank.p_Find7(t_type);
			// A powerup is placed only when the saucer's centre lies strictly inside the screen
			// width.
			if(m_x>0.0f && m_x<bb_Game.g_SCREEN_WIDTH){
				t_template.p_Copy2(t_p2,0);
				t_p2.p_Init3();
				t_p2.p_MoveTo(m_x,m_y);
				bb_globals.g_level.m_powerupList.p_AddLast11(t_p2);
			}
		}else{
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("skillbonus"),1.0f,1.0f);
		}
		p_Delete();
	}
	/**
	 * Position and radius are truncated to ints in this snapshot.
	 */
	public final c_JsonObject p_ToJson(){
		c_JsonObject t_out=new c_JsonObject().m_JsonObject_new();
		t_out.p_SetString("name",m_name);
		t_out.p_SetInt("x",(int)m_x);
		t_out.p_SetInt("y",(int)m_y);
		t_out.p_SetInt("tick",m_tick);
		t_out.p_SetInt("challenge",m_challenge);
		t_out.p_SetInt("bounced",m_bounced);
		t_out.p_SetInt("radius",(int)m_radius);
		return t_out;
	}
}
