package com.lansalor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lansalor.AppActivity;
import com.zaltevio.object.ViewController;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Shared helpers: the language texts, stored settings, dialogs and small conversions.
 */
public class Common {
	private static JSONObject langMap;
	private static String mapLang;

	/**
	 * The text of the key in AppActivity's current language, read from the raw resource of that
	 * name (R.raw.en_us, R.raw.zh_hant). A missing key gives the key itself.
	 */
	public static String getContentByKey(String key) {
		if (langMap == null || !AppActivity.appActivity.currentLang.equals(mapLang)) {
			createLangMap();
		}
		return langMap.optString(key, key);
	}

	public static void createLangMap() {
		AppActivity activity = AppActivity.appActivity;
		try {
			int id = activity.getResources().getIdentifier(activity.currentLang, "raw", activity.getPackageName());
			InputStream in = activity.getResources().openRawResource(id);
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			langMap = new JSONObject(scanner.next());
			scanner.close();
		} catch (Exception e) {
			NSLog.print("createLangMap Error: " + e);
			langMap = new JSONObject();
		}
		mapLang = activity.currentLang;
	}

	/**
	 * A stored string, "" when none is stored.
	 */
	public static String getData(Context context, String key) {
		return context.getSharedPreferences("lansalor", Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setData(Context context, String key, String value) {
		context.getSharedPreferences("lansalor", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/**
	 * A dialog with a close button. It is shown on the UI thread, whichever thread asks.
	 */
	public static void getAlertDialog(String title, String msg, Activity activity) {
		showDialog(title, msg, activity, null);
	}

	public static void getSuccessAlertDialog(String title, String msg, Activity activity) {
		showDialog(title, msg, activity, null);
	}

	/**
	 * Like getAlertDialog, with a retry button that sends the controller's last request again.
	 */
	public static void getErrorAlertDialog(String title, String msg, ViewController viewController) {
		showDialog(title, msg, viewController.getActivity(), viewController);
	}

	private static void showDialog(final String title, final String msg, final Activity activity,
			final ViewController retryController) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder ad = new AlertDialog.Builder(activity);
				ad.setTitle(title);
				ad.setMessage(msg);
				ad.setNegativeButton(getContentByKey("CLOSE"), null);
				if (retryController != null) {
					ad.setPositiveButton(getContentByKey("RETRY"), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							retryController.retryConnect();
						}
					});
				}
				ad.show();
			}
		});
	}

	/**
	 * Multiplies by the display density: 100 gives 200 at density 2.
	 */
	public static int convertDpToPixels(int value) {
		return (int) (value * AppActivity.appActivity.getResources().getDisplayMetrics().density);
	}

	/**
	 * The string under the key, or "" when the key is missing or null.
	 */
	public static String getStringByJSON(JSONObject json, String key) {
		return json.isNull(key) ? "" : json.optString(key);
	}
}
