package com.mivorio.dev310659.app296444;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Bitmap with size and rotation angle
 */
public final class RotatedImageSize {
    /** Bitmap to draw */
    Bitmap bitmap;

    /**
     * The width of the original (non-rotated) image. When this image is rotated the dimensions are computed from this.
     */
    int width;

    /**
     * The height of the original (non-rotated) image. When this image is rotated the dimensions are computed from this.
     */
    int height;

    /**
     * The rotation angle, in degrees.
     */
    int rotation = 0;

    /**
     * The width after rotation.
     */
    int rotatedWidth;

    /**
     * The height after rotation.
     */
    int rotatedHeight;

    public RotatedImageSize() {
        // With no bitmap, width, height and rotated sizes all stay 0.
        setBitmap(null);
    }

	/*
     * Computes the size after rotation.
	 */
    final void computeRotatedSize() {
        // Only the bounding box of the rotated rectangle is used. Translation shifts it without
        // changing its size, so a 200x100 image at 90 degrees gives 100x200.
        Matrix tempMatrix = new Matrix();
        tempMatrix.preTranslate(-(width / 2), -(height / 2));
        tempMatrix.postRotate(rotation);
        tempMatrix.postTranslate((width / 2), (width / 2));
        RectF resultRect = new RectF(0, 0, width, height);
        tempMatrix.mapRect(resultRect);
        // Float sizes are truncated toward zero.
        rotatedWidth = (int)resultRect.width();
        rotatedHeight = (int)resultRect.height();
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap keeps the previous sizes. Changing rotation later needs another
        // computeRotatedSize call.
        if (this.bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            computeRotatedSize();
        }
    }
}
