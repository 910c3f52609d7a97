/*
 * Parses a bundled resource into a static key-value table once load runs; read then serves lookups
 * from it.
 */
package loding;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

// Reads the suite's settings resource: one key=value a line.
public final class SettingsLoader {

	private static Hashtable settings = new Hashtable();

	public static void load() throws IOException {
		InputStream is = SettingsLoader.class.getResourceAsStream("/settings.txt");
		StringBuffer line = new StringBuffer();
		int c;
		while ((c = is.read()) != -1) {
			// A \r\n pair yields an empty line, which addSetting ignores.
			if (c == '\n' || c == '\r') {
				addSetting(line.toString());
				line.setLength(0);
			} else {
				line.append((char) c);
			}
		}
		addSetting(line.toString());
		is.close();
	}

	private static void addSetting(String line) {
		int split = line.indexOf('=');
		// Lines lacking '=' or starting with it are skipped; repeated keys keep the last value.
		if (split > 0) {
			settings.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
		}
	}

	public static String read(String key) {
		return (String) settings.get(key);
	}

}
