/*
 * Stores icon drawables by integer id, so the loader can skip reading resources again.
 */
package com.mivorio.dev310659.app296444;

import android.graphics.drawable.Drawable;

public interface IconCache {
	Drawable getIcon(int iconId);
	void putIcon(int iconId, Drawable drawable);
	boolean hasIcon(int iconId);
}
