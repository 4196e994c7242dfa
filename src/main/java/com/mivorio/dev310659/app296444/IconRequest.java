/*
 * Holds one icon load: the array index to read and the callback that gets the drawable.
 */
package com.mivorio.dev310659.app296444;

final class IconRequest {
	public int iconId;
	public DrawableCallback callback;
	
	final IconLoader loader;
	
	IconRequest (IconLoader loader) {
		this.loader = loader;
	}
}
