// Stand-in for the ad SDK (package smapps), which no registry serves: an ad network that has no ad to show.
// No banner (height 0, nothing drawn) and no interstitial, so the canvases go on through their callbacks.
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AdManager {

	// the key of the ad switch in the suite's settings
	public static String adKey = "ads";

	public static int adCallbackId = 1;
	public static int AD_CLOSED = adCallbackId;

	public static AdManager create(MIDlet midlet, int width, int height, AdListener listener, Canvas canvas, String mode) {
		return new AdManager();
	}

	public static AdManager getInstance(MIDlet midlet, int width, int height, AdListener listener, Canvas canvas, String mode) {
		return create(midlet, width, height, listener, canvas, mode);
	}

	public static void setTouched(boolean touched) {
	}

	public int getTopHeight() {
		return 0;
	}

	public int getBottomHeight() {
		return 0;
	}

	public int getAdHeight() {
		return getTopHeight();
	}

	public void setAdFocus(boolean focus) {
	}

	public void setInterstitial(boolean interstitial) {
		setAdFocus(interstitial);
	}

	public void setAdVisible(boolean visible) {
	}

	public void setExpanded(boolean expanded) {
	}

	public void setAdSelection(boolean top, boolean bottom) {
	}

	public void setFocus(boolean top, boolean bottom) {
		setAdSelection(top, bottom);
	}

	// the interstitial: none to show
	public boolean drawAd(Graphics g) {
		return false;
	}

	public boolean paintInterstitial(Graphics g) {
		return drawAd(g);
	}

	// the banner: none to draw
	public void drawAd(Graphics g, int x, int y) {
	}

	public void paintBanner(Graphics g, int x, int y) {
		drawAd(g, x, y);
	}

	public void handleKey(int keyCode) {
	}

	public void handlePointer(int x, int y) {
	}

}
