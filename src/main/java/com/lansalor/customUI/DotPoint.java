package com.lansalor.customUI;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lansalor.R;

/**
 * One page dot of the header pager: green when its page is shown, grey otherwise.
 */
public class DotPoint extends LinearLayout {
	private final View greenPoint;
	private final View grayPoint;

	public DotPoint(Context context) {
		super(context);
		View.inflate(context, R.layout.point, this);
		greenPoint = findViewById(R.id.green_point_iv);
		grayPoint = findViewById(R.id.gray_point_iv);
	}

	public void setFocus(boolean focus) {
		greenPoint.setVisibility(focus ? View.VISIBLE : View.GONE);
		grayPoint.setVisibility(focus ? View.GONE : View.VISIBLE);
	}
}
