/*
 * Callback interface with a single method, onRefresh, which takes no arguments.
 */
package com.mivorio.dev310659.app296444;

public interface OnRefreshListener {

    public void onRefresh();
}
