/*
 * Reads the bundled /sms.txt resource once at construction and splits its text into the public
 * messages array, which callers index by position; the constructor must read before it parses.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class SmsMessageList {
	/**
	 * Starts as an empty array so it is never null, and stays empty if reading fails, because
	 * readSmsFile then returns "".
	 */
	public String messages[]=new String[0];
	public SmsMessageList(){
		String list=readSmsFile();
		parseMessages(list);
	}
	private String readSmsFile() 
	{
		String text="";
		try
		{
			InputStream is=getClass().getResourceAsStream("/sms.txt");
			StringBuffer sb=new StringBuffer();
			byte buffer[]=new byte[1];
			while (is.read(buffer)!=-1)
			{
				sb.append(new String(buffer));
			}
			is.close();
			text=sb.toString();
		}
		catch(IOException e)
		{
			System.out.println("Error in file reading");
			e.printStackTrace();
		}
		return text;
	}
	// Each message in the file is terminated by '!'
	private void parseMessages(String list) 
	{
		list=list.trim();

		char c;
		String str;
		Vector messages=new Vector();
		StringBuffer sb=new StringBuffer();

		// Text after the last '!' is never added, and two '!' in a row give an empty message; line
		// breaks between markers stay part of the message.
		for(int i=0;i<list.length();i++)
		{
			c=list.charAt(i);
			if(c=='!')
			{
				str=sb.toString();
				sb.delete(0, sb.length());
				messages.addElement(str);
			}
			else
			{
			    sb.append(c);	
			}
		}

		int size=messages.size();
		this.messages=new String[size];
		for(int i=0;i<size;i++)
		{
			this.messages[i]=messages.elementAt(i).toString();
			System.out.println("SMS Number "+i+"\n = "+this.messages[i]);
		}
		messages.removeAllElements();
	}

}
