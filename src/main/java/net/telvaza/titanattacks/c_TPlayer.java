/*
 * Runs the player's tank. It holds per-game and per-level state such as level, hit points and
 * bullet limits, reads the chosen control method each frame to move and fire, and drives four
 * add-on guns that move, fire, flash and draw along with it. p_Update runs every frame and
 * switches on m_phase: phase 0 counts down a spawn delay while still taking input, and phase 1 is
 * normal play. p_InitForGame or p_InitForGameLoad must run before p_InitForLevel and before any
 * per-frame call, because they build the sprites, the shield sprite and the four-slot add-on array
 * that those methods index directly. Damage passes immunity and invulnerability checks before
 * lowering hit points, and p_Die runs once they fall below zero.
 */
package net.telvaza.titanattacks;

class c_TPlayer extends c_TGameObject
{
	static c_TParticleEmitterTemplate m_laserRicochetEmitter;
	static c_TParticleEmitterTemplate m_ricochetEmitter;
	/**
	 * Chooses the input path in p_CheckKeys and p_IsFireUp. The constructor may replace this
	 * default according to the device type.
	 */
	int m_controlMethod = bb_globals.g_CONTROL_METHOD_MOUSE;
	int m_highScore = 0;
	int m_setupNewGame = 0;
	/**
	 * Normal shots are only created while m_bulletCount is below this cap. The cap is ignored
	 * while the super gun is active.
	 */
	int m_bulletCountMax = 1;
	int m_currentLevel = 1;
	int m_story = 1;
	/**
	 * p_Damage kills only when this drops below zero. Starting from 3, hits of 1 leave 2, 1 and 0,
	 * and the fourth hit gives -1 and death.
	 */
	int m_hitPoints = 5;
	int m_flipControls = 0;
	/**
	 * Stays empty until p_CreateAddOns fills exactly four slots. Draw, move, fire and update loops
	 * index slots 0 to 3 directly, so they fail on the empty array.
	 */
	c_TAddOn[] m_addOns = new c_TAddOn[0];
	c_TSprite m_invulnerabilitySprite = null;
	/**
	 * p_Update treats 0 as spawning, 1 as alive and 2 as dead.
	 */
	int m_phase = 0;
	/**
	 * Alien laser effects that have already damaged the player. A beam that stays in contact hits
	 * only once until p_RemoveAlienLaserEffect drops it.
	 */
	c_List9 m_hitByLaserEffects = null;
	int m_tick = 0;
	/**
	 * Mouse-mode movement stays ignored until p_CheckKeys first sees the fire input released.
	 */
	int m_moveAllowed = 0;
	/**
	 * Horizontal travel range in pixels, set in p_InitForLevel from the hit box. Slider and touch
	 * ratios from 0 to 1 are scaled by it.
	 */
	int m_playerArea = 0;
	/**
	 * Amount taken off the size of m_dx each tick with no input. p_InitForLevel sets it to 3 for
	 * the slider and 1 otherwise.
	 */
	float m_friction = 1.0f;
	/**
	 * Ticks left before the main gun may fire again. p_Fire sets it to 20, or 4 under the super
	 * gun.
	 */
	int m_bulletTick = 0;
	int m_fireKey = 90;
	int m_altFireKey = 90;
	/**
	 * Finger index that two-finger mode skips when looking for a firing finger. -1 means no finger
	 * is excluded.
	 */
	int m_controllingFinger = -1;
	int m_fireAllowed = 0;
	int m_fireWasUp = 0;
	/**
	 * Ticks of super gun left. p_EnableSuperGun adds to it, so pickups stack.
	 */
	int m_superGunTick = 0;
	int m_bulletCount = 0;
	int m_invulnTick = 0;
	int m_invulnerabilityChannel = 0;
	/**
	 * Cooldown ticks before another smart bomb can be triggered.
	 */
	int m_smartTick = 0;
	c_TSmartBomb m_currentSmartBomb = null;
	int m_smartBombStrobeEffect = 0;
	/**
	 * Ticks of protection after a hit or a level start. The count also drives the flashing in
	 * p_DoAliveTick.
	 */
	int m_immune = 0;
	/**
	 * Index into m_sprites of the layer whose flash image is toggled.
	 */
	int m_flashLayer = 0;
	int m_oldHighScore = 0;
	int m_strobeEffect = 0;
	/**
	 * While nonzero, p_Damage ignores every hit.
	 */
	int m_ultraImmune = 0;
	int m_newGame = 0;
	int m_alive = 1;
	int m_returnToEditor = 0;
	
	/**
	 * If a device reports as both a phone and a tablet, the tablet check runs last and the slider
	 * wins.
	 */
	public final c_TPlayer m_TPlayer_new()
	{
		super.m_TGameObject_new();
		if (bb_CommonFunctions.g_ccDeviceIsPhone() != 0) {
			this.m_controlMethod = bb_globals.g_CONTROL_METHOD_MOUSE;
		}
		if (bb_CommonFunctions.g_ccDeviceIsTablet() != 0) {
			this.m_controlMethod = bb_globals.g_CONTROL_METHOD_SLIDER;
		}
		return this;
	}
	
