/*
 * Checks two Utils helpers. getRetains reads the numbers after retain=, dropping x and keeping -1,
 * and gives null for null. reName shifts a numeric file name by the offset and leaves other names
 * unchanged.
 */
package com.dorvador.core.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void retainsAndRenames() {
		assertEquals(Arrays.asList(0, 2, -1), new ArrayList<Integer>(Utils.getRetains("x=1;retain=0.2.x.-1")));
		assertNull(Utils.getRetains(null));
		assertTrue(Utils.getRetains("x=1").isEmpty());
		assertEquals("4.png", Utils.reName("3.png", 1));
		assertEquals("cover.png", Utils.reName("cover.png", 1));
	}
}
