/*
 * Robolectric tests that check AnalyticsGameAnalytics through the Android log. setUp clears the
 * connector's static instance, then builds an activity and hands it to Enhance, so each test
 * starts with an unstarted connector. Tests edit the activity's manifest meta-data in place, then
 * compare the messages logged under GameAnalytics.TAG and under the connector's own name with what
 * each case should produce.
 */
package com.sysafen.thirdparty.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.gameanalytics.sdk.GameAnalytics;
import com.sysafen.enhance.Enhance;
import com.sysafen.enhance.sdks.implementation.AnalyticsSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsGameAnalyticsTest {

	private Activity m_activity;

	@Before
	public void setUp() throws Exception {
		// Must come before any construction; otherwise an instance left from an earlier test would
		// stop the first new connector from starting.
		resetInstance();
		m_activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Enhance reads meta-data through this activity; without it every key reads as null.
		Enhance.setForegroundActivity(m_activity);
	}

	@Test
	public void configuredStartsWithTheManifestKeysAndSendsEachEventById() {
		String gameKey = Enhance.getStringMetadata("fgl.gameanalytics.game_key");
		AnalyticsGameAnalytics analytics = new AnalyticsGameAnalytics();
		analytics.logCustomEvent("level_complete");
		analytics.logCustomEvent("item_bought", Collections.singletonMap("item", "sword"));

		// Both overloads are expected to send the event by name only; the parameter map of the
		// second call does not appear in the log.
		assertEquals(Arrays.asList("started with game key " + gameKey,
				"design event level_complete for game key " + gameKey,
				"design event item_bought for game key " + gameKey), messages(GameAnalytics.TAG));
	}

	@Test
	public void missingKeyOrFalseFlagLeavesItUnconfigured() throws Exception {
		// Saved so it can be restored before the flag case, which keeps the two failure causes
		// apart.
		String secretKey = metaData().getString("fgl.gameanalytics.secret_key");
		metaData().remove("fgl.gameanalytics.secret_key");
		assertUnconfigured();

		metaData().putString("fgl.gameanalytics.secret_key", secretKey);
		// With both keys back, only the false flag is left to block the start.
		metaData().putBoolean("fgl.gameanalytics.enabled", false);
		// Needed because the first assertUnconfigured already created an instance.
		resetInstance();
		assertUnconfigured();
	}

	@Test
	public void failedStartIsLoggedAndSendsNothing() {
		// An empty key reaches GameAnalytics.initializeWithGameKey, which throws
		// IllegalArgumentException; the connector should log that and send nothing.
		metaData().putString("fgl.gameanalytics.game_key", "");
		new AnalyticsGameAnalytics().logCustomEvent("level_complete");

		ShadowLog.LogItem error = ShadowLog.getLogsForTag(AnalyticsGameAnalytics.SDK_NAME).stream()
				.filter(item -> item.type == Log.ERROR).findFirst().get();
		assertTrue(error.throwable instanceof IllegalArgumentException);
		assertEquals(Collections.emptyList(), messages(GameAnalytics.TAG));
	}

	@Test
	public void onlyTheFirstInstanceStarts() {
		new AnalyticsGameAnalytics();
		// Only the start line is expected, so this second instance's event is not sent.
		new AnalyticsGameAnalytics().logCustomEvent("level_complete");

		assertEquals(Collections.singletonList("started with game key " + Enhance.getStringMetadata("fgl.gameanalytics.game_key")),
				messages(GameAnalytics.TAG));
	}

	@Test
	public void tellsTheFrameworkWhatItIs() {
		AnalyticsSdk analytics = new AnalyticsGameAnalytics();

		assertEquals("GameAnalytics", analytics.getSdkName());
		assertEquals("3.5.10", analytics.getSdkVersion());
		assertEquals("gameanalytics", analytics.getSdkId());
		assertTrue(analytics.autoEnable());
	}

	private void assertUnconfigured() {
		// Drops earlier logs so that only this call's messages are compared.
		ShadowLog.clear();
		new AnalyticsGameAnalytics().logCustomEvent("level_complete");

		assertEquals(Collections.singletonList("not configured"), messages(AnalyticsGameAnalytics.SDK_NAME));
		assertEquals(Collections.emptyList(), messages(GameAnalytics.TAG));
	}

	private Bundle metaData() {
		// Edits to this bundle show up in Enhance's next getApplicationInfo lookup, which the
		// tests rely on.
		return shadowOf(m_activity.getPackageManager()).getInternalMutablePackageInfo(m_activity.getPackageName()).applicationInfo.metaData;
	}

	private static List<String> messages(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	// Robolectric keeps static fields from one test to the next.
	private static void resetInstance() throws Exception {
		Field instance = AnalyticsGameAnalytics.class.getDeclaredField("m_instance");
		instance.setAccessible(true);
		// Field.set with a null receiver writes the static field.
		instance.set(null, null);
	}
}