	/**
	 * Draws in layers from back to front: rockets still in phase 0, the rear add-ons 2 and 3, the
	 * other non-rocket bullets, the front add-ons 0 and 1, the tank, and the shield sprite on top.
	 * Rockets whose phase is not 0 are not drawn here.
	 */
	@Override
	public final void p_Draw()
	{
		c_Enumerator5 t_b = bb_globals.g_level.m_bulletList.p_ObjectEnumerator();
		while (t_b.p_HasNext()) {
			c_TBullet t_bullet = t_b.p_NextObject();
			if (t_bullet.m_rocket != 0 && t_bullet.m_phase == 0) {
				t_bullet.p_Draw();
			}
		}
		for (int t_i = 2; t_i <= 3; t_i = t_i + 1) {
			this.m_addOns[t_i].p_Draw();
		}
		t_b = bb_globals.g_level.m_bulletList.p_ObjectEnumerator();
		while (t_b.p_HasNext()) {
			c_TBullet t_bullet2 = t_b.p_NextObject();
			if (t_bullet2.m_rocket == 0) {
				t_bullet2.p_Draw();
			}
		}
		// Flushing the glow batch here puts every glowing bullet beneath the front add-ons and the
		// tank. The batch is started again at 83 for glowing draws made after this method.
		bb_gamefunctions.g_GlowingDrawBatchDraw(1);
		for (int t_i2 = 0; t_i2 <= 1; t_i2 = t_i2 + 1) {
			this.m_addOns[t_i2].p_Draw();
		}
		super.p_Draw();
		bb_gamefunctions.g_GlowingDrawBatchInit();
		this.m_invulnerabilitySprite.p_Draw();
	}
	
	public final int p_IsSpawning()
	{
		if (this.m_phase == 0) {
			return 1;
		} else {
			return 0;
		}
	}
	
	public final void p_RemoveAlienLaserEffect(c_TAlienLaserEffect t_laserEffect)
	{
		this.m_hitByLaserEffects.p_RemoveFirst9(t_laserEffect);
	}
	
	/**
	 * Reads the global player's level, not this instance's. For level 47, (46 % 100) / 20 gives 2.
	 * Level 101 wraps to 0, so every 100 levels cycle through worlds 0 to 4.
	 */
	public final int p_GetWorld()
	{
		return (bb_globals.g_player.m_currentLevel - 1) % 100 / 20;
	}
	
	/**
	 * Maps the world index to its name. Any value outside 0 to 4 gives "error".
	 */
	public final String p_GetWorldString()
	{
		int t_w = this.p_GetWorld();
		if (t_w == 0) {
			return "earth";
		} else {
			if (t_w == 1) {
				return "moon";
			} else {
				if (t_w == 2) {
					return "mars";
				} else {
					if (t_w == 3) {
						return "jupiter";
					} else {
						if (t_w == 4) {
							return "titan";
						} else {
							return "error";
						}
					}
				}
			}
		}
	}
	
	/**
	 * m_tick counts up from 0 and passes 60 on the 61st call. That call resets it and switches the
	 * phase to alive.
	 */
	public final void p_DoSpawnTick()
	{
		this.m_tick += 1;
		if (this.m_tick > 60) {
			this.m_tick = 0;
			this.m_phase = 1;
		}
	}
	
	// Maps a screen X onto the horizontally centred slide area, 0 at its left edge and 1 at its right.
	public final float p_GetXRatio(float t_tX)
	{
		float t_sliderRange = bb_globals.g_gameScreen.m_HUD.m_slideFingerWidth;
		float t_sliderLeft = (bb_Game.g_SCREEN_WIDTH - t_sliderRange) / 2.0f;
		// The result is not clamped, so touches outside the slide area give values below 0 or
		// above 1. Example: a 400-wide area on a 640-wide screen starts at 120, so x=320 gives
		// 0.5.
		return (t_tX - t_sliderLeft) / t_sliderRange;
	}
	
	/**
	 * The delta is taken before super.p_MoveTo changes m_x. Each add-on is shifted by that delta,
	 * so it keeps its offset from the tank.
	 */
	public final void p_MovePlayerTo(float t_px, float t_py)
	{
		float t_dx = t_px - this.m_x;
		float t_dy = t_py - this.m_y;
		super.p_MoveTo(t_px, t_py);
		for (int t_i = 0; t_i <= 3; t_i = t_i + 1) {
			this.m_addOns[t_i].p_MoveBy(t_dx, t_dy);
		}
	}
	
	/**
	 * Returns the position advanced by the current m_dx, then moves m_dx toward zero by m_friction
	 * without overshooting. With dx 2.5 and friction 1, it returns x+2.5 and leaves dx at 1.5.
	 * When dx is 0, the clamp keeps it at 0.
	 */
	public final float p_ApplyDXAndFriction(float t_newX)
	{
		t_newX = t_newX + this.m_dx;
		if (this.m_dx < 0.0f) {
			this.m_dx += this.m_friction;
			if (this.m_dx > 0.0f) {
				this.m_dx = 0.0f;
			}
		} else {
			this.m_dx -= this.m_friction;
			if (this.m_dx < 0.0f) {
				this.m_dx = 0.0f;
			}
		}
		return t_newX;
	}
	
