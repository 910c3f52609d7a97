package loding;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Wraps text to innerWidth, draws it shifted up by scrollY, and puts a scroll bar to the right of
 * the text.
 */
public final class ScrollText {
	
	/**
	 * The width of the scroll bar.
	 */
	private int scrollBarWidth = 4;
	
	/**
	 * The length of the scroll bar.
	 */
	private int scrollBarLength = 0;
	
	/**
	 * The y coordinate of the scroll bar.
	 */
	private int scrollBarY = 0;
	
	/**
	 * The color of the scroll bar. Default is blue.
	 */
	private int scrollBarColor = 0xFF;
	
	/**
	 * The padding between the border and the inner scrolling region.
	 * Default is 1 pixel.
	 */
	private int padding = 1;
	
	/**
	 * The font to render the text.
	 */
	private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	
	/**
	 * The color of the text. Default is white.
	 */
	public int textColor = 0xFFFFFF;
	
	/**
	 * The width of the border of the control. Default is 1 pixel.
	 */
	private int border = 1;
	
	/**
	 * The number of pixels between lines.
	 */
	private int lineSpacing = 2;
	
	/**
	 * The overall height of the control.
	 */
	private int height = 0;
	
	/**
	 * The width of the text area.
	 */
	private int innerWidth = 0;
	
	/**
	 * The height of the viewable scroll area. This is 
	 * overall height - (2 * (border + padding))
	 */
	private int innerHeight = 0;
	
	/**
	 * The current vertical scroll offset of the text.
	 */
	private int scrollY = 0;
	
	/**
	 * The the entire height of the inner text region.
	 */
	private int contentHeight = 0;
	
	/**
	 * The wrapped/formated lines of text.
	 */
	private String[] lines = null;
	 
	/**
	 * The x coordinate of this scrolling text area.
	 */
	private int x;
	
	/**
	 * The y coordinate of this scrolling text area.
	 */
	private int y;
	
	
 
    
    /**
     * Sets the width and height of the control.
     * @param width The desired width.
     * @param height The desired height.
     */
    public final void setSize(int width, int height)
	{
		this.height = height;
		// Calculate inner dimensions
		this.innerWidth = width - (padding * 2) - (border * 2) - scrollBarWidth;
		// With width 230 and height 230, innerWidth is 230-2-2-4 = 222 and innerHeight is 230-2-2
		// = 226.
		this.innerHeight = height - (padding * 2) - (border * 2);
	}
	
    /**
     * Sets the x and y position.
     * 
     * @param x The x position.
     * @param y The y position.
     */
    public final void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	
    /**
     * Draws the scrolling text area.
     * @param g The graphics object to draw onto.
     */
	public final void paint(Graphics g)
	{
		// Move
		g.translate(this.x, this.y);

		// Set the color and font
		g.setColor(this.textColor);
		g.setFont(this.font);
		// Adjust for padding and border
		g.translate(this.padding + this.border, this.padding + this.border);
		// Before setText, lines is null and only the scroll bar is painted.
		if (this.lines != null)
		for (int i = 0; i < this.lines.length; i++)
		{
			// Line i sits at i * (fontHeight + 2) - scrollY. No clip is set, so lines outside the
			// area are drawn too.
			g.drawString(this.lines[i], 0, (i * (this.font.getHeight() + this.lineSpacing)) - this.scrollY, 
					Graphics.LEFT | Graphics.TOP);
		}
		// The bar is hidden when it is within 15 pixels of the whole height, meaning the text
		// nearly fits.
		if(scrollBarLength < height-15){
		g.setColor(this.scrollBarColor);		
		g.fillRect(this.innerWidth, this.scrollBarY, this.scrollBarWidth, this.scrollBarLength);
		}

		// Undoes both translations so the caller's origin is restored.
		g.translate(-(this.padding + this.border), -(this.padding + this.border));
		g.translate(-this.x, -this.y);
	}
	
	/**
	 * Scrolls the text down by 25 pixels.
	 */
	public final void scrollDown()
	{
		scrollBy(25);
	}
	
	/**
	 * Scrolls the text up by 25 pixels.
	 */
	public final void scrollUp()
	{
		scrollBy(-25);
	}

