package loding;

import static loding.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.TextMessage;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import unnamed.SmsSenderCanvas;

public class SendTest {

	@Test
	public void theChosenMessageGoesToAValidNumberOnlyAndAFailureIsShown() throws Exception {
		startAtMenu("No");
		key(-5);
		key(-4);
		key(-5);
		Form form = (Form) screen();
		assertEquals("Send as Sms", form.getTitle());
		String message = ((TextField) form.get(1)).getString();
		assertEquals("May Allah accept your fasts and your prayers this Ramzan", message);

		((TextField) form.get(0)).setString("5551234");
		command("Send");
		assertEquals(1, Connection.outbox.size());
		TextMessage sent = Connection.outbox.get(0);
		assertEquals("sms://5551234", sent.getAddress());
		assertEquals(message, sent.getPayloadText());
		assertTrue(screen() instanceof SmsSenderCanvas);

		// Select on the browser opens a form again, and each failed send below must return to this
		// same form object.
		key(-5);
		form = (Form) screen();
		for (String number : new String[] {"12", ""}) {
			((TextField) form.get(0)).setString(number);
			command("Send");
			assertEquals("Invalid Number", ((Alert) screen()).getString());
			command("OK");
			assertSame(form, screen());
		}
		// Makes the stub's send throw IOException, which the app reports as Sms not sent.
		Connection.offline = true;
		((TextField) form.get(0)).setString("5551234");
		command("Send");
		assertEquals("Sms not sent", ((Alert) screen()).getString());
		command("OK");
		assertSame(form, screen());
		command("Back");
		assertTrue(screen() instanceof SmsSenderCanvas);
		assertEquals("nothing more was sent", 1, Connection.outbox.size());
	}
}
