/*
 * Stand-in for the analytics SDK's tracker (a service, not rebuilt). It records what it is sent
 * and sends nothing.
 */
package com.google.analytics.tracking.android;

public final class Tracker {

	public void setAnonymizeIp(boolean anonymize) {
		EasyTracker.record("anonymize " + anonymize);
	}

	public void setAppVersion(String appVersion) {
		EasyTracker.record("version " + appVersion);
	}

	public void sendView(String screen) {
		EasyTracker.record("screen " + screen);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		EasyTracker.record("event " + category + "/" + action + "/" + label + "/" + value);
	}
}
