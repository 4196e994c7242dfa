/*
 * Keeps the app's tracking paths behind static flags: the EasyTracker path, the custom
 * AnalyticsTracker path, and a logging hook. Activities call initTracking, trackActivityStart and
 * onActivityStop, and each call is forwarded only to the paths whose flag is set. The user's
 * choice is stored as the "enable_analytics" boolean in default shared preferences.
 * setupPreferences shows the checkbox for that choice and picks which toggle listener handles it.
 * Ad events go through trackAdEvent, which sends the same category and action to both paths.
 */
package com.mivorio.dev310659.app296444;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.EasyTracker;

public final class Analytics {

	/**
	 * These three flags are private and are not reassigned anywhere in this class, so their
	 * initial values decide every branch below.
	 */
	private static boolean debugLoggingEnabled = false;
	private static boolean analyticsEnabled = true;
	private static boolean customTrackingEnabled = false;

	static void debugLog () {
	}

	static void saveAnalyticsEnabled(final Context ctx, boolean isEnabled) {
		if (ctx != null) {
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

			if (prefs != null) {
				final SharedPreferences.Editor editor = prefs.edit();
				// commit writes synchronously, so a read made right after this call sees the new
				// value.
				editor.putBoolean("enable_analytics", isEnabled);
				editor.commit();
			}
		}
	}

	static boolean isAnalyticsEnabled(final Context ctx) {
		// A null context or null preferences gives false. A missing key gives true, so tracking
		// counts as enabled until the user turns it off.
		boolean result = false;
		if (ctx != null) {
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

			if (prefs != null) {
				result = prefs.getBoolean("enable_analytics", true);
			}
		}
		return result;
	}

	static void setupPreferences(final SherlockPreferenceActivity activity) {
		// The preference screen is only built when some tracking path is on; otherwise the
		// checkbox is never added.
		if (isAnyTrackingEnabled()) {
			// make sure you put analytics_prefs.xml in your res/xml folder
			activity.addPreferencesFromResource(R.xml.analytics_prefs);
			final CheckBoxPreference enableAnalytics = (CheckBoxPreference) activity.findPreference("enable_analytics");

			if (enableAnalytics != null) {
				final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
				if (prefs != null) {

					final OptOutPreferenceSync enableListener = new OptOutPreferenceSync(prefs, enableAnalytics);

					// Only one listener is attached. The custom path wins over the logging path,
					// and with neither set the checkbox changes the preference with no extra
					// action.
					if (customTrackingEnabled) {
						// The sync callback is registered so the checkbox and the stored value
						// follow the opt-out state the analytics library reports.
						AnalyticsTracker.getInstance().setOptOutListener(enableListener);
						enableAnalytics.setOnPreferenceChangeListener(new GaToggleListener());
					} else if (debugLoggingEnabled) {
						enableAnalytics.setOnPreferenceChangeListener(new LogToggleListener());
					}
				}
			}
		}
	}

	static void onActivityStop(final Activity activity) {
		if (analyticsEnabled) {
			EasyTracker.getInstance().activityStop(activity);
		}
		if (customTrackingEnabled) {
			AnalyticsTracker.getInstance().sendHeartbeat();
		}
		debugLog();
	}

	static void initTracking(final Context ctx) {
		if (analyticsEnabled)
		{
			EasyTracker.getInstance().setContext(ctx);
		}
		if (customTrackingEnabled) {
			AnalyticsTracker.getInstance().initialize(ctx);
		}
		debugLog();
	}

	static void trackActivityStart(final Activity activity, final String screenName) {
		if (analyticsEnabled) {
			EasyTracker.getInstance().activityStart(activity);
		}
		if (customTrackingEnabled) {
			AnalyticsTracker.getInstance().trackScreen(screenName);
		}
		debugLog();
	}

	static void trackScreen(final String screenName) {
		if (analyticsEnabled) {
			EasyTracker.getTracker().sendView(screenName);
		}
	}

	static void trackCustomEvent(final String category, final String action) {
		if (customTrackingEnabled) {
			AnalyticsTracker.getInstance().trackEvent(category, action, null, null);
		}
	}

	static void trackEvent(final String category, final String action) {
		if (analyticsEnabled) {
			EasyTracker.getTracker().sendEvent(category, action, null, null);
		}
	}

	static boolean isAnyTrackingEnabled() {
		return analyticsEnabled || customTrackingEnabled || debugLoggingEnabled;
	}

	/**
	 * Each event goes to both paths, and each path checks its own flag.
	 */
	static void trackAdEvent(final String type, final String type2) {
		trackEvent(type, type2);
		trackCustomEvent(type, type2);
		debugLog();
	}

	static void trackAdReceived() {
		trackAdEvent("AdMob", "Received");
	}

	static void trackAdClick() {
		trackAdEvent("AdMob", "Clicked");
	}

	static void trackAdFailed() {
		trackAdEvent("AdMob", "Failed (Nothing Received)");
	}
}
