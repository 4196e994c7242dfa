/*
 * Base for a banner whose subclass supplies a layout id, a canShow gate and a setupView step.
 * createView inflates and prepares the banner, and show adds it to a container. For the DOWN and
 * UP callbacks, when auto-hide is enabled for the activity, show also schedules a 500 ms slide
 * off-screen 20 seconds later: downward by the banner's own height for DOWN, upward for UP. The
 * onAttach, onDetach and onPause hooks do nothing unless a subclass overrides them.
 */
package com.mivorio.dev310659.app296444;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AnimatedBanner {

    AdProvider host;
    boolean loaded;

    public AnimatedBanner() {
        loaded = false;
    }

    protected abstract int getLayoutId();
    protected abstract boolean canShow();
    protected abstract boolean setupView(View view);
    protected void onAttach(Activity activity) {}
    protected void onDetach(Activity activity) {}
    protected void onPause(Activity activity) {}

    public View createView(LayoutInflater inflater) {
        /* Get resource ID for defined layout. */
        final int layoutId = getLayoutId();
        // Returns null without inflating when the subclass refuses display or no inflater is
        // given, so show then adds nothing.
        if (!canShow() || inflater == null) {
            return null;
        }
        /* Inflate the layout */
        final View adView = inflater.inflate(layoutId, null);
        if (adView != null) {
            // The boolean that setupView returns is ignored, and the inflated view is returned
            // either way.
            setupView(adView);
        }
        return adView;
    }

    /**
     * Returns true whenever a banner view was added to the container, whether or not a hide was
     * scheduled. Returns false for a null activity or container, or when createView yields null.
     * The callback must be non-null, because switching on a null enum throws NullPointerException.
     */
    public boolean show(Activity activity, ViewGroup container, AdCallback callback) {
        if ((activity == null) || (container == null)) {
            return false;
        }
        boolean result = false;
        final View view = createView(activity.getLayoutInflater());
        if (view != null) {
            container.addView(view);
            switch (callback)
            {
                case DOWN:
                    // With auto-hide off nothing is posted, so the banner stays where it was
                    // added.
                    if (!ActivityUtils.isAutoHideEnabled(activity)) {
                        break;
                    }
                    // A Handler built without a Looper binds to the calling thread's looper, so
                    // show must run on a thread that has one, normally the UI thread.
                    final Handler handler = new Handler();
                    // Y moves from 0 to 1.0 of the view's own height, so a 50-pixel banner ends 50
                    // pixels below its start.
                    final TranslateAnimation animation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
                    );
                    animation.setDuration(500);
                    animation.setInterpolator(new AccelerateInterpolator(1.0f));
                    animation.setAnimationListener(new ViewHideOnAnimationEnd(view));

                    // The starter is posted with the view and the animation and runs after 20000
                    // ms; the end listener set above holds the same view.
                    final Runnable task = new DelayedAnimationStarter(view, animation);
                    final long delay = 20000; // 20 seconds
                    handler.postDelayed(task, delay);
                    result = true;
                    break;
                case UP:
                    if (!ActivityUtils.isAutoHideEnabled(activity)) {
                        break;
                    }
                    final Handler handlerUp = new Handler();
                    // Same as the DOWN case, but Y ends at -1.0, one view height upward.
                    final TranslateAnimation animationUp = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f
                    );
                    animationUp.setDuration(500);
                    animationUp.setInterpolator(new AccelerateInterpolator(1.0f));
                    animationUp.setAnimationListener(new ViewHideOnAnimationEnd(view));

                    final Runnable taskUp = new DelayedAnimationStarter(view, animationUp);
                    final long delayUp = 20000; // 20 seconds
                    handlerUp.postDelayed(taskUp, delayUp);
                default:
                    break;
            }
            result = true;
        }
        return result;
    }
}
