/*
 * Interstitial gate that never shows an ad: isAdReady and canShowAd return false, so
 * tryShowInterstitial returns false.
 */
package com.mivorio.dev310659.app296444;

import android.app.Activity;

public final class DisabledInterstitialGate extends InterstitialAdGate {
    @Override
    protected final boolean isAdReady() {
        return false;
    }

    @Override
    protected final boolean canShowAd(Activity activity) {
        return false;
    }

    @Override
    protected final void onAdShown() {
    }
}