	/**
	 * Keeps the hit box on screen. When mid-handled, the offsets are relative to the centre and
	 * m_hitBoxX is negative at the left edge, so a hitBoxX of -30 stops the centre at x=30.
	 * Otherwise the whole sprite's width and height are used. Calls p_MovePlayerTo even when
	 * nothing changed, which then moves the add-ons by zero.
	 */
	@Override
	public final void p_BoundsCheckHitBox()
	{
		float t_newX = this.m_x;
		float t_newY = this.m_y;
		if (this.m_midHandled != 0) {
			if (this.m_x < 0.0f - (float)this.m_hitBoxX) {
				t_newX = 0.0f - (float)this.m_hitBoxX;
			}
			if (this.m_x > bb_Game.g_SCREEN_WIDTH - (float)this.m_hitBoxX2) {
				t_newX = bb_Game.g_SCREEN_WIDTH - (float)this.m_hitBoxX2;
			}
			if (this.m_y < 0.0f - (float)this.m_hitBoxY) {
				t_newY = 0.0f - (float)this.m_hitBoxY;
			}
			if (this.m_y > bb_Game.g_SCREEN_HEIGHT - (float)this.m_hitBoxY2) {
				t_newY = bb_Game.g_SCREEN_HEIGHT - (float)this.m_hitBoxY2;
			}
		} else {
			if (this.m_x < 0.0f) {
				t_newX = 0.0f;
			}
			if (this.m_x > bb_Game.g_SCREEN_WIDTH - this.m_width) {
				t_newX = bb_Game.g_SCREEN_WIDTH - this.m_width;
			}
			if (this.m_y < 0.0f) {
				t_newY = 0.0f;
			}
			if (this.m_y > bb_Game.g_SCREEN_HEIGHT - this.m_height) {
				t_newY = bb_Game.g_SCREEN_HEIGHT - this.m_height;
			}
		}
		this.p_MovePlayerTo(t_newX, t_newY);
	}
	
	/**
	 * Returns 1 when the current control method shows no fire input, and 0 when it is held. Keys
	 * count as held if either key is down. Mouse counts as held if a mouse button or any touch is
	 * down. Two-finger mode counts as held only if a finger other than the controlling one
	 * touches. The slider mode uses the HUD fire button.
	 */
	public final int p_IsFireUp()
	{
		int t_result = 1;
		if (this.m_controlMethod == bb_globals.g_CONTROL_METHOD_KEYS) {
			if (bb_input.g_KeyDown(this.m_fireKey) == 0) {
				if (bb_input.g_KeyDown(this.m_altFireKey) == 0) {
					return t_result;
				}
			}
		} else {
			if (this.m_controlMethod == bb_globals.g_CONTROL_METHOD_MOUSE) {
				if (bb_CommonFunctions.g_ccMouseDown() == 0 && bb_CommonFunctions.g_ccTouchDown() == -1) {
					return t_result;
				}
			} else {
				if (this.m_controlMethod == bb_globals.g_CONTROL_METHOD_TWO_FINGERS) {
					if (bb_CommonFunctions.g_ccMouseDown() == 0 && bb_CommonFunctions.g_ccTouchDown() == -1) {
						return t_result;
					}
					int t_fireFinger = -1;
					int t_i = 0;
					while (t_i <= bb_Game.g_MAX_FINGERS - 1) {
						if (bb_Game.g_myGame.m_touchDown[t_i] != 0 && t_i != this.m_controllingFinger) {
							t_fireFinger = t_i;
							break;
						}
						t_i = t_i + 1;
					}
					if (t_fireFinger == -1) {
						return t_result;
					}
					return 0;
				} else {
					if (this.m_controlMethod == bb_globals.g_CONTROL_METHOD_SLIDER && bb_globals.g_gameScreen.m_HUD.m_fireButton.m_mouseDown == 0) {
						return t_result;
					}
				}
			}
		}
		return 0;
	}
	
	/**
	 * The template is chosen by gun power, so power 3 looks up "bullet3". The super gun always
	 * uses "bullet9" and bypasses the cap. A clone spawns 50 pixels above the player and is added
	 * to the level's bullet list.
	 */
	public final void p_CreateBullet()
	{
		if (this.m_bulletCount < this.m_bulletCountMax || this.m_superGunTick > 0) {
			this.m_bulletCount += 1;
			c_TBullet t_b = null;
			if (this.m_superGunTick > 0) {
				t_b = bb_std_lang.as(c_TBullet.class, bb_globals.g_playerBulletBank.p_Find7("bullet9"));
			} else {
				t_b = bb_std_lang.as(c_TBullet.class, bb_globals.g_playerBulletBank.p_Find7("bullet" + String.valueOf(bb_globals.g_gameState.m_gunPower)));
			}
			c_TBullet t_b2 = t_b.p_CloneBullet(this.m_x, this.m_y - 50.0f);
			t_b2.m_deleteIfOffScreen = 1;
			t_b2.p_Init3();
			bb_globals.g_level.m_bulletList.p_AddLast5(t_b2);
		}
	}
	
