/*
 * Follows a gesture made with the first two pointers. ACTION_POINTER_DOWN copies the event as the
 * baseline downEvent. Each later move recomputes, from the baseline and the current event, the
 * pointer span, the focus midpoint, the elapsed time and the summed pressure. The return value of
 * the listener's onScale decides whether the current move becomes the new baseline. downEvent and
 * prevEvent are copies made with MotionEvent.obtain, so reset recycles them before new copies are
 * taken and when the gesture ends.
 */
package com.mivorio.dev310659.app296444;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

// Tracks the state of two-finger gestures.
public final class TwoFingerGestureDetector {

    GestureListener listener;
    float edgeSlop;
    float focusX;
    boolean inProgress;
    Context context;
    float focusY;
    float unusedX;
    float unusedY;
    float lastDistance;
    long timeDelta;
    boolean dragging;
    private MotionEvent prevEvent;
    /**
     * Baseline event read by updateFromEvent, so it must be set before that runs, as POINTER_DOWN
     * ensures.
     */
    MotionEvent downEvent;
    float pressure;
    float previousPressure;
    private float deltaX;
    private float deltaY;
    private float spanDeltaX;
    private float spanDeltaY;
    private float spanCache;
    private float previousSpanCache;

    /**
     * Adds pointer 1's x to the gap between pointer 0's local and raw x. With x0 50, raw x0 150
     * and x1 300, the result is 200.
     */
    static float getFocusX(final MotionEvent event) {
        return event.getX() - event.getRawX() + event.getX(1);
    }

    static float getFocusY(final MotionEvent event) {
        return event.getY() - event.getRawY() + event.getY(1);
    }

    public TwoFingerGestureDetector(final Context context, final GestureListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        this.edgeSlop = configuration.getScaledEdgeSlop();
    }

    final void reset() {
        if (downEvent != null) {
            downEvent.recycle();
            downEvent = null;
        }
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        inProgress = false;
        dragging = false;
    }

    /**
     * Current distance between the two pointers, computed once per update; -1 marks it stale.
     * Pointers at (100,100) and (400,500) are 300 apart in x and 400 in y, giving a span of 500.
     */
    public final float getSpan() {
        if (spanCache == -1.0f) {
            final float x = spanDeltaX;
            final float y = spanDeltaY;
            spanCache = (float) Math.sqrt(x * x + y * y);
        }
        return spanCache;
    }

    /**
     * The same distance measured on the baseline event. A span of 500 against a previous span of
     * 250 gives a ratio of 2.
     */
    public final float getPreviousSpan() {
        if (previousSpanCache == -1.0f) {
            final float x = deltaX;
            final float y = deltaY;
            previousSpanCache = (float) Math.sqrt(x * x + y * y);
        }
        return previousSpanCache;
    }

    final void updateFromEvent(final MotionEvent event) {
        if (prevEvent != null) {
            prevEvent.recycle();
        }
        prevEvent = MotionEvent.obtain(event);
        spanCache = -1.0f;
        previousSpanCache = -1.0f;
        lastDistance = -1.0f;

        final MotionEvent originalEvent = downEvent;

        // Cache the pointer positions locally.
        final float previousX0 = originalEvent.getX(0);
        final float previousY0 = originalEvent.getY(0);
        final float previousX1 = originalEvent.getX(1);
        final float previousY1 = originalEvent.getY(1);
        final float currentX0 = event.getX(0);
        final float currentY0 = event.getY(0);
        final float currentX1 = event.getX(1);
        final float currentY1 = event.getY(1);
        final float spanX = currentX1 - currentX0;
        final float spanY = currentY1 - currentY0;
        deltaX = previousX1 - previousX0;
        deltaY = previousY1 - previousY0;
        spanDeltaX = spanX;
        spanDeltaY = spanY;
        // The focus is the midpoint of the two current pointers, which is (250, 300) in the
        // example above.
        focusX = currentX0 + spanX / 2.0f;
        focusY = currentY0 + spanY / 2.0f;
        // Time and pressure are measured against the baseline, not against the previous move.
        timeDelta = event.getEventTime() - originalEvent.getEventTime();
        pressure = event.getPressure(0) + event.getPressure(1);
        previousPressure = originalEvent.getPressure(0) + originalEvent.getPressure(1);
    }

    /**
     * Takes each touch event of the view. A second finger starts the gesture, each move reports to
     * the listener, and a handled move becomes the reference for the next one. Lifting a finger
     * ends the gesture.
     */
    public final boolean onTouchEvent(final MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Recycles copies from an earlier gesture first, so any further finger going down
                // restarts the baseline.
                reset();
                downEvent = MotionEvent.obtain(event);
                updateFromEvent(event);
                inProgress = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Needs a second pointer because updateFromEvent reads pointer index 1.
                if (inProgress && event.getPointerCount() > 1) {
                    updateFromEvent(event);
                    // When the listener handles the move, the baseline advances, so later spans
                    // are measured step by step. Otherwise they keep measuring from the older
                    // baseline.
                    if (listener.onScale(this)) {
                        downEvent.recycle();
                        downEvent = MotionEvent.obtain(event);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            // Lifting any pointer ends the gesture, even if two pointers remain down.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            default:
                break;
        }
        return inProgress;
    }

}
