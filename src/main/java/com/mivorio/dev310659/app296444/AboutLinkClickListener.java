/*
 * Click listener that passes the link string it was built with to the activity's onLinkClicked
 * each time the view is clicked.
 */
package com.mivorio.dev310659.app296444;

import android.view.View;

final class AboutLinkClickListener implements View.OnClickListener {

    final About29561 activity;
    final String link;

    AboutLinkClickListener(final About29561 activity, final String link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(final View view) {
        activity.onLinkClicked(link);
    }
}
