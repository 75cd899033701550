/*
 * Covers the main screen AppActivity shows after launch. The tests check the splash animation, the
 * language picked at start, the header pager with its page dots and the scroll lock, the category
 * list with its rows and catalogue buttons, and the search field. Texts are those of the English
 * replies unless a stored language says otherwise.
 */
package com.lansalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.view.inputmethod.EditorInfo;

import com.lansalor.customUI.ChinaViewPage;
import com.lansalor.customUI.LockableScrollView;
import com.lansalor.utils.Common;
import com.lansalor.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Host;

public class MainScreenTest extends AppTestBase {
	@Test
	public void startShowsSplashThenMainScreenInEnglish() {
		assertEquals("en_us", activity.currentLang);
		// The splash is a set of a fade and a scale that lasts 800 ms, after which the logo view
		// is hidden.
		AnimationSet splash = (AnimationSet) shadowOf(activity.logoImgView).getAnimations().get(0);
		assertTrue(splash.getAnimations().get(0) instanceof AlphaAnimation);
		assertTrue(splash.getAnimations().get(1) instanceof ScaleAnimation);
		assertEquals(800, splash.getDuration());
		assertEquals(View.GONE, activity.logoImgView.getVisibility());
		assertEquals(activity.mainViewCon.getView(), screen());
	}

	@Test
	public void storedLanguageIsUsedAtStart() throws Exception {
		// Storing zh_hant and then building a second activity shows that the language is read from
		// storage at start.
		Common.setData(activity, Constant.CURRENT_LANG, "zh_hant");
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// The new activity fills its flipper and list only after the server replies, so the wait
		// checks for both before the screen is read.
		idleUntil(() -> activity.viewFlipper != null && Host.listShown(screen()));
		assertEquals("zh_hant", activity.currentLang);
		assertEquals("2027 春季拍賣會", text(screen(), R.id.content_tv));
	}

	@Test
	public void mainScreenShowsHeaderAndCategories() {
		assertEquals("Spring Auctions: viewing from 1 April at the Exhibition Hall.", text(screen(), R.id.desc_tv));
		assertEquals("Spring Auctions 2027", text(screen(), R.id.content_tv));
		// Three header pages give three dots, and the first one is focused.
		assertEquals(3, dots().getChildCount());
		assertFocused(0);
		assertEquals(3, list().getCount());
		View row = row(0);
		assertEquals("Auction Date: 2027-04-07 10:00 am", text(row, R.id.title_tv));
		assertEquals("Chinese Paintings", text(row, R.id.content_tv));
		assertEquals("Catalogue", text(row, R.id.browser_btn));
		assertEquals(View.VISIBLE, row.findViewById(R.id.browser_btn).getVisibility());
		// The catalogue button is visible on row 0 only; rows 1 and 2 hide it.
		assertEquals(View.GONE, row(1).findViewById(R.id.browser_btn).getVisibility());
		assertEquals(View.GONE, row(2).findViewById(R.id.browser_btn).getVisibility());
	}

	@Test
	public void headerPagerMovesTheDotAndLocksTheScrollView() throws Exception {
		ChinaViewPage pager = screen().findViewById(R.id.pager);
		// Moving the pager to page 2 moves the green dot to the third dot.
		pager.setCurrentItem(2);
		assertFocused(2);
		LockableScrollView scrollView = screen().findViewById(R.id.scrollView1);
		// A down event on the pager locks the scroll view, so its onTouchEvent returns false; the
		// up event unlocks it, and the same down event is handled again.
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertFalse(scrollView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertTrue(scrollView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
	}

	@Test
	public void tappingACategoryOpensItsProductList() throws Exception {
		tapRow(1);
		assertEquals(Constant.WEB_HOST + "auction/productList/102?lang=en", loadedUrl());
	}

	@Test
	public void searchOpensTheSearchPage() throws Exception {
		EditText search = screen().findViewById(R.id.etFilter);
		search.setText("jade");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("http://www.auctions.example/app.php/auction/search?keyword=jade&lang=en", loadedUrl());
	}

	private LinearLayout dots() {
		return screen().findViewById(R.id.point_ll);
	}

	/**
	 * Each dot must show exactly one of its two images: green only on the focused page and grey on
	 * every other page.
	 */
	private void assertFocused(int page) {
		for (int i = 0; i < dots().getChildCount(); i++) {
			View dot = dots().getChildAt(i);
			assertEquals(i == page, dot.findViewById(R.id.green_point_iv).getVisibility() == View.VISIBLE);
			assertEquals(i != page, dot.findViewById(R.id.gray_point_iv).getVisibility() == View.VISIBLE);
		}
	}
}
