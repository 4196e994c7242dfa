package com.mivorio.dev310659.app296444;

/**
 * Multiplies the stored scale by the pinch factor, clamps it to the range 0.9 to max zoom, and
 * zooms around the focus. From 2.0, a factor of 1.5 gives 3.0, which becomes 2.5 if max zoom is
 * 2.5.
 */
final class ZoomScaleListener implements GestureTarget {
    final ImageViewTouch view;

    ZoomScaleListener(ImageViewTouch view) {
        this.view = view;
    }

    @Override
    public final boolean onPinchScale(float scaleFactor, float focusX, float focusY) {
        view.scaleStarted = true;
        final float scale = view.currentScaleFactor * scaleFactor;
        final float zoom = Math.min(view.getMaxZoom(), Math.max(scale, 0.9F));
        view.zoomTo(zoom, focusX, focusY);
        view.currentScaleFactor = Math.min(view.getMaxZoom(), Math.max(zoom, 0.9F));
        view.gestureState = 1;
        view.invalidate();
        return true;
    }
}
