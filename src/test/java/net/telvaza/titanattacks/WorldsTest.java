/*
 * Plays real waves from the title by stepping GameStart one frame at a time at 60 frames a second,
 * with finger and key input. The tests check enemy behaviour, scoring, the shop, saves, sound
 * channels and music. play() saves a run through c_GameSaveClass, reads it back and presses key 13
 * on the title, so each test starts at the level it needs. until() runs frames until a condition
 * holds and fails once its time is up. After the title, Rec becomes the audio device and records
 * every sample and music path. Many tests raise hit points or set the static critical and
 * parachute counters so the behaviour under test happens within the time allowed.
 */
package net.telvaza.titanattacks;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each gameplay job from the start: the launcher Activity runs frame by frame as GameStart runs
 * it, with taps and keys at the game's 640x800 coordinates. A run saved through the game's own
 * save class puts a test at the level it needs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w360dp-h640dp-xxhdpi")
public class WorldsTest {
	/**
	 * Indexed by world number: level L belongs to WORLDS[(L-1)/20], so level 41 is mars.
	 */
	static final String[] WORLDS={"earth","moon","mars","jupiter","titan"};

	/** Records each sound played (by its bank name) with its channel, and each music path. */
	static class Rec extends gxtkAudio {
		/**
		 * Maps each bank sample back to its sound name. It is filled once in the constructor, so a
		 * sample the bank did not hold at that time is recorded as null@channel.
		 */
		final Map<gxtkSample,String> names=new HashMap<>();
		/**
		 * Entries read name@channel, in the order the sounds were played.
		 */
		final List<String> played=new ArrayList<>();
		final List<String> music=new ArrayList<>();
		Rec(){
			c_Enumerator9 t_e=bb_globals.g_soundBank.m_soundList.p_ObjectEnumerator();
			while(t_e.p_HasNext()){
				c_TGameSound t_s=t_e.p_NextObject();
				names.put(t_s.m_sound.m_sample,t_s.m_name);
			}
		}
		@Override int PlaySample(gxtkSample t_s,int t_channel,int t_flags){
			played.add(names.get(t_s)+"@"+t_channel);
			return super.PlaySample(t_s,t_channel,t_flags);
		}
		@Override int PlayMusic(String t_path,int t_flags){
			music.add(t_path);
			return super.PlayMusic(t_path,t_flags);
		}
		/**
		 * Returns the channel of the first recorded play of that name, or -1 if it never played.
		 * Matching on name plus "@" keeps "saucer" from matching a longer name that starts the
		 * same way. For "saucer@5" it parses the text after the "@" and gives 5.
		 */
		int channel(String t_name){
			for(String t_p : played){
				if(t_p.startsWith(t_name+"@")){
					return Integer.parseInt(t_p.substring(t_name.length()+1));
				}
			}
			return -1;
		}
	}

	/**
	 * JUnit builds a new instance for each test, so each test gets its own GameStart, frame count
	 * and Rec.
	 */
	final GameStart s=new GameStart();
	/**
	 * Frame counter shared by run and until; frames are numbered from 1.
	 */
	int n;
	Rec audio;

	void run(double t_seconds){
		// Seconds round to whole frames: 0.05 s is 3 frames, 0.1 s is 6 and 0.3 s is 18.
		int t_end=n+(int)Math.round(t_seconds*60);
		while(n<t_end){
			s.frame(++n);
		}
	}

	/** Runs until the condition holds, failing after the seconds given. */
	void until(String t_what,double t_seconds,BooleanSupplier t_c){
		int t_end=n+(int)Math.round(t_seconds*60);
		while(!t_c.getAsBoolean()){
			// The condition is checked before every frame, so one that already holds costs no
			// frames, and the failure comes once t_seconds*60 frames have run without it.
			assertTrue(t_what,n<t_end);
			s.frame(++n);
		}
	}

	c_TScreen top(){
		List<c_TScreen> t_s=GameStart.screens(bb_Game.g_myGame);
		return t_s.get(t_s.size()-1);
	}

	void key(int t_code){
		s.key(KeyEvent.ACTION_DOWN,t_code);
		s.key(KeyEvent.ACTION_UP,t_code);
		run(0.1);
	}

	void tap(float t_x,float t_y){
		s.touch(MotionEvent.ACTION_DOWN,t_x,t_y);
		run(0.1);
		s.touch(MotionEvent.ACTION_UP,t_x,t_y);
		run(0.3);
	}

	void tap(c_TButton t_b){
		// Waits for the top screen's transition to end, so the tap lands where the button rests
		// and not where it is still sliding.
		until("the screen is still",2,()->top().m_transition==0);
		tap(t_b.m_x,t_b.m_y);
	}

	/**
	 * Whether a finger is down. hold sends DOWN the first time and MOVE after that until release
	 * lifts the finger.
	 */
	boolean m_down;

	/** Holds a finger where the one-thumb control puts the tank at x (touching also fires). */
	void hold(float t_x){
		c_TPlayer t_p=p();
		float t_bar=bb_globals.g_gameScreen.m_HUD.m_slideFingerWidth;
		// Maps a tank x to a finger x on the slide bar: x plus the hit-box offset, taken as a
		// fraction of m_playerArea, scaled to the bar width, with the bar centred on the screen.
		// With a bar 400 wide on the 640 screen, a fraction of 0.5 gives 0.5*400+120=320.
		float t_fx=(t_x+t_p.m_hitBoxX)/t_p.m_playerArea*t_bar+(bb_Game.g_SCREEN_WIDTH-t_bar)/2;
		s.touch(m_down ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_DOWN,t_fx,700);
		m_down=true;
	}

	void release(){
		s.touch(MotionEvent.ACTION_UP,320,700);
		m_down=false;
		// A few frames let the lift register before the next input.
		run(0.05);
	}

