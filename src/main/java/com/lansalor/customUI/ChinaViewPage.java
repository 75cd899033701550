package com.lansalor.customUI;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lansalor.viewcontroller.MainViewController;

/**
 * The main screen's header pager. While a finger is on it, the main screen's outer scroll view
 * is locked, so a sideways swipe pages instead of scrolling.
 */
public class ChinaViewPage extends ViewPager {
	private MainViewController mainViewCon;

	public ChinaViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMainViewController(MainViewController con) {
		mainViewCon = con;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mainViewCon != null) {
			int action = ev.getAction() & MotionEvent.ACTION_MASK;
			if (action == MotionEvent.ACTION_DOWN) {
				mainViewCon.setScrollEnable(false);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				mainViewCon.setScrollEnable(true);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
