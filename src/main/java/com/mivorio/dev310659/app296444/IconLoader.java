/*
 * Loads icons from the activity_icons array resource on a worker thread and delivers them to
 * callbacks on the thread that built the loader.
 */
package com.mivorio.dev310659.app296444;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds the request queue, the cache and the icon array. IconLoaderTask drains the queue on
 * workerThread.
 */
public final class IconLoader {

	/**
	 * Handler() binds to the looper of the constructing thread, so the loader must be created on
	 * the main thread for the callbacks to update views.
	 */
	final Handler mainHandler = new Handler();
	final IconLoaderTask workerTask = new IconLoaderTask(this);
	final ArrayList pendingRequests;
	final IconCache iconCache;
	WeakReference contextRef = null;
	WeakReference iconsRef = null;
	private int iconsArrayId = 0;
	
	/**
	 * The thread is created here but not started; it runs IconLoaderTask once.
	 */
	Thread workerThread = new Thread(workerTask);

	IconLoader (final IconCache cache, final Context context) {
		iconCache = cache;
		pendingRequests = new ArrayList();
		iconsArrayId = R.array.activity_icons;
		contextRef = new WeakReference(context);
		Resources res = context.getResources();
		if (res != null) {
			// The TypedArray is held weakly. If it is collected, the task reloads it through
			// reloadIcons.
			iconsRef = new WeakReference(res.obtainTypedArray(R.array.activity_icons));
		}
	}
	
	public final void recycleIcons() {
		if (iconsRef != null) {
			final TypedArray icons = (TypedArray) iconsRef.get();
			if (icons != null) {
				icons.recycle();
			}
		}
	}
	
	/**
	 * The old array is recycled before a new one is obtained, so only one array stays open at a
	 * time.
	 */
	public final void reloadIcons(final Resources res) {
		recycleIcons();
		
		if (res != null) {
			iconsRef = new WeakReference(res.obtainTypedArray(iconsArrayId));
		}
	}
}
