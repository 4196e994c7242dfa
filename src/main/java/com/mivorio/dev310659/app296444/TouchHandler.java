package com.mivorio.dev310659.app296444;

import android.view.MotionEvent;

/**
 * A class implementing a callback to accept touch events.
 */
public abstract class TouchHandler {

    /**
     * Gesture target of this listener.
     */
    GestureTarget target;

    /**
     * @return false if event delivery to this listener should be disabled; true otherwise.
     */
    public abstract boolean isEnabled();

    /**
     * Handle a touch event.
     * 
     * @param event the event to handle
     * @return true if this class consumed the event
     */
    public abstract boolean handleTouch(MotionEvent event);
}
