/*
 * Wraps a Google Analytics Tracker behind one shared instance. initialize must run before the send
 * methods do anything, because they quietly skip while tracker is null or the static enabled flag
 * is false. The first successful setup registers a PrefsSyncListener and sets a 300-second
 * dispatch period. It also places an ExceptionReporter in front of the previous default
 * uncaught-exception handler.
 */
package com.mivorio.dev310659.app296444;

import android.content.Context;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public final class AnalyticsTracker {
	
	AnalyticsTracker () { }

	public static AnalyticsTracker getInstance() {
		return AnalyticsHolder.instance;
	}
	
	Context appContext;
	private GoogleAnalytics googleAnalytics;
	private Tracker tracker;
	
	private static boolean enabled = false;
	
	public final void initialize(final Context context) {
		// This is computed before appContext is assigned, so it is true only on the first call
		// made with a context. Later calls skip the one-time registration below.
		boolean firstInit = (appContext == null);
		
		if (context != null && enabled) {
			// The application context is stored, so the activity passed in is not kept alive.
			appContext = context.getApplicationContext(); 
					
			googleAnalytics = GoogleAnalytics.getInstance(context);
			tracker = googleAnalytics.getTracker("UA-00000000-0");
		    tracker.setAnonymizeIp(true);
			tracker.setAppVersion("4.0.6");
		}
		
		if (firstInit && tracker != null) {
			final GoogleAnalytics.AppOptOutCallback listener = new PrefsSyncListener(this);
			setOptOutListener(listener);
		
			GAServiceManager.getInstance().setDispatchPeriod(300);
			// The previous handler is passed on, so crashes are still handled the old way after
			// being reported.
			Thread.setDefaultUncaughtExceptionHandler(
					new ExceptionReporter(tracker, GAServiceManager.getInstance(), Thread.getDefaultUncaughtExceptionHandler(), appContext));
			
		}
	} 
	
	public final void setOptOutListener(final GoogleAnalytics.AppOptOutCallback listener) {
		if (googleAnalytics != null) {
			googleAnalytics.requestAppOptOut(listener);
		}
	}
	
	public final void trackScreen (final String path) {
		if (tracker != null && enabled) {
			tracker.sendView(path);
		}
	}
	
	public final void trackEvent (final String category, final String action, 
			final String label, final Long value) {
		if (tracker != null && enabled) {
			// A missing label is replaced with the package name, so every event sent here has a
			// non-null label.
			final String labelToUse = (label == null ? "com.mivorio.dev310659.app296444" : label);
			tracker.sendEvent(category, action, labelToUse, value);
		}
	}
	
	public final void setOptOut(final boolean optOut) {
		if (googleAnalytics != null) {
			googleAnalytics.setAppOptOut(optOut);
		}
	}
	
	public final void sendHeartbeat() {
		// Empty category, action and label with value 0, passed through the same enabled checks as
		// trackEvent.
		trackEvent("", "", "", 0L);
	}
}
