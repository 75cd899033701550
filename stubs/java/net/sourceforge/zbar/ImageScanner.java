package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * Stand-in for ZBar's ImageScanner. The decoding is handed on to ZXing over the frame's Y800
 * luminance bytes. ZXing has no scan density, so the settings change nothing.
 */
public class ImageScanner {
	private SymbolSet results = new SymbolSet();

	public void setConfig(int symbology, int setting, int value) {
	}

	/**
	 * Returns how many symbols were found; getResults then holds them.
	 */
	public int scanImage(Image image) {
		results = new SymbolSet();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width,
				image.height, 0, 0, image.width, image.height, false);
		try {
			String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
			results.add(new Symbol(text));
		} catch (NotFoundException e) {
			// no barcode in this frame
		}
		return results.size();
	}

	public SymbolSet getResults() {
		return results;
	}
}