	/** A save file of the current profile, as the game wrote it. */
	static c_JsonObject saved(String t_file){
		try{
			java.io.File t_f=new java.io.File(BBFileSystem.FixPath("monkey://internal/"+bb_loader.g_CurrentProfile+"/"+t_file));
			return new c_JsonObject().m_JsonObject_new3(new String(java.nio.file.Files.readAllBytes(t_f.toPath()),"UTF-8"));
		}catch(java.io.IOException t_e){
			// An IO failure is turned into an AssertionError, so callers need no throws clause.
			throw new AssertionError(t_e);
		}
	}

	static c_TPlayer p(){
		return bb_globals.g_player;
	}

	static c_TGameState state(){
		return bb_globals.g_gameState;
	}

	static c_TLevel level(){
		return bb_globals.g_level;
	}

	void title(){
		s.start();
		// The game seeds its random numbers from the clock; the seed it starts with makes every run alike.
		bb_random.g_Seed=1234;
		until("the title",6,()->top() instanceof c_TTitleScreen && top().m_transition==0);
		run(0.5);
		// Built only once the title is up, because its constructor reads the sound bank. Setting
		// it as the device routes every later sound and music call through it.
		audio=new Rec();
		bb_audio.g_SetAudioDevice(audio);
	}

	/**
	 * Saves a run at this level (one-thumb controls, 3 smart bombs, 5 shots) through the game's save
	 * class, reads it back and plays it from the title.
	 */
	void play(int t_level,int t_multiplier,int t_money){
		title();
		c_GameSaveClass t_g=bb_loader.g_GameHandler;
		// NewGame resets the handler first; the fields set after it make up the run that is saved.
		t_g.p_NewGame();
		p().m_setupNewGame=1;
		p().m_currentLevel=t_level;
		state().m_multiplier=t_multiplier;
		state().m_money=t_money;
		state().m_smartBombs=3;
		p().m_bulletCountMax=5;
		// The static counters are zeroed so critical hits and parachutes count from the same start
		// in every run.
		c_TEnemyObject.m_criticalHitCounter=0;
		c_TEnemyObject.m_parachuteCounter=0;
		bb_loader.g_SaveClass(t_g);
		// Resetting again before the load shows that the level comes back from the file, as the
		// check below confirms.
		t_g.p_NewGame();
		bb_loader.g_LoadClass(t_g);
		assertEquals(t_level,p().m_currentLevel);
		// Key 13 on the title starts the saved run. A choose-controls screen may come first, and a
		// second 13 accepts it.
		key(13);
		until("the wave",5,()->level()!=null && bb_globals.g_gameScreen.m_transition==0 || top() instanceof c_TChooseControlsScreen);
		if(top() instanceof c_TChooseControlsScreen){
			key(13);
		}
		until("the wave",5,()->top()==bb_globals.g_gameScreen && level()!=null);
	}

	void play(int t_level){
		play(t_level,1,0);
	}

	/**
	 * A copy, so a test can keep the list while the level adds or removes enemies.
	 */
	List<c_TEnemyObject> enemies(){
		return new ArrayList<>(java.util.Arrays.asList(level().m_enemyList.p_ToArray()));
	}

	/** The tank aims at the object while firing; stops when the condition holds. */
	void shootAt(c_TGameObject t_o,String t_what,double t_seconds,BooleanSupplier t_c){
		until(t_what,t_seconds,()->{
			// Aims again every frame, since the target keeps moving.
			hold(t_o.m_x);
			return t_c.getAsBoolean();
		});
		release();
	}

	void smartBomb(){
		// Waits for m_smartTick to reach 0 before key 32 sets off the bomb.
		until("the bomb is ready",1,()->p().m_smartTick==0);
		key(32);
	}

	/** Clears a wave with smart bombs, as a player can. */
	void clearWave(){
		until("the wave cleared",20,()->{
			// Sets off a bomb only when the tick is 0 and no bomb is still running. The count is
			// refilled to 3 first, so the wave can always be cleared within the time allowed.
			if(level().m_numGidrahs>0 && p().m_smartTick==0 && p().m_currentSmartBomb==null){
				state().m_smartBombs=3;
				smartBomb();
			}
			return level().m_numGidrahs==0;
		});
	}

	@Test
	public void eachWorldsFirstWaveLoadsAndEveryKindOfEnemyMovesAndFires(){
		play(1);
		p().m_hitPoints=8;
		java.util.Set<String> t_kinds=new java.util.TreeSet<>();
		for(int t_w=0;t_w<5;t_w++){
			if(t_w>0){
				// Level 20*w+1 is the first level of each world: 21, 41, 61 and 81.
				p().m_currentLevel=20*t_w+1;
				bb_globals.g_gameScreen.p_ResetLevel();
			}
			String t_world=WORLDS[t_w];
			assertEquals(t_w,bb_globals.g_lastWorldLoaded);
			assertTrue(bb_globals.g_gameScreen.m_backgroundObject.m_sprites.length>0);
			List<c_TEnemyObject> t_e=enemies();
			Map<c_TEnemyObject,String> t_at=new HashMap<>();
			for(c_TEnemyObject t_o : t_e){
				// Enemy names have the form gidrah.world.kind, so the middle part must name the
				// world being played.
				assertEquals(t_world,t_o.m_name.split("\\.")[1]);
				// Positions are kept as text, so any change in x or y counts as movement.
				t_at.put(t_o,t_o.m_x+","+t_o.m_y);
			}
			until(t_world+" enemies fire",10,()->level().m_enemyBulletList.p_Count()>0);
			for(c_TEnemyObject t_o : t_e){
				// Dropping the first 12 characters of the behaviour class name gives the kind:
				// c_TBehaviourBounce becomes Bounce.
				String t_kind=t_o.m_behaviour.getClass().getSimpleName().substring(12);
				// Static enemies are skipped here; earth's static kind is counted below, once its
				// teleport sound has played.
				if(!t_kind.equals("Static") && !t_at.get(t_o).equals(t_o.m_x+","+t_o.m_y)){
					t_kinds.add(t_kind);
				}
			}
			if(t_w==0){
				until("a static earth enemy teleports",30,()->audio.channel("teleport")>=0);
				for(c_TEnemyObject t_o : enemies()){
					c_TBehaviourStatic t_st=bb_std_lang.as(c_TBehaviourStatic.class,t_o.m_behaviour);
					// For a static enemy in phase 1, its landing point m_newx,m_newy must be at
					// least the sum of the two radii, less 10 units of slack, from every other
					// enemy that can collide.
					if(t_st!=null && t_st.m_phase==1){
						for(c_TEnemyObject t_other : enemies()){
							if(t_other!=t_o && t_other.m_behaviour.p_CanCollide()!=0){
								assertTrue("a teleport lands clear of the others",t_other.p_GetDistanceToPoint(t_st.m_newx,t_st.m_newy)+10>=t_st.m_radius+t_other.m_behaviour.m_radius);
							}
						}
					}
				}
				t_kinds.add("Static");
			}
			// Only the moon wave holds an enemy with a laser brain; the check waits for its effect
			// and the alienlaser sound.
			if(t_w==1){
				until("the moon's laser fires",10,()->{
					for(c_TEnemyObject t_o : enemies()){
						if(t_o.m_behaviour.m_laserBrain!=null && t_o.m_behaviour.m_laserBrain.m_laserEffectInstance!=null){
							return true;
						}
					}
					return false;
				});
				assertTrue(audio.channel("alienlaser")>=0);
			}
		}
		// The TreeSet sorts the kinds, so all ten must appear in alphabetical order.
		assertEquals("[Bounce, Centipede, DiveBomb, Galaxian, LeftRight, Lurch, Random, Rotating, SquareRotating, Static]",t_kinds.toString());
	}

