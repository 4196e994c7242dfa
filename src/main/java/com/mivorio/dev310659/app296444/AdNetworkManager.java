/*
 * Chooses which banner ad network to show, either by a random draw weighted by per-network
 * percentages or by stepping through a fixed fall-back order. Only AdMob and LeadBolt take part in
 * selection and fall-back. LeadBolt is gated by a constant that is false, so AdMob is the only
 * network that can be returned, and none is returned while AdMob is disabled. Network objects are
 * created lazily and held in static fields, so all instances share them, and the Activity
 * lifecycle hooks forward attach and detach to whichever ones exist. selectNetwork resets the
 * fall-back position, and each loadFallback call then moves it one step on.
 */
package com.mivorio.dev310659.app296444;

import android.app.Activity;
import android.view.View;

import java.util.Random;

/*
 * Controls ad network percentages
 */
public final class AdNetworkManager implements AdProvider {
	/**
	 * Changed through setAdMobDisabled, which also clears the cutoffs when the value changes; it
	 * is read by counting, selection and fall-back.
	 */
	private static boolean adMobDisabled = false;
	
    /* feature flags */
    private static final boolean leadBoltEnabled = false;
    /**
     * When false, selectNetwork skips all work and returns null.
     */
    private static final boolean adsEnabled = true;

    /* ad percentages */
    private static int adMobPercentage = -1;
    private static int millennialPercentage = -1;
    private static int mobPartnerPercentage = -1;
    private static int adZerkPercentage = -1;
    private static int staticAdPercentage = -1;
    private static int leadBoltPercentage = -1;
    private static int adIQuityPercentage = -1;
    private static int amazonPercentage = -1;
    /**
     * Cutoffs are cumulative upper bounds on a 0..99 draw: a network is picked when the draw is
     * below its cutoff and no earlier network's test matched.
     */
    private static int adMobCutOff = -1;
    private static int millennialCutOff = -1;
    private static int mobPartnerCutOff = -1;
    private static int adZerkCutOff = -1;
    private static int leadBoltCutOff = -1;
    private static int adIQuityCutOff = -1;
    private static int amazonCutOff = -1;
    private static int staticAdCutOff = -1;

    /**
     * Position in the fall-back order; 0 means nothing has been tried yet, and loadFallback
     * pre-increments it before scanning.
     */
    private static int fallbackIndex;
    private static final int maxFallbackIndex;
    private static AdMobNetwork adMobNetwork;
    private static NoOpAdInterstitial millennialNetwork;
    private static NoOpAdNative mobPartnerNetwork;
    private static StubAdPanel adZerkNetwork;
    private static NoOpAdBanner leadBoltNetwork;
    private static StubAdPanel adIQuityNetwork;
    private static StubAdPanel amazonNetwork;
    private static NullAdNetwork nullNetwork;
    /**
     * Only ever assigned false in this class, so selectNetwork rebuilds the cutoffs on every call.
     */
    private static boolean percentagesInitialized = false;

    static {
        // Evaluated once at class load, while adMobDisabled is still false, so
        // countEnabledNetworks gives 1 and the bound is max(1, 7) = 7; later changes to
        // adMobDisabled do not alter it.
        maxFallbackIndex = Math.max(countEnabledNetworks(), 7);
    }
    
    static void setAdMobDisabled(boolean value) {
    	// Only an actual change resets anything. A cutoff of -1 makes every draw from 0..99 fail
    	// the randomValue < cutoff test until selectNetwork recomputes the cutoffs.
    	if (value != adMobDisabled) {
            /* The disabled state changed: we need to recompute the percentages */
            percentagesInitialized = false;
            adMobCutOff = -1;
            millennialCutOff = -1;
            mobPartnerCutOff = -1;
            adZerkCutOff = -1;
            leadBoltCutOff = -1;
            adIQuityCutOff = -1;
            amazonCutOff = -1;
            staticAdCutOff = -1;
    	}
    	adMobDisabled = value;
    }

    static void clearNetworkCaches() {
    }

    /**
     * Computes the number of enabled ad networks
     *
     * @return the number of enabled ad networks
     */
    private static int countEnabledNetworks() {
        // Counts only the two networks that take part in selection: 1 with AdMob enabled and 0
        // when it is disabled, since LeadBolt's flag is constant false.
        int count = 0;
        if (adMobDisabled == false) {
            count++;
        }
        if (leadBoltEnabled) {
            count++;
        }
        return count;
    }
    
