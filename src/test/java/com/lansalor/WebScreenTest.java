/*
 * Opens the first category's web screen before each test and checks its WebViewClient and
 * controls. The tests cover tel and mailto links handed to other apps, the on-screen back button,
 * the search field, and the hardware back key on both a pushed screen and the root.
 */
package com.lansalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;

public class WebScreenTest extends AppTestBase {
	private WebView web;
	private WebViewClient client;

	@Before
	public void openWebScreen() {
		tapRow(0);
		web = screen().findViewById(R.id.content_wv);
		client = shadowOf(web).getWebViewClient();
	}

	@Test
	public void telAndMailtoLinksGoOutAsIntents() {
		// A true return means the WebView does not load the link; an intent carrying the same URI
		// is started instead.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:+85212345678"));
		assertEquals("tel:+85212345678", nextIntent().getData().toString());
		assertTrue(client.shouldOverrideUrlLoading(web, "mailto:info@auction-house.example"));
		Intent mail = nextIntent();
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		assertEquals("mailto:info@auction-house.example", mail.getData().toString());
	}

	@Test
	public void backStepsThroughCountedLoadsThenLeaves() throws Exception {
		// An ordinary http link returns false and is loaded in the WebView, which gives the back
		// button one page to step back over.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1/lot/1"));
		assertEquals("http://127.0.0.1/lot/1", loadedUrl());
		shadowOf(web).setCanGoBack(true);
		// The first back tap calls goBack and stays on this screen. The second tap leaves for the
		// main screen without another goBack, even though canGoBack is still true, so the app goes
		// by its own count of loads.
		click(R.id.left_menu_btn);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(web, screen().findViewById(R.id.content_wv));
		click(R.id.left_menu_btn);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(activity.mainViewCon.getView(), screen());
	}

	@Test
	public void searchFieldOpensTheSearchPage() {
		EditText search = screen().findViewById(R.id.etFilter);
		search.setText("blue vase");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("http://www.auction-house.example/app.php/auction/search?keyword=blue%20vase", loadedUrl());
	}

	@Test
	public void backKeyPopsAPushedScreenAndAsksOnTheRoot() throws Exception {
		// The first back key pops the web screen. On the main screen it asks before leaving: No
		// keeps the activity running, and Yes finishes it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(activity.mainViewCon.getView(), screen());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Warning / Do you want to leave the app?", dialogText());
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Yes", dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
