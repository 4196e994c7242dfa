/*
 * Empty marker interface with no methods for types to implement.
 */
package com.mivorio.dev310659.app296444;

public interface PullToRefreshMarker {
}
