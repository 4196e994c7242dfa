package com.mivorio.dev310659.app296444;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Passes touch events to a two-finger detector, whose pinch steps go to the target: the change in
 * finger distance and the fingers' midpoint.
 */
final class PinchTouchListener extends TouchHandler {
    final TwoFingerGestureDetector detector;

    PinchTouchListener(Context context, GestureTarget gestureTarget) {
        target = gestureTarget;
        detector = new TwoFingerGestureDetector(context, new DefaultGestureListener() {
            @Override
            public boolean onScale(TwoFingerGestureDetector detector) {
                return target.onPinchScale(detector.getSpan() / detector.getPreviousSpan(), detector.focusX, detector.focusY);
            }
        });
    }

    @Override
    public boolean isEnabled() {
        return target != null;
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