	@Test
	public void shootersBobSlowlyFlippedBouncersWrapTheirCompassAndDiversComeHome(){
		play(1);
		p().m_hitPoints=8;
		c_TEnemyObject t_shooter=null;
		for(c_TEnemyObject t_o : enemies()){
			if(t_o.m_name.equals("gidrah.earth.shooter")){
				t_shooter=t_o;
			}
		}
		// the bob is a slow wave along x: over two seconds it turns up or down only a few times
		float t_last=t_shooter.m_y,t_way=0;
		int t_turns=0;
		for(int t_i=0;t_i<120;t_i++){
			run(1.0/60);
			float t_dy=t_shooter.m_y-t_last;
			// A sign change between two moving steps counts as one turn; steps with no movement
			// keep the last direction.
			if(t_dy*t_way<0){
				t_turns++;
			}
			if(t_dy!=0){
				t_way=t_dy;
			}
			t_last=t_shooter.m_y;
		}
		assertTrue("turns "+t_turns,t_turns<=6);
		p().m_currentLevel=21;
		bb_globals.g_gameScreen.p_ResetLevel();
		c_TEnemyObject t_bouncer=null;
		for(c_TEnemyObject t_o : enemies()){
			if(t_o.m_name.equals("gidrah.moon.bouncer")){
				t_bouncer=t_o;
			}
		}
		c_TBehaviourBounce t_b=(c_TBehaviourBounce)t_bouncer.m_behaviour;
		// Forces direction 7 with rotation 2 on row 1, then sets up the instance again. The
		// resulting dx must equal compass entry 1, so the index wraps past the end of the compass
		// instead of leaving it.
		t_b.m_initialDirection=7;
		t_b.m_rotation=2;
		t_bouncer.m_initialRow=1;
		t_b.p_InitInstance(t_bouncer);
		assertEquals(c_TCompass.m_dx[1],t_b.m_dx,0);
		p().m_currentLevel=41;
		bb_globals.g_gameScreen.p_ResetLevel();
		Map<c_TBehaviourDiveBomb,Float> t_home=new HashMap<>();
		for(c_TEnemyObject t_o : enemies()){
			if(t_o.m_behaviour instanceof c_TBehaviourDiveBomb){
				// Each diver's x at spawn is kept as its home point.
				t_home.put((c_TBehaviourDiveBomb)t_o.m_behaviour,t_o.m_x);
			}
		}
		c_TBehaviourDiveBomb[] t_diver={null};
		until("a diver leaves the bottom",25,()->{
			for(c_TBehaviourDiveBomb t_d : t_home.keySet()){
				// Per the until labels, phase 2 marks a diver that has left the bottom and phase 0
				// one that is back.
				if(t_d.m_phase==2){
					t_diver[0]=t_d;
				}
			}
			return t_diver[0]!=null;
		});
		until("it is back",15,()->t_diver[0].m_phase==0);
		// it circles its spawn point again, not the column it left by
		assertEquals(t_home.get(t_diver[0]),t_diver[0].m_ox,0);
	}

	@Test
	public void oneThumbAndTwoThumbsMoveTheTank(){
		play(1);
		float t_x0=p().m_x;
		until("one thumb moves right",3,()->{
			// hold(600) steers the tank toward x 600 through the one-thumb mapping; it must travel
			// more than 150 from where it started.
			hold(600);
			return p().m_x>t_x0+150;
		});
		release();
		// Key 27 opens the in-game menu, whose options button leads to the control choice.
		key(27);
		c_TInGameMenu t_menu=(c_TInGameMenu)top();
		tap(t_menu.m_menu.p_FindButton("options"));
		c_TOptionsScreen t_opt=(c_TOptionsScreen)top();
		tap(t_opt.m_menu.p_FindButton("2thumbs"));
		assertEquals(bb_globals.g_CONTROL_METHOD_SLIDER,p().m_controlMethod);
		// Key 13 leaves options and then closes the menu, back into the game.
		key(13);
		until("the menu again",2,()->top() instanceof c_TInGameMenu && top().m_transition==0);
		key(13);
		until("back in the game",3,()->top()==bb_globals.g_gameScreen);
		c_TSliderControl t_sl=bb_globals.g_gameScreen.m_HUD.m_sliderControl;
		assertNotNull(t_sl);
		float t_x1=p().m_x;
		// A press at the slider's left border and vertical centre drives the tank left in
		// two-thumb mode; the finger stays down until release.
		s.touch(MotionEvent.ACTION_DOWN,t_sl.m_x+t_sl.m_horizontalBorderLeft,t_sl.m_y+t_sl.m_height/2);
		until("two thumbs' slider moves left",3,()->p().m_x<t_x1-150);
		release();
	}

