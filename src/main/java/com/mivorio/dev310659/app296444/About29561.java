/*
 * Shows the about screen and wires its web, e-mail and store link views to click listeners.
 * onLinkClicked reports the tapped link as an About event when analytics is on, then opens it: as
 * an e-mail compose intent for mailto links, in a browser otherwise. Screen starts and stops are
 * reported for tracking.
 */
package com.mivorio.dev310659.app296444;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The about text, with links to the web site, to e-mail and to the app's store page.
 */
public final class About29561 extends SherlockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // The store link is the default store's prefix, picked by its enum position in
        // R.array.store_links, followed by this app's package name, so the array must list stores
        // in enum order.
        final String storeLink = getResources().getStringArray(R.array.store_links)[AppStore.getDefault().ordinal()] + getPackageName();
        findViewById(R.id.about_web).setOnClickListener(new LinkClickListener(this, getString(R.string.about_web_link)));
        findViewById(R.id.about_email).setOnClickListener(new LinkClickListener(this, "mailto:" + getString(R.string.about_email)));
        findViewById(R.id.about_store).setOnClickListener(new AboutLinkClickListener(this, storeLink));
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityUtils.trackStart(this, "About");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityUtils.trackStop(this);
    }

    /**
     * A mailto: URL goes out as ACTION_SENDTO so a mail app composes to that address; any other
     * URL goes to BrowserLauncher, which throws when nothing can show it.
     */
    void openLink(String url) {
        if (url.startsWith("mailto:")) {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
        } else {
            BrowserLauncher.openUrl(this, url);
        }
    }

    /** Reports which link was tapped, then opens it. */
    void onLinkClicked(String link) {
        // Tracking comes first, so the tap is still reported when opening the link throws.
        ActivityUtils.trackEvent(this, "About", link);
        openLink(link);
    }
}
