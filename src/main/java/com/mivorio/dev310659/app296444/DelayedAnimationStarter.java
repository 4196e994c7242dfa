/*
 * Starts an animation on a view when run, usually after a delay, but only if the view still exists
 * and is not GONE.
 */
package com.mivorio.dev310659.app296444;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class DelayedAnimationStarter implements Runnable {

	/**
	 * A weak reference lets the view be collected while this runnable waits in a queue, and run
	 * then does nothing.
	 */
	private final WeakReference viewRef;
	private final Animation animation;

	public DelayedAnimationStarter (View view, Animation anim) {
		viewRef = new WeakReference(view);
		this.animation = anim;
	}
	@Override
	public final void run() {
		View localView = (View) viewRef.get();

        if (localView  == null || animation == null || localView .getVisibility() == View.GONE) {
            return;
        }

        localView.startAnimation(animation);
    }
}