	/**
	 * The main gun is throttled by m_bulletTick. Every visible add-on gets p_Fire on every call,
	 * whatever the cooldown.
	 */
	public final void p_Fire()
	{
		if (this.m_bulletTick == 0) {
			if (this.m_superGunTick > 0) {
				this.m_bulletTick = 4;
			} else {
				this.m_bulletTick = 20;
			}
			this.p_CreateBullet();
		}
		for (int t_i = 0; t_i <= 3; t_i = t_i + 1) {
			if (this.m_addOns[t_i].m_visible != 0) {
				this.m_addOns[t_i].p_Fire();
			}
		}
		this.m_fireWasUp = 0;
	}
	
	/**
	 * Runs once per alive tick. It moves the tank by the control method, counts down the fire
	 * cooldown, and fires while fire is allowed. In mouse mode the Y threshold is 0, so any touch
	 * counts.
	 */
	public final void p_CheckKeys()
	{
		int t_fingerY = (int)bb_Game.g_SCREEN_HEIGHT;
		int t_touchedFinger = -1;
		float t_newX = this.m_x;
		int instaPosition = 0;
		int t_touchMove = 0;
		if (this.m_controlMethod == bb_globals.g_CONTROL_METHOD_MOUSE) {
			t_fingerY = 0;
		}
		if (this.m_controlMethod == bb_globals.g_CONTROL_METHOD_MOUSE && this.m_moveAllowed != 0) {
			for (int t_i = 0; t_i <= bb_Game.g_MAX_FINGERS - 1; t_i = t_i + 1) {
				// Picks the first finger that is down. It is only searched when movement is
				// allowed, so mouse-mode firing below also waits for m_moveAllowed.
				if (bb_Game.g_myGame.m_touchDown[t_i] != 0 && bb_autofit.g_VTouchY(t_i, true) > t_fingerY) {
					t_touchedFinger = t_i;
					break;
				}
			}
			if (t_touchedFinger > -1) {
				t_touchMove = 1;
				if (bb_Game.g_ORIENTATION == 0) {
					// Orientation 0 maps the mouse X across the full screen width. Other
					// orientations map the finger across m_playerArea, shifted by the negative
					// left hit-box offset.
					t_newX = this.p_GetXRatio(bb_autofit.g_VMouseX(true)) * bb_Game.g_SCREEN_WIDTH;
				} else {
					t_newX = this.p_GetXRatio(bb_autofit.g_VTouchX(t_touchedFinger, true)) * (float)this.m_playerArea + (0.0f - (float)bb_globals.g_player.m_hitBoxX);
				}
			}
			if (instaPosition != 0) {
				if (t_touchMove != 0) {
					this.p_MovePlayerTo(t_newX, this.m_y);
				}
			} else {
				if (t_touchMove != 0) {
					// Eases toward the target by 20% of the gap each tick. With the target at 300
					// and x at 200, dx is 20 and x becomes 220. After release,
					// p_ApplyDXAndFriction lets the leftover dx decay.
					float t_triggerDx = t_newX - this.m_x;
					this.m_dx = t_triggerDx * 0.2f;
					t_newX = this.m_x + this.m_dx;
				} else {
					if (this.m_dx != 0.0f) {
						t_newX = this.p_ApplyDXAndFriction(this.m_x);
					}
				}
				this.p_MovePlayerTo(t_newX, this.m_y);
			}
			this.p_BoundsCheckHitBox();
		}
		if (this.m_controlMethod == bb_globals.g_CONTROL_METHOD_SLIDER) {
			if (bb_globals.g_gameScreen.m_HUD.m_sliderControl.m_mouseDown != 0) {
				float t_targetX = bb_globals.g_gameScreen.m_HUD.m_sliderControl.p_GetValue() * (float)this.m_playerArea + (0.0f - (float)this.m_hitBoxX);
				float t_triggerDx2 = t_targetX - this.m_x;
				this.m_dx = t_triggerDx2 * 0.2f;
				t_newX += this.m_dx;
			} else {
				if (this.m_dx != 0.0f) {
					t_newX = this.p_ApplyDXAndFriction(t_newX);
				}
			}
			this.p_MovePlayerTo(t_newX, this.m_y);
			this.p_BoundsCheckHitBox();
		}
		// Counting down before the fire check means a held button fires once every 20 ticks, or
		// every 4 under the super gun.
		if (this.m_bulletTick > 0) {
			this.m_bulletTick -= 1;
		}
		// Releasing fire clears the cooldown, so the next press shoots at once. It also unlocks
		// mouse movement.
		if (this.p_IsFireUp() != 0) {
			this.m_fireAllowed = 1;
			this.m_bulletTick = 0;
			this.m_moveAllowed = 1;
			this.m_fireWasUp = 1;
		}
		if (this.m_fireAllowed != 0) {
			if (this.m_controlMethod == bb_globals.g_CONTROL_METHOD_MOUSE) {
				if (t_touchedFinger > -1 && bb_autofit.g_VTouchY(t_touchedFinger, true) > t_fingerY) {
					this.p_Fire();
				}
			} else {
				if (this.m_controlMethod == bb_globals.g_CONTROL_METHOD_KEYS && (bb_input.g_KeyDown(this.m_fireKey) != 0 || bb_input.g_KeyDown(this.m_altFireKey) != 0) || this.m_controlMethod == bb_globals.g_CONTROL_METHOD_SLIDER && bb_globals.g_gameScreen.m_HUD.m_fireButton.m_mouseDown != 0) {
					this.p_Fire();
				}
			}
		}
	}
	
