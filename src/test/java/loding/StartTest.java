/*
 * With IOF No, checks that Yes is stored under CheckADD and read back into isRFWP, and that a key
 * before the splash ticks end is ignored while one after them opens the main menu.
 */
package loding;

import static loding.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {

	@Test
	public void withIofNoTheAdSessionHandsOnToTheSplashAndAKeyAfterItsTicksOpensTheMenu() throws Exception {
		start("No");
		assertEquals("Yes", stored("CheckADD"));
		assertEquals("the app read it back and took the ad session", "Yes", RamzanSmsMidlet.isRFWP);

		key(-5);
		assertTrue("a key before the ticks keeps the splash", screen() instanceof SplashCanvas);

		waitSplashTicks();
		key(-5);
		assertTrue(screen() instanceof MenuCanvas);
		assertEquals(1, ((MenuCanvas) screen()).screenState);
	}
}
