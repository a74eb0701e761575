package com.sysafen.thirdparty.analytics;

import android.app.Activity;

import com.sysafen.enhance.Enhance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

// Does the framework's part: hands Enhance the foreground activity, creates the connector and logs two events.
// Run it with: mvn -q test -Dtest=GameAnalyticsExample
@RunWith(RobolectricTestRunner.class)
public class GameAnalyticsExample {

	@Test
	public void run() {
		// Prints log lines, including the event lines under GameAnalytics.TAG, to the console.
		ShadowLog.stream = System.out;
		// Enhance reads metadata only through this activity, so it is set before the connector is
		// created.
		Enhance.setForegroundActivity(Robolectric.buildActivity(Activity.class).setup().get());

		AnalyticsGameAnalytics analytics = new AnalyticsGameAnalytics();
		System.out.println(analytics.getSdkName() + " " + analytics.getSdkVersion() + " (" + analytics.getSdkId() + "), autoEnable " + analytics.autoEnable());

		analytics.logCustomEvent("level_complete");
		analytics.logCustomEvent("item_bought", Collections.singletonMap("item", "sword"));
	}
}
