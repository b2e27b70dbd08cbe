/*
 * Pins LangUtil.parseInt and parseFloat to atoi/atof-style reading. Leading spaces are skipped,
 * the longest numeric prefix is read, and input with no digits gives 0; an "e" with no digits
 * after it is ignored, so "3e" reads 3.
 */
package com.monkey;

import static org.junit.Assert.*;

import org.junit.Test;

public class LangUtilTest {
	@Test
	public void parseIntReadsLikeAtoi() {
		assertEquals(-42, LangUtil.parseInt("  -42xyz"));
		assertEquals(1, LangUtil.parseInt("1.5"));
		assertEquals(0, LangUtil.parseInt("abc"));
		assertEquals(0, LangUtil.parseInt(""));
	}

	@Test
	public void parseFloatReadsLikeAtof() {
		assertEquals(1.5f, LangUtil.parseFloat(" 1.5,2"), 0);
		assertEquals(-0.25f, LangUtil.parseFloat("-.25"), 0);
		assertEquals(200f, LangUtil.parseFloat("2e2x"), 0);
		assertEquals(3f, LangUtil.parseFloat("3e"), 0);
		assertEquals(0f, LangUtil.parseFloat("-."), 0);
		assertEquals(0f, LangUtil.parseFloat("x1"), 0);
	}
}
