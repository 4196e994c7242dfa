package com.mivorio.dev310659.app296444;

import com.google.android.gms.ads.AdListener;

final class AdMobListener extends AdListener {

	final AdController owner;
	
	AdMobListener (AdController owner) {
		this.owner = owner;
	}
	
	// called when an ad has been received
	@Override
	public final void onAdLoaded () {
		AdController.logAdEvent(owner, "Received");
		
		// Nothing is shown if no panel is attached or the panel reports it cannot show.
		if (owner.panel != null && owner.panel.canShow()) {
			owner.panel.show();
		}
	}
	
	// called when no ad could be received
	@Override
	public final void onAdFailedToLoad (final int errorCode) {
		AdController.logAdEvent(owner, "Failed");
	}
}
