package com.mivorio.dev310659.app296444;

/**
 * The listener that's notified when gesture detection progresses.
 */
public interface GestureListener {
    /**
     * Responds to scaling events for a gesture in progress.
     *
     * @param detector The detector reporting the event.
     * @return Whether or not the detector should consider this event
     *         as handled.
     */
    boolean onScale(TwoFingerGestureDetector detector);
}
