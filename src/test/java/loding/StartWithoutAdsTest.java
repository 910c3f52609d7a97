/*
 * With IOF Yes, checks that CheckADD never gets Yes, that isRFWP stays empty and that menu item 4
 * ends the app at once.
 */
package loding;

import static loding.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class StartWithoutAdsTest {

	@Test
	public void withIofYesAndTheAdSwitchOffTheSplashShowsWithNoAdSessionAndExitClosesAtOnce() throws Exception {
		startAtMenu("Yes");
		assertNotEquals("Yes", stored("CheckADD"));
		assertEquals("", RamzanSmsMidlet.isRFWP);

		choose(4);
		assertTrue("the app has ended", appEnded());
	}
}
