/*
 * Drives the title-screen menus through a MenusDriver that is built fresh before every test. Each
 * test taps at screen positions or sends keys, then checks the screen stack, the game's static
 * globals and the JSON files the game writes for the current profile. The driver's tap holds for
 * 0.1 s and then runs a full second of frames, so screen transitions have settled before an
 * assertion reads top(). Most checks read static state such as bb_loader handlers, bb_globals and
 * the c_TTitanShopScreen overlay fields, so what a test sees is whatever the running game set
 * since the driver started it.
 */
package net.telvaza.titanattacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each menu job from the start, by taps at the places the screens lay out (portrait 640x800; the
 * letterbox bands reach about y -168 and 968).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers="w360dp-h640dp-xxhdpi")
public class MenusTest {
	/**
	 * Rebuilt in setUp for every test, so each test begins on the title screen after the driver's
	 * 2.5 s of start-up frames.
	 */
	MenusDriver d;

	@Before
	public void setUp(){
		d=new MenusDriver();
	}

	/**
	 * Gold is read as variable 0 of the value handler; the shop tests adjust and compare it
	 * through the same index.
	 */
	int gold(){
		return bb_loader.g_valueHandler.p_GetVars(0);
	}

	@Test
	public void loadingReachesTheTitleAndItsMusic(){
		assertTrue(d.top() instanceof c_TTitleScreen);
		// The title must be the only screen on the stack, with nothing left behind by loading.
		assertEquals(1,GameStart.screens(bb_Game.g_myGame).size());
		assertEquals("titlemusic.ogg",bb_Game.g_myGame.m_currentGameMusic);
		assertEquals(1,bb_audio.g_MusicState());
	}

	@Test
	public void playShowsWorldZeroOpenAndTheOthersLockedAndGoStartsIt(){
		// This tap on the title opens world select, which becomes the top screen.
		d.tap(320,476);
		c_TWorldSelectScreen t_w=(c_TWorldSelectScreen)d.top();
		// Of the five worlds only index 0 is unlocked, and only it gets a go button; the other
		// four keep a null m_gobtn.
		for(int t_i=0;t_i<5;t_i++){
			assertEquals(t_i==0,t_w.m_worldManager[t_i].m_unlocked);
			assertEquals(t_i==0,t_w.m_worldManager[t_i].m_gobtn!=null);
		}
		// y -54 lies above the 0..800 game area, inside the top letterbox band, and it reaches
		// world 0's go button, so the game screen joins the stack.
		d.tap(580,-54);
		assertTrue(GameStart.screens(bb_Game.g_myGame).contains(bb_globals.g_gameScreen));
		// Starting world 0 puts the player on level 1 and records world 0 as the last one loaded.
		assertEquals(1,bb_globals.g_player.m_currentLevel);
		assertEquals(0,bb_globals.g_lastWorldLoaded);
	}

	@Test
	public void optionsSetVolumesControlsAndFlipAndSaveOnClose() throws Exception {
		d.tap(190,590);
		assertTrue(d.top() instanceof c_TOptionsScreen);
		// Two taps on the volume controls; afterwards sound must read 0.5 and music 0.25, within
		// 0.01.
		d.tap(320,140);
		d.tap(249,220);
		assertEquals(0.5f,bb_Game.g_myGame.m_soundVolume,0.01f);
		assertEquals(0.25f,bb_Game.g_myGame.m_musicVolume,0.01f);
		// x 452 on the control row picks the two-thumb slider method; the tap at x 186 further
		// down picks the one-thumb mouse method.
		d.tap(452,370);
		assertEquals(bb_globals.g_CONTROL_METHOD_SLIDER,bb_globals.g_player.m_controlMethod);
		d.tap(180,476);
		assertEquals(1,bb_globals.g_player.m_flipControls);
		d.tap(186,370);
		assertEquals(bb_globals.g_CONTROL_METHOD_MOUSE,bb_globals.g_player.m_controlMethod);
		// The first flip tap was made in slider mode and set the flag to 1; this one is made in
		// mouse mode, so the flag must stay at 1.
		d.tap(180,476);
		assertEquals("flip does nothing in one-thumb mode",1,bb_globals.g_player.m_flipControls);
		// Closing options at y 752 writes audio.json and game.json; saved() reads them from disk,
		// so these checks cover the written files and not just the values in memory.
		d.tap(320,752);
		assertTrue(d.top() instanceof c_TTitleScreen);
		assertEquals(0.5f,MenusDriver.saved("audio.json").p_GetFloat("sound",0),0.01f);
		assertEquals(0.25f,MenusDriver.saved("audio.json").p_GetFloat("music",0),0.01f);
		assertEquals(bb_globals.g_CONTROL_METHOD_MOUSE,MenusDriver.saved("game.json").p_GetInt("controls",-1));
		assertEquals(1,MenusDriver.saved("game.json").p_GetInt("flipControls",0));
	}