	@Test
	public void touchingShootsBulletsUpTheScreen(){
		play(1);
		hold(320);
		until("a shot",2,()->level().m_bulletList.p_Count()>0);
		c_TBullet t_b=level().m_bulletList.p_ToArray()[0];
		float t_y=t_b.m_y;
		// The first tank shot is named bullet0.
		assertEquals("bullet0",t_b.m_name);
		run(0.1);
		// Its y must fall within 0.1 s, since screen y grows downward.
		assertTrue(t_b.m_y<t_y);
		assertTrue(audio.channel("playershoot")>=0);
		release();
	}

	@Test
	public void addOnBoughtInTheShopFiresWithTheTank(){
		// Starting with 2000 money and ending at 0 after the purchase shows the first add-on costs
		// exactly 2000 here.
		play(1,1,2000);
		bb_iap.g_adsEnabled=false;
		clearWave();
		until("the shop",30,()->top() instanceof c_TShopScreen);
		c_TShopScreen t_shop=(c_TShopScreen)top();
		until("its buttons",3,()->t_shop.m_transition==0);
		tap(t_shop.addOnsButton);
		assertEquals(1,state().m_addOn);
		assertEquals(0,state().m_money);
		until("continue",3,()->t_shop.clickButton.m_active!=0);
		key(13);
		until("the next wave",5,()->top()==bb_globals.g_gameScreen && level()!=null && p().m_currentLevel==2);
		// The bought add-on is the tank's first add-on slot and is now visible.
		assertEquals(1,p().m_addOns[0].m_visible);
		hold(320);
		until("the add-on fires",3,()->{
			for(c_TBullet t_b : level().m_bulletList.p_ToArray()){
				if(t_b.m_name.equals("addon1-bullet")){
					return true;
				}
			}
			return false;
		});
	}

	@Test
	public void smartBombDestroysTheWave(){
		play(1);
		int t_n=level().m_numGidrahs;
		smartBomb();
		// The bomb count drops from 3 to 2 as the bomb starts.
		assertEquals(2,state().m_smartBombs);
		assertNotNull(p().m_currentSmartBomb);
		until("the wave is hit",2,()->level().m_numGidrahs<t_n);
		run(1.5);
		for(c_TEnemyObject t_e : enemies()){
			// After 1.5 s, every enemy still alive must have m_critical set to 1.
			assertEquals("only nosediving survivors are left",1,t_e.m_critical);
		}
		assertTrue(audio.channel("smartbomb")>=0);
	}

	/**
	 * The largest y is lowest on the screen. A tie keeps the first one found, and an empty wave
	 * gives null.
	 */
	c_TEnemyObject lowest(){
		c_TEnemyObject t_l=null;
		for(c_TEnemyObject t_e : enemies()){
			if(t_l==null || t_e.m_y>t_l.m_y){
				t_l=t_e;
			}
		}
		return t_l;
	}

	@Test
	public void hitsDamageAndKillsScorePointsTimesTheMultiplierAndPayPoints(){
		// Multiplier 3 and zero money make the score and money checks exact.
		play(1,3,0);
		// The critical-hit counter is set to -1000 here and to 100 in the critical-hit test; this
		// test wants no critical hits, so kills score normally.
		c_TEnemyObject.m_criticalHitCounter=-1000;
		List<c_TEnemyObject> t_all=enemies();
		int[] t_hp=new int[t_all.size()];
		int[] t_pts=new int[t_hp.length];
		for(int t_i=0;t_i<t_hp.length;t_i++){
			// Hit points and point values are read before firing, because kills change the
			// enemies.
			t_hp[t_i]=t_all.get(t_i).m_hitPoints;
			t_pts[t_i]=t_all.get(t_i).m_behaviour.m_points;
		}
		boolean[] t_hit={false};
		until("two kills",20,()->{
			hold(lowest().m_x);
			int t_dead=0;
			for(int t_i=0;t_i<t_hp.length;t_i++){
				c_TEnemyObject t_e=t_all.get(t_i);
				t_dead+=t_e.m_active==0 ? 1 : 0;
				// A hit counts when an enemy is still active but has fewer hit points than at the
				// start.
				t_hit[0]|=t_e.m_active!=0 && t_e.m_hitPoints<t_hp[t_i];
			}
			return t_dead>=2;
		});
		release();
		int t_points=0;
		for(int t_i=0;t_i<t_hp.length;t_i++){
			t_points+=t_all.get(t_i).m_active==0 ? t_pts[t_i] : 0;
		}
		assertTrue("a hit that does not kill takes hit points",t_hit[0]);
		// Score is the points times the multiplier and money is the bare points: two kills worth
		// 10 and 20 would give a score of 90 and money of 30.
		assertEquals(3*t_points,state().m_score);
		assertEquals(t_points,state().m_money);
	}

	@Test
	public void criticalHitSendsTheEnemyDivingAndDropsAParachuteToCatch(){
		play(1);
		p().m_hitPoints=8;
		// Both counters are set to 100 so a critical hit and its parachute come within the 15
		// seconds allowed.
		c_TEnemyObject.m_criticalHitCounter=100;
		c_TEnemyObject.m_parachuteCounter=100;
		c_TEnemyObject[] t_crit={null};
		until("a critical hit",15,()->{
			hold(lowest().m_x);
			for(c_TEnemyObject t_e : enemies()){
				if(t_e.m_critical!=0){
					t_crit[0]=t_e;
				}
			}
			return t_crit[0]!=null;
		});
		assertTrue(audio.channel("critical")>=0);
		c_TParachute t_para=level().m_parachuteList.p_ToArray()[0];
		assertEquals("parachute.1.layers",t_para.m_name);
		float t_y=t_crit[0].m_y;
		run(0.3);
		// Within 0.3 s the critical enemy either has moved down or is already gone.
		assertTrue("the enemy dives",t_crit[0].m_active==0 || t_crit[0].m_y>t_y);
		int t_money=state().m_money;
		until("the parachute is caught",10,()->{
			hold(t_para.m_x);
			return level().m_parachuteList.p_Count()==0;
		});
		release();
		assertTrue(audio.channel("collectparachute")>=0);
		// Catching the parachute pays at least 100.
		assertTrue(state().m_money>=t_money+100);
	}

