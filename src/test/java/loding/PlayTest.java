/*
 * Walks the browser opened from the first menu item. The first drawn string is the position
 * counter, right and left step one message, both ends hold, and the right soft key returns to the
 * main menu.
 */
package loding;

import static loding.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.SmsSenderCanvas;

public class PlayTest {

	@Test
	public void theBrowserShowsOneMessageAtATimeWithinItsBoundsAndReturnsToTheMenu() throws Exception {
		MenuCanvas menu = startAtMenu("No");
		key(-5);
		assertTrue(screen() instanceof SmsSenderCanvas);
		assertEquals("1 / 6", textOnShow().get(0));
		assertTrue(textLine().endsWith("Send Ramzan Mubarak to you and your family, may this holy month bring peace to your home"));

		key(-4);
		assertEquals("2 / 6", textOnShow().get(0));
		assertTrue(textLine().endsWith("Send May Allah accept your fasts and your prayers this Ramzan"));
		key(-3);
		assertEquals("1 / 6", textOnShow().get(0));
		key(-3);
		assertEquals("left on the first message stays there", "1 / 6", textOnShow().get(0));

		// From message 1, five steps reach 6 and the sixth tries to pass it, so this step tests
		// the upper bound.
		for (int i = 0; i < 6; i++) {
			key(-4);
		}
		assertEquals("right on the last message stays there", "6 / 6", textOnShow().get(0));

		key(-7);
		assertSame(menu, screen());
		assertEquals(1, menu.screenState);
	}
}
