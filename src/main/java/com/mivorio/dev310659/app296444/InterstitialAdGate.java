/*
 * Decides whether to show an interstitial ad from two values kept in private SharedPreferences: an
 * expiration time and an event countdown. tryShowInterstitial needs a non-null activity and a
 * ready ad, and waits until the expiration has passed. After that it decrements the countdown on
 * each call and shows the ad only at zero and only if canShowAd agrees. Subclasses supply
 * readiness, the show check and the onAdShown hook.
 */
package com.mivorio.dev310659.app296444;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public abstract class InterstitialAdGate {
    boolean enabled = true;

    protected abstract boolean canShowAd(Activity activity);

    protected abstract boolean isAdReady();

    protected abstract void onAdShown();

    private static void saveEventCount(Activity activity, int count) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("com.mivorio.dev310659.app296444.interstitial", Context.MODE_PRIVATE).edit();
        editor.putInt("interstitialAdEventCount", count);
        editor.commit();
    }

    private static int randomizeEventCount(Activity activity) {
        // nextInt(3) yields 0 to 2, so the stored countdown is 2, 3 or 4.
        int count = new Random().nextInt(3) + 2;
        saveEventCount(activity, count);
        return count;
    }

    public final boolean tryShowInterstitial(Activity activity) {
        boolean shown = false;
        if (activity != null) {
            if (isAdReady()) {
                boolean expired;
                // A missing expiration reads as -1, so the first call counts as expired.
                long adExpiration = activity.getSharedPreferences("com.mivorio.dev310659.app296444.interstitial", Context.MODE_PRIVATE).getLong("interstitialAdExpiration", -1);
                if (System.currentTimeMillis() > adExpiration) {
                    expired = true;
                } else {
                    expired = false;
                }
                if (expired) {
                    boolean countdownDone;
                    int eventCount;
                    SharedPreferences sharedPrefs = activity.getSharedPreferences("com.mivorio.dev310659.app296444.interstitial", Context.MODE_PRIVATE);
                    if (sharedPrefs != null) {
                        eventCount = sharedPrefs.getInt("interstitialAdEventCount", -1);
                        // -1 marks a countdown that was never stored, so a fresh random one is
                        // written.
                        if (eventCount == -1) {
                            eventCount = randomizeEventCount(activity);
                        }
                    } else {
                        eventCount = 0;
                    }
                    // Example: a stored count of 2 becomes 1, then 0, and the third expired call
                    // may show the ad.
                    if (eventCount > 0) {
                        eventCount--;
                        saveEventCount(activity, eventCount);
                        countdownDone = false;
                    } else {
                        countdownDone = true;
                    }
                    if (countdownDone && canShowAd(activity)) {
                        SharedPreferences.Editor editor = activity.getSharedPreferences("com.mivorio.dev310659.app296444.interstitial", Context.MODE_PRIVATE).edit();
                        // 900000 ms is 15 minutes; until then, calls return false without touching
                        // the countdown.
                        editor.putLong("interstitialAdExpiration", System.currentTimeMillis() + 900000);
                        editor.commit();
                        // Re-arms the countdown for the next ad.
                        randomizeEventCount(activity);
                        onAdShown();
                        shown = true;
                    } else {
                        shown = false;
                    }
                    return shown;
                }
                return false;
            }
        }
        return false;
    }
}
