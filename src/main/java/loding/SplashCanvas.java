/*
 * Splash screen that counts its own paint calls in ticks: the first five paints show the logo on
 * black, later ones the full-screen splash image, and from the tenth a prompt bar appears and the
 * SplashTask is cancelled. Only after that does a key press, or a touch inside the screen, move to
 * the menu through callMainCanvas.
 */
package loding;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.AdManager;
import unnamed.ImageUtil;

public final class SplashCanvas extends Canvas
{
	private Image logoImage;
	private Image splashImage;

	private RamzanSmsMidlet midlet;
	private Timer timer;
	private SplashTask splashTask;
	private int ticks=0;
	private int screenHeight;
	private int screenWidth;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/**
	 * Static so MenuCanvas can show its back button on the About page only on touch devices.
	 */
	public static boolean touched = false;
	
	

	public  SplashCanvas (RamzanSmsMidlet midlet) 
	{
		
		this.setFullScreenMode(true);
		this.midlet = midlet;

		screenHeight=this.getHeight();
		screenWidth = this.getWidth();
	
		splashTask=new SplashTask(this);

		// timer is always null in a fresh instance, so each splash schedules its own task every
		// 1000 ms.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(splashTask, 0, 1000);
			
		}

		
		try {
			logoImage = Image.createImage("/res/splash/logo.png");
			splashImage=Image.createImage("/res/splash/Splash.png");
			
			splashImage = ImageUtil.resizeImage(splashImage, screenWidth, screenHeight);
		}
		catch (IOException e) {
			
			System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>!!!!!!!!!!!!!!!!!!!!!!!!!!1");
			
			e.printStackTrace();
		}

	}

	protected final void paint(Graphics g) 
	{

		g.setFont(font);
		
		
		if(ticks<5){
			g.setColor(0x000000);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.drawImage(logoImage, screenWidth/2,screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
		}
		
		if(ticks >= 5){
			g.drawImage(splashImage, screenWidth/2, screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
		}

		
		if(ticks >= 10){
			// Screens wider than 128 pixels get a taller bar and a prompt mentioning touch.
			if(screenWidth > 128){
						g.setColor(0x000000);
						g.fillRect(0,screenHeight - (font.getHeight()+20), screenWidth, font.getHeight()+20);
						g.setColor(0xFFFFFF);
						g.drawString("Press any key/Touch screen", screenWidth/2, screenHeight - (font.getHeight()+10), Graphics.HCENTER | Graphics.TOP);
					
			}
			else{
			{
				g.setColor(0x000000);
				g.fillRect(0,this.getHeight()-(font.getHeight() + 5), this.getWidth(), (font.getHeight() + 5));			
				g.setColor(0xFFFFFF);
				g.drawString("Press any key", this.getWidth()/2, this.getHeight()- (font.getHeight() + 8), Graphics.HCENTER | Graphics.TOP);
			}
			}
			
			splashTask.cancel();
			
		}
		
		
		// Counts paints, not seconds, so the repaint from an early key press also moves the splash
		// forward.
		ticks++;		

	}
	
	
	
	protected final void keyPressed(int keyCode) 
	{
		if(ticks >= 10){
			midlet.callMainCanvas();
		}
		
		repaint();
	}
	
	
	protected final void pointerPressed(int x, int y){
		
		touched = true;

		AdManager.setTouched(true);
		
		// Bounds are inclusive; only touches after the tenth paint are passed on as -5.
		if(x >= 0 && x <= screenWidth && y >=0 && y <= this.getHeight()){
			if(ticks >= 10){
				keyPressed(-5);
			}
		}
		
	}

}
