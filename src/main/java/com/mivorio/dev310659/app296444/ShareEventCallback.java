package com.mivorio.dev310659.app296444;

/**
 * Callback that a {@link ShareActionProvider} asks whether sharing is enabled.
 */
public interface ShareEventCallback {
    /**
     * Returns false to make the share action report itself disabled.
     */
    boolean isShareEnabled();
}
