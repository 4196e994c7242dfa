package com.mivorio.dev310659.app296444;

import android.view.View;

/**
 * Callback for a clicked view.
 */
public interface ViewClickCallback {
    /**
     * Receives the view that was clicked.
     */
    void onClickView(final View view);
}
