// Stand-in for the GameAnalytics Android SDK and its collector, which no registry here serves: it checks its start
// and logs, under its own tag, each design event it would send.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

public class GameAnalytics {

	public static final String TAG = "GameAnalyticsSDK";

	private static String m_gameKey;

	public static void initializeWithGameKey(Activity activity, String gameKey, String secretKey) {
		if (activity == null || gameKey == null || gameKey.isEmpty() || secretKey == null || secretKey.isEmpty()) {
			throw new IllegalArgumentException("activity, game key and secret key are required");
		}
		m_gameKey = gameKey;
		Log.i(TAG, "started with game key " + gameKey);
	}

	/**
	 * This stub only logs the event and sends nothing; the real SDK queues design events for its
	 * collector.
	 */
	public static void addDesignEventWithEventId(String eventId) {
		Log.i(TAG, "design event " + eventId + " for game key " + m_gameKey);
	}
}
