/*
 * Runnable that scrolls a pull-to-refresh header from startY to endY over about 190 ms and reposts
 * itself on a Handler every 16 ms. The first run only records the start time. Later runs compute
 * eased progress and pass the new scroll to the owner's setHeaderScroll. cancel stops reposting
 * and removes pending callbacks.
 */
package com.mivorio.dev310659.app296444;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScrollAnimator implements Runnable {
    private int currentScroll;
    private final int startY;
    private final int endY;
    private final Handler handler;
    private long startTime;
    private boolean running;
    private final Interpolator interpolator;
    final PullToRefreshBase owner;

    public HeaderScrollAnimator(PullToRefreshBase pullToRefreshBase, Handler handler, int fromY, int toY) {
        this.owner = pullToRefreshBase;
        this.running = true;
        this.startTime = -1;
        this.currentScroll = -1;
        this.handler = handler;
        this.startY = fromY;
        this.endY = toY;
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void cancel() {
        this.running = false;
        this.handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        if (this.startTime == -1) {
            this.startTime = System.currentTimeMillis();
        } else {
            // Animation progress in thousandths over a 190 ms run
            long progress = Math.max(Math.min(((System.currentTimeMillis() - this.startTime) * 1000L) / 190L, 1000L), 0L);
            float distance = this.startY - this.endY;
            int offset = Math.round(this.interpolator.getInterpolation(progress / 1000.0f) * distance);
            // Example: startY 0 and endY -100 at progress 500 give interpolation 0.5, offset 50
            // and scroll -50.
            this.currentScroll = this.startY - offset;
            this.owner.setHeaderScroll(this.currentScroll);
        }
        // Reposting stops once the scroll equals endY, which full progress of 1000 reaches.
        if (this.running && this.endY != this.currentScroll) {
            this.handler.postDelayed(this, 16);
        }
    }
}
