/*
 * Supplies the AdMob banner layout and starts its ad request once the view is inflated. Success
 * marks the banner loaded. Failure hands the view to the host so the next network can take the
 * slot. Both outcomes are reported only with analytics on.
 */
package com.mivorio.dev310659.app296444;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;

/**
 * The AdMob banner. A failed load asks the host for the next network.
 */
public final class AdMobNetwork extends AnimatedBanner {

    @Override
    protected int getLayoutId() {
        return R.layout.admob_banner;
    }

    @Override
    protected boolean canShow() {
        return true;
    }

    @Override
    protected boolean setupView(final View view) {
        final AdView adView = (AdView) view.findViewById(R.id.ad_view);
        // Without the ad view in the inflated layout, no request is made and setup reports
        // failure.
        if (adView == null) {
            return false;
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded = true;
                if (Analytics.isAnalyticsEnabled(view.getContext())) {
                    Analytics.trackAdReceived();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (Analytics.isAnalyticsEnabled(view.getContext())) {
                    Analytics.trackAdFailed();
                }
                // With no host attached, a failed load leaves the slot as it is.
                if (host != null) {
                    host.loadFallback(view);
                }
            }
        });
        // The listener is attached before the request starts, so the load's outcome cannot arrive
        // unheard.
        adView.loadAd();
        return true;
    }
}
