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

public final class n {

	/** Everything the app has sent, oldest first. */
	public static final List<String> log = Collections.synchronizedList(new ArrayList<String>());

	private static final n instance = new n();
	private static final bn tracker = new bn();

	static void record(String line) {
		log.add(line);
		Log.i("AnalyticsStandIn", line);
	}

	public static n a() {
		return instance;
	}

	public static bn b() {
		return tracker;
	}

	public void a(Context context) {
		record("init " + context.getPackageName());
	}

	public void a(Activity activity) {
		record("start " + activity.getClass().getSimpleName());
	}

	public void b(Activity activity) {
		record("stop " + activity.getClass().getSimpleName());
	}
}
