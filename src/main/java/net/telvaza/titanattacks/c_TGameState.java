/*
 * Keeps one game's score, money, multiplier and weapon upgrades, and runs a per-frame phase
 * machine for the current level. p_Tick advances the counters and p_DoPhase dispatches on m_phase:
 * phase 0 spawns saucers and meteors until the level is clear, then moves to the challenge phases
 * (2, 3, 4), the boss phases (5, 6, 7), or sets m_levelComplete. Each phase reads and changes
 * shared globals: the player, the level's object lists and the particle manager. Most phase
 * switches reset m_tick to 0, so the next phase's fixed tick thresholds count from the switch.
 */
package net.telvaza.titanattacks;

class c_TGameState {

  /**
   * Indexed by the boss index currentLevel % 100 / 20 in p_TickBoss, so it needs five entries.
   */
  static String[] m_NEXT_PLANET;

  static String[] m_PLANET_NAMES;

  int m_gunPower;

  int m_smartBombs;

  /**
   * Starts at 500, grows by 100 for each purchase, and is capped at 9900.
   */
  int m_smartBombPrice;

  int m_addOn;

  int m_score;

  int m_money;

  /**
   * Score multiplier that p_NextLevel keeps between 1 and 9.
   */
  int m_multiplier;

  int m_totalMultiplier;

  int m_prizeCheckpoint;

  int m_saucerKills;

  int m_saucerValue;

  /**
   * Zero means the player took no damage this level, which p_NextLevel rewards with a multiplier
   * step.
   */
  int m_damaged;

  /**
   * Ticks since the current phase began; the phase methods compare it with fixed thresholds.
   */
  int m_tick;

  int m_totalTicks;

  int m_meteorCount;

  /**
   * Countdown to the next meteor; p_InitForLevel and p_DoMeteors reload it with a random value.
   */
  int m_meteorTick;

  /**
   * Selects the handler in p_DoPhase; values run from 0 to 8.
   */
  int m_phase;

  int m_levelComplete;

  int m_gunReloadRate;

  int m_recharge;

  /**
   * Gives the same defaults as p_InitForGame, plus zeroed level and phase counters.
   */
  public c_TGameState() {
    m_gunPower = 0;
    m_smartBombs = 0;
    m_smartBombPrice = 500;
    m_addOn = 0;
    m_score = 0;
    m_money = 0;
    m_multiplier = 1;
    m_totalMultiplier = 0;
    m_prizeCheckpoint = 0;
    m_saucerKills = 0;
    m_saucerValue = 100;
    m_damaged = 0;
    m_tick = 0;
    m_totalTicks = 0;
    m_meteorCount = 0;
    m_meteorTick = 0;
    m_phase = 0;
    m_levelComplete = 0;
    m_gunReloadRate = 0;
    m_recharge = 0;
  }

  /**
   * Constructor-style hook that returns this, so creation can be chained as new
   * c_TGameState().m_TGameState_new().
   */
  public final c_TGameState m_TGameState_new() {
    return this;
  }

  /**
   * Clamps the score at 0 and lifts the player's high score whenever it is passed, for example
   * score 900 plus delta 200 against a high score of 1000 raises both to 1100.
   */
  public final void p_AddScore(int pointsDelta) {
    m_score = m_score + pointsDelta;
    if (m_score < 0) {
      m_score = 0;
    } else if (m_score > bb_globals.g_player.m_highScore) {
      bb_globals.g_player.m_highScore = m_score;
    }
  }

  public final void p_AddMoney(int moneyDelta) {
    m_money = m_money + moneyDelta;
    if (m_money < 0) {
      m_money = 0;
    }
  }

  public final void p_NextSaucerValue() {
    m_saucerValue += 100;
  }

  /**
   * Sets the total to ten per level, the same step that p_NextLevel adds, so the two stay in line.
   */
  public final void p_SetTotalMultiplier() {
    m_totalMultiplier = bb_globals.g_player.m_currentLevel * 10;
  }

