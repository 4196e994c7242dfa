/*
 * Html.ImageGetter that answers every image source with RssEntryListAdapter's shared transparent
 * ColorDrawable, so HTML images fetch nothing.
 */
package com.mivorio.dev310659.app296444;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {
    @Override
    public final Drawable getDrawable(String source) {
        return RssEntryListAdapter.placeholderDrawable;
    }
}
