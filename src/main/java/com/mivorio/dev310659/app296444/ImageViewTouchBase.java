package com.mivorio.dev310659.app296444;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image fitted to the view at scale 1, which can be zoomed and moved. The base matrix fits the
 * image; the user's zoom and moves are kept apart in the supplementary matrix.
 */
public abstract class ImageViewTouchBase extends ImageView {
    static final float MAX_ZOOM = 4.0f;

    final Handler handler = new Handler();
    final RotatedImageSize image = new RotatedImageSize();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        image.setBitmap(bitmap);
        fitToView();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fitToView();
    }

    private void fitToView() {
        baseMatrix.reset();
        suppMatrix.reset();
        if (image.bitmap != null && getWidth() > 0 && getHeight() > 0) {
            final float scale = Math.min((float) getWidth() / image.rotatedWidth, (float) getHeight() / image.rotatedHeight);
            baseMatrix.postTranslate(-image.width / 2.0f, -image.height / 2.0f);
            baseMatrix.postRotate(image.rotation);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate(getWidth() / 2.0f, getHeight() / 2.0f);
        }
        updateMatrix();
    }

    private void updateMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        setImageMatrix(displayMatrix);
    }

    /** The zoom, 1 when the image is fitted to the view. */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    public float getMaxZoom() {
        return MAX_ZOOM;
    }

    /** The image's bounds on the view. */
    RectF getBitmapRect() {
        final RectF rect = new RectF(0, 0, image.width, image.height);
        displayMatrix.mapRect(rect);
        return rect;
    }

    /**
     * The move (left, top) that centres the image where it is smaller than the view, and closes
     * any gap at the edges where it is larger.
     */
    RectF getCenter() {
        final RectF rect = getBitmapRect();
        return new RectF(centerOffset(rect.left, rect.right, getWidth()), centerOffset(rect.top, rect.bottom, getHeight()), 0, 0);
    }

    private static float centerOffset(float start, float end, int size) {
        if (end - start < size) {
            return (size - (end - start)) / 2.0f - start;
        }
        if (start > 0) {
            return -start;
        }
        return (end < size) ? size - end : 0;
    }

    /** Moves the image, wherever that leaves it. */
    void translateBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        updateMatrix();
    }

    /** Moves the image, keeping it within the view's bounds. */
    void panBy(float dx, float dy) {
        translateBy(dx, dy);
        final RectF offset = getCenter();
        translateBy(offset.left, offset.top);
    }

    /** Zooms to scale around the point, keeping the image within bounds. */
    void zoomTo(float scale, float centerX, float centerY) {
        final float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        updateMatrix();
        panBy(0, 0);
    }

    void animateZoomTo(float scale, float centerX, float centerY, float durationMs) {
        final float startScale = getScale();
        handler.post(new ZoomAnimator(this, durationMs, System.currentTimeMillis(), startScale,
                (scale - startScale) / durationMs, centerX, centerY));
    }

    /** Glides the image by the distance, easing out, then brings it back within bounds. */
    void flingBy(float distanceX, float distanceY) {
        handler.post(new CenterAnimator(this, System.currentTimeMillis(), distanceX, distanceY));
    }
}
