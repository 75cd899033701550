/*
 * Checks the auctions category screen reached through the left top button. It covers the title,
 * the active and inactive tab colours, the three category rows and the product-list page a row
 * opens. It then checks that the filter narrows the list, that an empty filter brings all three
 * rows back, and that a tap on a filtered row opens that row's own id, 102.
 */
package com.lansalor;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.lansalor.utils.Constant;

import org.junit.Before;
import org.junit.Test;

public class CategoryScreenTest extends AppTestBase {
	@Before
	public void openCategories() throws Exception {
		openListScreen(R.id.left_menu_china_btn);
	}

	@Test
	public void categoryScreenListsTheAuctions() throws Exception {
		assertEquals("Auctions", text(screen(), R.id.top_title_tv));
		// ARGB colours: the active tab is opaque red and the inactive one opaque grey.
		assertEquals(0xFFFF0000, ((TextView) screen().findViewById(R.id.left_menu_china_btn)).getCurrentTextColor());
		assertEquals(0xFF8A8A8A, ((TextView) screen().findViewById(R.id.center_menu_btn)).getCurrentTextColor());
		assertEquals("Spring Auctions 2027", text(screen(), R.id.content_tv));
		assertEquals(3, list().getCount());
		tapRow(2);
		assertEquals(Constant.WEB_HOST + "auction/productList/103?lang=en", loadedUrl());
	}

	@Test
	public void filterKeepsTitlesContainingTheTextCaseSensitively() throws Exception {
		EditText filter = screen().findViewById(R.id.etFilter);
		filter.setText("Paintings");
		assertEquals(1, list().getCount());
		assertEquals("Chinese Paintings", text(row(0), R.id.content_tv));
		filter.setText("paintings");
		assertEquals(1, list().getCount());
		filter.setText("");
		assertEquals(3, list().getCount());
		filter.setText("Ceramics");
		tapRow(0);
		assertEquals(Constant.WEB_HOST + "auction/productList/102?lang=en", loadedUrl());
	}
}
