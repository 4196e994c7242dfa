/*
 * Opens a fixed URL through the owning About29561 screen when a view is clicked.
 */
package com.mivorio.dev310659.app296444;

import android.view.View;

final class LinkClickListener implements View.OnClickListener {
	
	final About29561 owner;
	final String url;

	LinkClickListener(About29561 owner, String url) {
		this.owner = owner;
		this.url = url;
	}
	@Override
	public final void onClick(View view) {
		owner.openLink(url);
	}
}
