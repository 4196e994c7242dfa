/*
 * AnimatedBanner that never displays anything. show, setupView and canShow return false,
 * getLayoutId returns 0 and createView returns null. show ignores its callback, so callers get no
 * view and no events.
 */
package com.mivorio.dev310659.app296444;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAdBanner extends AnimatedBanner {
    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup parent, AdCallback callback) {
        return false;
    }

    @Override
    protected final boolean setupView(View bannerView) {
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
