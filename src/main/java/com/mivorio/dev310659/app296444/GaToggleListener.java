/*
 * Handles the analytics checkbox when the custom tracker is used, by recording the change and
 * setting the tracker's opt-out.
 */
package com.mivorio.dev310659.app296444;

import android.preference.Preference;

import com.google.analytics.tracking.android.GAServiceManager;

final class GaToggleListener implements Preference.OnPreferenceChangeListener {

	@Override
	public final boolean onPreferenceChange(final Preference preference,
			final Object newValue) {
		final boolean optOut = !((Boolean) newValue);
		// Disabling sends its event and dispatches it before opting out, and enabling sends its
		// event after opting back in. That way both changes get recorded.
		if (optOut) {
			Analytics.trackAdEvent("Analytics", "Disabled in Prefs");
			GAServiceManager.getInstance().dispatch();
		}
		AnalyticsTracker.getInstance().setOptOut(optOut);
		if (!optOut) {
			Analytics.trackAdEvent("Analytics", "Enabled in Prefs");
		}
		// Returning true lets the preference store the new value.
		return true;
	}
}
