package com.mivorio.dev310659.app296444;

public final class Easing {
    // Cubic ease-out over the given duration, scaled by change.
    public static float easeOutCubic(float t, float change, float duration) {
        // Maps t onto t/duration - 1. For example, t = duration/2 gives 0.875 of change.
        t = t / duration - 1.0f;
        return change * (t * t * t + 1.0f);
    }
}
