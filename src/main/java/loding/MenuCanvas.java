/*
 * Menu screen and its sub-pages, drawn on a full-screen canvas with ad areas above and below.
 * screenState drives painting and input: 1 shows the menu, 3 shows an interstitial ad, 2 shows a
 * scrolling text page and privacyState shows the About page. Choosing an item sets state 3,
 * loading the page text first where there is one; when the interstitial ends,
 * advertisementCallBack moves to 2 or to the About page depending on selectedIndex. Key and
 * pointer handlers update selectedIndex, screenState and privacySelected, pass the event on to the
 * AdManager and repaint. Where isNokiaAsha501 is true there is no Exit row and a BACK command
 * takes its place.
 */
package loding;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.AdListener;
import smapps.AdManager;
import unnamed.ImageUtil;

public final class MenuCanvas extends Canvas implements CommandListener,
		AdListener {
	private RamzanSmsMidlet midlet;

	private Image selectedItemImage;
	private Image unselectedItemImage;
	private Image backgroundImage;
	private Image overlayImage;
	private Image backButtonImage;
	private Image privacyImage;
	private Image privacySelectedImage;

	/**
	 * Five slots; where isNokiaAsha501 is true only the first four are loaded and slot 4 stays
	 * null.
	 */
	private Image[] menuImages = new Image[5];

	private int screenHeight;
	private int screenWidth;

	private ScrollText textScroller;

	/**
	 * Highlighted row: 0 opens the SMS sender, 1 the disclaimer, 2 the About page, 3 the tagline
	 * page, 4 exits.
	 */
	public int selectedIndex = 0;

	private int topHeight;
	private int bottomHeight;
	private int itemHeight;
	/**
	 * Y of the first menu row, set once in loadImages and reused by drawMenu and the pointer hit
	 * test.
	 */
	private int menuTop = 0;

	/**
	 * 1 menu, 2 scrolling text, 3 interstitial ad, privacyState About page.
	 */
	public int screenState = 1;

	/**
	 * Chooses what the -7 key does on a sub-page: 1 only returns to the menu, 2 also switches to
	 * the SMS sender canvas.
	 */
	public int softKeyMode = 1;

	private AdManager adManager;

	// screen state of the About page
	private int privacyState = 4;
	/**
	 * Top of the privacy image as last drawn by paint; pointerPressed hit-tests against it, so it
	 * is valid only after one About paint.
	 */
	private int privacyTop = 0;

	/**
	 * Whether the privacy image has focus instead of the ad; -5 opens the policy only while this
	 * is true.
	 */
	private boolean privacySelected = false;

	private Command backCommand;

	private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	public MenuCanvas(RamzanSmsMidlet midlet) {
		
		this.setFullScreenMode(true);
		screenHeight = getHeight();
		screenWidth = getWidth();

		this.midlet = midlet;
		
		String ads = "If you like our application please support us, by clicking the ads, to provide you with these kind of lovely application in future also.";
		// Must run before loadImages, which reads the top and bottom ad heights from this manager
		// to lay out the menu.
		adManager = AdManager.create(midlet, screenWidth, screenHeight, this,this,RamzanSmsMidlet.isRFWP);
		

		textScroller = new ScrollText();

		// These devices get a BACK command handled by commandAction instead of the drawn back
		// button.
		if(RamzanSmsMidlet.isNokiaAsha501()){
			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			this.setCommandListener(this);
		}
		
		loadImages();
	}

	private void loadImages() {

		// Row background height is 10% of the screen, label images 9%, so each label fits inside
		// its row.
		int itemImageHeight = ImageUtil.percentOf(screenHeight, 10);
		int menuItemHeight = ImageUtil.percentOf(screenHeight, 9);

		try {
			
			privacyImage = Image.createImage("/res/menu/privacyPolicy.png");
			privacySelectedImage = Image.createImage("/res/menu/privacyPolicy_sel.png");

			// On 128-pixel-wide screens the privacy images are squeezed to 80% of the width,
			// keeping their height.
			if(this.getWidth() == 128){
				
				privacyImage = ImageUtil.resizeImage(Image.createImage("/res/menu/privacyPolicy.png"), (getWidth() * 80)/100, privacyImage.getHeight());
				privacySelectedImage = ImageUtil.resizeImage(Image.createImage("/res/menu/privacyPolicy_sel.png"), (getWidth() * 80)/100, privacySelectedImage.getHeight());
				
			}
			
			selectedItemImage = Image.createImage("/res/menu/slct.png");
			selectedItemImage = ImageUtil.resizeImage(selectedItemImage,
					ImageUtil.percentOf(screenWidth, 80), itemImageHeight);

			// Row stride for drawMenu and for the menu height used below, taken from the resized
			// image.
			itemHeight=selectedItemImage.getHeight();
			unselectedItemImage = Image.createImage("/res/menu/unslct.png");
			unselectedItemImage = ImageUtil.resizeImage(unselectedItemImage,
					ImageUtil.percentOf(screenWidth, 80), itemImageHeight);
			topHeight = this.adManager.getTopHeight();
			bottomHeight = this.adManager.getBottomHeight();

			backButtonImage = Image.createImage("/res/game/back.png");
			backButtonImage = ImageUtil.resizeImage(backButtonImage,
					ImageUtil.percentOf(screenWidth, 20), ImageUtil
							.percentOf(screenWidth, 15));

			backgroundImage = Image.createImage("/res/splash/backgraund.png");
			backgroundImage = ImageUtil.resizeImage(backgroundImage,
					screenWidth, getHeight());

			// Both branches load the labels and the overlay; the second skips Exit and resizes
			// only the four loaded labels.
			if(!RamzanSmsMidlet.isNokiaAsha501()){
				
			menuImages[0] = Image.createImage("/res/menu/play.png");
			menuImages[1] = Image.createImage("/res/menu/Disclamer.png");
			menuImages[2] = Image.createImage("/res/menu/About.png");
			menuImages[3] = Image.createImage("/res/menu/Help.png");
			menuImages[4] = Image.createImage("/res/menu/Exit.png");

			// Create the background
			overlayImage = createOverlay();
			overlayImage = ImageUtil.resizeImage(overlayImage, screenWidth,
					getHeight());

			 for(int v=0;v<menuImages.length;v++){
				 menuImages[v] = ImageUtil.resizeImage(menuImages[v],
				 ImageUtil.percentOf(screenWidth, 65),menuItemHeight);
			 }
		} else {
			
			menuImages[0] = Image.createImage("/res/menu/play.png");
			menuImages[1] = Image.createImage("/res/menu/Disclamer.png");
			menuImages[2] = Image.createImage("/res/menu/About.png");
			menuImages[3] = Image.createImage("/res/menu/Help.png");

			// Create the background
			overlayImage = createOverlay();
			overlayImage = ImageUtil.resizeImage(overlayImage, screenWidth,
					getHeight());
			// Stops at length - 1 because slot 4 is null here.
			for (int v = 0; v < menuImages.length - 1; v++) {
				menuImages[v] = ImageUtil.resizeImage(menuImages[v],
						ImageUtil.percentOf(screenWidth, 65), menuItemHeight);
			}
		}
			

		} catch (IOException e) {
			
			// Loading stops at the failing image, so later images stay null and itemHeight or the
			// ad heights may still be 0 in the layout below.
			e.printStackTrace();
		}

		// Centres the menu in the space between the ad areas. Example: height 320, ad heights 40
		// and 40, itemHeight 32: midHeight 240, menuHeight 160, menuTop 40 + 40 = 80. If the menu
		// does not fit it starts right under the top ad.
		int midHeight = screenHeight - (topHeight + bottomHeight);
		int menuHeight = itemHeight * menuImages.length;

		if (midHeight > menuHeight) {
			menuTop = (midHeight - menuHeight) / 2;
			menuTop = topHeight + menuTop;

		} else {

			menuTop = topHeight;

		}

		// The text page sits 2% in from the left and 6 pixels under the top ad area.
		textScroller.setSize(ImageUtil.percentOf(screenWidth, 96), screenWidth - 10);
		textScroller.setPosition(ImageUtil.percentOf(screenWidth, 2), topHeight + 6);

	}

	protected final void paint(Graphics g) {
		System.out.println("screen" + screenState);

		// Tells advertisementCallBack that ad events belong to this canvas rather than the SMS
		// sender.
		RamzanSmsMidlet.currentCanvas = 1;

		g.drawImage(this.backgroundImage, 0, 0, 0);

		if (screenState == 1) {
			drawMenu(g);
		} else if (screenState == 2 || screenState == privacyState) 
		{
			// The translucent overlay dims the background behind text and About pages.
			g.drawImage(overlayImage, 0, 0, 0);
		}

		if (screenState == 2)
			textScroller.paint(g);
		else if (screenState == 3) {

			adManager.setInterstitial(true);

			if (!adManager.paintInterstitial(g)) {

				// When no interstitial is painted, the page is entered at once through the same
				// path as a closed ad.
				this.advertisementCallBack(AdManager.AD_CLOSED);

			}
			
			
		}
		if (screenState != 3) {
			// Clip is reset to the full screen so the banner is not cut by clipping left from
			// earlier drawing.
			g.setClip(0, 0, screenWidth, screenHeight);

			adManager.setInterstitial(false);
			adManager.setAdVisible(true);
			adManager.paintBanner(g, 0, screenHeight);

		}
		// && binds tighter than ||, so the button shows on text pages always but on the About page
		// only after the splash saw a touch.
		if ((screenState == 2 || screenState == privacyState && SplashCanvas.touched)
				&& !RamzanSmsMidlet.isNokiaAsha501()) {
			g.drawImage(backButtonImage, screenWidth,
					screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
		}
		
		

		if (screenState == privacyState) {

			if (privacyImage != null) {

				// Centres the four text lines plus image. Example: height 320, font 14, image 30:
				// startY = 160 - (28 + 30) = 102 and the image goes at 102 + 4 * 19 = 178.
				int startY = (screenHeight/2)-((font.getHeight() << 1) + privacyImage.getHeight() );

				if (!privacySelected) {
					g.drawImage(privacyImage, screenWidth / 2, startY + (4 * (font.getHeight() + 5)), (Graphics.HCENTER | Graphics.TOP));
				} else {
					g.drawImage(privacySelectedImage, screenWidth / 2,  startY + (4 * (font.getHeight() + 5)), (Graphics.HCENTER | Graphics.TOP));
				}

				g.setColor(0x000000);
				
				g.drawString(AppConfig.appName, screenWidth / 2, startY, (Graphics.HCENTER | Graphics.TOP));
				g.drawString(AppConfig.version, screenWidth / 2, startY+font.getHeight() + 5, (Graphics.HCENTER | Graphics.TOP));
				g.drawString("Developed By", screenWidth / 2, startY+(2 * (font.getHeight() + 5)),(Graphics.HCENTER | Graphics.TOP));
				g.drawString(AppConfig.vendor, screenWidth / 2, startY+(3 * (font.getHeight() + 5)),(Graphics.HCENTER | Graphics.TOP));

				// Saved so pointerPressed can hit-test the image where it was actually drawn.
				privacyTop = startY + (4 * (font.getHeight() + 5));
				
				 if(!RamzanSmsMidlet.isNokiaAsha501()){
					 g.drawImage(backButtonImage,screenWidth,
					 screenHeight, (Graphics.RIGHT | Graphics.BOTTOM));
 	
				 }
				
			} else {

				// Without the image only the four text lines are centred.
				int startY = (screenHeight/2)-(font.getHeight() << 1);
				g.drawString(AppConfig.appName, screenWidth / 2, startY, (Graphics.HCENTER | Graphics.TOP));
				g.drawString(AppConfig.version, screenWidth/2, startY+ font.getHeight() + 5,(Graphics.HCENTER | Graphics.TOP));
				g.drawString("Developed By", screenWidth / 2, startY+(2 * (font.getHeight() + 5)), (Graphics.HCENTER | Graphics.TOP));
				g.drawString(AppConfig.vendor, screenWidth / 2, startY+(3 * (font.getHeight() + 5)),(Graphics.HCENTER | Graphics.TOP));
			}
		}
	}

	private Image createOverlay() {
		// One ARGB value per pixel, all the same translucent colour; createRGBImage is asked to
		// keep the alpha.
		int[] colors = new int[screenWidth * screenHeight];
		for (int i = colors.length; i-- != 0;)
			colors[i] = 0x550000FF;

		return Image.createRGBImage(colors, screenWidth, screenHeight, true);
	}

	private void drawMenu(Graphics g) 
	{
		// Rows are stacked from menuTop by itemHeight; the highlighted row gets the selected
		// background.
		int y = menuTop;
		if(!RamzanSmsMidlet.isNokiaAsha501()){

		for (int i = 0; i < menuImages.length; i++) 
		{
			if (i == selectedIndex) 
			{
				g.drawImage(selectedItemImage, screenWidth / 2, y, Graphics.HCENTER
						| Graphics.TOP);
			} else 
			{
				g.drawImage(unselectedItemImage, screenWidth / 2, y, Graphics.HCENTER
						| Graphics.TOP);
			}

			// Draw the text
			g.drawImage(menuImages[i], screenWidth / 2, y, Graphics.HCENTER
					| Graphics.TOP);

			y += itemHeight;
		}
	}else {

			// Four rows here, matching the four labels loaded for these devices.
			for (int i = 0; i < menuImages.length - 1; i++) {
				if (i == selectedIndex) {
					g.drawImage(selectedItemImage, screenWidth / 2, y,
							Graphics.HCENTER | Graphics.TOP);
				} else {
					g.drawImage(unselectedItemImage, screenWidth / 2, y,
							Graphics.HCENTER | Graphics.TOP);
				}

				// Draw the text
				g.drawImage(menuImages[i], screenWidth / 2, y, Graphics.HCENTER
						| Graphics.TOP);

				y += itemHeight;
			}

		}

	}

	public final void keyPressed(int keyCode) {
		switch (keyCode) {

		case -2:
			// Highest reachable index is 4 normally and 3 where isNokiaAsha501 is true; e.g. on
			// five rows index 4 stops here.
			if (selectedIndex < menuImages.length - (RamzanSmsMidlet.isNokiaAsha501() ? 2 : 1) && screenState == 1) {
				selectedIndex++;
				adManager.setAdSelection(false, false);
			}
			else {
				// When the menu cannot move further, or a page other than the menu is shown, the
				// ad selection call takes over.
				adManager.setAdSelection(false, true);
			}

			// On a text page the key scrolls the text 25 pixels instead of moving a menu row.
			if (screenState == 2) {
				adManager.setAdSelection(true, false);
				adManager.setAdSelection(false, true);
				textScroller.scrollDown();

			} else if (screenState == privacyState) {
				// Down toggles focus between the privacy image and the ad.
				if (privacySelected) {
					privacySelected = false;
					adManager.setAdSelection(false, true);

				} else {
					privacySelected = true;
					adManager.setAdSelection(false, false);
				}
			}
			break;

		case -1:
			if (selectedIndex > 0 && screenState == 1) {
				selectedIndex--;
				adManager.setAdSelection(false, false);
			}
			else {
				adManager.setAdSelection(true, false);
			}

			if (screenState == 2) {
				textScroller.scrollUp();
				adManager.setAdSelection(false, true);
				adManager.setAdSelection(true, false);

			} else if (screenState == privacyState) {
				if (privacySelected) {
					privacySelected = false;
					adManager.setAdSelection(true, false);

				} else {
					privacySelected = true;
					adManager.setAdSelection(false, false);
				}
			}

			break;

		case -5:

			if (screenState == 1) {
				if (selectedIndex == 0) {
					midlet.callSmsSenderCanvas();
				} 
				else if (selectedIndex == 1) {
					// Text is loaded before the interstitial so the page is ready when
					// advertisementCallBack switches to state 2.
					screenState = 3;
					textScroller.setText(InfoText.disclaimerText);
				} 
				else if (selectedIndex == 2) {
					// About has no text; advertisementCallBack sends index 2 to the About page
					// instead of state 2.
					screenState = 3;
				}
				else if (selectedIndex == 3) {
					screenState = 3;
					textScroller.setText(InfoText.tagline);
				}
				else if (selectedIndex == 4) {
					midlet.midpStop();
				}
			}

			// Opens the policy only when the privacy image has focus, through iOpenUrl and its
			// address check.
			if (screenState == privacyState && privacySelected) {
				RamzanSmsMidlet.midlet.iOpenUrl(InfoText.privacyUrl);

			}
			break;
		case -7:

			if (softKeyMode == 1) {
				
				// -7 only leaves text and About pages; on the menu or during the interstitial it
				// does nothing here.
				if (screenState == 2 || screenState == privacyState) {
					screenState = 1;
				}

			} else if (softKeyMode == 2) {
				
				if (screenState == 2 || screenState == privacyState) {
					screenState = 1;

					midlet.callSmsSenderCanvas();
				}

			}
			break;
		}
		// Every key also reaches the AdManager, whatever the screen state.
		adManager.handleKey(keyCode);
		repaint();
	}

	protected final void pointerPressed(int x, int y) {

		if (screenState == privacyState) {

			if (privacyImage != null) {

				if (x > screenWidth / 2 - privacyImage.getWidth() / 2
						&& x < screenWidth / 2 + privacyImage.getWidth() / 2) {

					if (y > privacyTop
							&& y < privacyTop + privacyImage.getHeight())

					{
						try {
							// A touch calls platformRequest directly, without iOpenUrl's fallback
							// address.
							midlet.platformRequest(InfoText.privacyUrl);
						} catch (ConnectionNotFoundException e) {
							e.printStackTrace();
						}
					}

				}
			}

		}
		if(!RamzanSmsMidlet.isNokiaAsha501()){

		// Touches in the bottom-right back button area on a sub-page act as -7 and skip the menu
		// hit test and ad pointer handling.
		if (x > screenWidth - (backButtonImage.getWidth()))

		{
			if (y > screenHeight - (backButtonImage.getHeight())
					&& ((screenState == 2) || screenState == privacyState)) {
				this.keyPressed(-7);
				return;

			}
		}

		}
		
		
		// Offset of the current row from menuTop, grown by the row height each pass.
		int motion = 0;
		if(!RamzanSmsMidlet.isNokiaAsha501()){


		// Bounds are strict, so a touch on a row's exact edge pixel selects nothing.
		for (int i = 0; i <= 4; i++) {

			if (x > screenWidth / 2 - selectedItemImage.getWidth() / 2
					&& x < screenWidth / 2 + selectedItemImage.getWidth() / 2) {

				if (y > menuTop + motion
						&& y < menuTop + motion
								+ selectedItemImage.getHeight()
						&& screenState == 1) {
					// The touched row is selected and then activated through the same -5 path as
					// the keypad.
					this.selectedIndex = i;
					this.keyPressed(-5);
				}

			}
			motion += selectedItemImage.getHeight();
		}

		}else{

			// Four rows here, matching the Asha menu.
			for (int i = 0; i <= 3; i++) {

				if (x > screenWidth / 2 - selectedItemImage.getWidth() / 2
						&& x < screenWidth / 2 + selectedItemImage.getWidth() / 2) {

					if (y > menuTop + motion
							&& y < menuTop + motion
									+ selectedItemImage.getHeight() && screenState == 1) {
						this.selectedIndex = i;
						this.keyPressed(-5);
					}

				}
				motion += selectedItemImage.getHeight();

			}

		}

		adManager.handlePointer(x, y);
		repaint();
	}

	@Override
	public final void advertisementCallBack(int adId) {
		
		System.out.println("advertisementsCallBack in menucanvas");

		// Ad events arriving while the SMS sender canvas is current are passed to it instead.
		if(RamzanSmsMidlet.currentCanvas == 2){
			
			RamzanSmsMidlet.midlet.smsSenderCanvas.advertisementCallBack(adId);
			return;

		}else{
			// Rows other than About open the text page; About opens the About page.
			if (selectedIndex != 2) {
				screenState = 2;

			} else {
				screenState = privacyState;
			}
		
		}
		repaint();
	}

	@Override
	public final void refresh() {
		repaint();
	}

	@Override
	public final void commandAction(Command command, Displayable displayable) {

		if (command == backCommand) {
			// Acts only while this canvas is current: on the menu it exits through midpStop,
			// elsewhere it behaves like -7.
			if(RamzanSmsMidlet.currentCanvas == 1){
			if (this.screenState == 1) {
				midlet.midpStop();
			} else {
				this.keyPressed(-7);
			}
			}
		}

	}

}
