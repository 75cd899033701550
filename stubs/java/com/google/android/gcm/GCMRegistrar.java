package com.google.android.gcm;

import android.content.Context;

/**
 * Stand-in for the GCM client library. There is no push service here, so there is nothing to
 * tear down.
 */
public final class GCMRegistrar {
	public static void onDestroy(Context context) {
	}
}
