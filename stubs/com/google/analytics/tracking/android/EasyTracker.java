/*
 * Stand-in for the analytics SDK's activity tracker (a service, not rebuilt). It records what it
 * is sent in log and sends nothing.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EasyTracker {

	/** Everything the app has sent, oldest first. */
	public static final List<String> log = Collections.synchronizedList(new ArrayList<String>());

	private static final EasyTracker instance = new EasyTracker();
	private static final Tracker tracker = new Tracker();

	static void record(String line) {
		log.add(line);
		Log.i("AnalyticsStandIn", line);
	}

	public static EasyTracker getInstance() {
		return instance;
	}

	public static Tracker getTracker() {
		return tracker;
	}

	public void setContext(Context context) {
		record("init " + context.getPackageName());
	}

	public void activityStart(Activity activity) {
		record("start " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		record("stop " + activity.getClass().getSimpleName());
	}
}
