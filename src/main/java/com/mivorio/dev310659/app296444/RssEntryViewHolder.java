package com.mivorio.dev310659.app296444;

import android.widget.ImageView;
import android.widget.TextView;

// Holds the child views of an entry row.
final class RssEntryViewHolder {
    int entryId;
    TextView title;
    TextView description;
    TextView date;
    ImageView thumbnail;
}
