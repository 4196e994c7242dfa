package com.mivorio.dev310659.app296444;

/**
 * Decides whether sharing is offered.
 */
public interface ShareVisibility {
    boolean isEnabled();
}
