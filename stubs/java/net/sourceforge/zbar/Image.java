package net.sourceforge.zbar;

/**
 * Stand-in for ZBar's Image: a frame of the given size and format. Only "Y800", 8-bit luminance
 * bytes, is read by ImageScanner.
 */
public class Image {
	final int width;
	final int height;
	final String format;
	byte[] data;

	public Image(int width, int height, String format) {
		this.width = width;
		this.height = height;
		this.format = format;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
