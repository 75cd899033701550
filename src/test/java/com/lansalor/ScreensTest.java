/*
 * Walks the screens reached from the top bar and the menu: the schedule page, the result list,
 * each menu page, the language switch and the news list. Web screens are checked by the URL their
 * WebView last loaded, which carries a lang parameter for the current language.
 */
package com.lansalor;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.lansalor.utils.Common;
import com.lansalor.utils.Constant;

import org.junit.Test;

public class ScreensTest extends AppTestBase {
	@Test
	public void scheduleScreenShowsTheSchedulePage() throws Exception {
		click(R.id.center_menu_btn);
		assertEquals(Constant.WEB_HOST + "schedule/index?lang=en", loadedUrl());
	}

	@Test
	public void resultScreenListsResultsAndThePdfRow() throws Exception {
		// The right top button opens the results; row 2 is the PDF row, and tapping row 1 opens
		// that result's list page.
		openListScreen(R.id.right_menu_china_btn);
		assertEquals("Auction Results", text(screen(), R.id.top_title_tv));
		assertEquals("Autumn Auctions 2026 Results", text(screen(), R.id.content_tv));
		assertEquals(3, list().getCount());
		assertEquals("Chinese Paintings", text(row(0), R.id.content_tv));
		assertEquals("All results (PDF)", text(row(2), R.id.bottom_content_tv));
		tapRow(1);
		assertEquals(Constant.WEB_HOST + "auction/resultList/92?lang=en", loadedUrl());
	}

	@Test
	public void menuOpensEachScreen() throws Exception {
		click(R.id.right_menu_btn);
		assertEquals("Home", text(screen(), R.id.menu_0_btn));
		assertEquals("Contact Us", text(screen(), R.id.menu_5_btn));
		assertEquals("中文", text(screen(), R.id.menu_6_btn));
		int[] buttons = {R.id.menu_1_btn, R.id.menu_2_btn, R.id.menu_3_btn, R.id.menu_5_btn};
		String[] pages = {"about/index", "buy/index", "sell/index", "contact/index"};
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			assertEquals(Constant.WEB_HOST + pages[i] + "?lang=en", loadedUrl());
			click(R.id.right_menu_btn);
		}
		click(R.id.menu_0_btn);
		assertEquals(activity.mainViewCon.getView(), screen());
	}

	@Test
	public void languageButtonSwitchesStoresAndIsSentToTheServer() throws Exception {
		click(R.id.right_menu_btn);
		// menu_6 switches between English and Traditional Chinese, relabels itself with the other
		// language, and stores the choice under CURRENT_LANG.
		click(R.id.menu_6_btn);
		assertEquals("主頁", text(screen(), R.id.menu_0_btn));
		assertEquals("拍賣結果", text(screen(), R.id.right_menu_china_btn));
		assertEquals("English", text(screen(), R.id.menu_6_btn));
		assertEquals("zh_hant", Common.getData(activity, Constant.CURRENT_LANG));
		click(R.id.menu_1_btn);
		// The stored code is zh_hant, while the lang parameter sent to the server is zh_tw.
		assertEquals(Constant.WEB_HOST + "about/index?lang=zh_tw", loadedUrl());
		click(R.id.right_menu_btn);
		openListScreen(R.id.left_menu_china_btn);
		assertEquals("拍賣項目", text(screen(), R.id.top_title_tv));
		assertEquals("2027 春季拍賣會", text(screen(), R.id.content_tv));
		click(R.id.right_menu_btn);
		// Pressing it again switches back and stores en_us.
		click(R.id.menu_6_btn);
		assertEquals("Home", text(screen(), R.id.menu_0_btn));
		assertEquals("en_us", Common.getData(activity, Constant.CURRENT_LANG));
	}

	@Test
	public void newsScreenListsFiltersAndOpensNews() throws Exception {
		click(R.id.right_menu_btn);
		openListScreen(R.id.menu_4_btn);
		assertEquals("News", text(screen(), R.id.top_title_tv));
		assertEquals("News from the auction house", text(screen(), R.id.content_tv));
		assertEquals("2026-12-01", text(row(0), R.id.title_tv));
		assertEquals("Spring Auctions announced", text(row(0), R.id.content_tv));
		((EditText) screen().findViewById(R.id.etFilter)).setText("Autumn");
		assertEquals(1, list().getCount());
		tapRow(0);
		assertEquals(Constant.WEB_HOST + "news/view/8?lang=en", loadedUrl());
	}
}
