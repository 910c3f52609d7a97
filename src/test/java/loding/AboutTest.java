/*
 * Checks the About page opened as menu item 2 and its drawn text, then that moving down and
 * selecting asks the phone to open the privacy URL.
 */
package loding;

import static loding.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class AboutTest {

	@Test
	public void theAboutPageShowsNameVersionAndVendorAndOpensThePrivacyPolicy() throws Exception {
		MenuCanvas menu = startAtMenu("No");
		choose(2);
		assertEquals(4, menu.screenState);
		assertEquals("Ramzan SMS Version 1.0.0 Developed By Ramzan SMS Studio", textLine());

		// The open request only shows up as a host message, so the test polls for it with until
		// instead of asserting at once.
		key(-2);
		key(-5);
		until("the phone is asked to open the privacy policy",
				() -> hostMessages.contains("MIDlet requests that the device handle the following URL: " + InfoText.privacyUrl));
	}
}
