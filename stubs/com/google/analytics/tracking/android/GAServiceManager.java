/*
 * Stand-in for the analytics SDK's dispatcher (a service, not rebuilt). It records the calls and
 * sends nothing.
 */
package com.google.analytics.tracking.android;

public final class GAServiceManager {

	private static final GAServiceManager instance = new GAServiceManager();

	public static GAServiceManager getInstance() {
		return instance;
	}

	public void setDispatchPeriod(int dispatchPeriodSeconds) {
		EasyTracker.record("dispatchPeriod " + dispatchPeriodSeconds);
	}

	public void dispatch() {
		EasyTracker.record("dispatch");
	}
}
