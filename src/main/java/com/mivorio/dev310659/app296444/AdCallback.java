package com.mivorio.dev310659.app296444;

/**
 * The direction in which a shown banner slides away when auto-hide is on.
 */
public enum AdCallback {
    DOWN, UP
}
