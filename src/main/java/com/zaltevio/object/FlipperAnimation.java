/*
 * Builds the four 300 ms horizontal slides used when the ViewFlipper changes screens. Each one
 * moves a view along x only, by whole parent widths, and speeds up as it goes.
 */
package com.zaltevio.object;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The ViewFlipper's slides: a pushed screen comes in from the right, a popped one from the left.
 */
public class FlipperAnimation {
	/**
	 * Offsets are fractions of the parent's width: 1.0 is one full width to the right, -1.0 one
	 * full width to the left, and 0.0 the resting place.
	 */
	private static Animation slide(float fromX, float toX) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
				Animation.RELATIVE_TO_PARENT, toX, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		animation.setDuration(300);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}

	public static Animation inFromRightAnimation() {
		return slide(1.0f, 0.0f);
	}

	public static Animation outToLeftAnimation() {
		return slide(0.0f, -1.0f);
	}

	public static Animation inFromLeftAnimation() {
		return slide(-1.0f, 0.0f);
	}

	public static Animation outToRightAnimation() {
		return slide(0.0f, 1.0f);
	}
}
