/*
 * Handles the analytics checkbox when only the logging path is on. It records the change as an
 * event but has no tracker opt-out to set.
 */
package com.mivorio.dev310659.app296444;

import android.preference.Preference;

import com.google.analytics.tracking.android.GAServiceManager;

final class LogToggleListener implements Preference.OnPreferenceChangeListener {

	@Override
	public final boolean onPreferenceChange(final Preference preference,
			final Object newValue) {
		final boolean optOut = !((Boolean) newValue);
		if (optOut) {
			Analytics.trackAdEvent("Analytics", "Disabled in Prefs");
			GAServiceManager.getInstance().dispatch();
		}
		
		if (!optOut) {
			Analytics.trackAdEvent("Analytics", "Enabled in Prefs");
		}
		return true;
	}
}
