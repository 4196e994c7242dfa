/*
 * On a menu click, builds an intent for the clicked item id from the share intent factory, using
 * the provider's context and history file name, and starts it if one is returned.
 */
package com.mivorio.dev310659.app296444;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

/**
 * Handles item click on the "expand" item.
 */
final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
	final ShareActionProvider provider;

    ShareItemClickListener(final ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        final Intent launchIntent = ShareIntentFactory.get(provider.context, provider.historyFileName).chooseActivity(item.getItemId());
        if (launchIntent != null) {
            provider.context.startActivity(launchIntent);
        }
        // Always reports the click as handled, even when no intent was produced.
        return true;
    }
}
