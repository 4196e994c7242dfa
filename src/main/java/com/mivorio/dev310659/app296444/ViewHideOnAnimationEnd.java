/*
 * Animation listener that sets its view to GONE when the animation ends and ignores start and
 * repeat events.
 */
package com.mivorio.dev310659.app296444;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Hides the view associated with a animation when the animation ends.
 * 
 */
final class ViewHideOnAnimationEnd implements Animation.AnimationListener {
	/**
	 * Held weakly so the listener does not keep the view alive; if the view has been collected,
	 * the end callback does nothing.
	 */
	final WeakReference viewRef;

    final int hiddenVisibility;

    public ViewHideOnAnimationEnd(View view) {
        viewRef = new WeakReference<>(view);
        hiddenVisibility = View.GONE;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View view = (View)viewRef.get();
        if (view != null) {
            view.setVisibility(hiddenVisibility);
        }
    }
}
