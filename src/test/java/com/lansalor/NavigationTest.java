/*
 * Checks AppActivity's screen stack: the ticket alert, restarting the app, and how pushView and
 * popView change the ViewFlipper's children and the history list. web() makes a new web screen on
 * each call, so pushes can be told apart.
 */
package com.lansalor;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;

import com.lansalor.viewcontroller.WebViewController;
import com.zaltevio.object.ViewController;

import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class NavigationTest extends AppTestBase {
	@Test
	public void ticketAlertReturnsToTheRootScreenOrCloses() throws Exception {
		activity.pushView(web());
		activity.pushView(web());
		activity.alertTicketView("Your number is 12");
		assertEquals("Warning / Your number is 12", dialogText());
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		// Negative keeps the current screen, index 2 after two pushes over the main screen;
		// positive returns to index 0, the main screen.
		assertEquals(2, activity.viewFlipper.getDisplayedChild());
		activity.alertTicketView("Your number is 12");
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, activity.viewFlipper.getDisplayedChild());
		assertEquals(activity.mainViewCon.getView(), screen());
	}

	@Test
	public void restartAppStartsAFreshActivity() {
		activity.restartApp();
		Intent intent = nextIntent();
		assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
	}

	@Test
	public void pushViewDropsScreensAfterTheCurrentOneAndKeepsHistoryOnce() {
		WebViewController first = web();
		WebViewController second = web();
		activity.pushView(first);
		activity.pushView(second);
		activity.popView();
		WebViewController third = web();
		activity.pushView(third);
		// A push after a pop replaces the popped screen, so main, first and third give three
		// children, not four.
		assertEquals(3, activity.viewFlipper.getChildCount());
		assertEquals(third.getView(), screen());
		activity.popView();
		activity.popView();
		// Pushing first again from the root leaves only main and first, and viewHistoryList, read
		// by reflection, holds first once.
		activity.pushView(first);
		assertEquals(2, activity.viewFlipper.getChildCount());
		assertEquals(first.getView(), screen());
		List<ViewController> history = ReflectionHelpers.getField(activity, "viewHistoryList");
		assertEquals(1, history.stream().filter(con -> con == first).count());
	}

	private WebViewController web() {
		return new WebViewController(activity, R.layout.web_view_controller);
	}
}
