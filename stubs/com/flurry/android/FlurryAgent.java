/*
 * Stand-in for Flurry analytics' FlurryAgent: the served Flurry AARs lack onStartSession(Context,
 * String). It sends nothing; it only keeps the API key of the open session.
 */
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
	/** The API key of the open session, or null when no session is open. */
	public static String sessionApiKey;

	public static void onStartSession(Context context, String apiKey) {
		sessionApiKey = apiKey;
	}

	public static void onEndSession(Context context) {
		sessionApiKey = null;
	}
}
