/*
 * Cursor-backed pager adapter that builds one RSSContentFragment per row. It reads the title,
 * link, content and publication date, and passes the activity's contentStyle along.
 */
package com.mivorio.dev310659.app296444;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssContentPagerAdapter extends CursorPagerAdapter {
    final RSSClassicContentActivity activity;

    public RssContentPagerAdapter(RSSClassicContentActivity activity, Context context, FragmentManager fm, Cursor cursor) {
        super(context, fm, cursor);
        this.activity = activity;
    }

    @Override
    public final Fragment createFragment(Cursor cursor) {
        // getColumnIndexOrThrow makes a missing column fail with an exception rather than read a
        // wrong index.
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        String url = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        String content = RSSClassicContentActivity.getContent(cursor);
        String pubDate = "";
        String pubDateString = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        // A null, empty or unparseable pubdate leaves the date as an empty string; otherwise the
        // date is formatted relative to now.
        if (pubDateString != null && !pubDateString.equals("")) {
            Date date = DateParser.parse(pubDateString);
            Date now = new Date();
            if (date != null) {
                pubDate = DateParser.formatRelative(date, now);
            }
        }
        return RSSContentFragment.newInstance(title, url, content, pubDate, this.activity.contentStyle);
    }
}
