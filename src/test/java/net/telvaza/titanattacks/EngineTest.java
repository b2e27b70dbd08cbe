/*
 * Tests the Android layer under Robolectric: touches and keys sent to the activity reach the app's
 * input queries at the next frame, the back key, asset strings, image frames cut from a PNG
 * header, and the matrix stack. start builds the activity and sets the engine globals that bbInit
 * would give. It then creates the given app and calls the renderer's surface callbacks directly,
 * so each test draws a frame by calling onDrawFrame itself. noApp clears the app global before
 * every test so no app from an earlier test is left in it.
 */
package net.telvaza.titanattacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	/** Records what each update sees. */
	static class RecApp extends c_App {
		/**
		 * Counters and the input values read in the most recent update, overwritten on each
		 * update.
		 */
		int updates, backs, touchHit, keyHit27;
		float touchX, mouseY;
		@Override
		public int p_OnUpdate() {
			updates++;
			touchHit = bb_input.g_TouchHit(0);
			touchX = bb_input.g_TouchX(0);
			mouseY = bb_input.g_MouseY();
			keyHit27 = bb_input.g_KeyHit(27);
			return 0;
		}
		@Override
		public int p_OnBack() {
			backs++;
			return 0;
		}
	}

	@Before
	public void noApp() {
		bb_app.g__app = null;
	}

	/** The activity with the game's app replaced by the given one, started by its first surface. */
	static GameActivity start(c_App app) {
		GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Runs the main looper's pending tasks so the activity setup finishes before the renderer
		// is called.
		shadowOf(Looper.getMainLooper()).idle();
		// what bbInit gives the engine, so these tests do not rest on the game's init
		bb_app.g__game = BBGame.Game();
		bb_graphics.g_context = new c_GraphicsContext().m_GraphicsContext_new();
		bb_asyncevent.g__sources = new c_Stack8().m_Stack_new();
		bb_app.g__app = null;
		// The app global is cleared just before, so this app is the one the engine drives.
		app.m_App_new();
		// The surface callbacks get the view's own size.
		a.m_renderer.onSurfaceCreated(null, null);
		a.m_renderer.onSurfaceChanged(null, a.m_view.getWidth(), a.m_view.getHeight());
		return a;
	}

	static void touch(GameActivity a, int action, float x, float y) {
		// The coordinates are view pixels; both event times are 0.
		a.m_view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * A down and an up before the first frame still give that frame's single update a hit, and the
	 * up's position 31,41, with the finger no longer down.
	 */
	@Test
	public void aHitLastsOneUpdateAndTouchesReachTouchX() {
		RecApp app = new RecApp();
		GameActivity a = start(app);
		bb_app.g_SetUpdateRate(50);
		touch(a, MotionEvent.ACTION_DOWN, 30f, 40f);
		touch(a, MotionEvent.ACTION_UP, 31f, 41f);
		a.m_renderer.onDrawFrame(null);
		assertEquals(1, app.updates);
		assertEquals(1, app.touchHit);
		assertEquals(31f, app.touchX, 0f);
		assertEquals(41f, app.mouseY, 0f);
		assertEquals(0, bb_input.g_TouchDown(0));
		// 60 ms at 50 Hz: three more updates, and the hit is gone
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		a.m_renderer.onDrawFrame(null);
		assertEquals(4, app.updates);
		assertEquals(0, app.touchHit);
		// A down shows in TouchDown and MouseDown at once, without a frame.
		touch(a, MotionEvent.ACTION_DOWN, 5f, 6f);
		assertEquals(1, bb_input.g_TouchDown(0));
		assertEquals(1, bb_input.g_MouseDown(0));
	}

	/**
	 * The back key reaches the app as game key 27 and calls p_OnBack. The activity keeps running.
	 */
	@Test
	public void theBackKeyIsKey27AndOnBack() {
		RecApp app = new RecApp();
		GameActivity a = start(app);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		a.m_renderer.onDrawFrame(null);
		assertEquals(1, app.keyHit27);
		assertEquals(1, app.backs);
		assertFalse(a.isFinishing());
	}

	@Test
	public void backWithoutOnBackEndsTheApp() {
		// The plain c_App does not override p_OnBack, and the key down alone ends the activity.
		GameActivity a = start(new c_App());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}

	@Test
	public void loadStringReadsAnAssetAndGivesEmptyForAMissingFile() throws Exception {
		start(new c_App());
		// The path is relative to the working directory, so the test must run from the module root
		// to find the asset's source file.
		String expected = new String(Files.readAllBytes(Paths.get("src/main/assets/strings/pets/petManifest.json")), StandardCharsets.UTF_8);
		assertFalse(expected.isEmpty());
		assertEquals(expected, bb_app.g_LoadString("strings/pets/petManifest.json"));
		// A missing asset gives an empty string rather than an exception.
		assertEquals("", bb_app.g_LoadString("strings/no-such-file.json"));
	}

	/** A PNG header of the given size in the app's files dir, as monkey://internal/name. */
	static String png(GameActivity a, String name, int w, int h) throws Exception {
		try (DataOutputStream d = new DataOutputStream(new FileOutputStream(a.getFilesDir() + "/" + name))) {
			d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R'});
			// DataOutputStream writes each int big-endian, which is the byte order PNG uses for
			// the width and height.
			d.writeInt(w);
			d.writeInt(h);
		}
		return "monkey://internal/" + name;
	}

	@Test
	public void imageFramesAndHandlesFromAPng() throws Exception {
		GameActivity a = start(new c_App());
		String path = png(a, "sheet.png", 64, 32);
		// Four frames across a 64-wide image are 16 wide each, so frame 3 starts at 3 x 16 = 48.
		// The handle sits at the frame's centre, 8,16. p_SetHandle then clears bit 1 of m_flags.
		c_Image strip = bb_graphics.g_LoadImage(path, 4, 1);
		assertEquals(16, strip.p_Width());
		assertEquals(32, strip.p_Height());
		assertEquals(48, strip.m_frames[3].m_x);
		assertEquals(8f, strip.m_tx, 0f);
		assertEquals(16f, strip.m_ty, 0f);
		strip.p_SetHandle(1f, 2f);
		assertEquals(0, strip.m_flags & 1);
		// With padding, each 32-wide cell loses a pixel on each side: 30 wide, and frame 1 starts
		// at 32+1 = 33.
		c_Image padded = bb_graphics.g_LoadImage(path, 2, 2);
		assertEquals(30, padded.p_Width());
		assertEquals(33, padded.m_frames[1].m_x);
		// a grid wraps to the next row at the right edge
		c_Image grid = bb_graphics.g_LoadImage2(path, 16, 16, 6, 0);
		assertEquals(0, grid.m_frames[4].m_x);
		assertEquals(16, grid.m_frames[4].m_y);
		// grabbed sprites share the surface; discarding one leaves it to the owner
		c_Image whole = bb_graphics.g_LoadImage(path, 1, 0);
		// The grab starts at 16,16 with 8x8 frames, so frame 1 sits at 16+8 = 24 on the same row.
		c_Image sprite = whole.p_GrabImage(16, 16, 8, 8, 2, 0);
		assertSame(whole.m_surface, sprite.m_surface);
		assertEquals(24, sprite.m_frames[1].m_x);
		assertEquals(16, sprite.m_frames[1].m_y);
		sprite.p_Discard();
		assertNotNull(whole.m_surface);
		// the game's own art comes from the assets
		c_Image font = bb_graphics.g_LoadImage("fonts/font.png", 1, 0);
		assertTrue(font.p_Width() > 0 && font.p_Height() > 0);
		assertNull(bb_graphics.g_LoadImage("fonts/no-such-font.png", 1, 0));
	}

	@Test
	public void popMatrixRestoresThePushedMatrix() {
		bb_graphics.g_context = new c_GraphicsContext().m_GraphicsContext_new();
		float[] m = new float[6];
		bb_graphics.g_Translate(10f, 20f);
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Scale(2f, 3f);
		bb_graphics.g_Translate(1f, 1f);
		bb_graphics.g_GetMatrix2(m);
		// The later translate of 1,1 is scaled by 2,3 and added to the earlier 10,20, giving
		// 12,23.
		assertArrayEquals(new float[] {2f, 0f, 0f, 3f, 12f, 23f}, m, 0f);
		// deeper than the 32 levels the stack starts with
		for (int i = 0; i < 40; i++) {
			bb_graphics.g_PushMatrix();
			bb_graphics.g_Scale(2f, 2f);
		}
		// 41 pops undo the 40 pushes in the loop plus the first one, bringing back the matrix that
		// held only the 10,20 translation.
		for (int i = 0; i < 41; i++) {
			bb_graphics.g_PopMatrix();
		}
		bb_graphics.g_GetMatrix2(m);
		assertArrayEquals(new float[] {1f, 0f, 0f, 1f, 10f, 20f}, m, 0f);
		assertEquals(1, bb_graphics.g_context.m_matDirty);
	}
}
