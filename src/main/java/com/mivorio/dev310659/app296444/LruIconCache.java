/*
 * Keeps icons as bitmaps in a Picasso LruCache, keyed by the decimal string of the icon id.
 * Drawables are turned back into bitmaps before storing and wrapped again on each read.
 */
package com.mivorio.dev310659.app296444;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruIconCache implements IconCache {

	private final LruCache lruCache;
	private WeakReference contextRef = null;
	
	public LruIconCache(final Context context) {
		lruCache = new LruCache(context);
		contextRef = new WeakReference(context);
	}
	
	@Override
	public final boolean hasIcon(final int iconId) {
		// Checks only the bitmap, so this can be true while getIcon returns null.
		return (lruCache.get(Integer.toString(iconId)) != null);
	}
	
	@Override
	public final Drawable getIcon(final int iconId) {
		final Bitmap bitmap = lruCache.get(Integer.toString(iconId));
		Context ctx = null;
		Resources res = null;
		
		if (contextRef != null) {
			ctx = (Context) contextRef.get();
			if (ctx != null) {
				res = ctx.getResources();
			}
		}
		
		// A new BitmapDrawable is made on every call, so callers never share drawable state. The
		// result is null if the bitmap was evicted or the context is gone.
		return (bitmap != null && res != null ? new BitmapDrawable(res, bitmap) : null);
	}

	@Override
	public final void putIcon(final int iconId, final Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		}
		else {
			// Drawables without a bitmap are drawn onto a new canvas. A size of zero or less
			// becomes 1, so a drawable reporting -1 by -1 is stored as a 1×1 bitmap.
			final int width = drawable.getIntrinsicWidth();
			final int height = drawable.getIntrinsicHeight();
			bitmap = Bitmap.createBitmap((width <= 0 ? 1 : width),
					(height <= 0 ? 1 : height), Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}
		
		if (bitmap != null) {
			lruCache.set(Integer.toString(iconId), bitmap);
		}
	}
}
