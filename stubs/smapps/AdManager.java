// Stand-in for the ad SDK (package smapps), which no registry serves: an ad network that has no ad to show.
// No banner (height 0, nothing drawn) and no interstitial, so the canvases go on through their callbacks.
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AdManager {

	// the key of the ad switch in the suite's settings
	public static String adKey = "ads";

	public static int AD_CLOSED = 1;

	public static AdManager create(MIDlet midlet, int width, int height, AdListener listener, Canvas canvas, String mode) {
		return new AdManager();
	}

	public static void setTouched(boolean touched) {
	}

	public int getTopHeight() {
		return 0;
	}

	public int getBottomHeight() {
		return 0;
	}

	public void setInterstitial(boolean interstitial) {
	}

	public void setAdVisible(boolean visible) {
	}

	public void setExpanded(boolean expanded) {
	}

	public void setAdSelection(boolean top, boolean bottom) {
	}

	// the interstitial: none to show
	public boolean paintInterstitial(Graphics g) {
		return false;
	}

	// the banner: none to draw
	public void paintBanner(Graphics g, int x, int y) {
	}

	public void handleKey(int keyCode) {
	}

	public void handlePointer(int x, int y) {
	}

}
