/*
 * Opens menu item 3 and checks that its text page draws exactly the tagline.
 */
package loding;

import static loding.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class HelpTest {

	@Test
	public void theHelpPageHoldsTheTagline() throws Exception {
		MenuCanvas menu = startAtMenu("No");
		choose(3);
		assertTextPage(menu, InfoText.tagline);
	}
}
