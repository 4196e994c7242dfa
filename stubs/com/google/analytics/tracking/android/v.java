/*
 * Stand-in for the analytics SDK's dispatcher (a service, not rebuilt). It records the calls and
 * sends nothing.
 */
package com.google.analytics.tracking.android;

public final class v {

	private static final v instance = new v();

	public static v a() {
		return instance;
	}

	public void a(int dispatchPeriodSeconds) {
		n.record("dispatchPeriod " + dispatchPeriodSeconds);
	}

	public void c() {
		n.record("dispatch");
	}
}
