/*
 * The three link actions, indexed by ordinal in ContentActionMap's case table.
 */
package com.mivorio.dev310659.app296444;

public enum LinkAction {
    SHOW_RSS_CONTENT, OPEN_LINK_IN_APP, OPEN_LINK_IN_BROWSER
}
