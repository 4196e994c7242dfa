package com.mivorio.dev310659.app296444;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inert banner like StubAdPanel. It creates no view, never shows, and reports a layout id of 0.
 */
public final class StubAdPanelAlt extends AnimatedBanner {

	@Override
	public final View createView(LayoutInflater inflater) {
		return null;
	}

	@Override
	protected final boolean setupView(View view) {
		return false;
	}

	@Override
	protected final boolean canShow() {
		return false;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	public final boolean show(Activity activity, ViewGroup adParent, AdCallback callback) {
		return false;
	}
}
