/*
 * Base class for the Robolectric UI tests. Before each test it launches AppActivity through
 * stubserver.Host and keeps both the controller and the activity. Its helpers act on whatever
 * screen the ViewFlipper is showing at that moment, so the list, web and button helpers work only
 * once the screen that holds those views is displayed. Clicks and dialog taps are followed by a
 * Host.idleUntil call before the test reads any results.
 */
package com.lansalor;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Host;

/** Starts the stand-in server and AppActivity on its main screen before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ActivityController<AppActivity> controller;
	protected AppActivity activity;

	@Before
	public void launch() throws Exception {
		controller = Host.launch();
		activity = controller.get();
	}

	protected View screen() {
		return activity.viewFlipper.getCurrentView();
	}

	protected String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	protected ListView list() {
		return screen().findViewById(R.id.list_view);
	}

	protected View row(int position) {
		// Builds a fresh row view from the adapter instead of reading an on-screen child, so rows
		// can be checked even when the list has not laid them out.
		return list().getAdapter().getView(position, null, list());
	}

	protected void tapRow(int position) {
		// The position is also passed as the item id.
		list().performItemClick(row(position), position, position);
	}

	protected void click(int id) throws Exception {
		screen().findViewById(id).performClick();
		idleUntil(() -> true);
	}

	/** Clicks a top or menu button and waits for the new screen's list. */
	protected void openListScreen(int id) throws Exception {
		screen().findViewById(id).performClick();
		idleUntil(() -> Host.listShown(screen()));
	}

	protected void idleUntil(BooleanSupplier condition) throws Exception {
		Host.idleUntil(condition);
	}

	protected String loadedUrl() {
		return shadowOf((WebView) screen().findViewById(R.id.content_wv)).getLastLoadedUrl();
	}

	protected AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected String dialogText() {
		AlertDialog dialog = dialog();
		// Joins the title and the message with " / ", the form the tests compare against.
		return shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage();
	}

	protected void clickDialog(int which) throws Exception {
		dialog().getButton(which).performClick();
		idleUntil(() -> true);
	}

	protected Intent nextIntent() {
		return shadowOf(activity).getNextStartedActivity();
	}
}