  /**
   * The level template is chosen by the player's p_GetWrappedLevelMod20 result; a frequency of 0
   * turns meteors off in p_DoMeteors.
   */
  public final int p_GetMeteorFrequency() {
    return bb_globals.g_levelTemplates[bb_globals.g_player.p_GetWrappedLevelMod20()].m_meteorFrequency;
  }

  public final void p_InitForLevel() {
    m_phase = 0;
    m_tick = 0;
    m_meteorCount = 0;
    // A random first delay keeps the first meteor from arriving at the same moment on every level.
    m_meteorTick = bb_CommonFunctions.g_ccRand(0, p_GetMeteorFrequency());
    m_damaged = 0;
    m_levelComplete = 0;
  }

  public final void p_DoSaucers() {
    // The kill threshold rises with level: at level 9 it is 9/3+10 = 13, so the 14th kill spawns a
    // saucer and resets the count.
    if (m_saucerKills > bb_globals.g_player.m_currentLevel / 3 + 10) {
      m_saucerKills = 0;
      c_TSaucer saucer = new c_TSaucer().m_TSaucer_new();
      String worldName = "";
      // A world value outside 0..4 leaves the name empty, giving the key "saucer..layers".
      if (c_TGameScreen.m_currentWorld == 0) {
        worldName = "earth";
      } else if (c_TGameScreen.m_currentWorld == 1) {
        worldName = "moon";
      } else if (c_TGameScreen.m_currentWorld == 2) {
        worldName = "mars";
      } else if (c_TGameScreen.m_currentWorld == 3) {
        worldName = "jupiter";
      } else if (c_TGameScreen.m_currentWorld == 4) {
        worldName = "titan";
      }
      c_TGameObject go = bb_globals.g_enemyGameObjectBank.p_Find7("saucer." + worldName + ".layers");
      go.p_Copy2(saucer, 0);
      saucer.p_Init3();
      bb_globals.g_level.m_saucerList.p_AddLast7(saucer);
    }
  }

  public final void p_DoMeteors() {
    if (p_GetMeteorFrequency() > 0) {
      m_meteorTick -= 1;
      // Spawning waits for the countdown to end and also needs m_meteorCount below 4.
      if (m_meteorTick <= 0 && m_meteorCount < 4) {
        m_meteorTick = bb_CommonFunctions.g_ccRand(0, p_GetMeteorFrequency());
        String type = "";
        // Each of the three size results maps to one meteor template name.
        int size = bb_CommonFunctions.g_ccRand(0, 2);
        if (size==0) {
          type = "meteor-large";
        } else if (size == 1) {
          type = "meteor-medium";
        } else if (size == 2) {
          type = "meteor-small";
        }
        float x = (float)(bb_CommonFunctions.g_ccRand(0, (int)bb_Game.g_SCREEN_WIDTH));
        c_TEnemyBullet template = bb_std_lang.as(c_TEnemyBullet.class,bb_globals.g_meteorBulletBank.p_Find7(type));
        // Starting at y = -radius places the meteor just above the top edge, so it enters the
        // screen from out of view.
        c_TEnemyBullet eb = template.p_CloneEnemyBullet(x,0.0f - template.m_radius);
        // The horizontal drift points toward the screen centre: a meteor spawned on the left half
        // moves right.
        if (x < bb_Game.g_SCREEN_WIDTH / 2.0f) {
          eb.m_vx = 1.0f;
        } else {
          eb.m_vx = -1.0f;
        }
        // Halving and then doubling leaves the random integer as the speed, for example 3 gives
        // 3.0.
        eb.m_velocity = (float)(bb_CommonFunctions.g_ccRand(0, 5)) * 0.5f;
        eb.m_velocity = eb.m_velocity * 2.0f;
        eb.p_Init3();
        bb_globals.g_level.m_enemyBulletList.p_AddFirst4(eb);
      }
    }
  }

