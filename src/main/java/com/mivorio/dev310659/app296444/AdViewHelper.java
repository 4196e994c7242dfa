package com.mivorio.dev310659.app296444;

import android.view.View;

final class AdViewHelper {
    /**
     * A network with a layout of its own takes over the banner slot the failed one held; a network
     * without a layout (id 0) has no view to set up.
     */
    static View findAdView(View view, int layoutId) {
        return (layoutId != 0) ? view : null;
    }
}
