/*
 * Stand-in for the analytics SDK's entry point (a service, not rebuilt): hands out trackers and
 * keeps the app's opt-out flag. It sends nothing.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public final class ap {

	private static final ap instance = new ap();
	private boolean optOut;

	public static ap a(Context context) {
		return instance;
	}

	public bn a(String trackingId) {
		n.record("tracker " + trackingId);
		return n.b();
	}

	/** Reports the opt-out flag to the listener. */
	public void a(as listener) {
		listener.a(optOut);
	}

	public void b(boolean optOut) {
		this.optOut = optOut;
		n.record("optOut " + optOut);
	}
}
