/*
 * Timer task that asks the given splash canvas to repaint each time it fires.
 */
package loding;

import java.util.TimerTask;

public final class SplashTask extends TimerTask {

	private SplashCanvas splashCanvas;

	public SplashTask(SplashCanvas splashCanvas) {
		this.splashCanvas = splashCanvas;
	}

	public void run() {
		splashCanvas.repaint();
	}

}
