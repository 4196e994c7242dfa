package com.mivorio.dev310659.app296444;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * An image that zooms with a pinch or a double tap, pans with a drag and glides with a fling. A
 * single tap clicks the view.
 */
public final class ImageViewTouch extends ImageViewTouchBase {
    /** The zoom the next pinch starts from. */
    float currentScaleFactor = 1.0f;
    boolean scaleStarted = false;
    /** 1 once a pinch has zoomed, 0 from the next touch on. */
    int gestureState = 0;
    final TwoFingerGestureDetector scaleDetector;
    private final TouchHandler pinchListener;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        final PinchTouchListener pinch = new PinchTouchListener(context, new ZoomScaleListener(this));
        pinchListener = pinch;
        scaleDetector = pinch.detector;
        gestureDetector = new GestureDetector(context, new ImageGestureListener(this));
        setLongClickable(true);
    }

    /** A long press on the image; its long-click listener does the work. */
    static void notifyLongPress() {
    }

    /** Doubles the zoom, and goes back to the fitted image from the maximum. */
    float getNextDoubleTapScale(float scale, float maxZoom) {
        return (scale >= maxZoom) ? 1.0f : scale * 2.0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scaleStarted = false;
            gestureState = 0;
        }
        // The second finger's touch still reaches the gesture detector, which then drops its tap.
        if (!scaleDetector.inProgress) {
            gestureDetector.onTouchEvent(event);
        }
        if (pinchListener.isEnabled()) {
            pinchListener.handleTouch(event);
        }
        return true;
    }
}
