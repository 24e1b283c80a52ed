package com.flurry.android;

import android.util.Log;

/**
 * Stand-in for the Flurry analytics library, which no registry here serves. It sends nothing
 * anywhere: it only writes each event name to the log under the tag "FlurryAgent".
 */
public class FlurryAgent {

	public static void logEvent(String eventName) {
		Log.i("FlurryAgent", eventName);
	}
}
