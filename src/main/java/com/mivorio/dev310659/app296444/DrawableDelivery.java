/*
 * Runnable that looks up the request's icon in the loader cache by iconId and hands it to the
 * request's callback. It does nothing when the callback is null or the cache has no icon.
 */
package com.mivorio.dev310659.app296444;

import android.graphics.drawable.Drawable;

// A Runnable that will deliver a drawable to a target view.
final class DrawableDelivery implements Runnable {
    final IconRequest task;
    final IconLoaderTask owner;

    DrawableDelivery(IconLoaderTask owner, IconRequest task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.callback == null) {
            return;
        }
        final Drawable drawable = owner.loader.iconCache.getIcon(task.iconId);
        if (drawable != null) {
            task.callback.onDrawableReady(drawable);
        }
    }
}