	/**
	 * Does nothing without bombs in stock. Otherwise it uses one bomb, starts a 62-tick cooldown,
	 * places the bomb at the tank, plays its sound and starts a 60-tick strobe.
	 */
	public final void p_SmartBomb()
	{
		if (bb_globals.g_gameState.m_smartBombs != 0) {
			bb_globals.g_gameState.m_smartBombs -= 1;
			this.m_smartTick = 62;
			c_TSmartBomb t_sm = new c_TSmartBomb().m_TSmartBomb_new();
			t_sm.p_MoveTo(this.m_x, this.m_y);
			this.m_currentSmartBomb = t_sm;
			bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("smartbomb"), 1.0f, 1.0f);
			this.m_smartBombStrobeEffect = 60;
		}
	}
	
	/**
	 * Only the tank's flash layer and visible add-ons are changed. Hidden add-ons keep their
	 * current flash state.
	 */
	public final void p_SetFlashImageState(int t_imageState)
	{
		this.m_sprites[this.m_flashLayer].m_flashImageOn = t_imageState;
		for (int t_i = 0; t_i <= 3; t_i = t_i + 1) {
			if (this.m_addOns[t_i].m_visible != 0) {
				this.m_addOns[t_i].m_flashImageOn = t_imageState;
			}
		}
	}
	
	/**
	 * Handles input first, then the timers. In the last 60 ticks of invulnerability, the shield
	 * sprite and its sound switch on and off in 4-tick runs using the bit of value 4; for example,
	 * 59 has that bit clear, so the shield is shown. When the count reaches 0, the radius returns
	 * to 24 and the sound stops.
	 */
	public final void p_DoAliveTick()
	{
		this.p_CheckKeys();
		if (this.m_superGunTick > 0) {
			this.m_superGunTick -= 1;
		}
		if (this.m_invulnTick > 0) {
			this.m_invulnTick -= 1;
			if (this.m_invulnTick == 0) {
				this.m_radius = 24.0f;
				bb_Game.g_myGame.p_StopGameChannel(this.m_invulnerabilityChannel);
				this.m_invulnerabilitySprite.m_visible = 0;
			} else {
				this.m_invulnerabilitySprite.p_Update();
				if (this.m_invulnTick < 60) {
					this.m_invulnerabilitySprite.m_visible = (this.m_invulnTick & 4) == 0 ? 1 : 0;
					float t_channelVolume = 0.0f;
					if ((this.m_invulnTick & 4) == 0) {
						t_channelVolume = 1.0f;
					}
					bb_Game.g_myGame.p_SetChannelVolume(this.m_invulnerabilityChannel, t_channelVolume);
				}
			}
		}
		if (this.m_smartTick > 0) {
			this.m_smartTick -= 1;
		} else {
			// Bomb input is only checked once m_smartTick has reached 0, so presses during the
			// cooldown trigger nothing.
			if (bb_globals.g_gameScreen.m_HUD.p_BombButtonPressed() != 0 || bb_input.g_KeyHit(32) != 0 || bb_input.g_MouseHit(1) != 0) {
				this.p_SmartBomb();
			}
		}
		if (this.m_immune > 0) {
			this.m_immune -= 1;
			if (this.m_immune <= 0) {
				this.p_SetFlashImageState(0);
			} else {
				// Post-hit flashing alternates every 2 ticks using the bit of value 2. It is
				// forced off when immunity ends.
				this.p_SetFlashImageState((this.m_immune & 2) == 2 ? 1 : 0);
			}
		}
	}
	
	public final void p_DoDeadTick()
	{
	}
	
	/**
	 * Add-ons update only while visible. The shield sprite is kept 32 pixels above the tank before
	 * the phase logic runs.
	 */
	@Override
	public final int p_Update()
	{
		super.p_Update();
		for (int t_i = 0; t_i <= 3; t_i = t_i + 1) {
			if (this.m_addOns[t_i].m_visible != 0) {
				this.m_addOns[t_i].p_Update();
			}
		}
		if (bb_globals.g_gameScreen != null) {
			if (bb_input.g_KeyHit(79) != 0) {
				bb_std_lang.print("visible: " + String.valueOf(this.m_visible));
			}
		}
		this.m_invulnerabilitySprite.p_MoveTo(this.m_x, this.m_y - 32.0f);
		switch (this.m_phase) {
			case 0:
				this.p_DoSpawnTick();
				this.p_DoAliveTick();
				break;
			case 1:
				this.p_DoAliveTick();
				break;
			case 2:
				this.p_DoDeadTick();
				break;
		}
		return 1;
	}
	
	/**
	 * Deletes any add-ons already built, then builds four fixed ones. Slots 0 and 1 fire bullet
	 * templates with rate tables. Slot 2 fires rockets on a reload table. Slot 3 is a red laser
	 * with a reload table and a duration instead of a bullet.
	 */
	public final void p_CreateAddOns()
	{
		if (bb_std_lang.length(this.m_addOns) > 0) {
			for (int t_i = 0; t_i <= 3; t_i = t_i + 1) {
				this.m_addOns[t_i].p_Delete();
			}
		}
		this.m_addOns = new c_TAddOn[4];
		c_TAddOn t_addOn = new c_TAddOn().m_TAddOn_new();
		t_addOn.p_SetAnimSequence(bb_globals.g_animSequenceBank.p_Find16("addon.1.animation", 1));
		t_addOn.p_SetScale(0.9f);
		t_addOn.m_bullet = bb_std_lang.as(c_TBullet.class, bb_globals.g_playerBulletBank.p_Find7("addon1-bullet"));
		t_addOn.m_bulletOffsetX = -34;
		t_addOn.m_bulletOffsetY = -40;
		t_addOn.m_rate = new int[]{2, 1, 1, 1};
		t_addOn.m_pitch = 0.7f;
		t_addOn.m_autofireMax = 40;
		t_addOn.m_flashImage = bb_globals.g_imageBank.p_Find16("tank.addon.1.01_flash", 1);
		this.m_addOns[0] = t_addOn;
		t_addOn = new c_TAddOn().m_TAddOn_new();
		t_addOn.p_SetAnimSequence(bb_globals.g_animSequenceBank.p_Find16("addon.2.animation", 1));
		t_addOn.p_SetScale(0.9f);
		t_addOn.m_bullet = bb_std_lang.as(c_TBullet.class, bb_globals.g_playerBulletBank.p_Find7("addon2-bullet"));
		t_addOn.m_bulletOffsetX = 36;
		t_addOn.m_bulletOffsetY = -38;
		t_addOn.m_rate = new int[]{5, 4, 3, 2};
		t_addOn.m_pitch = 0.5f;
		t_addOn.m_autofireMax = 80;
		t_addOn.m_flashImage = bb_globals.g_imageBank.p_Find16("tank.addon.2.01_flash", 1);
		this.m_addOns[1] = t_addOn;
		t_addOn = new c_TAddOn().m_TAddOn_new();
		t_addOn.p_SetAnimSequence(bb_globals.g_animSequenceBank.p_Find16("addon.3.animation", 1));
		t_addOn.p_SetScale(0.9f);
		t_addOn.m_bullet = bb_std_lang.as(c_TBullet.class, bb_globals.g_playerBulletBank.p_Find7("rocket"));
		t_addOn.m_bulletOffsetX = -20;
		t_addOn.m_bulletOffsetY = -64;
		t_addOn.m_reload = new int[]{150, 130, 110, 90};
		t_addOn.m_flashImage = bb_globals.g_imageBank.p_Find16("tank.addon.3.01_flash", 1);
		this.m_addOns[2] = t_addOn;
		t_addOn = new c_TAddOn().m_TAddOn_new();
		t_addOn.p_SetAnimSequence(bb_globals.g_animSequenceBank.p_Find16("addon.4.animation", 1));
		t_addOn.p_SetScale(0.9f);
		t_addOn.m_bulletOffsetX = 20;
		t_addOn.m_bulletOffsetY = -88;
		t_addOn.m_reload = new int[]{210, 180, 150, 120};
		t_addOn.m_flashImage = bb_globals.g_imageBank.p_Find16("tank.addon.4.01_flash", 1);
		t_addOn.m_laser = 1;
		t_addOn.m_laserWidth = 16.0f;
		t_addOn.m_laserColor = new c_TColor().m_TColor_new(255, 24, 24, 1.0f);
		t_addOn.m_duration = 30;
		this.m_addOns[3] = t_addOn;
	}
	
	/**
	 * Only sets visibility. That flag is what gates each add-on's update, fire and flash here.
	 */
	public final void p_EnableAddOn(int t_index)
	{
		this.m_addOns[t_index].m_visible = 1;
	}
	
	/**
	 * Level 137 wraps to 37. The Mod20 variant gives the zero-based level within its world, so
	 * level 47 gives 46 % 20 = 6.
	 */
	public final int p_GetWrappedLevel()
	{
		return (bb_globals.g_player.m_currentLevel - 1) % 100 + 1;
	}
	
	public final int p_GetWrappedLevelMod20()
	{
		return (bb_globals.g_player.m_currentLevel - 1) % 100 % 20;
	}
	
	/**
	 * Starts at the device's horizontal centre, 20 pixels above the bottom. p_MovePlayerTo is used
	 * so the add-ons follow.
	 */
	public final void p_CalcStartingCoords()
	{
		this.p_MovePlayerTo(bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_SCREEN_HEIGHT - 20.0f);
	}
	
	/**
	 * Resets the player for a new level. The hit-box steps run in order: set X 0 to 75, centre it,
	 * shrink it by 8, scale it by 0.9, then shift it one pixel left.
	 */
	public final void p_InitForLevel()
	{
		bb_globals.g_gameState.p_InitForLevel();
		this.p_SetVisible(1);
		this.m_radius = 24.0f;
		this.m_hitBoxX = 0;
		this.m_hitBoxX2 = 75;
		this.m_midHandled = 1;
		this.p_MidHandleHitBox();
		this.p_ExpandHitBox(-8, 0);
		this.p_ScaleHitBox(0.9f, 0.9f);
		this.m_hitBoxX -= 1;
		this.m_hitBoxX2 -= 1;
		// Since m_hitBoxX is negative, this is the screen width minus the hit-box width: the span
		// the centre can travel.
		this.m_playerArea = (int)(bb_Game.g_SCREEN_WIDTH - (0.0f - (float)this.m_hitBoxX) - (float)this.m_hitBoxX2);
		// 120 ticks of starting immunity, with flashing.
		this.m_immune = 60 * 2;
		this.m_phase = 0;
		this.m_smartTick = 30;
		this.m_bulletCount = 0;
		this.m_bulletTick = 0;
		this.m_controllingFinger = -1;
		this.m_fireWasUp = 0;
		this.p_SetFlashImageState(0);
		this.m_invulnTick = 0;
		if (this.m_hitByLaserEffects != null) {
			this.m_hitByLaserEffects.p_Clear();
			this.m_hitByLaserEffects = null;
		}
		// A fresh list, so lasers remembered from the last level can hurt again.
		this.m_hitByLaserEffects = new c_List9().m_List_new();
		this.m_smartBombStrobeEffect = 0;
		this.m_strobeEffect = 0;
		this.m_superGunTick = 0;
		this.m_tick = 0;
		this.m_ultraImmune = 0;
		this.m_addOns[3].p_Clear();
		this.m_invulnerabilitySprite.m_visible = 0;
		if (this.m_currentSmartBomb != null) {
			this.m_currentSmartBomb.p_Delete();
		}
		this.m_currentSmartBomb = null;
		this.m_dx = 0.0f;
		this.m_dy = 0.0f;
		if (this.m_controlMethod == bb_globals.g_CONTROL_METHOD_SLIDER) {
			this.m_friction = 3.0f;
		} else {
			this.m_friction = 1.0f;
		}
		this.p_CalcStartingCoords();
		bb_globals.g_gameScreen.m_HUD.p_RefreshControls();
	}
	
	/**
	 * Sets all four add-ons, including ones never enabled, so passing 1 shows locked add-ons too.
	 */
	public final void p_SetAllVisible(int t_visible)
	{
		this.p_SetVisible(t_visible);
		for (int t_i = 0; t_i <= 3; t_i = t_i + 1) {
			this.m_addOns[t_i].m_visible = t_visible;
		}
	}
	
	/**
	 * Clears the alive flag and hides everything. The shield sound is stopped only if
	 * invulnerability was running. An explosion emitter is spawned 18 pixels below the centre,
	 * with its floor 20 pixels above the screen bottom, and the death sound and animation start.
	 * m_phase is not changed here.
	 */
	public final void p_Die()
	{
		this.m_alive = 0;
		this.p_SetAllVisible(0);
		this.m_invulnerabilitySprite.m_visible = 0;
		if (this.m_invulnTick > 0) {
			bb_Game.g_myGame.p_StopGameChannel(this.m_invulnerabilityChannel);
		}
		c_TParticleEmitter t_pe = bb_globals.g_particleEmitterBank.p_Find16("player.explosion.emitter", 1).p_Spawn2(bb_globals.g_emitterManager, bb_globals.g_particleManager, null);
		t_pe.p_MoveTo(this.m_x, this.m_y + 18.0f);
		t_pe.p_SetFloor(bb_Game.g_SCREEN_HEIGHT - 20.0f);
		bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("playerdeath"), 1.0f, 1.0f);
		bb_globals.g_gameScreen.p_DeathAnimStart();
	}
	
	/**
	 * Durations stack: 300 on top of 300 remaining gives 600.
	 */
	public final void p_EnableSuperGun(int t_duration)
	{
		this.m_superGunTick += t_duration;
	}
	
	/**
	 * Widens the collision radius to 60. p_DoAliveTick restores 24 when the timer ends. The
	 * duration adds to any time remaining.
	 */
	public final void p_EnableInvulnerability(int t_duration)
	{
		this.m_invulnTick += t_duration;
		this.m_radius = 60.0f;
		this.m_invulnerabilitySprite.m_visible = 1;
		this.m_invulnerabilityChannel = bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("shield"), 1.0f, 1.0f);
	}
	
	/**
	 * A bomb whose update returns 0 is deleted and dropped.
	 */
	public final void p_UpdateSmartBomb()
	{
		if (this.m_currentSmartBomb != null) {
			if (this.m_currentSmartBomb.p_Update() == 0) {
				this.m_currentSmartBomb.p_Delete();
				this.m_currentSmartBomb = null;
			}
		}
	}
	
	/**
	 * Counts down the strobe timers set by p_SmartBomb and p_DamageShields.
	 */
	public final void p_UpdateStrobes()
	{
		if (this.m_smartBombStrobeEffect > 0) {
			this.m_smartBombStrobeEffect -= 1;
		}
		if (this.m_strobeEffect > 0) {
			this.m_strobeEffect -= 1;
		}
	}
	
	/**
	 * Any hit resets the score multiplier and marks the level as damaged.
	 */
	public final void p_DamageShields(int t_amount)
	{
		bb_globals.g_gameState.p_ResetMultiplier();
		bb_globals.g_gameState.m_damaged = 1;
		this.m_hitPoints -= t_amount;
		this.m_strobeEffect = 60;
	}
	
	/**
	 * Ignored under ultra immunity, post-hit immunity or invulnerability. The multiplier is read
	 * before p_DamageShields resets it, so the bonus-lost sound and text appear only when a
	 * multiplier above 1 was lost. Hit points are clamped at 0 on death. For example, 0 minus 1
	 * gives -1, which is set to 0 before p_Die runs unless g_INVINCIBLE is set.
	 */
	public final void p_Damage(int t_amount)
	{
		int t_deactivate = 1;
		if (this.m_ultraImmune == 0) {
			if (this.m_immune <= 0) {
				if (this.m_invulnTick <= 0) {
					if (bb_globals.g_gameState.m_multiplier <= 1) {
						t_deactivate = 0;
					}
					this.p_DamageShields(t_amount);
					// Four ticks of immunity, so overlapping hits on the next frames do not stack.
					this.m_immune = 4;
					bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("playerdamaged"), 1.0f, 1.0f);
					if (this.m_hitPoints < 0) {
						this.m_hitPoints = 0;
						if (bb_globals.g_INVINCIBLE == 0) {
							this.p_Die();
						}
					} else {
						if (t_deactivate != 0) {
							bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("bonusDeactivated"), 1.0f, 1.0f);
							bb_globals.g_gameScreen.p_DeactivateBonusText();
						}
					}
				}
			}
		}
	}
	
	/**
	 * The effect is recorded even when p_Damage is blocked by immunity. A beam first touched while
	 * immune therefore never hurts during that contact.
	 */
	public final void p_OnCollisionWithAlienLaser(c_TAlienLaserEffect t_laserEffect)
	{
		c_TAlienLaserEffect t_listed = this.m_hitByLaserEffects.p_Find18(t_laserEffect);
		if (t_listed == null) {
			this.m_hitByLaserEffects.p_AddLast9(t_laserEffect);
			this.p_Damage(1);
		}
	}
	
	/**
	 * Deletes the current sprites before copying layers from the idle template, then builds a
	 * double-scale shield sprite.
	 */
	public final void p_InitGraphics()
	{
		this.p_Delete();
		bb_globals.g_gameObjectBank.p_Find7("player.idle.layers").p_Copy2(this, 0);
		this.m_flashLayer = 3;
		this.m_invulnerabilitySprite = new c_TSprite().m_TSprite_new(0.0f, 0.0f);
		this.m_invulnerabilitySprite.p_SetAnimSequence(bb_globals.g_animSequenceBank.p_Find16("shield.animation", 1));
		this.m_invulnerabilitySprite.p_SetScale(2.0f);
	}
	
	/**
	 * Restores a saved game. Add-ons 0 up to m_addOn - 1 are enabled, so a saved count of 2
	 * reveals slots 0 and 1. Level and hit points are not reset here.
	 */
	public final void p_InitForGameLoad()
	{
		this.m_name = "player";
		this.p_InitGraphics();
		this.m_sprites[this.m_flashLayer].m_flashImage = bb_globals.g_imageBank.p_Find16("player_flash", 1);
		this.p_MoveTo(0.0f, 0.0f);
		bb_globals.g_player.p_CreateAddOns();
		for (int t_i = 0; t_i < bb_globals.g_gameState.m_addOn; t_i = t_i + 1) {
			bb_globals.g_player.p_EnableAddOn(t_i);
		}
		bb_globals.g_gameState.p_InitForGameLoad();
		this.m_speed = 2.0f;
		this.m_alive = 1;
	}
	
	/**
	 * Uses the same layering as p_Draw, without bullets or the shield.
	 */
	public final void p_DrawShopVersion()
	{
		for (int t_i = 2; t_i <= 3; t_i = t_i + 1) {
			this.m_addOns[t_i].p_Draw();
		}
		for (int t_i2 = 0; t_i2 <= 1; t_i2 = t_i2 + 1) {
			this.m_addOns[t_i2].p_Draw();
		}
		super.p_Draw();
	}
	
	public final void p_UpdateShopAnim()
	{
		super.p_Update();
		for (int t_i = 0; t_i <= 3; t_i = t_i + 1) {
			if (this.m_addOns[t_i].m_visible != 0) {
				this.m_addOns[t_i].p_UpdateShopAnim();
			}
		}
	}
	
	/**
	 * Starts a fresh game at level 1 with 3 hit points and one bullet. The current high score is
	 * saved as m_oldHighScore for later comparison.
	 */
	public final void p_InitForGame()
	{
		this.m_name = "player";
		this.p_InitGraphics();
		this.m_sprites[this.m_flashLayer].m_flashImage = bb_globals.g_imageBank.p_Find16("player_flash", 1);
		this.p_MoveTo(0.0f, 0.0f);
		this.p_CreateAddOns();
		bb_globals.g_gameState.p_InitForGame();
		this.m_currentLevel = 1;
		this.m_story = 1;
		if (bb_Game.g_DEBUG != 0) {
		}
		this.m_speed = 2.0f;
		this.m_alive = 1;
		this.m_bulletCountMax = 1;
		this.m_hitPoints = 3;
		this.m_newGame = 1;
		this.m_oldHighScore = this.m_highScore;
		this.m_returnToEditor = 0;
	}
}
