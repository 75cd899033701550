/*
 * A callback pair for asynchronous image loads: one call for a ready bitmap and one for a failure.
 */
package com.zaltevio.object;

import android.graphics.Bitmap;

public interface InternetImageDelegate {
	public void internetImageReady(Bitmap internetImage);
	public void internetImageErorr();
}
