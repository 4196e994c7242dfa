/*
 * Robolectric tests that drive screens from the dashboard list and check the intents and analytics
 * log entries that result. openFromDashboard clicks a dashboard row and builds the activity from
 * the intent the dashboard started, so row 1 must open the about screen and row 2 the settings.
 * The tests read EasyTracker.log, a list of recorded calls, and clear it before checking what a
 * step adds.
 */
package com.mivorio.dev310659.app296444;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutSettingsTest {

    /** Opens the dashboard's row at position and starts the screen it opens. */
    static <T extends android.app.Activity> T openFromDashboard(int position, Class<T> screen) {
        final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        final ListView list = (ListView) dashboard.findViewById(R.id.dashboard_list);
        // Passes the row's child view, with the position used as both position and id.
        list.performItemClick(list.getChildAt(position), position, position);
        // The new activity is built from the intent the click started, so it sees the same extras.
        return Robolectric.buildActivity(screen, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aboutsLinksOpenTheirApps() {
        final About29561 about = openFromDashboard(1, About29561.class);
        about.findViewById(R.id.about_web).performClick();
        // Each click should start one intent, and getNextStartedActivity takes them in order.
        final Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.example.com/", web.getDataString());
        about.findViewById(R.id.about_email).performClick();
        final Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@example.com", mail.getDataString());
        about.findViewById(R.id.about_store).performClick();
        assertEquals("market://details?id=com.mivorio.dev310659.app296444", shadowOf(about).getNextStartedActivity().getDataString());
        // The store link click is also logged as an About event, with the URL as its action.
        assertTrue(EasyTracker.log.contains("event About/market://details?id=com.mivorio.dev310659.app296444/null/null"));
    }

    @Test
    public void screensAreTrackedOnlyWhileTheSettingIsOn() {
        EasyTracker.log.clear();
        final SettingsActivity settings = openFromDashboard(2, SettingsActivity.class);
        // Both the dashboard and the settings screen log their start while analytics is on.
        assertTrue(EasyTracker.log.toString(), EasyTracker.log.containsAll(List.of("start DashboardActivity", "start SettingsActivity")));
        final CheckBoxPreference checkbox = (CheckBoxPreference) settings.findPreference("enable_analytics");
        assertTrue(checkbox.isChecked());
        checkbox.setChecked(false);
        assertFalse(Analytics.isAnalyticsEnabled(settings));

        EasyTracker.log.clear();
        // Setting up and then stopping runs both start and stop, which would be logged if tracking
        // were on; the log must stay empty.
        Robolectric.buildActivity(RssFeedActivity.class).setup().stop();
        Robolectric.buildActivity(About29561.class).setup().stop();
        assertEquals(List.of(), EasyTracker.log);
    }
}
