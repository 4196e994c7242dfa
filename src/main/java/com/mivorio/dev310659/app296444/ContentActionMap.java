/*
 * Builds a static table that maps each LinkAction ordinal to a case number from 1 to 3, with each
 * entry set in its own try block.
 */
package com.mivorio.dev310659.app296444;

final class ContentActionMap {
    static final int[] LINK_ACTION_CASES = new int[LinkAction.values().length];

    static {
        // If a constant is missing, its slot stays 0 and class loading goes on.
        try {
            LINK_ACTION_CASES[LinkAction.SHOW_RSS_CONTENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            LINK_ACTION_CASES[LinkAction.OPEN_LINK_IN_APP.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            LINK_ACTION_CASES[LinkAction.OPEN_LINK_IN_BROWSER.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