	@Test
	public void saucerShotDownDropsAPowerupToCollect(){
		play(1);
		p().m_hitPoints=8;
		// A saucerKills value of 100 brings a saucer within 0.1 s.
		state().m_saucerKills=100;
		run(0.1);
		c_TSaucer t_s=level().m_saucerList.p_ToArray()[0];
		assertEquals("saucer.earth.layers",t_s.m_name);
		assertTrue(audio.channel("saucer")>=0);
		until("the saucer is shot down",15,()->{
			// Aims 30 steps ahead along the saucer's dx to lead the moving target.
			hold(t_s.m_x+t_s.m_dx*30);
			return level().m_powerupList.p_Count()>0;
		});
		assertEquals(0,level().m_saucerList.p_Count());
		assertEquals("the next saucer is worth more",200,state().m_saucerValue);
		c_TPowerup t_pw=level().m_powerupList.p_ToArray()[0];
		until("the powerup is collected",6,()->{
			hold(t_pw.m_x);
			return level().m_powerupList.p_Count()==0;
		});
		release();
		assertTrue(audio.channel("collectpowerup")>=0);
	}

	@Test
	public void meteorsFallAndSplitWhenShot(){
		play(2);
		p().m_hitPoints=8;
		// shots that miss the meteor must not end the wave
		c_TEnemyObject.m_criticalHitCounter=-100000;
		for(c_TEnemyObject t_e : enemies()){
			// No enemy can die, so the only thing to break is the meteor.
			t_e.m_hitPoints=100000;
		}
		c_TEnemyBullet[] t_m={null};
		until("a meteor shot to pieces",40,()->{
			if(t_m[0]!=null && t_m[0].m_hitPoints<=0){
				return true;
			}
			// Picks a meteor below y 250 that splits into something; the target is dropped and a
			// new one sought once it reaches phase 3.
			if(t_m[0]==null || t_m[0].m_phase==3){
				t_m[0]=null;
				for(c_TEnemyBullet t_b : level().m_enemyBulletList.p_ToArray()){
					if(t_b.m_meteor!=0 && t_b.m_y>250 && !t_b.m_splitInto.isEmpty()){
						t_m[0]=t_b;
					}
				}
			}
			if(t_m[0]!=null){
				hold(t_m[0].m_x);
			}else if(m_down){
				release();
			}
			return false;
		});
		release();
		int t_pieces=0;
		for(c_TEnemyBullet t_b : level().m_enemyBulletList.p_ToArray()){
			// Pieces are counted by the split name within 40 units of the meteor's last y.
			if(t_b.m_name.equals(t_m[0].m_splitInto) && Math.abs(t_b.m_y-t_m[0].m_y)<40){
				t_pieces++;
			}
		}
		assertTrue(t_pieces>=2);
	}

	/** From the shop (or the promotion before it) to the next wave. */
	void nextWave(int t_level){
		// A promotion screen, when it comes first, is left with key 67 once it is still; key 13
		// then continues from the shop.
		until("the shop",30,()->top() instanceof c_TShopScreen || top() instanceof c_TPromotionScreen);
		if(top() instanceof c_TPromotionScreen){
			until("the promotion is still",2,()->top().m_transition==0);
			key(67);
			until("the shop",3,()->top() instanceof c_TShopScreen);
		}
		c_TShopScreen t_shop=(c_TShopScreen)top();
		until("continue",3,()->t_shop.clickButton.m_active!=0);
		key(13);
		until("the next wave",6,()->top()==bb_globals.g_gameScreen && level()!=null && p().m_currentLevel==t_level);
	}

	@Test
	public void aWaveWithoutDamageRaisesTheMultiplierAndDamageResetsIt(){
		play(1);
		clearWave();
		nextWave(2);
		// A wave cleared without damage raises the multiplier from 1 to 2; the first hit after
		// that drops it back to 1.
		assertEquals(2,state().m_multiplier);
		assertTrue(audio.channel("times2multiplieractive")>=0);
		p().m_hitPoints=5;
		until("a hit",60,()->p().m_hitPoints<5);
		assertEquals(1,state().m_multiplier);
		assertTrue(audio.channel("bonusdeactivated")>=0);
	}

	@Test
	public void waveCompletedGoesThroughThePromotionToTheShopWhereCashBuys(){
		play(1,1,1000);
		bb_iap.g_adsEnabled=true;
		clearWave();
		until("wave completed",30,()->bb_globals.g_gameScreen.m_successAnimCounter>0);
		assertTrue(audio.channel("wavecompleted")>=0);
		// a draw below 19 in 50 sends the player to the promotion first
		until("the wave ends",3,()->{
			// Set again on every frame, so whichever frame makes the draw sees seed 0.
			bb_random.g_Seed=0;
			return bb_globals.g_gameScreen.m_successAnimCounter==0;
		});
		until("the promotion",3,()->top() instanceof c_TPromotionScreen && top().m_transition==0);
		key(67);
		until("the shop",3,()->top() instanceof c_TShopScreen);
		c_TShopScreen t_shop=(c_TShopScreen)top();
		until("its buttons",3,()->t_shop.m_transition==0);
		// The price is read from the shop, so the money check of 1000 minus the price holds for
		// any shield price.
		int t_price=t_shop.p_GetShieldPrice();
		int t_hp=p().m_hitPoints;
		tap(t_shop.shieldButton);
		assertEquals(t_hp+1,p().m_hitPoints);
		assertEquals(1000-t_price,state().m_money);
		until("continue",3,()->t_shop.clickButton.m_active!=0);
		key(13);
		until("wave 2",6,()->top()==bb_globals.g_gameScreen && level()!=null && p().m_currentLevel==2);
	}

