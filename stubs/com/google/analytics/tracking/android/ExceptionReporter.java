/*
 * Stand-in for the analytics SDK's crash reporter (a service, not rebuilt): records the uncaught
 * exception and hands it on to the previous handler.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public final class ExceptionReporter implements Thread.UncaughtExceptionHandler {

	private final Thread.UncaughtExceptionHandler previous;

	public ExceptionReporter(Tracker tracker, GAServiceManager serviceManager, Thread.UncaughtExceptionHandler previous,
			Context context) {
		this.previous = previous;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable error) {
		EasyTracker.record("exception " + error);
		if (previous != null) {
			previous.uncaughtException(thread, error);
		}
	}
}
