package com.mivorio.dev310659.app296444;

import com.google.android.gms.ads.a_2;

final class AdMobListener extends a_2 {

	final AdController owner;
	
	AdMobListener (AdController owner) {
		this.owner = owner;
	}
	
	// called when an ad has been received
	@Override
	public final void a () {
		AdController.logAdEvent(owner, "Received");
		
		// Nothing is shown if no panel is attached or the panel reports it cannot show.
		if (owner.panel != null && owner.panel.canShow()) {
			owner.panel.show();
		}
	}
	
	// called when no ad could be received
	@Override
	public final void a (final int errorCode) {
		AdController.logAdEvent(owner, "Failed");
	}
}