  public final void p_TickNormal() {
    p_DoSaucers();
    p_DoMeteors();
    // Zero-based level, so the modulo tests below pick whole level numbers: %20 == 19 matches
    // levels 20, 40 and so on.
    int currentLevel = bb_globals.g_player.m_currentLevel - 1;
    // The level counts as cleared only when no gidrahs, parachutes, saucers or powerups remain and
    // the player is alive.
    if (bb_globals.g_level.m_numGidrahs == 0 && bb_globals.g_level.m_parachuteList.p_Count() == 0 && bb_globals.g_level.m_saucerList.p_Count() == 0 && bb_globals.g_level.m_powerupList.p_Count() == 0 && bb_globals.g_player.m_alive != 0) {
      m_tick = 0;
      // The boss test runs first, so level 140 (zero-based 139, which also gives 139 % 7 == 6)
      // becomes a boss level, not a challenge.
      if (currentLevel % 20 == 19) {
        m_phase = 5;
        c_TSprite sprite = bb_particles.g_ExpandText(bb_globals.g_particleManager, "THE ALIEN MOTHERSHIP", bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_SCREEN_HEIGHT / 2.0f - 80.0f, bb_globals.g_TEXT_RED, bb_globals.g_bigFont);
        sprite.m_label.p_SetScale(0.4f);
        sprite = bb_particles.g_ExpandText(bb_globals.g_particleManager, "Fight To The Death!!!", bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_SCREEN_HEIGHT / 2.0f, bb_globals.g_TEXT_RED, bb_globals.g_medFont);
        sprite.m_label.p_SetScale(0.75f);
        // Delays of 120 and 240 make the banner lines appear one after another.
        sprite.p_SetDelay2(120,0);
      } else if (currentLevel % 7 == 6) {
        m_phase = 2;
        c_TSprite sprite = bb_particles.g_ExpandText(bb_globals.g_particleManager, "CHALLENGE STAGE", bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_SCREEN_HEIGHT / 2.0f - 80.0f, bb_globals.g_TEXT_RED, bb_globals.g_bigFont);
        sprite.m_label.p_SetScale(0.4f);
        sprite = bb_particles.g_ExpandText(bb_globals.g_particleManager, "Shoot all saucers", bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_SCREEN_HEIGHT / 2.0f, bb_globals.g_TEXT_RED, bb_globals.g_medFont);
        sprite.m_label.p_SetScale(0.75f);
        sprite.p_SetDelay2(120,0);
        sprite = bb_particles.g_ExpandText(bb_globals.g_particleManager, "Perfection wins prizes", bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_SCREEN_HEIGHT / 2.0f + 40.0f, bb_globals.g_TEXT_RED, bb_globals.g_medFont);
        sprite.m_label.p_SetScale(0.75f);
        sprite.p_SetDelay2(240, 0);
      } else {
        m_levelComplete = 1;
      }
    }
  }

  public final void p_TickEndOfLevel() {
  }

  public final void p_TickChallengeBegin() {
    // Gives the challenge banners 360 ticks before clearing the saucer counters and starting the
    // spawn phase.
    if (m_tick == 360) {
      m_phase = 3;
      m_tick = 0;
      c_TSaucer.m_ResetChallenge();
    }
  }

