// Stand-in for the phone's SMS service. MicroEmulator opens sms:// through this class; the one in
// microemu-jsr-120 sends nothing. This one delivers each message to an outbox: it prints it and keeps it.
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {

	public static final List<TextMessage> outbox = new Vector<>();

	/** Set by a test: the phone has no network, and sending fails. */
	public static boolean offline;

	private String address;

	public javax.microedition.io.Connection open(String name) throws IOException {
		Connection connection = new Connection();
		connection.address = name;
		return connection;
	}

	public Message newMessage(String type) {
		return newMessage(type, address);
	}

	/**
	 * Every type gives a text message here, unlike JSR 120, where "binary" gives a binary message
	 * and an unknown type throws.
	 */
	public Message newMessage(String type, String address) {
		Text message = new Text();
		message.setAddress(address);
		return message;
	}

	public int numberOfSegments(Message message) {
		return 1;
	}

	public Message receive() throws IOException {
		throw new IOException("this connection only sends");
	}

	public void send(Message message) throws IOException {
		if (offline) {
			throw new IOException("no network");
		}
		TextMessage text = (TextMessage) message;
		System.out.println("SMS to " + text.getAddress() + ": " + text.getPayloadText());
		outbox.add(text);
	}

	public void setMessageListener(MessageListener listener) throws IOException {
		throw new IOException("this connection only sends");
	}

	public void close() {
	}

	private static class Text implements TextMessage {

		private String address;
		private String payload;

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public java.util.Date getTimestamp() {
			return null;
		}

		public String getPayloadText() {
			return payload;
		}

		public void setPayloadText(String payload) {
			this.payload = payload;
		}
	}

}
