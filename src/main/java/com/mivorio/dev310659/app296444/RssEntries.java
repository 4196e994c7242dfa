package com.mivorio.dev310659.app296444;

import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The entries table of the feed provider.
 */
public final class RssEntries implements BaseColumns {
    public static final String AUTHORITY = "com.mivorio.dev310659.app296444.rss";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/entries");

    public static final String TITLE = "title";
    public static final String SUMMARY = "summary";
    public static final String LINK = "link";
    public static final String CONTENT = "content";
    public static final String PUBDATE = "pubdate";
    public static final String THUMB = "thumb";
    public static final String MEDIA_LINK = "media_link";

    /**
     * The entry's media link when useMediaLink is set and it has one, else its thumbnail; "" when
     * it has neither.
     */
    static String imageUrl(Cursor cursor, boolean useMediaLink) {
        String url = useMediaLink ? cursor.getString(cursor.getColumnIndexOrThrow(MEDIA_LINK)) : null;
        if (url == null || url.equals("")) {
            url = cursor.getString(cursor.getColumnIndexOrThrow(THUMB));
        }
        return (url == null) ? "" : url;
    }

    /** Newest first. */
    public static final String DEFAULT_SORT_ORDER = PUBDATE + " DESC, " + _ID + " DESC";
}
