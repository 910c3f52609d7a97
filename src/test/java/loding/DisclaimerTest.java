/*
 * Opens menu item 1, checks the disclaimer text, and checks that up scrolls the page while the
 * right soft key returns to the menu.
 */
package loding;

import static loding.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class DisclaimerTest {

	@Test
	public void theDisclaimerPageHoldsTheDisclaimerAndTheRightSoftKeyReturns() throws Exception {
		MenuCanvas menu = startAtMenu("No");
		choose(1);
		assertTextPage(menu, InfoText.disclaimerText);

		key(-1);
		key(-7);
		assertEquals(1, menu.screenState);
		assertEquals("up scrolls the page and leaves the menu's choice", 1, menu.selectedIndex);
	}
}
