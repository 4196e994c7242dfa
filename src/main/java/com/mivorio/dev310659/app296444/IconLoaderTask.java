/*
 * Drains the loader's pendingRequests queue in order. A request whose icon is already cached gets
 * an immediate delivery. Otherwise the icon is read from the TypedArray, stored in the cache and
 * posted to the main thread.
 */
package com.mivorio.dev310659.app296444;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconLoaderTask implements Runnable {

	final IconLoader loader;
	
	IconLoaderTask (IconLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public final void run() {
		// Locking this task serialises concurrent runs. It does not lock the list itself, so
		// anything adding requests has to be coordinated separately.
		synchronized (this) {
			IconRequest request;
			
			while (loader.pendingRequests.size() > 0) {
				request = (IconRequest) loader.pendingRequests.remove(0);
				if (request != null) {
					// Both checks are needed, because LruIconCache.getIcon returns null when its
					// context has been collected even though the bitmap is present.
					if (loader.iconCache.hasIcon(request.iconId) && 
							loader.iconCache.getIcon(request.iconId) != null) {
						loader.mainHandler.post(new DrawableDelivery(this, request));
					}
					else {
						Context ctx = null;
						TypedArray icons = null;
						if (loader.contextRef != null) {
							ctx = (Context) loader.contextRef.get();
						}
						if (loader.iconsRef != null) {
							icons = (TypedArray) loader.iconsRef.get();
						}
						// A cleared weak array is rebuilt from the context's resources before
						// giving up on the request.
						if (icons == null && ctx != null) {
							loader.reloadIcons(ctx.getResources());
							if (loader.iconsRef != null) {
								icons = (TypedArray) loader.iconsRef.get();
							}
						}
						
						// The id must fall within 0 to 0xFFFFFF and inside the array. For example,
						// with 20 icons, id 19 loads and id 20 is dropped with no callback.
						if (ctx != null && icons != null && request != null &&
								request.iconId >= 0 && 
								request.iconId < 0xFFFFFF &&
								request.iconId < icons.length()) {
							try {
								final Drawable iconDrawable = icons.getDrawable(request.iconId);
								if (iconDrawable != null) {
									// The cache is filled before posting, so a later request for
									// the same id takes the cache path.
									loader.iconCache.putIcon(request.iconId, iconDrawable);
									loader.mainHandler.post(new IconDeliveryTask(this, request, iconDrawable));
								}
							}
							catch (Resources.NotFoundException nfe) {
								// ignore missing icons
							}
						}
					}
				}
			}
		}
	}	
}
