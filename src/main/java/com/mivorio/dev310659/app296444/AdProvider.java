package com.mivorio.dev310659.app296444;

import android.view.View;

/**
 * The host of a banner: it restarts and walks the fall-back networks when a banner fails to load.
 */
public interface AdProvider {
    void resetFallback();

    void loadFallback(View view);
}
