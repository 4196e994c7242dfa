/*
 * Runnable that shifts the image by a total offset over 500 ms with cubic ease-out. It reposts
 * itself on the view's handler until the time is up, then pans by any offset that getCenter
 * reports.
 */
package com.mivorio.dev310659.app296444;

import android.graphics.RectF;

// A Runnable used to animate the center of an image.
final class CenterAnimator implements Runnable {

    final ImageViewTouchBase view;
    final long startTime;
    final float distanceX;
    final float distanceY;
    final float duration;
    float lastX;
    float lastY;
 
    /**
     * distanceX and distanceY are the total shifts, spread over a fixed 500 ms.
     */
    CenterAnimator(final ImageViewTouchBase imageView, final long time, final float totalX, final float totalY) {
        view = imageView;
        duration = 500.0F;
        startTime = time;
        distanceX = totalX;
        distanceY = totalY;
        lastX = 0.0F;
        lastY = 0.0F;
    }

    @Override
    public void run() {
        final long elapsedTime = System.currentTimeMillis();
        // Time is capped at 500 so the last frame lands exactly on the full distance. At 250 ms,
        // easeOutCubic gives change*(1-0.125), which is 87.5 percent of it.
        final float time = Math.min(duration, elapsedTime - startTime);
        final float newX = Easing.easeOutCubic(time, distanceX, duration);
        final float newY = Easing.easeOutCubic(time, distanceY, duration);

        // Delta movements.
        final float deltaX = newX - lastX;
        // Each frame passes translateBy only the movement since the previous frame, so all the
        // calls together add up to distanceX and distanceY.
        final float deltaY = newY - lastY;

        view.translateBy(deltaX, deltaY);
        lastX = newX;
        lastY = newY;

        if (time < duration) {
            view.handler.post(this);
        } else {
            final RectF r = view.getCenter();
            // Final correction: pans by the rect's left and top when either one is non-zero.
            if (r.left != 0.0F || r.top != 0.0F) {
                view.panBy(r.left, r.top);
                return;
            }
        }
    }
}
