/*
 * Stand-in for the ad SDK's ad listener (an ad service, not rebuilt): onAdLoaded() when an ad was
 * received, onAdFailedToLoad(errorCode) when none could be.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
