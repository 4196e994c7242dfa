/*
 * Five touch action constants; no behaviour is attached here.
 */
package com.mivorio.dev310659.app296444;

public enum TouchAction {
    Center,
    Move,
    Zoom,
    Layout,
    Reset
}
