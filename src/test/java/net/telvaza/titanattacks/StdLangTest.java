/*
 * Checks the string and array helpers in bb_std_lang at their edges. Negative slice indexes count
 * from the end and out-of-range ones clamp; split keeps empty pieces; resize pads or cuts; as
 * gives null for another class; error throws a RuntimeException that carries its message.
 */
package net.telvaza.titanattacks;

import static org.junit.Assert.*;

import org.junit.Test;

public class StdLangTest {
	@Test
	public void sliceCountsFromTheEndAndClamps() {
		assertEquals("c", bb_std_lang.slice("abc", -1));
		// End index -1 drops the last character: "abc" becomes "ab". A start past the end gives
		// "".
		assertEquals("ab", bb_std_lang.slice("abc", 0, -1));
		assertEquals("abc", bb_std_lang.slice("abc", -10, 10));
		assertEquals("", bb_std_lang.slice("abc", 2, 1));
		assertArrayEquals(new String[] {"b"}, (String[]) bb_std_lang.sliceArray(new String[] {"a", "b", "c"}, 1, -1));
	}

	@Test
	public void splitKeepsEmptyPiecesAndSplitsCharacters() {
		assertArrayEquals(new String[] {"", "a", "", "b", ""}, bb_std_lang.split(".a..b.", "."));
		// With no match for the separator, the whole string comes back as one piece.
		assertArrayEquals(new String[] {"a{b"}, bb_std_lang.split("a{b", "{br}"));
		// An empty separator splits the string into single characters.
		assertArrayEquals(new String[] {"a", "b"}, bb_std_lang.split("ab", ""));
	}

	@Test
	public void resizeKeepsContentAndFillsStrings() {
		assertArrayEquals(new String[] {"x", ""}, bb_std_lang.resize(new String[] {"x"}, 2));
		assertArrayEquals(new int[] {1}, (int[]) bb_std_lang.resize(new int[] {1, 2}, 1, int.class));
		assertEquals(1, ((Object[]) bb_std_lang.resize(null, 1, Object.class)).length);
		assertEquals(0, bb_std_lang.length(null));
	}

	@Test
	public void asGivesNullForAnotherClass() {
		assertNull(bb_std_lang.as(String.class, Integer.valueOf(1)));
		assertEquals("s", bb_std_lang.as(String.class, "s"));
	}

	@Test
	public void errorThrows() {
		try {
			bb_std_lang.error("");
			fail();
		} catch (RuntimeException e) {
			assertEquals("", e.getMessage());
		}
	}
}
