/*
 * Drives the browser's options panel: Next moves to message 2, About opens the menu's About page,
 * and Disclaimer opens its text page after a return to the browser.
 */
package loding;

import static loding.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.SmsSenderCanvas;

public class BrowserMenuTest {

	@Test
	public void theMenuOptionsMoveOnAndOpenAboutAndDisclaimerOnTheMainMenu() throws Exception {
		MenuCanvas menu = startAtMenu("No");
		key(-5);
		SmsSenderCanvas browser = (SmsSenderCanvas) screen();

		// The left soft key opens the options; the 2 / 6 counter proves that the next two keys
		// picked Next.
		key(-6);
		key(-4);
		key(-5);
		assertEquals("Next", "2 / 6", textOnShow().get(0));

		key(-6);
		Thread.sleep(1000); // the options panel slides up before it takes up and down
		key(-2);
		key(-5);
		assertSame("About", menu, screen());
		assertEquals(4, menu.screenState);
		assertTrue(textLine().endsWith("Ramzan SMS Studio"));

		// The right soft key leaves About; two ups and select then land on the browser again,
		// checked by assertSame.
		key(-7);
		key(-1);
		key(-1);
		key(-5);
		assertSame(browser, screen());
		key(-6);
		Thread.sleep(1000);
		key(-2);
		key(-4);
		key(-6);
		assertSame("Disclaimer, by the left soft key", menu, screen());
		assertTextPage(menu, InfoText.disclaimerText);
	}
}
