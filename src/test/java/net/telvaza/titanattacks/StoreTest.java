/*
 * Exercises c_StoreIAP and the rewarded-video callbacks against BBMonkeyStore, whose static paid
 * flag decides whether purchases go through. Each test then checks the ads flag, the gold held in
 * memory and the gold saved in values.json. Store results arrive only when poll() runs the async
 * event queue, so every request is followed by a poll before its effect is checked. setUp gives
 * each test a fresh event-source stack, 100 gold and ads enabled; tearDown clears the static paid
 * flag and owned ids so they don't carry over into the next test.
 */
package net.telvaza.titanattacks;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private GameActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(GameActivity.class).get();
		bb_app.g__game = new BBGame(activity);
		bb_loader.g_CurrentProfile = "tester";
		// A fresh source stack keeps async sources left by an earlier test from firing here.
		bb_asyncevent.g__sources = new c_Stack8().m_Stack_new();
		bb_asyncevent.g__current = null;
		bb_iap.g_adsEnabled = true;
		bb_loader.g_valueHandler = new c_ValueSave().m_ValueSave_new();
		bb_loader.g_valueHandler.p_IncreaseVar(0, 100);
	}

	@After
	public void tearDown() {
		BBMonkeyStore.paid = false;
		BBMonkeyStore.ownedIds.clear();
	}

	private static void poll() {
		bb_asyncevent.g_UpdateAsyncEvents();
	}

	private int savedGold() {
		c_ValueSave v = new c_ValueSave().m_ValueSave_new();
		bb_loader.g_LoadClass(v);
		return v.p_GetVars(0);
	}

	private c_StoreIAP openStore() {
		c_StoreIAP store = new c_StoreIAP().m_StoreIAP_new();
		// The store reports ready only after the first poll delivers its open result.
		assertFalse(store.p_GetStoreStatus());
		poll();
		assertTrue(store.p_GetStoreStatus());
		return store;
	}

	@Test
	public void unpaidStoreOpensButNothingIsBoughtOrOwned() {
		c_StoreIAP store = openStore();
		store.p_PurchaseFullGame();
		poll();
		store.p_PurchaseProduct(0);
		poll();
		store.p_GetOwnedProducts();
		poll();
		assertTrue(bb_iap.g_adsEnabled);
		assertEquals(100, bb_loader.g_valueHandler.p_GetVars(0));
		// No values.json was written, because no purchase changed the gold.
		assertFalse(new File(activity.getFilesDir(), "tester/values.json").exists());
	}

	@Test
	public void paidPurchasesTurnAdsOffAndAddSavedGold() {
		BBMonkeyStore.paid = true;
		c_StoreIAP store = openStore();
		assertTrue(bb_iap.g_adsEnabled);
		store.p_PurchaseProduct(0);
		// Product 0 adds 1000 gold only when its event is polled: 100 before the poll, 1100 after
		// it, and the same 1100 saved on disk.
		assertEquals(100, bb_loader.g_valueHandler.p_GetVars(0));
		poll();
		assertEquals(1100, bb_loader.g_valueHandler.p_GetVars(0));
		assertEquals(1100, savedGold());
		assertTrue(bb_iap.g_adsEnabled);
		store.p_PurchaseFullGame();
		poll();
		assertFalse(bb_iap.g_adsEnabled);
	}

	@Test
	public void ownedFullVersionTurnsAdsOffWhenTheStoreOpens() {
		BBMonkeyStore.paid = true;
		openStore().p_PurchaseFullGame();
		poll();
		bb_iap.g_adsEnabled = true;
		BBMonkeyStore.paid = false;
		// paid is now false, but the full version is still in ownedIds until tearDown, so opening
		// the store turns ads off by itself.
		openStore();
		assertFalse(bb_iap.g_adsEnabled);
	}

	@Test
	public void finishedRewardedVideoGivesFiftySavedGold() {
		BBAppodeal ads = BBAppodeal.GetAppodeal();
		// The same type value, 128, is used to initialize, check loading and show. Showing runs
		// the reward callback without any poll, adding 50 to the 100 gold and saving it.
		ads.initialize("key", 128);
		ads.setRewardedVideoCallbacks(new c_MyRewardedCallbacks().m_MyRewardedCallbacks_new());
		assertTrue(ads.isLoaded(128));
		ads.show(128);
		assertEquals(150, bb_loader.g_valueHandler.p_GetVars(0));
		assertEquals(150, savedGold());
	}

	@Test
	public void rewardAnimationPlaysRevealsAndEnds() {
		c_SpineRewardAnimation anim = new c_SpineRewardAnimation().m_SpineRewardAnimation_new();
		assertFalse(anim.m_active);
		assertFalse(anim.p_Show());
		anim.p_Reset("new");
		int updates = 0;
		while (anim.m_active && !anim.p_Show()) {
			anim.p_Update();
			updates++;
		}
		assertTrue(anim.m_active);
		// More than 30 updates pass before the reveal shows. The second loop stops at 1000
		// updates, so an animation that never ends fails the test instead of hanging it.
		assertTrue(updates > 30);
		while (anim.m_active && updates < 1000) {
			anim.p_Update();
			anim.p_Render2();
			updates++;
		}
		assertFalse(anim.m_active);
		assertTrue(anim.p_Show());
		// Reset starts the animation again and hides the reveal until it plays through once more.
		anim.p_Reset("dupe");
		assertTrue(anim.m_active);
		assertFalse(anim.p_Show());
	}
}
