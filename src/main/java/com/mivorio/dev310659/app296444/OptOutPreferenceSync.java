/*
 * Mirrors the analytics library's opt-out report into the stored "enable_analytics" preference and
 * the on-screen checkbox.
 */
package com.mivorio.dev310659.app296444;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

import com.google.analytics.tracking.android.GoogleAnalytics;

final class OptOutPreferenceSync implements GoogleAnalytics.AppOptOutCallback {

	final CheckBoxPreference preferenceBox;
	final SharedPreferences preferences;
	
	OptOutPreferenceSync (final SharedPreferences prefs, 
			final CheckBoxPreference checkbox) {
		preferences = prefs;
		preferenceBox = checkbox;
	}
	
	// called with the opt-out state reported by Google Analytics
	@Override
	public final void reportAppOptOut(final boolean optedOut) {
		// The value is inverted: optedOut true stores false and unchecks the box.
		final boolean newValue = !optedOut;
		final SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean("enable_analytics", newValue);
		edit.commit();
		preferenceBox.setChecked(newValue);
	}
}
