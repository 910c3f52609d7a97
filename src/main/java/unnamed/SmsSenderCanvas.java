/*
 * Shows the bundled SMS texts one at a time on a full-screen canvas, lets the user page through
 * them, opens a six-option menu and sends the current text as an SMS. The int screenState decides
 * what paint draws and how input is read: 1 is the message view, 2 the slide-up menu over it, 3 an
 * interstitial ad from AdManager. keyPressed is the single dispatcher; pointerPressed and
 * pointerDragged turn touches into the same negative key codes, so touch and keys share one path.
 * Sending goes through a Form whose commands return to commandAction, which checks the number and
 * calls sendSms.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import loding.RamzanSmsMidlet;
import loding.ScrollText;
import smapps.AdListener;
import smapps.AdManager;

public final class SmsSenderCanvas extends Canvas implements
CommandListener,AdListener{
	private Form sendForm;
	private TextField numberField;
	private TextField messageField;
	private Display display;
	private Command sendCommand;
	private Command backCommand;
	private AdManager adManager;
	private boolean sendPending=false;
	private int sendCount=0;
	private Command nokiaBackCommand;
	private int paintCount=1;

	/**
	 * Top-left offset of the highlighted menu cell inside the panel: X is 0 or screenWidth/2, Y is
	 * 0, panelHeight/3 or (panelHeight/3)<<1; paint maps each pair to selectedOption.
	 */
	private int selectionX=0,selectionY=0;

	private SmsMessageList smsList;
	private ScrollText messageView;
	private int currentIndex=0;

	private int screenHeight;
	private int screenWidth;
	private RamzanSmsMidlet midlet;
	private int barHeight,sideButtonWidth,buttonWidth,centerButtonWidth,adHeight,bottomAdImageHeight,pointerY=0;
	private Image backgroundImage;
	private Image bottomAdImage,overlayImage;
	private Timer timer;
	private RepaintTask repaintTask;
	private int scrollY,panelY,panelHeight;
	private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**
	 * 1 = message view, 2 = menu panel shown over it, 3 = interstitial ad; paint, keyPressed and
	 * pointerPressed all branch on it.
	 */
	private int screenState=1;
	private int dragCount=0;
	/**
	 * Menu cell 1..6: odd numbers in the left column (Previous, About, Send) and even in the right
	 * (Next, Disclamer, Privacy Policy), top to bottom.
	 */
	private int selectedOption=1;
	public SmsSenderCanvas(RamzanSmsMidlet midlet) {
		setFullScreenMode(true);
		this.midlet=midlet;
		this.screenHeight=getHeight();
		screenWidth=getWidth();
		// scrollY and panelY hold twice their on-screen y and are halved when drawn, so
		// 2*screenHeight puts the menu just below the screen and each 10-step decrement moves it 5
		// pixels.
		scrollY=screenHeight<<1;
		panelY=screenHeight<<1;
		selectionY=0;
		adManager=AdManager.create(this.midlet, this.screenWidth, this.screenHeight,this,this,RamzanSmsMidlet.isRFWP);
		this.sendCommand=new Command("Send", Command.OK, 2);
		this.backCommand=new Command("Back", Command.CANCEL, 2);
		smsList=new SmsMessageList();
		display=Display.getDisplay(this.midlet);
		this.messageView=new ScrollText();
		repaintTask=new RepaintTask(this, this);
		timer=new Timer();
		// Runs repaintTask at once and then every 1 ms.
		timer.schedule(repaintTask, 0, 1);
		// Only when isNokiaAsha501() is true does the canvas carry a real BACK command; otherwise
		// Back is a painted label reached by taps or key -7.
		if(RamzanSmsMidlet.isNokiaAsha501())
		{
			nokiaBackCommand=new Command("BACK", Command.BACK, 1);
			addCommand(nokiaBackCommand);
			setCommandListener(this);
		}
		bottomAdImageHeight=ImageUtil.percentOf(getHeight(), 10);
		barHeight=ImageUtil.percentOf(getHeight(), 8);
		sideButtonWidth=ImageUtil.percentOf(screenWidth, 20);
		buttonWidth=ImageUtil.percentOf(screenWidth, 30);
		centerButtonWidth=ImageUtil.percentOf(screenWidth, 50);
		panelHeight=ImageUtil.percentOf(getHeight(), 40);
		try {
			adHeight=adManager.getTopHeight();
			backgroundImage=Image.createImage("/res/splash/backgraund.png");
			backgroundImage=ImageUtil.resizeImage(backgroundImage, screenWidth, getHeight());
			bottomAdImage=Image.createImage("/res/defaultAdd/bottamad.png");
			bottomAdImage=ImageUtil.resizeImage(bottomAdImage, ImageUtil.percentOf(screenWidth, 80), bottomAdImageHeight);
			overlayImage=createTranslucentImage();
			overlayImage=ImageUtil.resizeImage(overlayImage, screenWidth, getHeight());
			messageView.setSize(getWidth(),getHeight());
			messageView.setPosition(ImageUtil.percentOf(screenWidth, 2), adHeight+barHeight+6);
			messageView.textColor=0;
			messageView.setText(smsList.messages[currentIndex]);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	protected final void paint(Graphics g) {
		
		RamzanSmsMidlet.currentCanvas=2;
		// State 1 resets the selection, slide position and paintCount on every frame, so each time
		// the menu opens it starts from the bottom with Previous selected.
		if(screenState==1)
		{
			selectionX=0;
			selectionY=0;
			scrollY=screenHeight<<1;
			panelY=screenHeight<<1;
			paintCount=1;
			g.drawImage(backgroundImage, 0, 0, 0);
			g.setColor(0);
			g.fillRect(0, adHeight+5, screenWidth, barHeight);
			g.setColor(0x800000);
			g.fillRect(0,screenHeight/2+ panelHeight,screenWidth, screenHeight);
			if(!RamzanSmsMidlet.isNokiaAsha501())
			{
				// Send button above the bottom bar; when isNokiaAsha501() is true, Send moves into
				// the bottom bar's right half instead.
				g.fillRect(screenWidth/2-(5+(buttonWidth/2)), screenHeight-(5+barHeight+barHeight+10), buttonWidth+5, barHeight);
			}
			g.setColor(0xffffff);
			g.drawLine(sideButtonWidth, adHeight+5, sideButtonWidth, adHeight+5+barHeight);
			g.drawLine(screenWidth-sideButtonWidth, adHeight+5, screenWidth-sideButtonWidth, adHeight+5+barHeight);
			g.drawLine(centerButtonWidth, screenHeight/2+ panelHeight, centerButtonWidth, screenHeight);
			
			// Labels are centred vertically in a bar by adding (barHeight - font height)/2 to the
			// bar's top; with barHeight 24 and a 14-pixel font the text starts 5 pixels down.
			g.drawString((currentIndex+1)+" / "+smsList.messages.length, screenWidth/2, (barHeight-font.getHeight())/2+(adHeight+5), Graphics.TOP|Graphics.HCENTER);
			g.setFont(font);
			g.drawString("Prev", sideButtonWidth/2, (barHeight-font.getHeight())/2+(adHeight+5), Graphics.TOP|Graphics.HCENTER);
			g.drawString("Next", screenWidth-(sideButtonWidth/2), (barHeight-font.getHeight())/2+(adHeight+5), Graphics.TOP|Graphics.HCENTER);
			g.setColor(0);
			g.drawString("Menu", centerButtonWidth/2, (barHeight-font.getHeight())/2+screenHeight/2+(panelHeight+5), Graphics.TOP|Graphics.HCENTER);
			if(!RamzanSmsMidlet.isNokiaAsha501())
			{
			g.drawString("BacK", screenWidth-(centerButtonWidth/2), (barHeight-font.getHeight())/2+screenHeight/2+(panelHeight+5), Graphics.TOP|Graphics.HCENTER);
			g.drawString("Send", screenWidth/2, (barHeight-font.getHeight())/2+screenHeight-(5+barHeight+barHeight+10), Graphics.TOP|Graphics.HCENTER);
			}
			else{
				g.drawString("send", screenWidth-(centerButtonWidth/2), (barHeight-font.getHeight())/2+screenHeight/2+(panelHeight+5), Graphics.TOP|Graphics.HCENTER);
			}
			messageView.paint(g);
		}
		if(screenState==2)
		{
			g.setColor(0x800000);
			g.fillRect(0, 0, screenWidth, adHeight+3);
			// The translucent overlay is drawn only on the first menu frame; later menu frames
			// skip it.
			if(paintCount==1)
			g.drawImage(overlayImage, 0, 0, 0);
			paintCount++;
			g.setColor(0xffffff);
			// The panel body uses panelY/2 and its grid lines use scrollY/2; both drop by 10
			// together, so they stay aligned.
			g.fillRect(2, panelY/2, screenWidth-2, panelHeight);
			g.setColor(0);
			g.drawLine(centerButtonWidth, scrollY/2, centerButtonWidth, scrollY/2+panelHeight);
			g.drawLine(2, scrollY/2, screenWidth-2, scrollY/2);
			g.drawLine(2,panelHeight/3+scrollY/2, screenWidth-2, panelHeight/3+scrollY/2);
			g.drawLine(2, (panelHeight/3<<1)+scrollY/2, screenWidth-2, (panelHeight/3<<1)+scrollY/2);
			g.setColor(0x808080);
			g.fillRect(2+selectionX, 2+panelY/2+selectionY, screenWidth/2-3, panelHeight/3-3);
			g.setColor(0);
			g.setFont(font);
			g.drawString("Previous", centerButtonWidth/2, (panelHeight/3-font.getHeight())/2+panelY/2, Graphics.TOP|Graphics.HCENTER);
			g.drawString("About", centerButtonWidth/2, (panelHeight/3-font.getHeight())/2+panelY/2+panelHeight/3, Graphics.TOP|Graphics.HCENTER);
			g.drawString("Send", centerButtonWidth/2, (panelHeight/3-font.getHeight())/2+panelY/2+(panelHeight/3<<1), Graphics.TOP|Graphics.HCENTER);
			g.drawString("Next", screenWidth/2+centerButtonWidth/2, (panelHeight/3-font.getHeight())/2+panelY/2, Graphics.TOP|Graphics.HCENTER);
			g.drawString("Disclamer", screenWidth/2+centerButtonWidth/2, (panelHeight/3-font.getHeight())/2+panelY/2+panelHeight/3, Graphics.TOP|Graphics.HCENTER);
			g.drawString("Privacy Policy", screenWidth/2+centerButtonWidth/2, (panelHeight/3-font.getHeight())/2+panelY/2+(panelHeight/3<<1), Graphics.TOP|Graphics.HCENTER);
			g.setColor(0x800000);
			g.fillRect(0, screenHeight/2+panelHeight, screenWidth, screenHeight);
			g.setColor(0);
			g.drawString("OK", centerButtonWidth/2, (barHeight-font.getHeight())/2+screenHeight/2+(panelHeight+5), Graphics.TOP|Graphics.HCENTER);
			if(!RamzanSmsMidlet.isNokiaAsha501())
			{
			g.drawString("Cancel", screenWidth-(centerButtonWidth/2), (barHeight-font.getHeight())/2+screenHeight/2+(panelHeight+5), Graphics.TOP|Graphics.HCENTER);
			}
			g.drawLine(centerButtonWidth, screenHeight/2+ panelHeight, centerButtonWidth, screenHeight);
			// slide the menu panel up until it reaches its resting place
			if(panelY>screenHeight){scrollY-=10;panelY-=10;}
			// With panelHeight 120 the rows sit at 0, 40 and 80 ((120/3)<<1, since / binds tighter
			// than <<), so selectionX = screenWidth/2 with selectionY = 40 gives 4; key -5 uses
			// the value set by the latest paint.
			if(selectionX==0 && selectionY==0)
			{
				selectedOption=1;
			}else if(selectionX==0 && selectionY==panelHeight/3)
			{
				selectedOption=3;
			}else if(selectionX==0 && selectionY==panelHeight/3<<1)
			{
				selectedOption=5;
			}
			else if(selectionX==screenWidth/2 && selectionY==0)
			{
				selectedOption=2;
			}else if(selectionX==screenWidth/2 && selectionY==panelHeight/3)
			{
				selectedOption=4;
			}else if(selectionX==screenWidth/2 && selectionY==panelHeight/3<<1)
			{
				selectedOption=6;
			}

		}		
		// Because paint has just set currentCanvas to 2, an interstitial that stops painting makes
		// advertisementCallBack put screenState back to 1.
		if(screenState!=3)
		{
			g.setClip(0, 0, screenWidth, screenHeight);
			adManager.setInterstitial(false);
			adManager.setExpanded(false);
			adManager.paintBanner(g, 0, screenHeight);
		}
		else if(screenState==3)
		{
			adManager.setInterstitial(true);
						if(!adManager.paintInterstitial(g))
							advertisementCallBack(AdManager.AD_CLOSED);
		}

	}
	/**
	 * Every pixel is the ARGB value 0x550000FF; passing true keeps the 0x55 alpha, so the message
	 * view shows through the menu overlay.
	 */
	private Image createTranslucentImage() {
		int[] rgb = new int[screenWidth*screenHeight];
		for(int i=rgb.length;i-- != 0;){rgb[i]=0x550000FF;}
		return Image.createRGBImage(rgb,screenWidth,screenHeight,true);}
	/**
	 * Each key goes to adManager first and is then handled by state; the pointer handlers call
	 * this method with the same codes.
	 */
	protected final void keyPressed(int keyCode) {
		adManager.handleKey(keyCode);
		switch (keyCode) {
		// -4 moves to the next message in state 1, stopping at the last index, and moves the menu
		// highlight to the right column in state 2.
		case -4:
		{
			if(screenState==1)
			{
				if(currentIndex<smsList.messages.length-1)
				{
					currentIndex++;
					
					messageView.setText(smsList.messages[currentIndex]);
				}
			}
			if(screenState==2)
			{
				if(selectionX<screenWidth/2)
				selectionX+=screenWidth/2;
			}
		}
		break;
		// -3 mirrors -4: previous message, stopping at index 0, or the left menu column.
		case -3:
		{
			if(screenState==1)
			{
				if(currentIndex>0)
				{
					currentIndex--;
					
					messageView.setText(smsList.messages[currentIndex]);
				}
			}
			if(screenState==2)
			{
				if(selectionX>0)
				   selectionX-=screenWidth/2;	
			}
		}
		break;
		// -1 scrolls the text up in state 1; in state 2 it moves the highlight up one row only
		// once the slide has finished (panelY <= screenHeight), and from the top row calls
		// adManager.setAdSelection(true, false) instead.
		case -1:
		{
			if(screenState==1)
			{
			messageView.scrollUp();
			adManager.setAdSelection(true,false);
			}
			if(screenState==2)
			if(panelY<=screenHeight)
			{
			if(selectionY>0)
			{selectionY-=panelHeight/3;
			adManager.setAdSelection(false,false);
			}
			else
			{
				adManager.setAdSelection(true,false);
			}
			}
		}
		break;
		// -2 scrolls down in state 1; in state 2 the bound panelHeight/2 lets the highlight step
		// down only from the first two rows: with panelHeight 120, 0 -> 40 -> 80, then 80 < 60
		// fails.
		case -2:
		{
			if(screenState==1)
			{
			adManager.setAdSelection(false,false);
			messageView.scrollDown();}
			if(screenState==2)
			if(panelY<=screenHeight)
			{
			if(selectionY<panelHeight/2)
			selectionY+=panelHeight/3;
			adManager.setAdSelection(false,false);
			}
		}
		break;
		
		// -5 in state 1 builds a new Form holding the current message (up to 1000 characters) and
		// an empty 20-digit numeric field; commandAction handles its Send and Back.
		case -5:
		{
			if(screenState==1)
			{
				messageField=new TextField("",smsList.messages[currentIndex], 1000, TextField.ANY);
				sendForm=new Form("Send as Sms");
				numberField=new TextField("Enter numer", "", 20, TextField.NUMERIC);
				sendForm.append(numberField);
				sendForm.append(messageField);
				sendForm.addCommand(sendCommand);
				sendForm.addCommand(backCommand);
				sendForm.setCommandListener(this);
				display.setCurrent(sendForm);
				
			}
			else if(screenState==2 && selectedOption==1)
			{
				if(currentIndex>0)
				{
					currentIndex--;
					screenState=1;
					sendPending=false;
					System.out.println(smsList.messages.length);
					messageView.setText(smsList.messages[currentIndex]);
					
				}
				repaint();
			}else if(screenState==2 && selectedOption==2)
			{
				if(currentIndex<smsList.messages.length-1)
				{
					currentIndex++;
					screenState=1;
					System.out.println(smsList.messages.length);
					sendPending=false;
					messageView.setText(smsList.messages[currentIndex]);
					repaint();
				}
			}
			else if(screenState==2 && selectedOption==3)
			{
				RamzanSmsMidlet.menuCanvas.selectedIndex=2;
				screenState=1;
				RamzanSmsMidlet.menuCanvas.screenState=1;
				RamzanSmsMidlet.menuCanvas.keyPressed(-5);
				midlet.callMainCanvas();
			}
			else if(screenState==2 && selectedOption==4)
			{
				RamzanSmsMidlet.menuCanvas.selectedIndex=1;
				screenState=1;
				RamzanSmsMidlet.menuCanvas.screenState=1;
				RamzanSmsMidlet.menuCanvas.keyPressed(-5);
				midlet.callMainCanvas();
			}
			
			else if(screenState==2 && selectedOption==6)
			{
				try {
					midlet.platformRequest("http://app-vendor.example/pp/pp.html");
				} catch (ConnectionNotFoundException ex) {
					ex.printStackTrace();
				}
				
			}else if(screenState==2 && selectedOption==5)
			{
				adManager.setAdSelection(false,false);
				screenState=1;
				keyPressed(-5);
			}
			repaint();
			
		}
		break;
		// -6 opens the menu from state 1; in state 2 it activates the selected option like -5,
		// except that Previous and Next do not call repaint here.
		case -6:
		{
			if(screenState==1)
			{
				screenState=2;
			}
			else if(screenState==2 && selectedOption==1)
			{
				if(currentIndex>0)
				{
					currentIndex--;
					messageView.setText(smsList.messages[currentIndex]);
					screenState=1;
					
				}
			}
			else if(screenState==2 && selectedOption==2)
			{
				if(currentIndex<smsList.messages.length-1)
				{
					currentIndex++;
					messageView.setText(smsList.messages[currentIndex]);
					screenState=1;
				}
			}
			else if(screenState==2 && selectedOption==3)
			{
				RamzanSmsMidlet.menuCanvas.selectedIndex=2;
				screenState=1;
				RamzanSmsMidlet.menuCanvas.screenState=1;
				RamzanSmsMidlet.menuCanvas.keyPressed(-5);
				midlet.callMainCanvas();
			}
			else if(screenState==2 && selectedOption==4)
			{
				RamzanSmsMidlet.menuCanvas.selectedIndex=1;
				screenState=1;
				RamzanSmsMidlet.menuCanvas.screenState=1;
				RamzanSmsMidlet.menuCanvas.keyPressed(-5);
				midlet.callMainCanvas();
			}
			else if(screenState==2 && selectedOption==6)
			{
				try {
					midlet.platformRequest("http://app-vendor.example/pp/pp.html");
				} catch (ConnectionNotFoundException ex) {
					ex.printStackTrace();
				}
				
			}else if(screenState==2 && selectedOption==5)
			{
				adManager.setAdSelection(false,false);
				screenState=1;
				keyPressed(-5);
			}
		}
		break;
		// -7 closes the menu with the selection reset to Previous, or from the message view
		// returns to the main canvas with menuCanvas selectedIndex set to 1.
		case -7:
		{
			if(screenState==2)
			{
				selectionX=0;
				selectionY=0;
				screenState=1;
			}
			else if(screenState==1){
			RamzanSmsMidlet.menuCanvas.selectedIndex=1;
			RamzanSmsMidlet.menuCanvas.screenState=1;
			midlet.callMainCanvas();}
		}
		break;
		
		default:
			break;
		}
	}
	/**
	 * Regions are tested in order and only the first match acts; adManager sees every press
	 * afterwards.
	 */
	protected final void pointerPressed(int x, int y) 
	{
		pointerY=y;
		dragCount=0;
		if(x>0 && x<sideButtonWidth && y>adHeight+5 && y<adHeight+5+barHeight)
		{
			if(screenState==1)
				keyPressed(-3);
		}
		else if(x>screenWidth-sideButtonWidth && x<screenWidth&& y>adHeight+5 && y<adHeight+5+barHeight)
		{
			if(screenState==1)
				keyPressed(-4);
		}
		else if(x>0&& x<screenWidth/2 && y>panelHeight+screenHeight/2 && y<screenHeight)
		{
			keyPressed(-6);
		}
		else if(x>screenWidth/2 && x<screenWidth && y>panelHeight+screenHeight/2 && y<screenHeight)
		{
			if(!RamzanSmsMidlet.isNokiaAsha501())
			{
			keyPressed(-7);
			}
			else
			{
				keyPressed(-5);
			}
		}
		else if(x>screenWidth/2-(5+(buttonWidth/2)) && x<(screenWidth/2) +buttonWidth/2 +2 && y>screenHeight - (5+barHeight+barHeight+10) && y<screenHeight - (5+barHeight+10))
		{   if(screenState==1){
			adManager.setAdSelection(false,false);
			if(!RamzanSmsMidlet.isNokiaAsha501())
				keyPressed(-5);
		}}
		else if(x>0 && x<screenWidth/2 && y>screenHeight/2 && y<screenHeight/2+panelHeight/3)
		{
			if(selectedOption==1 && screenState==2)
			keyPressed(-6);
			selectionX=0;
			selectionY=0;
			selectedOption=1;
		}
		else if(x>screenWidth/2 && x<screenWidth && y>screenHeight/2 && y<screenHeight/2+panelHeight/3)
		{
			if(selectedOption==2 && screenState==2)
			keyPressed(-6);
			selectionX=screenWidth/2;
			selectionY=0;
			selectedOption=2;
		}
		else if(x>0 && x<screenWidth/2 && y>screenHeight/2+panelHeight/3 && y<screenHeight/2+(panelHeight/3<<1))
		{
			if(selectedOption==3 && screenState==2)
			keyPressed(-6);
			selectionX=0;
			selectionY=panelHeight/3;
			selectedOption=3;
		}
		else if(x>screenWidth/2 && x<screenWidth && y>screenHeight/2+panelHeight/3 && y<screenHeight/2+(panelHeight/3<<1))
		{
			if(selectedOption==4 && screenState==2)
		    keyPressed(-6);
			selectionX=screenWidth/2;			
			selectionY=panelHeight/3;
			selectedOption=4;
		}
		else if(x>0 && x<screenWidth/2 && y>screenHeight/2+(panelHeight/3<<1) && y<screenHeight/2+(panelHeight/3*3))
		{
			if(selectedOption==5 && screenState==2)
			{
				screenState=1;
				adManager.setAdSelection(false,false);
				keyPressed(-5);
			}
			selectionX=0;
			selectionY=panelHeight/3<<1;
			selectedOption=5;
		}
		else if(x>screenWidth/2 && x<screenWidth && y>screenHeight/2+(panelHeight/3<<1) && y<screenHeight/2+(panelHeight/3*3))
		{
			if(selectedOption==6 && screenState==2)
			keyPressed(-6);
			selectionX=screenWidth/2;
			selectionY=panelHeight/3<<1;
			selectedOption=6;
		}
		adManager.handlePointer(x,y);
	}
	/**
	 * Every fourth drag event scrolls once, with the direction taken from the press point:
	 * pressing at y 200 and dragging to 180 sends -1, dragging to 220 sends -2.
	 */
	protected final void pointerDragged(int x, int y) {
		dragCount++;
		if(dragCount%4==0)
		{
		if(pointerY>y)
			keyPressed(-1);
		else
			keyPressed(-2);
		}
	}
	/**
	 * Commands are matched by label; the BACK command's label differs in case from "Back", so it
	 * reaches only the identity check at the end, and acts only while currentCanvas is 2.
	 */
	public final void commandAction(Command command, Displayable displayable) {
		String label=command.getLabel();
		if(label.equals("Back"))
		{
			messageField=null;
			midlet.callSmsSenderCanvas();
			
		}
		else if(label.equals("Send"))
		{
			
			// A number passes only with at least 5 characters, an optional leading '+' and digits
			// everywhere else: '+12345' and '01234' pass, '+12' and '12a45' fail, and an empty
			// field stays invalid.
			String number=numberField.getString();
			char numArray[]=number.toCharArray();
			boolean isnumber=false;
			if(numArray.length!=0)
			{
				if(number.length()<5)
					isnumber=false;
				else
				{
					if(numArray[0]=='+')
					{
		                for(int i=1;i<numArray.length;i++)
		                	
		                {
		                	if(!Character.isDigit(numArray[i]))
		                	{
		                		isnumber=false;
		                		break;
		                	}
		                	else
		                		isnumber=true;
		                }
					}
					else
					{
						for(int i=0;i<numArray.length;i++)
						{
		                	if(!Character.isDigit(numArray[i]))
		                	{
		                		isnumber=false;
		                		break;
		                	}
		                	else
		                		isnumber=true;
		                }
					}
				}
			}
			
			
			// sendSms runs only for a valid number; sendCount counts successful sends and goes
			// back to 0 after every third.
			if(isnumber && sendSms(number, messageField.getString()))
			{
				sendCount++;
				if(sendCount==3)
				{
				screenState=3;
				midlet.callSmsSenderCanvas();
				sendCount=0;
				}
				screenState=1;
				RamzanSmsMidlet.display.setCurrent(this);
			}
			else
			{
				Alert alert=new Alert("Info");
				// "Invalid Number" when the check failed, "Sms not sent" when sendSms returned
				// false.
				alert.setString(isnumber ? "Sms not sent" : "Invalid Number");
				RamzanSmsMidlet.display.setCurrent(alert);
			}
			
		}
		if(command==nokiaBackCommand && RamzanSmsMidlet.isNokiaAsha501() && RamzanSmsMidlet.currentCanvas==2){ keyPressed(-7);}

	}
	private static boolean sendSms(String number, String message) {
		boolean sms = true;
		try {
			String destination = "sms://" + number;
			MessageConnection messageConnection = (MessageConnection) Connector.open(destination);
			TextMessage txtMessage = (TextMessage) messageConnection.newMessage(MessageConnection.TEXT_MESSAGE);
			txtMessage.setPayloadText(message);
			messageConnection.send(txtMessage);
			messageConnection.close();
		} catch (SecurityException securityException) {
			sms = false;
		} catch (Exception e) {
			sms = false;
		}
		return sms;
	}
	public final void refresh() {
		repaint();
	}
	/**
	 * Forwards ad events to menuCanvas while currentCanvas is 1; otherwise any event returns this
	 * canvas to the message view.
	 */
	public final void advertisementCallBack(int code) {

		if(RamzanSmsMidlet.currentCanvas==1)
		RamzanSmsMidlet.menuCanvas.advertisementCallBack(code);
		else{
			screenState=1;
		}
	}
}
