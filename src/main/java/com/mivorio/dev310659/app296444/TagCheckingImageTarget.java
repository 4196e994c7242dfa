/*
 * Sets a drawable on an ImageView only if the view is still reachable and its tag still holds the
 * Integer given when the request was made.
 */
package com.mivorio.dev310659.app296444;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class TagCheckingImageTarget implements DrawableCallback {

	/**
	 * A soft reference lets the view be reclaimed under memory pressure; the update is then
	 * skipped.
	 */
	private final SoftReference viewRef;
	private final int expectedTag;
	
	public TagCheckingImageTarget (final ImageView imageView, int tag) {
		viewRef = new SoftReference(imageView); 
		expectedTag = tag;
	}
	
	@Override
    public final void onDrawableReady(final Drawable drawable) {
		final ImageView localImageView = (ImageView) viewRef.get();
        if (localImageView != null) {
        	final Object currentTag = localImageView.getTag();

			// A recycled view gets a new tag for its new position, so a late result for an old
			// position fails this check and is dropped.
			if (currentTag != null && currentTag instanceof Integer) {
				final Integer imageViewTag = (Integer) currentTag;
				if (imageViewTag.intValue() == expectedTag) {
					// Clearing the tag means a second delivery with the same tag does not replace
					// the image.
					localImageView.setTag(null);
					localImageView.setImageDrawable(drawable);
				}
			}
        }
    }
}
