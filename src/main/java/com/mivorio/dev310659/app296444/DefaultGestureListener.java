/*
 * Accepts every scale event, so TwoFingerGestureDetector rebases after each move.
 */
package com.mivorio.dev310659.app296444;

public class DefaultGestureListener implements GestureListener {
    @Override
    public boolean onScale(TwoFingerGestureDetector detector) {
        return true;
    }
}
