package com.mivorio.dev310659.app296444;

/**
 * Marker interface without methods.
 */
public interface Marker {
}