	@Test
	public void levelSevenEndsWithAChallengeStageOfSaucers(){
		play(7);
		p().m_hitPoints=8;
		clearWave();
		// Per the until labels, phase 2 is the challenge stage and phase 4 its end.
		until("the challenge",5,()->state().m_phase==2);
		until("challenge saucers",10,()->level().m_saucerList.p_Count()>0);
		c_TSaucer t_s=level().m_saucerList.p_ToArray()[0];
		assertEquals("challenge.saucer.layers",t_s.m_name);
		assertEquals(1,t_s.m_challenge);
		int t_score=state().m_score;
		until("a challenge saucer shot",25,()->{
			if(level().m_saucerList.p_Count()>0){
				c_TSaucer t_c=level().m_saucerList.p_ToArray()[0];
				hold(t_c.m_x+t_c.m_dx*30);
			}
			// The static shot count rises above 0 once a challenge saucer has been hit.
			return c_TSaucer.m_shot>0;
		});
		release();
		until("the challenge's end",30,()->state().m_phase==4);
		assertTrue("the bonus is scored",state().m_score>t_score);
		assertTrue(audio.channel("challengecomplete")>=0);
		nextWave(8);
	}

	@Test
	public void bossAtLevelTwentyLeadsToTheNextWorldAndItsCheckpoint(){
		play(20);
		p().m_hitPoints=8;
		clearWave();
		// Phase 6 is the boss fight and phase 7 its defeat.
		until("the boss",8,()->state().m_phase==6);
		c_TEnemyObject t_boss=null;
		int t_turrets=0;
		for(c_TEnemyObject t_e : enemies()){
			// Enemies with m_turret set are the boss's two turrets; the remaining enemy is the
			// boss.
			if(t_e.m_turret!=0){
				t_turrets++;
			}else{
				t_boss=t_e;
			}
		}
		assertEquals("gidrah.earth.boss",t_boss.m_name);
		assertEquals(2,t_turrets);
		// The boss sound loops on its own channel, and beating the boss clears that loop flag.
		assertEquals(1,bb_Game.g_myGame.m_channelManager.m_looping[t_boss.m_bossChannel]);
		assertEquals(t_boss.m_bossChannel,audio.channel("earthboss"));
		c_TEnemyObject t_b=t_boss;
		until("the boss comes down",10,()->t_b.m_phase==1);
		// With one hit point left, a single hit beats the boss.
		t_b.m_hitPoints=1;
		int t_money=state().m_money;
		shootAt(t_b,"the boss is beaten",15,()->state().m_phase==7);
		// Beating the boss pays exactly 1000 money.
		assertEquals(t_money+1000,state().m_money);
		assertEquals(0,bb_Game.g_myGame.m_channelManager.m_looping[t_b.m_bossChannel]);
		int t_gold=bb_loader.g_valueHandler.p_GetVars(0);
		assertTrue("the boss gives gold",t_gold>=25);
		nextWave(21);
		// A fresh ValueSave read from disk shows that the boss gold was saved.
		c_ValueSave t_values=new c_ValueSave().m_ValueSave_new();
		bb_loader.g_LoadClass(t_values);
		assertEquals("the gold is saved",t_gold,t_values.p_GetVars(0));
		assertEquals(1,bb_globals.g_lastWorldLoaded);
		// The world-1 checkpoint, read as temporary, is unlocked and holds the cash the run has
		// now.
		c_CheckPointSaveClass t_cp=new c_CheckPointSaveClass().m_CheckPointSaveClass_new();
		t_cp.p_SetWorldID(1);
		t_cp.m_loadTemp=true;
		bb_loader.g_LoadClass(t_cp);
		assertTrue(t_cp.p_Unlocked());
		assertEquals(state().m_money,t_cp.p_GetCash());
	}

	@Test
	public void enemyFireDamagesTheTankAndDeathEndsTheGame(){
		play(1);
		p().m_hitPoints=1;
		// With 1 hit point, the first hit leaves 0, and the tank dies.
		until("a hit",60,()->p().m_hitPoints<1);
		assertTrue(p().m_strobeEffect>0);
		assertTrue(audio.channel("playerdamaged")>=0);
		until("game over",60,()->p().m_alive==0);
		// Death clears setupNewGame and flags the active save for wiping; once the title is back,
		// both values are in the files.
		assertEquals(0,p().m_setupNewGame);
		assertTrue(bb_loader.g_ActiveGameHandler.m_wipeSave);
		until("the title",8,()->top() instanceof c_TTitleScreen);
		assertEquals("the run is gone",0,saved("game.json").p_GetInt("setupNewGame",-1));
		assertTrue(saved("activegame.json").p_GetBool("wipeSave",false));
	}

