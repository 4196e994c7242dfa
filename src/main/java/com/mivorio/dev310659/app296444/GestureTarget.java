package com.mivorio.dev310659.app296444;

/**
 * Receives the pinch steps of a two-finger gesture.
 */
public interface GestureTarget {
    /**
     * @param scaleFactor the change in finger distance since the last handled step
     * @param focusX      midpoint of the fingers
     * @param focusY      midpoint of the fingers
     */
    boolean onPinchScale(float scaleFactor, float focusX, float focusY);
}
