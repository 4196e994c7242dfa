/*
 * Posted to the main thread to hand a freshly loaded drawable to the request's callback.
 */
package com.mivorio.dev310659.app296444;

import android.graphics.drawable.Drawable;

final class IconDeliveryTask implements Runnable {

	final IconLoaderTask task;
	final IconRequest request;
	final Drawable drawable;
	
	IconDeliveryTask(final IconLoaderTask task, final IconRequest request, final Drawable drawable) {
		this.task = task;
		this.request = request;
		this.drawable = drawable;
	}
	
	@Override
	public final void run() {
		// A request without a callback still fills the cache; this delivery step is then skipped.
		if (request.callback != null) {
			request.callback.onDrawableReady(drawable);
		}
	}
}
