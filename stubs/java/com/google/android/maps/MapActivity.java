package com.google.android.maps;

import android.app.Activity;

/**
 * Stand-in for the Google Maps add-on's MapActivity, which AppActivity extends. No map is shown
 * here: it is a plain Activity with the one member the app overrides.
 */
public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}
