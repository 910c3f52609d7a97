/*
 * Static fields shared across the app; strings start null and smidId zero until assigned.
 */
package loding;

public final class AppConfig {

	public static String version;
	public static String vendor;
	public static String appName;
	public static String smid;
	public static String stats;
	public static String iof;
	public static int smidId;

}
