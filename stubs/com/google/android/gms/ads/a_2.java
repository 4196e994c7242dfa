/*
 * Stand-in for the ad SDK's ad listener (an ad service, not rebuilt): a() when an ad was
 * received, a(errorCode) when none could be.
 */
package com.google.android.gms.ads;

public abstract class a_2 {

	public void a() {
	}

	public void a(int errorCode) {
	}
}
