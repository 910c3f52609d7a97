// Stand-in for the ad SDK (package smapps), which no registry serves: an ad network that has no ad to show.
package smapps;

public interface AdListener {

	public void advertisementCallBack(int adId);

	public void refresh();

}
