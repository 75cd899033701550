/*
 * A TextView that, when inflated from layout XML, replaces its typeface with the DemiBold font
 * file loaded from the app's assets under fonts/.
 */
package com.lansalor.customUI;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app's Optima font.
 */
public class ChinaLabel extends TextView {
	public ChinaLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OptimaLTStd-DemiBold.otf"));
	}
}
