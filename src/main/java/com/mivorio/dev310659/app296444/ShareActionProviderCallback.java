/*
 * Reports sharing as enabled only when the provider has a share event callback and that callback
 * returns true; with no callback it answers false.
 */
package com.mivorio.dev310659.app296444;

final class ShareActionProviderCallback implements ShareVisibility {
	final ShareActionProvider provider;

    ShareActionProviderCallback(final ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean isEnabled() {
        boolean enabled = false;
        if (provider.shareEventCallback != null) {
            enabled = provider.shareEventCallback.isShareEnabled();
        }
        return enabled;
    }
}
