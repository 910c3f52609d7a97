package loding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;
import org.microemu.device.ui.CommandUI;

/** Starts the suite in MicroEmulator without a window, in this JVM, and acts on it as a user does. */
final class Phone {

	/** What MicroEmulator was asked to show the user, such as the URLs the MIDlet asks the phone to open. */
	static final List<String> hostMessages = new Vector<>();

	private static long startedAt;

	/** Starts the MIDlet with the suite's descriptor, its IOF attribute set to iof, on the device given if any; returns once the splash shows. */
	static void start(String iof, String... device) throws Exception {
		// The descriptor is read from the built manifest, so the suite must be compiled before
		// this runs.
		String descriptor = Files.readString(Path.of("target/classes/META-INF/MANIFEST.MF"));
		Path jad = Files.createTempFile("RamzanSms", ".jad");
		// Only a line starting "IOF: " is rewritten. A manifest without one is kept as it is, and
		// iof is then not set.
		Files.writeString(jad, descriptor.replaceAll("(?m)^IOF: .*$", "IOF: " + iof));
		// A listener is added on each start, so a second start in one JVM records every message
		// twice.
		Message.addListener((level, title, text, throwable) -> hostMessages.add(text));
		startedAt = System.currentTimeMillis();
		// The device arguments come first, and the MIDlet class name ends the list.
		List<String> args = new Vector<>(List.of(device));
		args.addAll(List.of("--usesystemclassloader", "--propertiesjad", jad.toString(), "loding.RamzanSmsMidlet"));
		Headless.main(args.toArray(new String[0]));
		until("the splash shows", () -> screen() instanceof SplashCanvas);
	}

	/** Waits out the splash's ten ticks of one second. */
	static void waitSplashTicks() throws Exception {
		// This is ten ticks plus one second of slack, counted from the start, and it never goes
		// below 0. For example, started at 0 and now at 4000, it sleeps 7000 ms.
		Thread.sleep(Math.max(0, startedAt + 11000 - System.currentTimeMillis()));
	}

	/** Starts, waits out the splash and opens the main menu with a key. */
	static MenuCanvas startAtMenu(String iof, String... device) throws Exception {
		start(iof, device);
		waitSplashTicks();
		// The select key (-5) leaves the splash only once the ticks are over.
		key(-5);
		until("the main menu shows", () -> screen() instanceof MenuCanvas);
		return (MenuCanvas) screen();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Displayable screen() {
		return display().getCurrent();
	}

	static boolean appEnded() {
		// Once the MIDlet ends, MicroEmulator's current MIDlet is no longer this one.
		return !(MIDletBridge.getCurrentMIDlet() instanceof RamzanSmsMidlet);
	}

	static void key(int keyCode) throws Exception {
		display().keyPressed(keyCode);
		settle();
	}

	/** Moves down the main menu to the item at this index and selects it. */
	static void choose(int item) throws Exception {
		// This counts from the first item. For example, choose(2) presses down twice and then
		// select. From any other item it lands elsewhere.
		for (int i = 0; i < item; i++) {
			key(-2);
		}
		key(-5);
	}

	static void tap(int x, int y) throws Exception {
		display().pointerPressed(x, y);
		settle();
	}

	/** Presses the command with this label on the screen on show. */
	static void command(String label) throws Exception {
		Command found = null;
		// There is no break, so where two commands share a label, the last one wins.
		for (Object ui : display().getCurrentUI().getCommandsUI()) {
			Command command = ((CommandUI) ui).getCommand();
			if (command.getLabel().equals(label)) {
				found = command;
			}
		}
		assertTrue("command " + label + " on show", found != null);
		// The command goes to the display's handler directly, not through a soft key.
		display().commandAction(found, screen());
		settle();
	}

	/** The strings the screen on show draws, painted in the phone's own event thread. */
	static List<String> textOnShow() throws Exception {
		List<String> drawn = new Vector<>();
		Displayable shown = screen();
		J2SEMutableImage image = new J2SEMutableImage(shown.getWidth(), shown.getHeight());
		Graphics2D canvas = (Graphics2D) image.getImage().getGraphics();
		canvas.setClip(0, 0, shown.getWidth(), shown.getHeight());
		J2SEDisplayGraphics graphics = new J2SEDisplayGraphics(canvas, image) {
			@Override
			public void drawString(String text, int x, int y, int anchor) {
				drawn.add(text);
				super.drawString(text, x, y, anchor);
			}
		};
		// It is painted through callSerially so it runs in turn with the app's own key handling
		// and painting, not alongside them.
		onEventThread(() -> display().paint(graphics));
		// The strings come in draw order. Text drawn other than by drawString is not in the list.
		return drawn;
	}

	/** The text on show as one line, its white space folded. */
	static String textLine() throws Exception {
		return folded(String.join(" ", textOnShow()));
	}

	/** Asserts that the main menu shows its text page holding this text. */
	static void assertTextPage(MenuCanvas menu, String text) throws Exception {
		assertEquals(2, menu.screenState);
		// Both sides are folded, so only the words and their order count, not where the page
		// wraps.
		assertEquals(folded(text), textLine());
	}

	private static String folded(String text) {
		return text.trim().replaceAll("\\s+", " ");
	}

	/** The value the record store holds under key, or null where it holds none. */
	static String stored(String key) throws Exception {
		try {
			// Only record 1 is read, decoded with the platform charset. A store that exists
			// without record 1 throws rather than giving null.
			return new String(RecordStore.openRecordStore(key, false).getRecord(1));
		} catch (RecordStoreNotFoundException absent) {
			return null;
		}
	}

	static void until(String what, BooleanSupplier condition) throws Exception {
		// The wait has a ten-second limit with a check every 50 ms, and on timeout the test fails
		// naming what it waited for.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("waited for: " + what, System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	/** Lets the phone's event thread handle what is queued, and what that queues in turn. */
	private static void settle() throws Exception {
		// The pause lets the input reach the event queue. The two empty calls then wait out that
		// event and one round of what it queues.
		Thread.sleep(100);
		// Once the app has ended there is nothing of it to wait on, so only the pause is kept.
		if (!appEnded()) {
			onEventThread(() -> { });
			onEventThread(() -> { });
		}
	}

	private static void onEventThread(Runnable action) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		display().getDisplay().callSerially(() -> {
			try {
				action.run();
			} finally {
				done.countDown();
			}
		});
		// A handler that blocks for ten seconds fails the test instead of hanging it.
		assertTrue("the phone's event thread answers", done.await(10, TimeUnit.SECONDS));
	}
}
