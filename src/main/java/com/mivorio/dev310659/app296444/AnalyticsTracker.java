package com.mivorio.dev310659.app296444;

import android.content.Context;

import com.google.analytics.tracking.android.ap;
import com.google.analytics.tracking.android.as;
import com.google.analytics.tracking.android.bn;
import com.google.analytics.tracking.android.s;
import com.google.analytics.tracking.android.v;

/**
 * Shared instance reached through getInstance(). Sends are skipped until initialize has built a
 * tracker.
 */
public final class AnalyticsTracker {
	
	AnalyticsTracker () { }

	public static AnalyticsTracker getInstance() {
		return AnalyticsHolder.instance;
	}
	
	Context appContext;
	private ap googleAnalytics;
	private bn tracker;
	
	private static boolean enabled = false;
	
	public final void initialize(final Context context) {
		// This stays true until some call sets appContext, so the listener and handler are
		// installed at most once.
		boolean firstInit = (appContext == null);
		
		if (context != null && enabled) {
			appContext = context.getApplicationContext(); 
					
			googleAnalytics = ap.a(context);
			tracker = googleAnalytics.a("UA-00000000-0");
		    tracker.a(true);
			tracker.b("4.0.6");
		}
		
		if (firstInit && tracker != null) {
			final as listener = new PrefsSyncListener(this);
			setOptOutListener(listener);
		
			v.a().a(300);
			Thread.setDefaultUncaughtExceptionHandler(
					new s(tracker, v.a(), Thread.getDefaultUncaughtExceptionHandler(), appContext));
			
		}
	} 
	
	public final void setOptOutListener(final as listener) {
		if (googleAnalytics != null) {
			googleAnalytics.a(listener);
		}
	}
	
	public final void trackScreen (final String path) {
		if (tracker != null && enabled) {
			tracker.c(path);
		}
	}
	
	public final void trackEvent (final String category, final String action, 
			final String label, final Long value) {
		if (tracker != null && enabled) {
			// Only a null label is replaced by the package name. An empty label passes through
			// unchanged.
			final String labelToUse = (label == null ? "com.mivorio.dev310659.app296444" : label);
			tracker.a(category, action, labelToUse, value);
		}
	}
	
	public final void setOptOut(final boolean optOut) {
		if (googleAnalytics != null) {
			googleAnalytics.b(optOut);
		}
	}
	
	public final void sendHeartbeat() {
		// Sends an empty category, action and label with value 0. The empty label is kept as is.
		trackEvent("", "", "", (long) 0);
	}
}
