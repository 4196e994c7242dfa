package com.mivorio.dev310659.app296444;

import com.google.analytics.tracking.android.GoogleAnalytics;

final class PrefsSyncListener implements GoogleAnalytics.AppOptOutCallback {

	final AnalyticsTracker owner;
	
	PrefsSyncListener (final AnalyticsTracker owner) {
		this.owner = owner;
	}
	
	// called with the opt-out state reported by Google Analytics
	@Override
	public final void reportAppOptOut(final boolean optedOut) {
		// Saves the inverse of opted-out. While appContext is still null, nothing is written.
		Analytics.saveAnalyticsEnabled(owner.appContext, !optedOut);
	}
}
