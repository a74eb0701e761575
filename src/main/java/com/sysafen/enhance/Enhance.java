/*
 * Keeps, in a static field, the activity the app last handed over as foreground, and reads the
 * application's manifest meta-data through that activity's package manager. Both getters go
 * through getMetadata, so setForegroundActivity must run first; until then, or if the package
 * lookup fails, they return null and false.
 */
package com.sysafen.enhance;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Enhance {

	/**
	 * Static, so shared by every caller; null until setForegroundActivity runs.
	 */
	private static Activity m_foregroundActivity;

	// The app hands over each activity as it comes to the foreground.
	public static void setForegroundActivity(Activity activity) {
		m_foregroundActivity = activity;
	}

	public static Activity getForegroundActivity() {
		return m_foregroundActivity;
	}

	public static String getStringMetadata(String name) {
		Bundle metaData = getMetadata();
		return metaData == null ? null : metaData.getString(name);
	}

	public static boolean getBooleanMetadata(String name) {
		Bundle metaData = getMetadata();
		// Bundle.getBoolean gives false for a missing key or a non-boolean value, so all these
		// cases read as false.
		return metaData != null && metaData.getBoolean(name);
	}

	private static Bundle getMetadata() {
		if (m_foregroundActivity == null) return null;
		try {
			// metaData is filled in only when GET_META_DATA is passed, and stays null if the
			// manifest declares none.
			return m_foregroundActivity.getPackageManager().getApplicationInfo(m_foregroundActivity.getPackageName(), PackageManager.GET_META_DATA).metaData;
		}
		catch (PackageManager.NameNotFoundException ex) {
			return null;
		}
	}
}
