/*
 * Runs the app on a device that reports the platform Nokia Asha 501 and checks that Help is the
 * last menu item and that BACK leads from Help to the menu and from the menu out of the app.
 */
package loding;

import static loding.Phone.*;
import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.microemu.device.j2se.J2SEDevice;

public class AshaTest {

	/** MicroEmulator's default device, named a Nokia Asha 501. */
	public static class Asha501 extends J2SEDevice {
		@Override
		public Map getSystemProperties() {
			// Copies the default properties so that only the platform name differs from the
			// default device.
			Map properties = new HashMap(super.getSystemProperties());
			properties.put("microedition.platform", "Nokia Asha 501");
			return properties;
		}
	}

	@Test
	public void onTheNokiaAsha501TheMenuEndsAtHelpAndCarriesBackWhichEndsTheApp() throws Exception {
		// The nested class is passed by name for MicroEmulator to load as its device.
		MenuCanvas menu = startAtMenu("No", "--device", Asha501.class.getName());
		// Index 4 ends the app on the default device, as ExitTest shows; here it opens the tagline
		// page.
		choose(4);
		assertTextPage(menu, InfoText.tagline);
		command("BACK");
		assertEquals(1, menu.screenState);
		command("BACK");
		assertTrue("the app has ended", appEnded());
	}
}
