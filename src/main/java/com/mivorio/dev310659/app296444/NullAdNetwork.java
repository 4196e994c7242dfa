/*
 * Ad network placeholder that never produces an ad: it creates no view, reports that it cannot
 * show, refuses show and setup calls, and returns layout id 0.
 */
package com.mivorio.dev310659.app296444;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Null-object implementation of an {@link AnimatedBanner} which will result in no ad being displayed.
 */
public final class NullAdNetwork extends AnimatedBanner {
    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected final boolean canShow() {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup adContainer, AdCallback callback) {
        return false;
    }

    @Override
    protected final boolean setupView(View adView) {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        // On Android, 0 stands for no resource.
        return 0;
    }
}
