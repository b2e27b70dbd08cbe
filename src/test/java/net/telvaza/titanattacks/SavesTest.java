package net.telvaza.titanattacks;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavesTest {
	private GameActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(GameActivity.class).get();
		bb_app.g__game = new BBGame(activity);
		bb_loader.g_CurrentProfile = "tester";
		bb_globals.g_player = new c_TPlayer();
		bb_globals.g_gameState = new c_TGameState().m_TGameState_new();
		bb_globals.g_level = null;
	}

	private File saveFile(String name) {
		return new File(activity.getFilesDir(), "tester/" + name);
	}

	private void write(String name, String text) throws Exception {
		saveFile(name).getParentFile().mkdirs();
		Files.write(saveFile(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void everySaveClassIsReadBackByAFreshHandler() {
		c_TPlayer p = bb_globals.g_player;
		c_TGameState s = bb_globals.g_gameState;
		c_GameSaveClass game = new c_GameSaveClass().m_GameSaveClass_new();
		p.m_setupNewGame = 1;
		p.m_currentLevel = 27;
		p.m_highScore = 999;
		p.m_hitPoints = 4;
		s.m_money = 321;
		s.m_gunPower = 6;
		game.m_FreeShieldFromNewsLetter = true;
		game.m_CurrentWorld = 1;
		bb_loader.g_SaveClass(game);

		c_ValueSave values = new c_ValueSave().m_ValueSave_new();
		values.p_IncreaseVar(0, 1234);
		values.m_lastgift = 5;
		values.m_lastWatch = 7;
		values.p_StatIncrease(1, 3);
		bb_loader.g_SaveClass(values);

		c_ActiveGameSaveClass active = new c_ActiveGameSaveClass().m_ActiveGameSaveClass_new();
		bb_loader.g_ActiveGameHandler = active;
		active.m_wipeSave = true;
		bb_loader.g_SaveClass(active);

		c_Profile profile = new c_Profile().m_Profile_new("ann");
		profile.m_showToolTips = false;
		profile.m_stats[2] = 7;
		bb_loader.g_SaveClass(profile);

		c_VersionControler versions = new c_VersionControler().m_VersionControler_new();
		versions.p_UpdateVersions();
		bb_loader.g_SaveClass(versions);

		bb_Game.g_myGame = new c_TGame();
		bb_audio.g_device = new gxtkAudio();
		bb_Game.g_myGame.m_soundVolume = 0.25f;
		bb_Game.g_myGame.m_musicVolume = 0.5f;
		bb_loader.g_SaveClass(new c_AudioSaveClass().m_AudioSaveClass_new());

		c_PetSave pets = new c_PetSave().m_PetSave_new();
		pets.p_NewPetManual(2, 0);
		pets.p_SetCurrentSeries(2);
		pets.m_eggChance = 12.5f;
		bb_loader.g_SaveClass(pets);

		assertTrue(saveFile("game.json").isFile());

		c_GameSaveClass game2 = new c_GameSaveClass().m_GameSaveClass_new();
		bb_loader.g_LoadClass(game2);
		assertEquals(27, p.m_currentLevel);
		assertEquals(999, p.m_highScore);
		assertEquals(4, p.m_hitPoints);
		assertEquals(321, s.m_money);
		assertEquals(6, s.m_gunPower);
		assertTrue(game2.m_FreeShieldFromNewsLetter);
		assertEquals(1, game2.m_CurrentWorld);
		assertEquals(27, game2.m_furthestLevelReached);

		c_ValueSave values2 = new c_ValueSave().m_ValueSave_new();
		bb_loader.g_LoadClass(values2);
		assertEquals(1234, values2.p_GetVars(0));
		assertEquals(5, values2.m_lastgift);
		assertEquals(7, values2.m_lastWatch);
		assertEquals(3, values2.p_StatGet(1));

		c_ActiveGameSaveClass active2 = new c_ActiveGameSaveClass().m_ActiveGameSaveClass_new();
		bb_loader.g_LoadClass(active2);
		assertTrue(active2.m_wipeSave);

		c_Profile profile2 = new c_Profile().m_Profile_new2();
		bb_loader.g_LoadClass(profile2);
		assertEquals("ann", profile2.m_accountName);
		assertEquals(profile.p_GetID(), profile2.p_GetID());
		assertFalse(profile2.m_showToolTips);
		assertTrue(profile2.m_newProfile);
		assertEquals(7, profile2.m_stats[2]);

		c_VersionControler versions2 = new c_VersionControler().m_VersionControler_new();
		bb_loader.g_LoadClass(versions2);
		assertArrayEquals(new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1}, versions2.m_versions);

		bb_Game.g_myGame.m_soundVolume = 1f;
		bb_Game.g_myGame.m_musicVolume = 0f;
		bb_loader.g_LoadClass(new c_AudioSaveClass().m_AudioSaveClass_new());
		assertEquals(0.25f, bb_Game.g_myGame.m_soundVolume, 0f);
		assertEquals(0.5f, bb_Game.g_myGame.m_musicVolume, 0f);

		c_PetSave pets2 = new c_PetSave().m_PetSave_new();
		assertFalse(pets2.p_CheckFoundPets(2, 0));
		bb_loader.g_LoadClass(pets2);
		assertTrue(pets2.p_CheckFoundPets(2, 0));
		assertEquals(2, pets2.m_currentSeries);
		assertEquals(12.5f, pets2.m_eggChance, 0f);
	}

	@Test
	public void missingOrBrokenFileLeavesResetValues() throws Exception {
		c_ValueSave values = new c_ValueSave().m_ValueSave_new();
		bb_loader.g_LoadClass(values);
		assertEquals(0, values.p_GetVars(0));
		for (String broken : new String[] {"{\"currency\":[7", "[7]", "", "{\"lastgift\":3} x"}) {
			write("values.json", broken);
			bb_loader.g_LoadClass(values);
			assertEquals(broken, 0, values.p_GetVars(0));
			assertEquals(broken, 0, values.m_lastgift);
		}
	}

	@Test
	public void outOfVersionClassIsResetAndSaved() {
		c_ValueSave values = new c_ValueSave().m_ValueSave_new();
		values.p_IncreaseVar(0, 500);
		bb_loader.g_SaveClass(values);
		c_VersionControler versions = new c_VersionControler().m_VersionControler_new();
		versions.p_UpdateVersions();
		versions.m_versions[5] = 0;
		bb_loader.g_SaveClass(versions);

		c_VersionControler loaded = new c_VersionControler().m_VersionControler_new();
		bb_loader.g_LoadClass(loaded);
		c_ValueSave current = new c_ValueSave().m_ValueSave_new();
		bb_loader.g_LoadClass(current);
		loaded.p_VersionChecker(current, 4, "tester");
		assertEquals(500, current.p_GetVars(0));
		loaded.p_VersionChecker(current, 5, "tester");
		assertEquals(0, current.p_GetVars(0));
		c_ValueSave reread = new c_ValueSave().m_ValueSave_new();
		reread.p_IncreaseVar(0, 9);
		bb_loader.g_LoadClass(reread);
		assertEquals(0, reread.p_GetVars(0));
	}

	@Test
	public void checkpointUnlocksItsWorldAndStartsAtItsFirstLevel() {
		c_TPlayer p = bb_globals.g_player;
		c_TGameState s = bb_globals.g_gameState;
		bb_loader.g_CheckPointHandler = new c_CheckPointSaveClass().m_CheckPointSaveClass_new();
		p.m_currentLevel = 41;
		s.m_money = 777;
		s.m_score = 4242;
		s.m_gunPower = 3;
		bb_loader.g_CheckPointHandler.p_SetWorldID(2);
		bb_loader.g_SaveClass(bb_loader.g_CheckPointHandler);

		p.m_currentLevel = 5;
		s.m_money = 0;
		s.m_score = 0;
		s.m_gunPower = 0;
		c_CheckPointSaveClass cp = new c_CheckPointSaveClass().m_CheckPointSaveClass_new();
		for (int world = 2; world <= 3; world++) {
			cp.m_loadTemp = true;
			cp.p_SetWorldID(world);
			cp.p_OnReset();
			bb_loader.g_LoadClass(cp);
			cp.m_loadTemp = false;
			assertEquals(world == 2, cp.p_Unlocked());
			assertEquals(world == 2 ? 777 : 0, cp.p_GetCash());
			assertEquals(world == 2 ? 4242 : 0, cp.p_GetScore());
		}
		assertEquals(5, p.m_currentLevel);
		assertEquals(0, s.m_money);

		cp.p_SetWorldID(2);
		bb_loader.g_LoadClass(cp);
		assertEquals(41, p.m_currentLevel);
		assertEquals(2, p.p_GetWorld());
		assertEquals(777, s.m_money);
		assertEquals(4242, s.m_score);
		assertEquals(3, s.m_gunPower);
	}

	private static c_JsonValue parse(String text) {
		return new c_JsonParser().m_JsonParser_new(text).p_ParseValue();
	}

	@Test
	public void jsonPrintsAndParsesAtItsEdges() {
		String odd = "q\" b\\ n\n t\t c\u0001 \u00e9/";
		c_JsonObject o = new c_JsonObject().m_JsonObject_new();
		o.p_SetString("s", odd);
		o.p_SetFloat("f", 0.6f);
		o.p_SetInt("i", -3);
		o.p_SetBool("b", true);
		c_JsonArray a = new c_JsonArray().m_JsonArray_new(2);
		a.p_SetInt2(0, 4);
		o.p_Set2("a", a);
		o.p_Set2("n", null);
		String text = o.p_ToJson();
		assertEquals("{\"a\":[4,null],\"b\":true,\"f\":0.6,\"i\":-3,\"n\":null,"
				+ "\"s\":\"q\\\" b\\\\ n\\n t\\t c\\u0001 \u00e9/\"}", text);
		c_JsonObject back = new c_JsonObject().m_JsonObject_new3(text);
		assertEquals(odd, back.p_GetString("s", ""));
		assertEquals(text, back.p_ToJson());
		assertEquals("A\u00e9/", new c_JsonObject().m_JsonObject_new3("{\"k\":\"\\u0041\\u00E9\\/\"}").p_GetString("k", ""));

		c_JsonObject nums = new c_JsonObject().m_JsonObject_new3(" {\"x\": 2.75, \"e\":1e2, \"m\":-7, \"n\":null,"
				+ " \"deep\":{\"l\":[[1],{\"z\":[]}]}} ");
		assertEquals(2, nums.p_GetInt("x", 0));
		assertEquals(2.75f, nums.p_GetFloat("x", 0), 0f);
		assertEquals(100, nums.p_GetInt("e", 0));
		assertEquals(-7f, nums.p_GetFloat("m", 0), 0f);
		assertEquals(9, nums.p_GetInt("missing", 9));
		assertNull(nums.p_Get2("missing", null));
		assertTrue(nums.p_Get2("n", null) instanceof c_JsonNull);
		c_JsonObject deep = bb_std_lang.as(c_JsonObject.class, nums.p_Get2("deep", null));
		c_JsonArray l = bb_std_lang.as(c_JsonArray.class, deep.p_Get2("l", null));
		assertEquals(2, l.p_Length2());
		assertEquals(1, bb_std_lang.as(c_JsonArray.class, l.p_Get(0)).p_GetInt2(0));
		assertEquals("{\"z\":[]}", l.p_Get(1).p_ToJson());

		assertNull(bb_std_lang.as(c_JsonArray.class, parse("{}")));
		assertNull(bb_std_lang.as(c_JsonObject.class, parse("[1]")));
		assertNull(bb_std_lang.as(c_JsonArray.class, nums.p_Get2("x", null)));
	}

	@Test
	public void badJsonThrowsJsonError() {
		String[] bad = {"", "{", "{\"a\":}", "{\"a\" 1}", "{a:1}", "{\"a\":1,}", "{\"a\":1} x", "{\"a\":[1 2]}",
				"{\"a\":[1,]}", "{\"a\":\"\\q\"}", "{\"a\":\"open}", "{\"a\":-}", "{\"a\":1.}", "{\"a\":tru}", "[]"};
		for (String text : bad) {
			try {
				new c_JsonObject().m_JsonObject_new3(text);
				fail(text);
			} catch (c_JsonError expected) {
			}
		}
		c_JsonObject o = new c_JsonObject().m_JsonObject_new3("{\"s\":\"x\",\"a\":[]}");
		try {
			o.p_GetInt("s", 0);
			fail("string read as int");
		} catch (c_JsonError expected) {
		}
		try {
			bb_std_lang.as(c_JsonArray.class, o.p_Get2("a", null)).p_Get(0);
			fail("index outside the array");
		} catch (c_JsonError expected) {
		}
	}
}
