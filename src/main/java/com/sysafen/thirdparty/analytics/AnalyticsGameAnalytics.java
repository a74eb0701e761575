/*
 * Forwards analytics events to GameAnalytics. The constructor reads the game and secret keys from
 * app metadata and initializes the SDK with the foreground activity. After that, custom events are
 * sent as design events. Only the first instance created does any setup, and events are dropped
 * unless initialization succeeded.
 */
package com.sysafen.thirdparty.analytics;

import android.os.Build;

import com.sysafen.enhance.Enhance;
import com.sysafen.enhance.sdks.implementation.AnalyticsSdk;
import com.gameanalytics.sdk.GameAnalytics;

import java.util.Map;

public class AnalyticsGameAnalytics extends AnalyticsSdk {

	/**
	 * Set by the first constructor call. Later instances skip all setup, so their m_configured
	 * stays false and they never send events.
	 */
	private static AnalyticsGameAnalytics m_instance;

	public static final String SDK_NAME = "GameAnalytics";
	public static final String SDK_VERSION = "3.5.10";
	public static final String SDK_ID = "gameanalytics";

	private boolean m_configured;
	private String gameKey;
	private String secretKey;

	public AnalyticsGameAnalytics() {
		if (m_instance == null) {
			m_instance = this;

			gameKey = Enhance.getStringMetadata("fgl.gameanalytics.game_key");
			secretKey = Enhance.getStringMetadata("fgl.gameanalytics.secret_key");

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				logDebug("Kidoz requires at least Android API v14, but device has API v" + Build.VERSION.SDK_INT);
				return;
			}

			// Setup needs both keys present and the enabled flag true.
			if (secretKey == null || gameKey == null || !Enhance.getBooleanMetadata("fgl.gameanalytics.enabled")) {
				logDebug("not configured");
				return;
			}

			try {
				logDebug("initialize SDK");
				GameAnalytics.initializeWithGameKey(Enhance.getForegroundActivity(), gameKey, secretKey);
				// This is reached only if initialization did not throw. Catching Error as well
				// keeps a failing SDK from crashing the caller.
				m_configured = true;
			}
			catch (Exception ex) {
				logError("exception in GameAnalytics: " + ex.toString(), ex);
			}
			catch (Error er) {
				logError("error in GameAnalytics: " + er.toString(), er);
			}
		}
	}

	@Override
	public void logCustomEvent(String eventType) {
		if (m_configured) {
			try {
				GameAnalytics.addDesignEventWithEventId(eventType);
			}
			catch (Exception ex) {
				logError("exception in GameAnalytics: " + ex.toString(), ex);
			}
			catch (Error er) {
				logError("error in GameAnalytics: " + er.toString(), er);
			}
		}
	}

	@Override
	public void logCustomEvent(String eventType, Map<String, String> customParameters) {
		logCustomEvent(eventType);
	}

	@Override
	public String getSdkName() {
		return SDK_NAME;
	}

	@Override
	public String getSdkVersion() {
		return SDK_VERSION;
	}

	@Override
	public String getSdkId() {
		return SDK_ID;
	}

	@Override
	public boolean autoEnable() {
		return true;
	}
}