	/**
	 * Scrolls the text the desired number of number of pixels.
	 * @param delta The number of pixels to be scrolled.
	 */
	private void scrollBy(int delta)
	{
		this.scrollY += delta;
		if (this.scrollY < 0)
		{
			this.scrollY = 0;
		}
		else if (this.scrollY > (this.contentHeight - this.innerHeight))
		{
			// The max with 0 keeps text shorter than the view at the top.
			this.scrollY = Math.max(0, this.contentHeight - this.innerHeight);
		}
		
		// With innerHeight 200, contentHeight 400 and scrollY 100, the bar sits at 50. If
		// contentHeight is 0, this divides by zero.
		this.scrollBarY = this.innerHeight * this.scrollY / this.contentHeight;
	}
	
	/**
	 * Sets the text to display.
	 * @param text The text to display.
	 */
	public final void setText(String text)
	{
		System.out.println("setText " + text);
		// Text that is empty after trimming gives zero lines, so the division below divides by
		// zero.
		text = text.trim();
		this.lines = wrapText(text, this.font, this.innerWidth);
		
		this.contentHeight = lines.length * (lineSpacing + font.getHeight());
		// With innerHeight 200 and contentHeight 400, the bar is 100 long. It is capped at
		// innerHeight when everything fits.
		this.scrollBarLength = Math.min(innerHeight, (innerHeight  * innerHeight) / contentHeight);
		this.scrollBarY = 0;
		this.scrollY = 0;
	}
	
	/**
	 * Wraps text into an array of strings. A word followed by "!" ends its line.
	 * @param text The text to wrap.
	 * @param desiredFont The font to use.
	 * @param width The desired with of the viewable area.
	 * @return An array of strings.
	 */
	private static String[] wrapText( String text, Font desiredFont, int width ) {
		String nextChar = "";
		String newLine="!";
		
        Vector strings = new Vector();
        StringBuffer buffy = new StringBuffer();
        int start = 0;
        int next = 0;
        if( ( next = text.indexOf( ' ' ) ) == -1 ) next = text.length();
        int buffyWidth = 0;
        int spaceWidth = desiredFont.stringWidth( " " );
        
        while( next != -1 ) {
            String word = text.substring( start, next );
            
            nextChar = "";
            // nextChar is the character right after the space. A "!" within the last two
            // characters of the text is not taken as a marker.
            if(next<text.length()-3){
            	nextChar = text.substring(next+1,next+2);
            }
            
            //measure the word
            int wordWidth = desiredFont.stringWidth( word );
            
            //if we have already written something and our buffy is further than the given width
            //write to the strings and clear the buffy. Also if newline character found
            buffyWidth += wordWidth;
            if( buffy.length() > 0 ) buffyWidth += spaceWidth;
            // && binds before ||. A line breaks when a non-empty line would overflow, or always
            // when a marker follows. A single word wider than the area stays whole on its own
            // line.
            if( buffy.length() > 0 && buffyWidth > width || newLine.equalsIgnoreCase(nextChar) ) {
                if(newLine.equalsIgnoreCase(nextChar)){
                	if( buffy.length() > 0 ) buffy.append( ' ' );
                	buffy.append(word);
                }
            	strings.addElement( buffy.toString() );
                buffy.setLength( 0 );
                if(!newLine.equalsIgnoreCase(nextChar)){
                	buffy.append(word);
                }
                buffyWidth = wordWidth;
            } else {
                if( buffy.length() > 0 ) buffy.append( ' ' );
                buffy.append( word );
            }
            
            //move to the next word
            if(next == text.length()) break;
            if(newLine.equalsIgnoreCase(nextChar)){
            	// Skips the space and the "!" so the marker is never shown. For example, "Hi
            	// !there" gives the lines "Hi" and "there".
            	start = next + 2;
            }else{
            	start = next + 1;
            }
            
            
            if( ( next = text.indexOf( ' ', start ) ) == -1 ) next = text.length();
        }
        if( buffy.length() > 0 ) {
            //we have another line to add
            strings.addElement( buffy.toString() );
        }
        //copy into the array of strings
        String[] stringArray = new String[ strings.size() ];
        strings.copyInto( stringArray );
        return stringArray;
    }	
	

}
