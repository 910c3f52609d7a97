// Stand-in for the ad SDK (package smapps), which no registry serves: an ad network that has no ad to show.
// There is no start ad and no exit ad, so the session hands straight on to the app.
package smapps;

import javax.microedition.midlet.MIDlet;

public class AdSession {

	private AppHost host;

	public AdSession(MIDlet midlet, int smid, String stats, AppHost host) {
		this.host = host;
	}

	public void start() {
		host.startMainApp();
	}

	public void show() {
		host.ExisMainApp();
	}

}
