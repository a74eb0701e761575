/*
 * Base type for analytics connectors: each one sends custom events, with or without parameters,
 * and reports its name, version, id and whether it turns on by itself.
 */
package com.sysafen.enhance.sdks.implementation;

import android.util.Log;

import java.util.Map;

public abstract class AnalyticsSdk {

	public abstract void logCustomEvent(String eventType);

	public abstract void logCustomEvent(String eventType, Map<String, String> customParameters);

	public abstract String getSdkName();

	public abstract String getSdkVersion();

	public abstract String getSdkId();

	public abstract boolean autoEnable();

	protected void logDebug(String message) {
		// The SDK name doubles as the log tag, so tests can filter by it.
		Log.d(getSdkName(), message);
	}

	protected void logError(String message, Throwable throwable) {
		Log.e(getSdkName(), message, throwable);
	}
}
