/*
 * Robolectric tests of banner and interstitial ads that move time with ShadowLooper and read the
 * EasyTracker log and shared preferences. banner takes the ad container's first child, and
 * listenerOf reads the banner's listener field by reflection so a test can fire load failures by
 * hand. The interstitial tests check that an ad shows on the third to fifth counted opening, that
 * a rest of about 15 minutes is stored as an expiry time, and that a gate which cannot show an ad
 * writes no rest.
 */
package com.mivorio.dev310659.app296444;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    static AdView banner(Activity activity) {
        return (AdView) ((ViewGroup) activity.findViewById(R.id.ad_container)).getChildAt(0);
    }

    /** The listener the banner's load answers, as the ad SDK holds it. */
    static AdListener listenerOf(AdView banner) {
        return ReflectionHelpers.getField(banner, "listener");
    }

    @Test
    public void theBannerSlidesAwayAfter20SecondsOnlyWithAutoHide() {
        // With default settings auto hide is on: the banner is visible at 19 seconds and gone
        // after 21.
        final AdView banner = banner(Robolectric.buildActivity(DashboardActivity.class).setup().get());
        ShadowLooper.idleMainLooper(19, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, banner.getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, banner.getVisibility());

        // Written with commit, which is synchronous, so the setting is stored before the next
        // activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("auto_hide_ads", false).commit();
        final RssFeedActivity feed = Robolectric.buildActivity(RssFeedActivity.class).setup().get();
        // Thirty seconds is past the 20 second mark, yet the banner must stay visible.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, banner(feed).getVisibility());
    }

    @Test
    public void aFailedBannerWalksTheFallbackNetworks() {
        EasyTracker.log.clear();
        final AdView banner = banner(Robolectric.buildActivity(DashboardActivity.class).setup().get());
        // Setting up the dashboard already logs a received event for the first network's banner.
        assertTrue(EasyTracker.log.contains("event AdMob/Received/null/null"));
        final AdListener first = listenerOf(banner);
        // The first fallback slot is AdMob again, which loads anew in the same place.
        first.onAdFailedToLoad(3);
        assertTrue(EasyTracker.log.contains("event AdMob/Failed (Nothing Received)/null/null"));
        final AdListener second = listenerOf(banner);
        // A different listener object shows that a new load was started.
        assertNotSame(first, second);
        // No slot after it holds an enabled network.
        second.onAdFailedToLoad(3);
        // The same listener remains, so no further load was started.
        assertSame(second, listenerOf(banner));
    }

    @Test
    public void theInterstitialShowsOnTheCountedOpeningThenRests15Minutes() throws Exception {
        // try-with-resources closes the local feed server when the test ends.
        try (FeedServer server = new FeedServer()) {
            server.putFeed("/feed", "rss.xml");
            final RssFeedActivity feed = Robolectric.buildActivity(RssFeedActivity.class).setup().get();
            // Runs the update the feed screen started on open, so the list has rows to tap.
            FeedScreenTest.runStartedUpdate();
            final ListView list = feed.pullToRefresh.getRefreshableView();
            EasyTracker.log.clear();
            int opening = 0;
            // Opens the first entry up to 10 times and stops at the first opening that shows a
            // dialog, taken as the interstitial.
            while (ShadowDialog.getLatestDialog() == null && opening < 10) {
                opening++;
                list.performItemClick(list.getChildAt(0), 0, 0);
                ShadowLooper.idleMainLooper();
            }
            // The opening that triggers the ad must fall between the third and the fifth.
            assertTrue("shown on opening " + opening, opening >= 3 && opening <= 5);
            assertTrue(EasyTracker.log.contains("event AdMob Interstitial/Received/null/null"));
            // The expiry is stored in milliseconds, so subtracting now leaves the rest, which must
            // be over 840000 and at most 900000 ms, that is 14 to 15 minutes.
            final long rest = feed.getSharedPreferences("com.mivorio.dev310659.app296444.interstitial", 0).getLong("interstitialAdExpiration", 0)
                    - System.currentTimeMillis();
            assertTrue(rest > 14 * 60000 && rest <= 15 * 60000);
            // Reset so that any dialog from the next ten openings would be seen.
            ShadowDialog.reset();
            for (int i = 0; i < 10; i++) {
                list.performItemClick(list.getChildAt(0), 0, 0);
                ShadowLooper.idleMainLooper();
            }
            // No dialog may appear during the rest period.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void theGateRestsOnlyAfterAnAdItCouldShow() {
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        final SharedPreferences prefs = activity.getSharedPreferences("com.mivorio.dev310659.app296444.interstitial", 0);
        // Resets the event count to 0 so the gate starts from a known count.
        prefs.edit().putInt("interstitialAdEventCount", 0).commit();
        final boolean[] showable = {false};
        final int[] shown = {0};
        // An anonymous gate whose showability the test switches and whose ad is always ready;
        // onAdShown counts the shows.
        final InterstitialAdGate gate = new InterstitialAdGate() {
            @Override
            protected boolean canShowAd(Activity activity) {
                return showable[0];
            }

            @Override
            protected boolean isAdReady() {
                return true;
            }

            @Override
            protected void onAdShown() {
                shown[0]++;
            }
        };
        // With canShowAd false, nothing is shown and no expiry is written, so reading it returns
        // the default -1.
        assertFalse(gate.tryShowInterstitial(activity));
        assertEquals(-1, prefs.getLong("interstitialAdExpiration", -1));
        showable[0] = true;
        // Once canShowAd is true, the same gate shows the ad and calls onAdShown exactly once.
        assertTrue(gate.tryShowInterstitial(activity));
        assertEquals(1, shown[0]);
    }
}
