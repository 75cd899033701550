/*
 * Sends failing requests through the main view controller's requestByURL and checks that each ends
 * in a warning dialog with the expected text and with activity.isShow false. The first test also
 * presses the positive button and waits for a fresh dialog carrying the same error.
 */
package com.zaltevio.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lansalor.AppTestBase;
import com.lansalor.utils.Constant;

import org.junit.Test;

/** Requests that the server cannot answer, sent the way every screen sends its own. */
public class ServerTroubleTest extends AppTestBase {
	private static final String ERROR = "Warning / The server did not answer. Please try again.";

	@Test
	public void nonSuccessReplyShowsTheErrorAndCanRetry() throws Exception {
		activity.mainViewCon.requestByURL(Constant.SERVER + "/missing?ram=1");
		waitForDialog(ERROR);
		assertFalse(activity.isShow);
		AlertDialog first = dialog();
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		// Waiting on identity, not text, passes only once a new dialog replaces the first.
		idleUntil(() -> dialog() != first);
		assertEquals(ERROR, dialogText());
	}

	@Test
	public void noAnswerShowsTheError() throws Exception {
		// Nothing listens on port 1 of the loopback address, so the request fails with no reply at
		// all.
		activity.mainViewCon.requestByURL("http://127.0.0.1:1/auction/list?ram=1");
		waitForDialog(ERROR);
		assertFalse(activity.isShow);
	}

	@Test
	public void replyWithAnotherStatusShowsItsMessage() throws Exception {
		activity.mainViewCon.requestByURL(Constant.REQUEST_HOST + "auction/closed?ram=1");
		waitForDialog("Warning / Unknown request: auction/closed");
		assertFalse(activity.isShow);
	}

	private void waitForDialog(String text) throws Exception {
		// Requiring a title as well as the text avoids matching a dialog that is still being
		// filled in.
		idleUntil(() -> dialog() != null && shadowOf(dialog()).getTitle() != null && dialogText().equals(text));
		assertEquals(text, dialogText());
	}
}
