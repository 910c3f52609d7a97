/*
 * Choosing menu item 4 with IOF No ends the MIDlet through the ad session.
 */
package loding;

import static loding.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class ExitTest {

	@Test
	public void exitEndsTheAppThroughTheAdSession() throws Exception {
		startAtMenu("No");
		choose(4);
		assertTrue("MicroEmulator is back at its launcher", appEnded());
	}
}
