/*
 * MIDlet entry point that reads JAD properties into AppConfig, decides from a stored flag whether
 * ads are enabled and builds the menu and SMS sender canvases, switching between them on the
 * shared static Display. The flag is the value saved under checkKey in SettingsStore and cached in
 * isRFWP; when it equals pasString an AdSession is started, and midpStop shows an AdSession
 * instead of destroying the app. The static fields midlet, menuCanvas and currentCanvas let the
 * canvases reach each other.
 */
package loding;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.AdManager;
import smapps.AdSession;
import smapps.AppHost;
import unnamed.SmsSenderCanvas;

public class RamzanSmsMidlet extends MIDlet implements AppHost{
	private String fallbackUrl = "http://studio.example/moreApp/smfa.html";
	public static int currentCanvas = 0;
	public static Display display;
	public static MenuCanvas menuCanvas;
	public SmsSenderCanvas smsSenderCanvas;

	public static boolean is_501 = false;
	public static RamzanSmsMidlet midlet;
	public static String  pasString = "Yes";
	private String checkKey = "CheckADD";
	public static String isRFWP = "";
	private boolean adsActivated = false;
	private AdSession adSession;
	public RamzanSmsMidlet() 
	{
		display = Display.getDisplay(this);


		try {
			AppConfig.version = "Version " + getAppProperty("MIDlet-Version");
			AppConfig.vendor = getAppProperty("MIDlet-Vendor");
			AppConfig.appName = getAppProperty("MIDlet-Name");
			AppConfig.smid = getAppProperty("SMID");
			AppConfig.stats = getAppProperty("STATS");
			AppConfig.iof = getAppProperty("IOF");
			getAppProperty("ZID");
			getAppProperty("IA-X-appID");
			getAppProperty("WWWD");
			// A missing or non-numeric SMID throws here; the empty catch leaves smidId and any
			// later fields unset.
			AppConfig.smidId = Integer.parseInt(AppConfig.smid);
		
		} catch (Exception e) {

		}
		
		midlet = this;
		
		isNokiaAsha501();
		
		
		try
		{
			String adStatus = "";
			// If IOF is absent this throws, and the outer catch leaves every canvas unbuilt.
			if (AppConfig.iof.equalsIgnoreCase("No")) {
				isRFWP = pasString;
				SettingsStore.put(checkKey, pasString);
			}
			
				
			isRFWP = SettingsStore.get(checkKey);
			
			// The splash is shown only when the flag is not already stored.
			if (isRFWP.equalsIgnoreCase(pasString)) {
				menuCanvas = new MenuCanvas(this);

				createSmsSenderCanvas();
				startAdSession();

			} else {
				SplashCanvas splashCanvas = new SplashCanvas(this);

				display.setCurrent(splashCanvas);
				try{
				SettingsLoader.load();
				adStatus = SettingsLoader.read(AdManager.adKey);
				}catch(Exception hh){

				}

				// A failed settings load leaves adStatus empty, which counts as ads not activated.
				if(adStatus == null){
					adStatus = "";
				}
				if(adStatus.equalsIgnoreCase(pasString)){
					adsActivated = true;
					isRFWP = pasString;
					SettingsStore.put(checkKey, pasString);
					menuCanvas = new MenuCanvas(this);

					createSmsSenderCanvas();
					startAdSession();

				}else{
					menuCanvas = new MenuCanvas(this);

					createSmsSenderCanvas();
				}
			}

		}catch(Exception gh){

		}

	}

	public void startApp() 
	{

	}
	public static boolean isNokiaAsha501() {
        boolean flag = false;
        String s;
        // Matches any platform string containing both "Asha" and "50", so "Nokia Asha 503" also
        // qualifies.
        if ((s = System.getProperty("microedition.platform")) != null && s.indexOf("50") != -1 && s.indexOf("Asha") != -1) {
            flag = true;
        }
        return flag;
    }
	protected void destroyApp(boolean parm1) 
	{
		notifyDestroyed();
	}
	protected void pauseApp() 
	{

	}

	private void createSmsSenderCanvas()
	{
		smsSenderCanvas = new SmsSenderCanvas(this);
	}
	public void iOpenUrl(String url) {

		System.out.println("iOpenUrl " + url);

		// Empty or non-http addresses are replaced by fallbackUrl; platformRequest failures are
		// swallowed.
		if (url.length() == 0 || !url.startsWith("http"))
			url = fallbackUrl;

		try {
			System.out.println("iOpenUrl " + url);
			
			platformRequest(url);
		} catch (Exception e) {
		}

	}
	public void callMainCanvas(){
		display.setCurrent(menuCanvas);
	}

	public void callSmsSenderCanvas(){
		display.setCurrent(smsSenderCanvas);
	}

	public void midpStop() {
		
		// Without the flag the app closes at once; with it a fresh AdSession is shown.
		if(!isRFWP.equalsIgnoreCase(pasString)){
			this.destroyApp(true);
		}else{
			
			adSession = new AdSession(this, AppConfig.smidId, AppConfig.stats, this);
		adSession.show();
		
		}
		
	}

	private void startAdSession() {
		adSession = new AdSession(this, AppConfig.smidId , AppConfig.stats, this);
		adSession.start();
	}

	public void startMainApp() {
		// Either branch shows a new SplashCanvas.
		if(isRFWP.equalsIgnoreCase(pasString) && !adsActivated){

			SplashCanvas splashCanvas = new SplashCanvas(this);

			display.setCurrent(splashCanvas);

		}else{
			SplashCanvas splashCanvas = new SplashCanvas(this);

			display.setCurrent(splashCanvas);
		}

	}
	
	
	public void ExisMainApp(){
	destroyApp(true);
	}

}