	@Test
	public void creditsOpenWithTheirMusicAndOkReturnsToTheTitle(){
		// The credits button switches the music to hiscores.ogg along with the screen.
		d.tap(460,590);
		assertTrue(d.top() instanceof c_TCreditsScreen);
		assertEquals("hiscores.ogg",bb_Game.g_myGame.m_currentGameMusic);
		d.tap(320,752);
		assertTrue(d.top() instanceof c_TTitleScreen);
		// Key 67 on the title opens the same credits screen that the tap at 460,590 reached.
		d.key(67);
		assertTrue(d.top() instanceof c_TCreditsScreen);
	}

	@Test
	public void titansAreListedMadeActiveAndInspected(){
		c_PetSave t_pets=bb_loader.g_petHandler;
		// Titans are added by series and id: id 1 in series 2 and id 0 in series 1, which gives
		// two rows in the panel.
		t_pets.p_NewPetManual(2,1);
		t_pets.p_NewPetManual(1,0);
		c_PetData t_maxed=t_pets.p_ReturnSeries(1).m_foundPets.p_Get(0);
		// Adding m_EXPMAX experience maxes the series-1 titan, so the activate tap on its row
		// further down must be refused.
		t_maxed.p_AddExp(t_maxed.m_EXPMAX);
		d.tap(190,665);
		c_TPetScreen t_s=(c_TPetScreen)d.top();
		// One panel cell for each series with a titan found.
		assertEquals(2,t_s.m_panel.m_pCell.p_Length2());
		// rows (series 2 first) start at y 88, 177 apart, in a panel 80 up; buttons at x+122, x+222
		d.tap(580,40);
		// The activate tap on the first row (series 2) makes series 2 current in slot 0, with
		// titan 1 as its pet.
		assertEquals(2,t_pets.p_GetSeries(0));
		assertEquals(1,t_pets.p_GetCurrentPetID(2));
		// By the layout rule above, the rows sit at 88-80=8 and 8+177=185, so y 40 falls in the
		// first row and y 220 in the second, the maxed series-1 titan.
		d.tap(580,220);
		assertEquals("a maxed titan cannot be made active",2,t_pets.p_GetSeries(0));
		// x 480 on the second row is the inspect button, which opens the overlay for that titan.
		d.tap(480,220);
		assertTrue(c_PetSelectPanel.m_overlayActive);
		assertSame(t_maxed,c_PetSelectPanel.m_pOverlay.m_pet);
		assertEquals("DOUBLE GOLD{br}FROM BOSSES",t_maxed.m_bonus);
		// The button at 530,-110 in the top letterbox band closes the overlay first; the same tap
		// a second time leaves the titan screen for the title.
		d.tap(530,-110);
		assertFalse(c_PetSelectPanel.m_overlayActive);
		assertSame(t_s,d.top());
		d.tap(530,-110);
		assertTrue(d.top() instanceof c_TTitleScreen);
	}

	@Test
	public void aTitanKeptByItsSeriesIsMadeActiveAgain(){
		c_PetSave t_pets=bb_loader.g_petHandler;
		t_pets.p_NewPetManual(2,1);
		t_pets.p_NewPetManual(1,0);
		t_pets.p_SetCurrentSeries(2);
		t_pets.p_SetCurrentPetID(1);
		// Series 1 is made current last, so before the tap the active titan belongs to series 1;
		// each series has already been given its own chosen titan.
		t_pets.p_SetCurrentSeries(1);
		t_pets.p_SetCurrentPetID(0);
		d.tap(190,665);
		// The tap switches slot 0 to series 2 and reuses the titan that series 2 already held,
		// without clearing series 1's choice.
		d.tap(580,40);
		assertEquals(2,t_pets.p_GetSeries(0));
		assertEquals(1,t_pets.p_GetCurrentPetID(2));
		assertEquals("series 1 keeps its titan",0,t_pets.p_GetCurrentPetID(1));
	}

