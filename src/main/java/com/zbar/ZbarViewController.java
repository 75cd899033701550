package com.zbar;

import com.lansalor.AppActivity;
import com.zaltevio.object.ViewController;

/**
 * Base of the scanner screens. A subclass hands AppActivity.setCameraToView itself and a
 * FrameLayout; AppActivity then calls respnoseResult with each decoded barcode. Scanner screens
 * get every parsed server reply in response(), whatever its responsestatus.
 */
public abstract class ZbarViewController extends ViewController {
	public ZbarViewController(AppActivity activity, int layoutId) {
		super(activity, layoutId);
		isZbarClass = true;
	}

	public abstract void respnoseResult(String result);
}
