/*
 * Stand-in for the analytics SDK's entry point (a service, not rebuilt): hands out trackers and
 * keeps the app's opt-out flag. It sends nothing.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public final class GoogleAnalytics {

	/** Told the opt-out flag when the app asks for it. */
	public interface AppOptOutCallback {
		void reportAppOptOut(boolean optOut);
	}

	private static final GoogleAnalytics instance = new GoogleAnalytics();
	private boolean optOut;

	public static GoogleAnalytics getInstance(Context context) {
		return instance;
	}

	public Tracker getTracker(String trackingId) {
		EasyTracker.record("tracker " + trackingId);
		return EasyTracker.getTracker();
	}

	/** Reports the opt-out flag to the callback. */
	public void requestAppOptOut(AppOptOutCallback callback) {
		callback.reportAppOptOut(optOut);
	}

	public void setAppOptOut(boolean optOut) {
		this.optOut = optOut;
		EasyTracker.record("optOut " + optOut);
	}
}