	@Test
	public void pauseMenuResumesOpensOptionsAndQuitsSavingTheRunThatPlayResumes(){
		play(1);
		c_PetSave t_pets=bb_loader.g_petHandler;
		t_pets.p_NewPetManual(2,1);
		t_pets.p_SetCurrentSeries(2);
		t_pets.p_SetCurrentPetID(1);
		// Shoots the first enemy until the active titan gains experience.
		shootAt(enemies().get(0),"a kill gives the titan XP",10,()->t_pets.p_GetActivePet().m_exp>0);
		int t_exp=t_pets.p_GetActivePet().m_exp;
		run(1);
		key(27);
		assertTrue(top() instanceof c_TInGameMenu);
		float t_x=enemies().get(0).m_x;
		run(0.5);
		// Pausing freezes the enemy's x exactly; after resume it must change.
		assertEquals("paused",t_x,enemies().get(0).m_x,0);
		c_TInGameMenu t_menu=(c_TInGameMenu)top();
		tap(t_menu.m_menu.p_FindButton("resume"));
		until("resumed",2,()->top()==bb_globals.g_gameScreen);
		run(0.5);
		assertNotEquals(t_x,enemies().get(0).m_x,0);
		key(27);
		t_menu=(c_TInGameMenu)top();
		tap(t_menu.m_menu.p_FindButton("options"));
		assertTrue(top() instanceof c_TOptionsScreen);
		key(13);
		until("the menu again",2,()->top() instanceof c_TInGameMenu);
		// Enemy names are taken before quitting and compared with those after the run resumes.
		List<String> t_saved=new ArrayList<>();
		for(c_TEnemyObject t_e : enemies()){
			t_saved.add(t_e.m_name);
		}
		tap(((c_TInGameMenu)top()).m_menu.p_FindButton("quit"));
		until("the title",4,()->top() instanceof c_TTitleScreen && top().m_transition==0);
		run(0.5);
		// Quitting keeps the run: setupNewGame 1, level 1, and the active save marked for loading.
		assertEquals(1,saved("game.json").p_GetInt("setupNewGame",0));
		assertEquals(1,saved("game.json").p_GetInt("currentLevel",0));
		assertTrue(saved("activegame.json").p_GetBool("loadingFromSave",false));
		c_PetSave t_read=new c_PetSave().m_PetSave_new();
		bb_loader.g_LoadClass(t_read);
		assertEquals("the titan is saved as active",1,t_read.p_GetCurrentPetID(2));
		assertEquals(2,t_read.p_GetSeries(0));
		assertEquals(t_exp,t_read.p_GetActivePet().m_exp);
		// Key 13 on the title resumes the quit run from its save.
		key(13);
		until("the run resumed",5,()->top()==bb_globals.g_gameScreen && level()!=null && bb_globals.g_gameScreen.m_transition==0);
		List<String> t_back=new ArrayList<>();
		for(c_TEnemyObject t_e : enemies()){
			t_back.add(t_e.m_name);
		}
		// The restored list comes back in reverse order, so it is reversed before the comparison.
		java.util.Collections.reverse(t_back);
		assertEquals(t_saved,t_back);
	}

	@Test
	public void worldSelectStartsAnUnlockedWorldFromItsCheckpoint(){
		title();
		// Money and score go into the world-2 checkpoint, then money is cleared, so only the
		// checkpoint can give 1234 back.
		state().m_money=1234;
		state().m_score=5678;
		bb_loader.g_CheckPointHandler.p_SetWorldID(2);
		bb_loader.g_SaveClass(bb_loader.g_CheckPointHandler);
		state().m_money=0;
		key(13);
		until("world select",3,()->top() instanceof c_TWorldSelectScreen && top().m_transition==0);
		c_WorldSelector t_mars=((c_TWorldSelectScreen)top()).m_worldManager[2];
		assertTrue(t_mars.m_unlocked);
		// World 2 is unlocked by its checkpoint, while world 1 has none.
		assertFalse(((c_TWorldSelectScreen)top()).m_worldManager[1].m_unlocked);
		assertEquals(1234,t_mars.m_cash);
		tap(t_mars.m_gobtn);
		until("mars",5,()->level()!=null);
		// Mars, world 2, starts at its first level, 41.
		assertEquals(41,p().m_currentLevel);
		assertEquals(2,bb_globals.g_lastWorldLoaded);
		assertEquals(1234,state().m_money);
		assertEquals("mars",enemies().get(0).m_name.split("\\.")[1]);
	}

	@Test
	public void musicFollowsTheScreenAndSoundsTakeTheirChannels(){
		play(1);
		assertTrue(audio.music.get(audio.music.size()-1).endsWith("music/music00.ogg"));
		hold(320);
		until("a shot",2,()->audio.channel("playershoot")>=0);
		release();
		int t_shot=audio.channel("playershoot");
		int t_at=audio.played.indexOf("playershoot@"+t_shot);
		until("another sound",3,()->audio.played.size()>t_at+1);
		String t_next=audio.played.get(t_at+1);
		// Channels go round 32 slots: the sound after a shot on channel c plays on (c+1)%32, so 31
		// is followed by 0.
		assertEquals((t_shot+1)%32,Integer.parseInt(t_next.substring(t_next.indexOf('@')+1)));
		state().m_saucerKills=100;
		run(0.1);
		int t_loop=audio.channel("saucer");
		// The saucer sound loops. While it plays no other sound may take its channel, and deleting
		// the saucer clears the loop flag.
		assertEquals(1,bb_Game.g_myGame.m_channelManager.m_looping[t_loop]);
		audio.played.clear();
		hold(320);
		run(3);
		release();
		assertTrue(audio.played.size()>0);
		assertFalse("a looping sound keeps its channel",audio.played.stream().anyMatch(t_p->t_p.endsWith("@"+t_loop)));
		level().m_saucerList.p_ToArray()[0].p_Delete();
		assertEquals(0,bb_Game.g_myGame.m_channelManager.m_looping[t_loop]);
		clearWave();
		nextWave(2);
		// After the wave the shop plays shop.ogg, and wave 2 then plays music01.
		assertTrue(audio.music.get(audio.music.size()-2).endsWith("music/shop.ogg"));
		assertTrue(audio.music.get(audio.music.size()-1).endsWith("music/music01.ogg"));
	}

	/** Shoots centipede segments until one turns into a pod. */
	c_TEnemyObject pod(){
		c_TEnemyObject[] t_pod={null};
		until("a pod",20,()->{
			for(c_TEnemyObject t_e : enemies()){
				if(t_e.m_name.equals("gidrah.titan.pod")){
					t_pod[0]=t_e;
					return true;
				}
				if(t_e.m_behaviour instanceof c_TBehaviourCentipede){
					hold(t_e.m_x);
				}
			}
			return false;
		});
		return t_pod[0];
	}

