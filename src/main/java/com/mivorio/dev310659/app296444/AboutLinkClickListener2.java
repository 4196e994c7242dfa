package com.mivorio.dev310659.app296444;

import android.view.View;

/**
 * Passes its link to the About screen when clicked.
 */
final class AboutLinkClickListener2 implements View.OnClickListener {
	final About29561 owner;
    final String url;

    AboutLinkClickListener2(About29561 about, String url) {
    	owner = about;
        this.url = url;
    }

    /**
     * Opens the url given at construction; the clicked view is ignored.
     */
    @Override
    public final void onClick(View view) {
        owner.openLink(url);        
    }
}