    /**
     * Passes the activity to every created ad network.
     *
     * @param activity current activity
     */
    static void onActivityCreate(Activity activity) {
        // Each network is attached only if it already exists; nothing is created here.
        if (adMobNetwork != null) {
            adMobNetwork.onAttach(activity);
        }
        if (millennialNetwork != null) {
            millennialNetwork.onAttach(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onAttach(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onAttach(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onAttach(activity);
        }
        if (adIQuityNetwork != null) {
            adIQuityNetwork.onAttach(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.onAttach(activity);
        }
        if (nullNetwork != null) {
            nullNetwork.onAttach(activity);
        }
    }
    
    /**
     * Forwards to onAttach just as onActivityCreate does, so existing networks receive the
     * activity on each start as well as on creation.
     */
    static void onActivityStart(Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onAttach(activity);
        }
        if (millennialNetwork != null) {
            millennialNetwork.onAttach(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onAttach(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onAttach(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onAttach(activity);
        }
        if (adIQuityNetwork != null) {
            adIQuityNetwork.onAttach(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.onAttach(activity);
        }
        if (nullNetwork != null) {
            nullNetwork.onAttach(activity);
        }
    }
    
    /**
     * Detaches the same set of existing networks that the create and start hooks attach.
     */
    static void onActivityDestroy(Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onDetach(activity);
        }
        if (millennialNetwork != null) {
            millennialNetwork.onDetach(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onDetach(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onDetach(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onDetach(activity);
        }
        if (adIQuityNetwork != null) {
            adIQuityNetwork.onDetach(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.onDetach(activity);
        }
        if (nullNetwork != null) {
            nullNetwork.onDetach(activity);
        }
    }
    
    /**
     * Gets the {@link AdMobNetwork} singleton. The network is created only if needed.
     *
     * @return the {@link AdMobNetwork} singleton
     */
    private static AnimatedBanner getAdMobNetwork() {
        // Created on the first request; later calls return the same object.
        if (adMobNetwork == null) {
            adMobNetwork = new AdMobNetwork();
        }
        return adMobNetwork;
    }
    
    /**
     * Gets the {@link NoOpAdBanner} singleton. The network is created only if needed.
     *
     * @return the {@link NoOpAdBanner} singleton
     */
    private static AnimatedBanner getLeadBoltNetwork() {
        if (leadBoltNetwork == null) {
            leadBoltNetwork = new NoOpAdBanner();
        }
        return leadBoltNetwork;
    }

    /**
     * Resets the fall-back iterator.
     *
     */
    @Override
    public final void resetFallback() {
        fallbackIndex = 0;
    }

    @Override
    public final void loadFallback(View view) {
        AnimatedBanner fallbackNetwork = null;

		// A null view skips the scan entirely, so the position is not advanced and no network is
		// bound.
		if (view != null) {
			// The pre-increment advances the position by one per call even when nothing matches,
			// and i is not stored back. Example: after resetFallback, the first call scans from 1
			// and picks AdMob if it is enabled; the second call scans 2..7, matches nothing and
			// leaves the view alone.
			for (int i = ++fallbackIndex; i <= maxFallbackIndex; i++) {
				if (!adMobDisabled && (i == 1)) {
					fallbackNetwork = getAdMobNetwork();
					break;
				} else if (leadBoltEnabled && i == 4) {
					// Index 4 belongs to LeadBolt and is never reached while its flag is false.
					fallbackNetwork = getLeadBoltNetwork();
					break;
				}
			}
		}

        //attach the chosen network to this manager
        if (fallbackNetwork != null) {
            // This is the same binding that selectNetwork applies: the network's host becomes this
            // manager and its loaded flag is cleared before setup.
            fallbackNetwork.host = this;
            fallbackNetwork.loaded = false;
        }

 		if (fallbackNetwork != null) {
			// The chosen network's view is looked up inside the supplied view by its layout id; if
			// none is found, the network stays bound but is not set up.
			View adSpecificView = AdViewHelper.findAdView(view, fallbackNetwork.getLayoutId());
			if (adSpecificView != null) {
				fallbackNetwork.setupView(adSpecificView);
			}
		}
    }


    //Load a network from percentages
    public final AnimatedBanner selectNetwork() {
        AnimatedBanner network = null;
        if (adsEnabled) {
            // Draw in 0..99, compared against the cumulative cutoffs below.
            int randomValue = new Random().nextInt(100);
            //here we first initialize percentages, then cutoffs
            int enabled = countEnabledNetworks();
            // Sum of the enabled networks' percentages. AdMob's starts at -1, so the first call
            // always redistributes.
            int totalFill = 0;
            //see if the total ads fill is 100
            if (adMobDisabled == false) {
                totalFill += adMobPercentage;
            }
            if (leadBoltEnabled) {
                totalFill += leadBoltPercentage;
            }
            //if it's not, split 100 evenly between the enabled networks
            if (totalFill != 100) {
                if (enabled > 0) {
                    // The first enabled network receives the slice plus the remainder so that the
                    // shares add to 100. One enabled network gives remainder 0 and slice 100;
                    // three would give 33 each, with 34 going to the first.
                    int remainder = 100 % enabled;
                    int singleSlice = (enabled == 1) ? 100 : (100 / enabled);

                    //now distribute
                    if (adMobDisabled == false) {
                        adMobPercentage = (singleSlice + remainder);
                        // Cleared so that only the first enabled network receives the remainder.
                        remainder = 0;
                    }
                    if (leadBoltEnabled) {
                        leadBoltPercentage = (singleSlice + remainder);
                    }
                }
            }

            //initialize cutoffs
            if (percentagesInitialized == false) {
                int previousCutoff = 0;
                if (adMobDisabled == false) {
                    // Cutoffs accumulate in order, AdMob first. With AdMob alone at 100 its cutoff
                    // is 100, so every draw from 0..99 selects it.
                    adMobCutOff = adMobPercentage + previousCutoff;
                    previousCutoff += adMobPercentage;
                }
                if (leadBoltEnabled) {
                    leadBoltCutOff = previousCutoff + leadBoltPercentage;
                    previousCutoff = leadBoltPercentage;
                }
            }


            //select a network
            if (adMobDisabled == false && randomValue < adMobCutOff) {
                network = getAdMobNetwork();
            } else if (leadBoltEnabled && randomValue < leadBoltCutOff) {
                network = getLeadBoltNetwork();
            }

            //attach the chosen network to this manager and restart the fall-back
            if (network != null) {
                network.host = this;
                network.loaded = false;
                // Resetting the position makes the next loadFallback scan from index 1 again.
                fallbackIndex = 0;
            }
        }
        return network;
    }

}