  public final void p_TickChallenge() {
    // The spawn window lasts min(1000, level*10+800) ticks. At level 7 the window is 870 ticks,
    // and a saucer spawns every max(15, (int)(70-7*0.33)) = 67 ticks.
    if (m_tick < bb_math.g_Min(1000, bb_globals.g_player.m_currentLevel * 10 + 800)) {
      if (m_tick % bb_math.g_Max(15, (int)(70.0f - (float)(bb_globals.g_player.m_currentLevel) * 0.33f)) == 0) {
        c_TSaucer saucer = new c_TSaucer().m_TSaucer_new();
        saucer.m_name = "challenge";
        c_TGameObject go = bb_globals.g_gameObjectBank.p_Find7("challenge.saucer.layers");
        go.p_Copy2(saucer, 0);
        saucer.m_challenge = 1;
        saucer.p_Init3();
        bb_globals.g_level.m_saucerList.p_AddLast7(saucer);
      }
    } else if (c_TSaucer.m_removed >= c_TSaucer.m_spawned) {
      m_phase = 4;
      m_tick = 0;
      // Integer maths: at level 14 the rate is 14/7*50 = 100, so 80% shot gives a bonus of 80*100
      // = 8000 points.
      int percent = c_TSaucer.m_shot * 100 / c_TSaucer.m_spawned;
      int rate = bb_globals.g_player.m_currentLevel / 7 * 50;
      int bonus = percent * rate;
      p_AddScore(bonus);
      bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("challengeComplete"), 1.0f, 1.0f);
      c_TSprite sprite = bb_particles.g_ExpandText(bb_globals.g_particleManager, "CHALLENGE COMPLETE", bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_SCREEN_HEIGHT / 2.0f - 80.0f, bb_globals.g_TEXT_RED, bb_globals.g_bigFont);
      sprite.m_label.p_SetScale(0.4f);
      String string = "";
      if (percent == 100) {
        string = "PERFECT!";
      } else {
        string = "Shot " + String.valueOf(c_TSaucer.m_shot) + " / " + String.valueOf(c_TSaucer.m_spawned) + " : " + String.valueOf(percent) + "%";
      }
      sprite = bb_particles.g_ExpandText(bb_globals.g_particleManager, string, bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_SCREEN_HEIGHT / 2.0f, bb_globals.g_TEXT_RED, bb_globals.g_medFont);
      sprite.m_label.p_SetScale(0.75f);
      sprite.p_SetDelay2(120, 0);
      if (percent == 100) {
        sprite.m_postDelaySound = bb_globals.g_soundBank.p_Find7("challengePerfect");
      } else {
        sprite.m_postDelaySound = bb_globals.g_soundBank.p_Find7("challengeBonus1");
      }
      string = "Bonus " + String.valueOf(percent) + "% x " + String.valueOf(rate) + " = " + String.valueOf(bonus) + " points";
      sprite = bb_particles.g_ExpandText(bb_globals.g_particleManager, string, bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_SCREEN_HEIGHT / 2.0f + 20.0f, bb_globals.g_TEXT_RED, bb_globals.g_medFont);
      sprite.m_label.p_SetScale(0.75f);
      sprite.p_SetDelay2(240, 0);
      sprite.m_postDelaySound = bb_globals.g_soundBank.p_Find7("challengeBonus2");
      string = "";
      // A perfect score draws one of five prizes. Any upgrade that has reached its shop table
      // limit, or three smart bombs, pays $1000 instead.
      if (percent == 100) {
        int prize = bb_CommonFunctions.g_ccRand(0, 4);
        if (prize == 0) {
          p_AddMoney(1000);
          string = "$1000";
        } else if (prize == 1) {
          if (bb_globals.g_player.m_hitPoints >= bb_std_lang.length(c_TShopScreen.m_SHIELDS) - 2) {
            p_AddMoney(1000);
            string = "$1000";
          } else {
            bb_globals.g_player.m_hitPoints += 2;
            string = "2 Extra Shields";
          }
        } else {
          if (prize == 2) {
            if (bb_globals.g_player.m_bulletCountMax - 1 >= bb_std_lang.length(c_TShopScreen.m_EXTRA_BULLETS) - 1) {
              p_AddMoney(1000);
              string = "$1000";
            } else {
              bb_globals.g_player.m_bulletCountMax += 1;
              string = "Weapons Boost";
            }
          }
          if (prize == 3) {
            if (m_gunPower >= bb_std_lang.length(c_TShopScreen.m_GUN_POWER) - 1) {
              p_AddMoney(1000);
              string = "$1000";
            } else {
              m_gunPower += 1;
              string = "Weapons Boost";
            }
          }
          if (prize == 4) {
            if (m_smartBombs == 3) {
              p_AddMoney(1000);
              string = "$1000";
            } else {
              m_smartBombs += 1;
              string = "Extra Smartbomb";
            }
          }
        }
      } else {
        // From 75% up to 99%, the draw uses a smaller pool of three prizes with a $500 fallback.
        // Below 75% there is no prize.
        if (percent >= 75) {
          int prize = bb_CommonFunctions.g_ccRand(0, 2);
          if (prize == 0) {
            p_AddMoney(500);
            string = "$500";
          } else if (prize == 1) {
            if (bb_globals.g_player.m_hitPoints >= bb_std_lang.length(c_TShopScreen.m_SHIELDS) - 1) {
              p_AddMoney(500);
              string = "$500";
            } else {
              bb_globals.g_player.m_hitPoints += 1;
              string = "Extra Shield";
            }
          } else {
            if (prize == 2) {
              if (m_smartBombs == 3) {
                p_AddMoney(500);
                string = "$500";
              } else {
                m_smartBombs += 1;
                string = "Extra Smartbomb";
              }
            }
          }
        } else {
          string = "No Prizes";
        }
      }
      sprite = bb_particles.g_ExpandText(bb_globals.g_particleManager, string, bb_Game.g_DEVICE_HORIZ_CENTER, 40.0f + bb_Game.g_SCREEN_HEIGHT / 2.0f, bb_globals.g_TEXT_RED, bb_globals.g_medFont);
      sprite.m_label.p_SetScale(0.75f);
      // A delay of 360 shows the prize line after the score and bonus lines at 120 and 240.
      sprite.p_SetDelay2(360, 0);
      sprite.m_postDelaySound = bb_globals.g_soundBank.p_Find7("challengeBonus2");
    }
  }

  public final void p_TickChallengeEnd() {
    // Waits 480 ticks after the results so all staggered texts and sounds can play before the
    // level ends.
    if (m_tick == 480) {
      bb_globals.g_gameScreen.p_LevelComplete();
    }
  }

  public final void p_TickWaitForBoss() {
    if (m_tick == 240) {
      // The boss is cloned from the level template and added to m_numGidrahs, so p_TickBoss waits
      // for its defeat.
      c_TEnemyObject enemy = bb_globals.g_levelTemplates[bb_globals.g_player.p_GetWrappedLevelMod20()].m_boss.p_CloneEnemy(0.0f,0.0f);
      enemy.p_Init5(0);
      bb_globals.g_level.m_enemyList.p_AddLast6(enemy);
      bb_globals.g_level.m_numGidrahs++;
      m_phase = 6;
      m_tick = 0;
    }
  }

  public final void p_TickBoss() {
    if (bb_globals.g_level.m_numGidrahs == 0 && bb_globals.g_player.m_alive != 0) {
      int currentLevel = bb_globals.g_player.m_currentLevel - 1;
      c_TSprite sprite = bb_particles.g_ExpandText(bb_globals.g_particleManager, "WELL DONE COMMANDER", bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_SCREEN_HEIGHT / 2.0f - 80.0f, bb_globals.g_TEXT_RED, bb_globals.g_bigFont);
      sprite.m_label.p_SetScale(0.4f);
      // Level 60 gives zero-based 59, and 59 % 100 / 20 = 2, so the third planet names are shown.
      int boss = currentLevel % 100 / 20;
      sprite = bb_particles.g_ExpandText(bb_globals.g_particleManager, m_PLANET_NAMES[boss], bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_SCREEN_HEIGHT / 2.0f, bb_globals.g_TEXT_RED, bb_globals.g_medFont);
      sprite.m_label.p_SetScale(0.75f);
      sprite.p_SetDelay2(120,0);
      sprite = bb_particles.g_ExpandText(bb_globals.g_particleManager, m_NEXT_PLANET[boss], bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_SCREEN_HEIGHT / 2.0f + 40.0f, bb_globals.g_TEXT_RED, bb_globals.g_medFont);
      sprite.m_label.p_SetScale(0.75f);
      sprite.p_SetDelay2(240,0);
      // On every hundredth level the score doubles through p_AddScore. m_tick starts at -300, so
      // p_TickBossDefeated reaches 360 only after 660 ticks, leaving time for the extra banner.
      if (currentLevel % 100 == 99) {
        sprite = bb_particles.g_ExpandText(bb_globals.g_particleManager, "DOUBLE POINTS!", bb_Game.g_DEVICE_HORIZ_CENTER, bb_Game.g_SCREEN_HEIGHT / 2.0f + 90.0f, bb_globals.g_TEXT_RED, bb_globals.g_bigFont);
        sprite.m_label.p_SetScale(0.4f);
        sprite.p_SetDelay2(360,0);
        m_tick = -300;
        p_AddScore(m_score);
      } else {
        m_tick = 0;
      }
      m_phase = 7;
      bb_Game.g_myGame.p_PlayGameSound(bb_globals.g_soundBank.p_Find7("wellDoneCommander"), 1.0f, 1.0f);
    }
  }

  public final void p_TickBossDefeated() {
    if (m_tick == 360) {
      // If the player has died by tick 360, the level is not completed.
      if (bb_globals.g_player.m_alive != 0) {
        bb_globals.g_gameScreen.p_LevelComplete();
      }
    }
  }

  public final void p_TickEndOfGame() {
  }

  /**
   * Phases 1 and 8 have empty handlers, and values outside 0..8 do nothing.
   */
  public final void p_DoPhase() {
    int phase = m_phase;
    if (phase == 0) {
      p_TickNormal();
    } else if (phase == 1) {
      p_TickEndOfLevel();
    } else if (phase == 2) {
      p_TickChallengeBegin();
    } else if (phase == 3) {
      p_TickChallenge();
    } else if (phase == 4) {
      p_TickChallengeEnd();
    } else if (phase == 5) {
      p_TickWaitForBoss();
    } else if (phase == 6) {
      p_TickBoss();
    } else if (phase == 7) {
      p_TickBossDefeated();
    } else if (phase == 8) {
      p_TickEndOfGame();
    }
  }

  public final void p_Tick() {
    // The counter rises before dispatch, and thresholds are tested with equality, so each
    // threshold fires on exactly one tick.
    m_tick++;
    m_totalTicks++;
    p_DoPhase();
  }

  public final void p_ResetMultiplier() {
    m_multiplier = 1;
  }

  /**
   * Resets only the tick and saucer counters, leaving score, money and upgrades as they are.
   */
  public final void p_InitForGameLoad() {
    m_totalTicks = 0;
    m_saucerKills = 0;
    m_saucerValue = 100;
  }

  public final void p_SetPrizeCheckpointReached() {
    m_prizeCheckpoint++;
  }

  public final void p_NextLevel() {
    bb_globals.g_player.m_story++;
    int newlevel = bb_globals.g_player.m_currentLevel + 1;
    bb_globals.g_player.m_currentLevel = newlevel;
    // The prize checkpoint counter grows only when level 5 is reached.
    if (newlevel == 5) {
      p_SetPrizeCheckpointReached();
    }
    m_totalMultiplier += 10;
    // Only a level without damage raises the multiplier, by one step up to a cap of 9. The damage
    // flag is then cleared for the next level.
    if (m_damaged == 0) {
      if (m_multiplier < 9) {
        m_multiplier++;
      }
    }
    m_damaged = 0;
  }

  public final void p_BuySmartBomb() {
    // The price goes up before the count is incremented: the first purchase moves it from 500 to
    // 600, and the cap of 9900 is reached after 94 purchases.
    m_smartBombPrice = bb_math.g_Min(9900, m_smartBombPrice + 100);
    m_smartBombs++;
  }

  /**
   * Resets the economy and upgrades for a new game. Phase and tick fields are left to
   * p_InitForLevel.
   */
  public final void p_InitForGame() {
    m_gunPower = 0;
    m_gunReloadRate = 0;
    m_recharge = 0;
    m_smartBombs = 0;
    m_smartBombPrice = 500;
    m_addOn = 0;
    m_score = 0;
    m_money = 0;
    m_multiplier = 1;
    m_totalMultiplier = 0;
    m_totalTicks = 0;
    m_saucerKills = 0;
    m_saucerValue = 100;
    m_prizeCheckpoint = 0;
  }
}
