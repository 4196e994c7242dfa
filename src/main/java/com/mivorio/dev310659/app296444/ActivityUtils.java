/*
 * Reads the user's settings from the default shared preferences, falling back to resource
 * defaults, and gives the screens their common analytics and banner calls. Each tracking call
 * checks the analytics setting first, so turning it off stops all reports from here. The first
 * tracked screen start also initialises tracking with the application context. Banners come from
 * the network manager and go into the screen's ad_container view.
 */
package com.mivorio.dev310659.app296444;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

/**
 * The settings the screens read, and the tracking and banner calls they share.
 */
final class ActivityUtils {
    /**
     * Process-wide, so Analytics.initTracking runs at most once per process, on the first screen
     * start tracked with analytics on.
     */
    private static boolean trackingInitialized = false;

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    static boolean isAutoHideEnabled(Activity activity) {
        return preferences(activity).getBoolean("auto_hide_ads", activity.getResources().getBoolean(R.bool.auto_hide_ads));
    }

    static LinkAction getLinkAction(Context context) {
        // The stored text must be the exact name of a LinkAction constant; valueOf throws
        // IllegalArgumentException for anything else.
        return LinkAction.valueOf(preferences(context).getString("link_action", context.getString(R.string.link_action)));
    }

    static String getFeedUrl(Context context) {
        return preferences(context).getString("feed_url", context.getString(R.string.feed_url));
    }

    /**
     * Reports a screen start; nothing is tracked while the analytics setting is off.
     */
    static void trackStart(Activity activity, String screenName) {
        if (Analytics.isAnalyticsEnabled(activity)) {
            if (!trackingInitialized) {
                trackingInitialized = true;
                Analytics.initTracking(activity.getApplicationContext());
            }
            Analytics.trackActivityStart(activity, screenName);
        }
    }

    static void trackStop(Activity activity) {
        if (Analytics.isAnalyticsEnabled(activity)) {
            Analytics.onActivityStop(activity);
        }
    }

    static void trackEvent(Context context, String category, String action) {
        if (Analytics.isAnalyticsEnabled(context)) {
            Analytics.trackEvent(category, action);
        }
    }

    /**
     * Shows the banner that the network manager selects in the screen's ad container.
     */
    static void showBanner(Activity activity) {
        final AnimatedBanner banner = new AdNetworkManager().selectNetwork();
        // The manager is told of the screen even when no network is selected.
        AdNetworkManager.onActivityCreate(activity);
        if (banner != null) {
            // The layout must contain ad_container as a ViewGroup; a DOWN banner slides downward
            // when auto-hide hides it.
            banner.show(activity, (ViewGroup) activity.findViewById(R.id.ad_container), AdCallback.DOWN);
        }
    }
}
