/*
 * Holds the single AnalyticsTracker, created when this class is first initialised, which happens
 * on the first call to AnalyticsTracker.getInstance.
 */
package com.mivorio.dev310659.app296444;

final class AnalyticsHolder {
	public static final AnalyticsTracker instance = new AnalyticsTracker();
}