	@Test
	public void centipedeSegmentsTurnIntoPodsThatDropMines(){
		play(81);
		p().m_hitPoints=8;
		c_TEnemyObject.m_criticalHitCounter=-1000;
		c_TEnemyObject t_pod=pod();
		// Moves the tank to the far side so the pod isn't shot while it drops its mine: x 40 when
		// the pod is right of 320, otherwise x 600.
		float t_away=t_pod.m_x>320 ? 40 : 600;
		assertEquals(1,t_pod.m_dontNoseDive);
		until("its mine",5,()->{
			hold(t_away);
			return t_pod.m_active==0;
		});
		release();
		c_TEnemyBullet t_mine=null;
		for(c_TEnemyBullet t_b : level().m_enemyBulletList.p_ToArray()){
			if(t_b.m_name.equals("mine.titan")){
				t_mine=t_b;
			}
		}
		c_TEnemyBullet t_m=t_mine;
		// Phase 1 is the landed mine, shown as visible; phase 2 is its explosion, with an effect
		// instance.
		until("the mine lands",10,()->t_m.m_phase==1);
		assertEquals(1,t_m.m_sprites[0].m_visible);
		until("the mine explodes",5,()->t_m.m_phase==2);
		assertNotNull(t_m.m_instanceExplosionEffect);
	}

	@Test
	public void everyLevelOfEveryWorldBuildsItsWaveOnItsBackground(){
		play(1);
		// All 100 levels, five worlds of 20 each.
		for(int t_l=1;t_l<=100;t_l++){
			p().m_currentLevel=t_l;
			bb_globals.g_gameScreen.p_ResetLevel();
			String t_world=WORLDS[(t_l-1)/20];
			assertTrue("level "+t_l,level().m_numGidrahs>0);
			assertEquals(t_world,bb_globals.g_player.p_GetWorldString());
			// Templates repeat every 20 levels: level 47 uses template (47-1)%20=6 in world
			// (47-1)/20=2, mars.
			c_TLevelData t_data=bb_globals.g_levelTemplates[(t_l-1)%20];
			assertEquals(t_world+".bg",t_data.m_background);
			for(c_TEnemyObject t_e : enemies()){
				assertEquals("level "+t_l,t_world,t_e.m_name.split("\\.")[1]);
			}
			// Every 20th level has the world's boss with turret templates, and the world's saucer
			// and parachute exist; level 40 checks parachute.2.
			if(t_l%20==0){
				assertEquals("gidrah."+t_world+".boss",t_data.m_boss.m_name);
				assertTrue(t_data.m_boss.m_turretTemplates.p_Count()>0);
				assertNotNull(bb_globals.g_enemyGameObjectBank.p_Find7("saucer."+t_world+".layers"));
				assertNotNull(bb_globals.g_enemyGameObjectBank.p_Find7("parachute."+(t_l/20)+".layers"));
			}
		}
	}

	@Test
	public void aSavedWaveRestoresOnlyItsOwnWorldsEnemiesAndItsMeteorsSpeed(){
		play(1);
		List<c_TEnemyObject> t_before=enemies();
		c_JsonObject t_data=new c_JsonObject().m_JsonObject_new3("{\"loadingFromSave\":true,\"numGidrahs\":1,"
			+"\"enemyList\":[{\"name\":\"gidrah.moon.laser\",\"x\":10,\"y\":10}]}");
		// A saved wave holding only a moon enemy while earth is playing is ignored, and the wave
		// keeps the enemies it had.
		bb_loader.g_ActiveGameHandler.p_OnLoad(t_data);
		assertEquals(t_before,enemies());
		t_data=new c_JsonObject().m_JsonObject_new3("{\"loadingFromSave\":true,\"numGidrahs\":1,"
			+"\"enemyList\":[{\"name\":\"gidrah.earth.jumper\",\"x\":100,\"y\":300,\"hitPoints\":2}]}");
		// A saved earth enemy replaces the wave and keeps its saved x.
		bb_loader.g_ActiveGameHandler.p_OnLoad(t_data);
		assertEquals(1,enemies().size());
		assertEquals("gidrah.earth.jumper",enemies().get(0).m_name);
		assertEquals(100,enemies().get(0).m_x,0);
		t_data=new c_JsonObject().m_JsonObject_new3("{\"loadingFromSave\":true,\"numGidrahs\":1,"
			+"\"enemyList\":[{\"name\":\"gidrah.earth.jumper\",\"x\":100,\"y\":300}],"
			+"\"enemybullets\":[{\"name\":\"meteor-large\",\"x\":200,\"y\":100,\"vx\":-1,\"vy\":3,\"velocity\":3}]}");
		// A saved meteor keeps its vx of -1 and vy of 3.
		bb_loader.g_ActiveGameHandler.p_OnLoad(t_data);
		c_TEnemyBullet t_m=level().m_enemyBulletList.p_ToArray()[0];
		assertEquals("meteor-large",t_m.m_name);
		assertEquals("a meteor keeps its saved drift and speed",-1,t_m.m_vx,0);
		assertEquals(3,t_m.m_vy,0);
	}

	@Test
	public void aPodSavedMidWaveComesBackAsAnEnemyThatCanBeShot(){
		play(81);
		p().m_hitPoints=8;
		c_TEnemyObject.m_criticalHitCounter=-1000;
		pod();
		release();
		key(27);
		// Quitting with a pod alive saves it; after the resume, each pod must report p_CanCollide
		// 1, so it can still be shot.
		tap(((c_TInGameMenu)top()).m_menu.p_FindButton("quit"));
		until("the title",4,()->top() instanceof c_TTitleScreen && top().m_transition==0);
		run(0.5);
		key(13);
		until("the run resumed",5,()->top()==bb_globals.g_gameScreen && level()!=null && bb_globals.g_gameScreen.m_transition==0);
		int t_pods=0;
		for(c_TEnemyObject t_e : enemies()){
			if(t_e.m_name.equals("gidrah.titan.pod")){
				t_pods++;
				assertEquals(1,t_e.p_CanCollide());
			}
		}
		assertTrue(t_pods>0);
	}
}
