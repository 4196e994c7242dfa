package com.mivorio.dev310659.app296444;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener that allows the {@link SlidingPanel} to hide itself when a animation has finished.
 */
final class PanelHideListener implements Animation.AnimationListener {
	final SlidingPanel panel;

    PanelHideListener(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    /**
     * GONE also frees the panel's layout space after the hide animation.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
