/*
 * Runnable that zooms the view around a fixed center, reposting itself on the view's handler until
 * duration milliseconds have passed.
 */
package com.mivorio.dev310659.app296444;

final class ZoomAnimator implements Runnable {
    final ImageViewTouchBase view;
    final float duration;
    final long startTime;
    final float startScale;
    final float deltaScale;
    final float centerX;
    final float centerY;

    ZoomAnimator(final ImageViewTouchBase imageView, final float length, final long time, final float zoom,
                 final float delta, final float x, final float y) {
        view = imageView;
        duration = length;
        startTime = time;
        startScale = zoom;
        deltaScale = delta;
        centerX = x;
        centerY = y;
    }

    @Override
    public void run() {
        final long elapsedTime = System.currentTimeMillis();
        final float time = Math.min(duration, elapsedTime - startTime);
        // Scale grows linearly by deltaScale per millisecond. With start 1.0, delta 0.002 and
        // duration 500 it reaches 2.0, and capping time at duration stops it there.
        float newScale = this.startScale + this.deltaScale * time;
        view.zoomTo(newScale, this.centerX, this.centerY);

        if (time < duration) {
            view.handler.post(this);
        }
    }
}
