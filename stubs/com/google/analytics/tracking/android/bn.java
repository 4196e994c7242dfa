/*
 * Stand-in for the analytics SDK's tracker (a service, not rebuilt). It records what it is sent
 * and sends nothing.
 */
package com.google.analytics.tracking.android;

public final class bn {

	public void a(boolean anonymize) {
		n.record("anonymize " + anonymize);
	}

	public void b(String appVersion) {
		n.record("version " + appVersion);
	}

	public void c(String screen) {
		n.record("screen " + screen);
	}

	public void a(String category, String action, String label, Long value) {
		n.record("event " + category + "/" + action + "/" + label + "/" + value);
	}
}
