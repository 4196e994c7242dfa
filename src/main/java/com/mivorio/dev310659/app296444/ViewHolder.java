package com.mivorio.dev310659.app296444;

import android.widget.ImageView;
import android.widget.TextView;

// Holds the child views of a dashboard row.
final class ViewHolder {
    /**
     * Any of these stays null if the row layout lacks the id, so getView checks each before use.
     */
    TextView titleView = null;
    TextView subtitleView = null;
    ImageView thumbnailView = null;
    int state = 0;
}
