/*
 * Repeats the key paths with taps: the middle of the screen passes the splash and opens About,
 * near the top right acts as Next, and the bottom right corner goes back.
 */
package loding;

import static loding.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.SmsSenderCanvas;

public class TouchTest {

	@Test
	public void tapsPassTheSplashOpenMenuItemsAndMoveTheBrowserOn() throws Exception {
		start("No");
		waitSplashTicks();
		int width = screen().getWidth();
		int height = screen().getHeight();
		tap(width / 2, height / 2);
		MenuCanvas menu = (MenuCanvas) screen();

		key(-5);
		assertTrue(screen() instanceof SmsSenderCanvas);
		// The point is relative to the screen size: on 240 by 320 it taps (216, 17).
		tap(width - width / 10, 5 + height * 4 / 100);
		assertEquals("a tap on Next", "2 / 6", textOnShow().get(0));

		key(-7);
		tap(width / 2, height / 2);
		assertEquals("a tap on the middle item opens About", 4, menu.screenState);
		tap(width - 2, height - 2);
		assertEquals("a tap on the back button", 1, menu.screenState);
	}
}
