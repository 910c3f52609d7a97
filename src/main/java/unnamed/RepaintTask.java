/*
 * Timer task that calls the listener's refresh only while the canvas is on screen, so a hidden
 * canvas triggers no refresh.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

import smapps.AdListener;

public final class RepaintTask extends TimerTask {

	private Canvas canvas;
	private AdListener listener;

	public RepaintTask(Canvas canvas, AdListener listener) {
		this.canvas = canvas;
		this.listener = listener;
	}

	public void run() {
		if (canvas.isShown()) {
			listener.refresh();
		}
	}

}
