package com.mivorio.dev310659.app296444;

/**
 * Holds shared static offsets.
 */
public final class Offsets {
    /**
     * Static and shared by all users of the class; both start at zero.
     */
    static int offsetX, offsetY;
}
