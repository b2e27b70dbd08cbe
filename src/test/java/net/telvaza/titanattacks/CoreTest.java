/*
 * Tests the game's core rules under Robolectric: the screen stack and its update order, per-update
 * input copies, object copying and sub-object moves, animation repeats, particle emitters, name
 * banks, and sound and music volumes. Before each test, setUp runs the engine's init and then puts
 * a fresh game, a 640x800 virtual display, a fresh input device and a recording audio device into
 * the globals the code reads, so no test inherits another's objects there. RecAudio and Rec record
 * what the code under test asks of them, and the tests assert on those records in call order.
 */
package net.telvaza.titanattacks;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
	/** Records the sample and music paths asked for and the volumes set. */
	static class RecAudio extends gxtkAudio {
		/**
		 * Each holds only the last path asked for, so a test can check only the most recent load
		 * or play.
		 */
		String sample, music;
		/**
		 * -1 means no music volume has been set yet, which keeps it apart from a volume set to 0
		 * by mute.
		 */
		float musicVolume = -1;
		/**
		 * Indexed by channel number; its 32 slots match the 32 channels the channel manager gets
		 * in setUp.
		 */
		float[] volume = new float[32];
		/**
		 * Returns an empty sample, so a load succeeds without reading any file.
		 */
		@Override gxtkSample LoadSample(String path) { sample = path; return new gxtkSample(); }
		@Override int PlayMusic(String path, int flags) { music = path; return 0; }
		@Override int SetMusicVolume(float v) { musicVolume = v; return 0; }
		@Override int SetVolume(int channel, float v) { volume[channel] = v; return 0; }
	}

	/** Logs its setup and updates; its update runs an action. */
	static class Rec extends c_TScreen {
		final String name;
		final List<String> log;
		/**
		 * Does nothing by default; tests replace it to change the screen stack in the middle of an
		 * update.
		 */
		Runnable action = () -> {};
		Rec(String name, List<String> log) { this.name = name; this.log = log; m_TScreen_new(); }
		@Override public void p_Load() { log.add(name + ".load"); }
		@Override public void p_PositionGUI() { log.add(name + ".position"); }
		/**
		 * The action runs after the log entry, so the log shows this update before any load or
		 * position of a screen the action adds.
		 */
		@Override public int p_UpdateLogic() { log.add(name + ".update"); action.run(); return 1; }
	}

	c_TGame game;
	c_InputDevice input;
	RecAudio audio;
	List<String> log = new ArrayList<>();

	@Before
	public void setUp() {
		// Runs first, so the objects assigned below are the ones the tests see, whatever init put
		// in those globals.
		bb_.bbInit();
		// the rules below need no host, so the game is made without one
		game = new c_TGame();
		bb_Game.g_myGame = game;
		// Both arrays are sized to the finger limit; the input test reads fingers 0 and 3.
		game.m_touchHit = new int[bb_Game.g_MAX_FINGERS];
		game.m_touchDown = new int[bb_Game.g_MAX_FINGERS];
		// 32 channels, matching the slots in RecAudio.volume.
		game.m_channelManager = new c_TChannelManager().m_TChannelManager_new(32);
		bb_autofit.g_SetVirtualDisplay(640, 800, 1.0f);
		input = new c_InputDevice().m_InputDevice_new();
		// The game reads input through this global, so touch events fed to this device reach it.
		bb_input.g_SetInputDevice(input);
		audio = new RecAudio();
		bb_audio.g_SetAudioDevice(audio);
	}

	/**
	 * The xxhdpi qualifier with 360dp width gives 360 x 3 = 1080 device pixels, which the final
	 * assertion checks; one frame is enough for the loading screen to be on top and past its first
	 * step.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void theStartReachesTheLoadingScreensWorkThroughTheActivity() {
		GameStart start = new GameStart();
		start.start();
		start.frame(1);
		assertSame(bb_app.g__app, bb_Game.g_myGame);
		c_TScreen top = GameStart.screens(bb_Game.g_myGame).get(GameStart.screens(bb_Game.g_myGame).size() - 1);
		assertTrue(top instanceof c_TLoadingScreen);
		assertNotNull(bb_globals.g_mainFont);
		assertTrue(((c_TLoadingScreen) top).m_loadingStep > 0);
		assertEquals(1080, bb_app.g_DeviceWidth());
	}

	/**
	 * Adding a screen loads and positions it at once. An update runs from the top down and stops
	 * after the first modal screen: with b modal, a is skipped and keeps m_firstFrame 1 while c
	 * drops to 0. A resize repositions every screen from the bottom up.
	 */
	@Test
	public void screensSetUpAtOnceUpdateTopDownToTheTopModalOneAndFollowTheDevice() {
		Rec a = new Rec("a", log), b = new Rec("b", log), c = new Rec("c", log);
		game.p_AddScreen(a);
		game.p_AddScreen(b);
		b.m_modal = 1;
		game.p_AddScreen(c);
		assertEquals(Arrays.asList("a.load", "a.position", "b.load", "b.position", "c.load", "c.position"), log);
		assertEquals(Arrays.asList(a, b, c), GameStart.screens(game));
		assertEquals(1, c.m_firstFrame);
		log.clear();
		game.p_OnUpdate();
		assertEquals(Arrays.asList("c.update", "b.update"), log);
		assertEquals(0, c.m_firstFrame);
		assertEquals(1, a.m_firstFrame);
		b.m_modal = 0;
		log.clear();
		game.p_OnUpdate();
		assertEquals(Arrays.asList("c.update", "b.update", "a.update"), log);
		// turned to landscape: every screen is positioned again
		bb_app.g__devWidth = 1920;
		bb_app.g__devHeight = 1080;
		log.clear();
		game.p_OnResize();
		assertEquals(Arrays.asList("a.position", "b.position", "c.position"), log);
		// After the resize to 1920x1080, wider than tall, the orientation global reads 0.
		assertEquals(0, bb_Game.g_ORIENTATION);
	}

	/**
	 * c's update removes a, which sits lower and has not run yet; b's update removes b itself and
	 * adds d. The log shows that a is never updated, and that d is loaded and positioned at once
	 * but not updated in the same pass. The next update runs d and then c.
	 */
	@Test
	public void screensRemovedOrAddedDuringAnUpdateDoNotDisturbIt() {
		Rec a = new Rec("a", log), b = new Rec("b", log), c = new Rec("c", log), d = new Rec("d", log);
		game.p_AddScreen(a);
		game.p_AddScreen(b);
		game.p_AddScreen(c);
		c.action = () -> game.p_RemoveScreen(a);
		b.action = () -> { game.p_RemoveScreen(b); game.p_AddScreen(d); };
		log.clear();
		game.p_OnUpdate();
		assertEquals(Arrays.asList("c.update", "b.update", "d.load", "d.position"), log);
		assertEquals(Arrays.asList(c, d), GameStart.screens(game));
		c.action = () -> {};
		log.clear();
		game.p_OnUpdate();
		assertEquals(Arrays.asList("d.update", "c.update"), log);
	}

	/**
	 * The first update copies the device's hits and downs for fingers 0 and 3 into the game.
	 * Finger 0 also counts as the left mouse button. Each flush clears only the game's copy, so
	 * after p_EndUpdate the next update copies finger 0 as down again but with no new hit.
	 */
	@Test
	public void inputIsCopiedPerUpdateAndFlushed() {
		c_MousePointer pointer = new c_MousePointer().m_MousePointer_new();
		input.p_TouchEvent(7, 0, 10, 20);
		input.p_TouchEvent(7, 3, 30, 40);
		game.p_OnUpdate();
		assertEquals(1, game.m_touchHit[0]);
		assertEquals(1, game.m_touchHit[3]);
		assertEquals(0, game.m_touchHit[1]);
		assertEquals(1, game.m_touchDown[3]);
		assertEquals(1, game.m_mouseDownLeft);
		assertEquals(0, game.m_mouseDownRight);
		assertTrue(pointer.p_Hit() && pointer.p_Down() && !pointer.p_Up());
		// p_FlushMouseHit clears the hits but leaves the downs, as the next assertion shows.
		game.p_FlushMouseHit();
		assertEquals(0, game.m_touchHit[0] + game.m_touchHit[3]);
		assertEquals(1, game.m_touchDown[0]);
		game.p_FlushMouseDown();
		assertEquals(0, game.m_touchDown[0] + game.m_touchDown[3] + game.m_mouseDownLeft);
		input.p_EndUpdate();
		game.p_OnUpdate();
		assertEquals(0, game.m_touchHit[0]);
		assertEquals(1, game.m_touchDown[0]);
		assertTrue(pointer.p_Down() && !pointer.p_Hit());
		game.p_FlushMouse();
		assertEquals(0, game.m_touchDown[0]);
		// released: the pointer, read once per update, sees the release once
		input.p_TouchEvent(8, 0, 10, 20);
		game.p_OnUpdate();
		assertTrue(pointer.p_Up() && !pointer.p_Hit() && !pointer.p_Down());
		game.p_OnUpdate();
		assertFalse(pointer.p_Up());
	}

	/**
	 * After p_SortZ the sprite with z 0 comes before the one with z 1. p_Copy2 gives obj the
	 * template's name and fresh sprite copies owned by obj, while obj keeps its own radius 0, its
	 * visibility and its position 100,50. Sprite 0 starts on the frame image of its sequence's
	 * first command.
	 */
	@Test
	public void copy2AndMovesCarrySpritesAndSubObjects() {
		c_TGameImage frame = new c_TGameImage().m_TGameImage_new2();
		c_TAnimCommand show = new c_TAnimCommand().m_TAnimCommand_new(1, 0);
		show.m_frameImage = frame;
		c_TAnimSequence seq = new c_TAnimSequence().m_TAnimSequence_new();
		seq.p_AddCommand(show);
		c_TGameObject tmpl = new c_TGameObject().m_TGameObject_new();
		tmpl.m_name = "turret.earth";
		tmpl.m_radius = 9;
		tmpl.m_creationX = 4;
		tmpl.m_creationY = -6;
		c_TSprite body = new c_TSprite().m_TSprite_new(0, 0);
		body.m_z = 1;
		body.m_offsetX = 3;
		body.m_offsetY = -2;
		c_TSprite top = new c_TSprite().m_TSprite_new(0, 0);
		top.m_animSequence = seq;
		tmpl.p_AddSprite(body);
		tmpl.p_AddSprite(top);
		tmpl.p_SortZ();
		assertSame(top, tmpl.m_sprites[0]);
		assertSame(tmpl, body.m_parent);

		c_TGameObject obj = new c_TGameObject().m_TGameObject_new();
		obj.p_MoveTo(100, 50);
		obj.m_visible = 0;
		tmpl.p_Copy2(obj, 0);
		assertEquals("turret.earth", obj.m_name);
		assertEquals(0, obj.m_radius, 0);
		assertEquals(0, obj.m_visible);
		c_TSprite copy = obj.m_sprites[1];
		assertNotSame(body, copy);
		assertSame(obj, copy.m_parent);
		assertEquals(0, copy.m_discardImages);
		assertEquals(100, copy.m_x, 0);
		assertEquals(3, copy.m_offsetX, 0);
		assertSame(frame, obj.m_sprites[0].m_currentImage);

		c_TGameObject turret = new c_TGameObject().m_TGameObject_new();
		turret.p_MoveTo(100, 50);
		tmpl.p_Copy2(turret, 0);
		// Adding a sub-object places it at the parent's position plus the template's creation
		// offset: 100+4 = 104 and 50-6 = 44. Moving the parent to 110,60 gives 114 and 54.
		obj.p_AddSubObject(turret);
		assertEquals(44, turret.m_sprites[1].m_y, 0);
		obj.p_MoveTo(110, 60);
		assertEquals(110, copy.m_x, 0);
		assertEquals(114, turret.m_x, 0);
		assertEquals(54, turret.m_sprites[1].m_y, 0);
		// Offsets add up: the turret sprite's own 3 plus the parent's 5 is 8. Setting 0,0 brings
		// back the sprites' own 3 and -2.
		obj.p_SetOffset(5, 5);
		assertEquals(8, turret.m_sprites[1].m_offsetX, 0);
		obj.p_SetOffset(0, 0);
		assertEquals(3, copy.m_offsetX, 0);
		assertEquals(-2, turret.m_sprites[1].m_offsetY, 0);

		// The old array still holds one entry after the removal, so p_RemoveFromParent puts a new
		// array in m_subObjects instead of changing the old one.
		c_TGameObject[] before = obj.m_subObjects;
		turret.p_RemoveFromParent();
		assertEquals(0, obj.m_subObjects.length);
		assertEquals(1, before.length);
		assertNull(turret.m_parent);
		obj.p_Delete();
		assertEquals(0, obj.m_sprites.length);
		tmpl.p_Copy2(obj, 0);
		assertEquals(2, obj.m_sprites.length);
	}

	/**
	 * The loop sets a count of 3, and the repeat jumps back to command 1, the delay. The 4-update
	 * delay therefore runs three times, which is 12 updates, before m_animationDone is set.
	 */
	@Test
	public void aRepeatJumpsBackToTheCommandItsIndexNames() {
		c_TFileString xml = new c_TFileString().m_TFileString_new();
		xml.m_data = "<animation name=\"thrice.animation\"><loop n=\"3\"/><delay min=\"4\" max=\"4\"/><repeat seq=\"1\"/></animation>";
		// Moves the reader to the first tag before the sequence is built from the string.
		xml.p_GetNextTag(1, 1);
		c_TAnimSequenceBank bank = new c_TAnimSequenceBank().m_TAnimSequenceBank_new();
		bb_loading.g_CreateAnimSequence(xml, 0, 0, bank, null);
		c_TSprite sprite = new c_TSprite().m_TSprite_new(0, 0);
		sprite.p_SetAnimSequence(bank.p_Find16("thrice.animation", 1));
		int updates = 0;
		// The 100-update cap stops a sequence that never finishes from hanging the test; the
		// assertion then fails instead.
		while (sprite.m_animationDone == 0 && updates < 100) {
			sprite.p_Update();
			updates++;
		}
		// the 4-update delay runs three times
		assertEquals(12, updates);
	}

	/**
	 * With an interpolation of 10, the move from 100 to 130 is filled with one particle every 10
	 * units: 100 from the first update, then 110, 120 and 130.
	 */
	@Test
	public void emittersSpreadAMoveEvenlyAndStopAtTheirCap() {
		c_TParticleManager particles = new c_TParticleManager().m_TParticleManager_new(20);
		c_TParticleEmitterManager emitters = new c_TParticleEmitterManager().m_TParticleEmitterManager_new(2, 1);
		c_TParticleEmitterTemplate trail = new c_TParticleEmitterTemplate().m_TParticleEmitterTemplate_new();
		trail.m_infinite = 1;
		trail.m_particlesPerTick = new int[] {1, 1};
		trail.m_interpolation = 10;
		c_TParticleEmitter e = trail.p_Spawn2(emitters, particles, null);
		e.p_MoveTo(100, 100);
		e.p_Update();
		e.p_MoveTo(130, 100);
		e.p_Update();
		assertEquals(Arrays.asList(100f, 110f, 120f, 130f), xs(particles));

		// off screen the count still rises past the cap, and back on screen nothing more is emitted
		c_TParticleEmitterTemplate capped = new c_TParticleEmitterTemplate().m_TParticleEmitterTemplate_new();
		capped.m_infinite = 1;
		capped.m_particlesPerTick = new int[] {3, 3};
		capped.m_maxParticles = 2;
		e = capped.p_Spawn2(emitters, particles, null);
		e.p_MoveTo(-1000, 100);
		e.p_Update();
		e.p_MoveTo(320, 400);
		e.p_Update();
		// All four particles are the trail's. The capped emitter adds none off screen, yet its
		// count reaches 3, above its cap of 2, so it emits nothing back on screen either.
		assertEquals(4, xs(particles).size());
	}

	/**
	 * Lists the x values in the order of the active list; the trail assertion relies on that order
	 * matching the order of emission.
	 */
	static List<Float> xs(c_TParticleManager particles) {
		List<Float> xs = new ArrayList<>();
		c_Enumerator16 it = particles.m_activeParticles.p_ObjectEnumerator();
		while (it.p_HasNext()) {
			xs.add(it.p_NextObject().m_x);
		}
		return xs;
	}

	/**
	 * Lookups match names ignoring case, and a miss returns null. After p_Delete2(0) the name is
	 * no longer found.
	 */
	@Test
	public void bankLookupsIgnoreCaseAndMissWithNull() {
		c_TGameObjectBank bank = new c_TGameObjectBank().m_TGameObjectBank_new();
		c_TGameObject g = new c_TGameObject().m_TGameObject_new();
		g.m_name = "Player.Idle.Layers";
		bank.p_Add5(g);
		assertSame(g, bank.p_Find7("player.idle.LAYERS"));
		assertNull(bank.p_Find7("player.run.layers"));
		bank.p_Delete2(0);
		assertNull(bank.p_Find7("player.idle.layers"));
	}

	/**
	 * The path keeps the name's case and adds the folder and the format set on the bank, while the
	 * stored name is lower-cased. A lookup with the original case still finds it.
	 */
	@Test
	public void soundsLoadFromTheSoundsFolderUnderLowerCaseNames() {
		c_TSoundBank bank = new c_TSoundBank().m_TSoundBank_new();
		bank.p_SetSoundFormat(".ogg");
		c_TGameSound s = bank.p_LoadSound("saucerDeath", "", 0);
		assertEquals("monkey://data/sounds/saucerDeath.ogg", audio.sample);
		assertEquals("saucerdeath", s.m_name);
		assertSame(s, bank.p_Find7("saucerDeath"));
	}

	/**
	 * A sound's channel volume is its own volume times the game's: 0.8 x 0.5 = 0.4. A null sound
	 * gives channel -1. The music plays from the music folder, and its name is kept in
	 * m_currentGameMusic.
	 */
	@Test
	public void soundAndMusicFollowTheVolumesAndMute() {
		c_TGameSound s = new c_TGameSound().m_TGameSound_new2();
		s.p_Load3("shoot.ogg", "shoot", 0);
		game.m_soundVolume = 0.5f;
		int ch = game.p_PlayGameSound(s, 0.8f, 1.0f);
		assertEquals(0.4f, audio.volume[ch], 1e-6f);
		assertEquals(-1, game.p_PlayGameSound(null, 1, 1));
		game.p_PlayGameMusic("shop.ogg", 1);
		assertEquals("monkey://data/music/shop.ogg", audio.music);
		assertEquals("shop.ogg", game.m_currentGameMusic);
		assertEquals(0.6f, audio.musicVolume, 1e-6f);

		// While muted, music and sounds are set to 0. A music volume set during mute is kept and
		// applied on unmute (0.3).
		game.p_ToggleMute();
		assertEquals(0f, audio.musicVolume, 0f);
		ch = game.p_PlayGameSound(s, 1.0f, 1.0f);
		assertEquals(0f, audio.volume[ch], 0f);
		game.p_SetGameMusicVolume(0.3f);
		assertEquals(0f, audio.musicVolume, 0f);
		game.p_ToggleMute();
		assertEquals(0.3f, audio.musicVolume, 1e-6f);
		// The channel volume is scaled by the sound volume as well: 1.0 x 0.5 = 0.5.
		game.p_SetChannelVolume(ch, 1.0f);
		assertEquals(0.5f, audio.volume[ch], 1e-6f);
		game.p_StopGameMusic();
		assertEquals("", game.m_currentGameMusic);
	}
}
