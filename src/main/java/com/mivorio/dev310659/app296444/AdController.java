package com.mivorio.dev310659.app296444;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The AdMob interstitial behind the gate: when the gate lets it through, an ad is loaded and
 * AdMobListener shows it once received.
 */
public final class AdController extends InterstitialAdGate {
    final String adUnitId;
    InterstitialAd panel;
    private Context context;

    AdController(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    static void logAdEvent(AdController controller, String event) {
        if (controller.context != null && Analytics.isAnalyticsEnabled(controller.context)) {
            Analytics.trackAdEvent("AdMob Interstitial", event);
        }
    }

    @Override
    protected boolean isAdReady() {
        return enabled;
    }

    @Override
    protected boolean canShowAd(Activity activity) {
        context = activity.getApplicationContext();
        panel = new InterstitialAd(activity, adUnitId);
        panel.setAdListener(new AdMobListener(this));
        panel.loadAd();
        logAdEvent(this, "Requested");
        return true;
    }

    @Override
    protected void onAdShown() {
    }
}