	@Test
	public void shopGivesARandomTitanFor250Gold() throws Exception {
		// Sets gold to exactly 300 by adding the difference from whatever the profile held.
		bb_loader.g_valueHandler.p_IncreaseVar(0,300-gold());
		d.tap(475,665);
		// The titan shop opens on overlay 0.
		assertEquals(0,c_TTitanShopScreen.m_currentOverlay);
		d.tap(320,610);
		c_OverlayPurcahseTitans t_o=(c_OverlayPurcahseTitans)c_TTitanShopScreen.m_SelectedOverlay;
		// The purchase costs 250: 300-250=50. It is also written to disk, as the fresh ValueSave
		// loaded next shows.
		d.tap(320,635);
		assertEquals(50,gold());
		c_ValueSave t_v=new c_ValueSave().m_ValueSave_new();
		bb_loader.g_LoadClass(t_v);
		assertEquals(50,t_v.p_GetVars(0));
		assertEquals(1,bb_loader.g_petHandler.p_GetSeriesTotalFound());
		// The reveal animation starts active but not yet showing; two seconds of frames bring it
		// to the point where p_Show is true and the icon and pet exist.
		assertTrue(t_o.m_newPetSpine.m_active);
		d.run(2);
		assertTrue(t_o.m_newPetSpine.p_Show());
		assertNotNull(t_o.m_petIcon);
		assertTrue(t_o.m_pet.m_name.startsWith("GIDRUS"));
		// A second purchase with only 50 gold is refused and gold does not change.
		d.tap(320,635);
		assertEquals("too little gold left",50,gold());
		// The first close returns the shop to overlay 0; the second close goes back to the title.
		d.tap(530,-110);
		assertEquals(0,c_TTitanShopScreen.m_currentOverlay);
		d.tap(530,-110);
		assertTrue(d.top() instanceof c_TTitleScreen);
	}

	@Test
	public void goldComesFromTheGiftAndTheVideoButNotFromAnUnpaidPurchase(){
		d.tap(475,665);
		// Overlay 2 is the gold page. Its rows at y 460, 535 and 610 are the gift, an unpaid
		// purchase and the video.
		d.tap(320,535);
		assertEquals(2,c_TTitanShopScreen.m_currentOverlay);
		int t_g=gold();
		d.tap(320,460);
		// The gift adds between 25 and 100 gold.
		assertTrue(gold()>=t_g+25 && gold()<=t_g+100);
		t_g=gold();
		d.tap(320,460);
		assertEquals("one gift per 6 hours",t_g,gold());
		// The unpaid purchase row adds nothing.
		d.tap(320,535);
		assertEquals(t_g,gold());
		d.tap(320,610);
		// The video adds exactly 50.
		assertEquals(t_g+50,gold());
		d.tap(320,610);
		assertEquals("one video per 10 minutes",t_g+50,gold());
	}

	@Test
	public void fullVersionIsAnsweredUnpaid(){
		d.tap(475,665);
		d.tap(320,460);
		c_OverlayPurchaseFullVersion t_o=(c_OverlayPurchaseFullVersion)c_TTitanShopScreen.m_SelectedOverlay;
		// Both purchase rows of the full-version overlay are tapped; with an unpaid store, ads
		// stay enabled and the overlay keeps its two widgets.
		d.tap(320,550);
		d.tap(320,625);
		assertTrue(bb_iap.g_adsEnabled);
		assertEquals(2,t_o.m_widgets.m_Widgets.p_Length2());
	}

	@Test
	public void linkButtonsOpenTheirPages(){
		// y -72 is in the top letterbox band, where the title screen's developer link is placed.
		d.tap(320,-72);
		assertEquals(bb_Game.g_DEVELOPER_URL,nextUrl());
		d.tap(460,590);
		// From credits, the links at y 142 and 402 each open a page.
		d.tap(320,142);
		assertEquals("http://www.studio.example",nextUrl());
		d.tap(320,402);
		assertEquals(bb_Game.g_DEVELOPER_URL,nextUrl());
	}

	/**
	 * Takes the next Intent started from the Activity's Robolectric shadow, requires a VIEW
	 * action, and returns its data string as the address that was opened.
	 */
	String nextUrl(){
		Intent t_i=shadowOf(d.m_start.m_activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW,t_i.getAction());
		return t_i.getDataString();
	}

	@Test
	public void backOnTheTitleEndsTheApp(){
		// Key 27 on the title finishes the Activity; the driver's run loop also stops early on a
		// finishing Activity.
		d.key(27);
		assertTrue(d.m_start.m_activity.isFinishing());
	}
}
