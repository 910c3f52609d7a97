/*
 * Integer helpers for scaling sizes and images.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageUtil {

	/**
	 * Truncates toward zero, e.g. percentOf(250, 30) = 7500/100 = 75.
	 */
	public static int percentOf(int value, int percent) {
		return (value * percent) / 100;
	}

	// A scaled copy of the image (nearest pixel), its alpha kept.
	public static Image resizeImage(Image image, int width, int height) {
		int sourceWidth = image.getWidth();
		int sourceHeight = image.getHeight();
		int source[] = new int[sourceWidth * sourceHeight];
		image.getRGB(source, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int target[] = new int[width * height];
		for (int y = 0; y < height; y++) {
			// Source row is picked by integer ratio: scaling 100 rows to 40, y=10 maps to source
			// row 10*100/40 = 25.
			int row = (y * sourceHeight / height) * sourceWidth;
			for (int x = 0; x < width; x++) {
				target[y * width + x] = source[row + x * sourceWidth / width];
			}
		}
		return Image.createRGBImage(target, width, height, true);
	}

}
