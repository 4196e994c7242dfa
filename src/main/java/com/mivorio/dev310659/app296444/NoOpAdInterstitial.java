/*
 * AnimatedBanner variant that displays nothing. show, setupView and canShow return false,
 * getLayoutId returns 0 and createView returns null. The callback passed to show is never used, so
 * no view or event results.
 */
package com.mivorio.dev310659.app296444;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAdInterstitial extends AnimatedBanner {
    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup parent, AdCallback callback) {
        return false;
    }

    @Override
    protected final boolean setupView(View adView) {
        return false;
    }

    @Override
    protected final boolean canShow() {
        return false;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }
}
