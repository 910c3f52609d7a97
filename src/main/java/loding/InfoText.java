/*
 * Holds the fixed strings the menu screen shows or opens: the privacy policy address, the
 * disclaimer text and the tagline text loaded into the scrolling page.
 */
package loding;

public final class InfoText {

	public static String privacyUrl = "http://studio.example/pp/pp.html";

	public static String disclaimerText = " All information contianed in application are collected from internet and developer has tried his best for its accurary. But the accuracy of this information is not granteed and user can not challenge the developer for the accuracy legally or in any other way.";

	public static String tagline ="Choose sms by navigation key / touch and send to your colleague  , friends and relatives";

}
