/*
 * Receives a loaded drawable, called on the main thread by the icon delivery tasks.
 */
package com.mivorio.dev310659.app296444;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
	void onDrawableReady(Drawable drawable);
}
