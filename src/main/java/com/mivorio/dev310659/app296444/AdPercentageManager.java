/*
 * Picks the interstitial ad to show using a percentage-and-cutoff scheme with a single network.
 * AdMob's share is forced to 100, so its cutoff is 100 and every draw selects it. The one
 * AdController is created on the first selection and reused afterwards, and each selectAd call
 * marks it enabled before returning it. The lifecycle hooks and the secondary-network methods have
 * no body.
 */
package com.mivorio.dev310659.app296444;

import java.util.Random;

/**
 * Controls interstitial ad network percentages.
 */
public final class AdPercentageManager {

	private static AdController primaryNetwork;
    private static DisabledInterstitialGate secondaryNetwork;

    /* ad percentages */
    private static int tapgagePercentage = -1;
    private static int mobPartnerPercentage = -1;
    private static int appBrainPercentage = -1;
    private static int adMobPercentage = -1;
    private static int amazonPercentage = -1;
    private static int millennialPercentage = -1;
    private static int mobileCorePercentage = -1;
    //cutoffs
    private static int tapgageCutOff = -1;
    private static int mobPartnerCutOff = -1;
    private static int appBrainCutOff = -1;
    private static int adMobCutOff = -1;
    private static int amazonCutOff = -1;
    private static int millennialCutOff = -1;
    private static int mobileCoreCutOff = -1;
    /**
     * Never set true here, so the cutoff is rebuilt on every call.
     */
    private static boolean percentagesInitialized = false;

    public static InterstitialAdGate selectAd() {
        InterstitialAdGate network = null;
        // Draw in 0..99, which is always below the cutoff of 100.
        int randomValue = new Random().nextInt(100);
        
        //see if the total ads fill is 100, AdMob is the only network
        if (adMobPercentage != 100) {
            adMobPercentage = 100;
        }
        //initialize cutoffs
        if (percentagesInitialized == false) {
            int previousCutoff = 0;
            adMobCutOff = adMobPercentage + previousCutoff;
            previousCutoff += adMobPercentage;
        }
        //now load a network
        if (randomValue < adMobCutOff) {
            if (primaryNetwork == null) {
                // Created once and then shared across calls through the static field.
                primaryNetwork = new AdController("YOUR_AD_UNIT_ID");
            }
            network = primaryNetwork;
        }
        if (network != null) {
            // Set on every selection, whatever value it held before.
            network.enabled = true;
        }
        return network;
    }

    static void releaseSecondaryNetwork() {
    }

    static void destroySecondaryNetwork() {
    }

    static void onStart() {
    }

    static void onResume()  {
    }

    static void onPause() {
    }

    static void onStop() {
    }
}
