/*
 * Turns single-finger gestures into zoom and pan calls on an ImageViewTouch. A double tap animates
 * to the view's next double-tap scale, fling and scroll move the image, and a long press or single
 * tap becomes a view click. Fling and scroll stand aside while a pinch is in progress.
 */
package com.mivorio.dev310659.app296444;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Private listener implementation, to allow for better encapsulation.
final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ImageViewTouch view;

    ImageGestureListener(final ImageViewTouch imageView) {
        view = imageView;
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent event) {
        final float scale = view.getScale();
        final float target = view.getNextDoubleTapScale(scale, view.getMaxZoom());
        // Clamped to between 0.9 and max zoom. Storing the result in currentScaleFactor lets a
        // later pinch continue from this scale.
        final float zoom = Math.min(view.getMaxZoom(), Math.max(target, 0.9F));
        view.currentScaleFactor = zoom;
        // Animated over 200 ms around the tap point.
        view.animateZoomTo(zoom, event.getX(), event.getY(), 200.0F);
        view.invalidate();
        return super.onDoubleTap(event);
    }

    @Override
    public final boolean onFling(final MotionEvent event1, final MotionEvent event2, final float velocityX,
                                 final float velocityY) {
        if (event1.getPointerCount() > 1 || event2.getPointerCount() > 1) {
            return false;
        }
        if (view.scaleDetector.inProgress) {
            return false;
        }
        // The velocity is cut to a third before flinging.
        view.flingBy(velocityX / 3.0F, velocityY / 3.0F);
        view.invalidate();
        return super.onFling(event1, event2, velocityX, velocityY);
    }

    @Override
    public final void onLongPress(final MotionEvent event) {
        super.onLongPress(event);
        // No long click is performed once a pinch has set scaleStarted.
        if (!view.scaleStarted) {
            view.performLongClick();
            ImageViewTouch.notifyLongPress();
        }
    }

    @Override
    public final boolean onScroll(final MotionEvent event1, final MotionEvent event2, final float distanceX,
                                  final float distanceY) {
        if (event1 == null || event2 == null) {
            return false;
        }
        if (event1.getPointerCount() > 1 || event2.getPointerCount() > 1) {
            return false;
        }
        if (view.scaleDetector.inProgress) {
            return false;
        }
        // At a scale of exactly 1.0, scrolling does not pan the image.
        if (view.getScale() == 1.0F) {
            return false;
        }
        // onScroll reports distance as previous minus current position, so it is negated to move
        // the image with the finger.
        view.panBy(-distanceX, -distanceY);
        view.invalidate();
        return super.onScroll(event1, event2, distanceX, distanceY);
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent event) {
        if (view.performClick()) {
            return true;
        }
        return super.onSingleTapConfirmed(event);
    }
}
