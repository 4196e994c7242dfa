/*
 * Keeps feed entries in one SQLite table through an open helper created in onCreate. query reads
 * either all rows or, for a path with an id segment, one row by _id, defaulting to newest first,
 * and registers the cursor for change notices on the entries URI. insert ignores rows whose link
 * and title are already stored and notifies that URI only when a row was added, so open cursors
 * learn of new entries. delete and update change nothing and report zero rows.
 */
package com.mivorio.dev310659.app296444;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stores the feed's entries in SQLite. content://.../entries lists them, .../entries/# is one.
 */
public final class RssProvider extends ContentProvider {

    static final class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Schema version 1. onUpgrade is empty, so raising this number would leave the
            // existing table as it is.
            super(context, "rss.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // An entry is known by its link and title, so a second update inserts no duplicate.
            db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, summary TEXT,"
                    + " link TEXT, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT, UNIQUE (link, title))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private DatabaseHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A second path segment, as in entries/5, replaces any caller selection with an id match.
        // The id is bound as an argument rather than spliced into the SQL.
        if (uri.getPathSegments().size() > 1) {
            selection = RssEntries._ID + " = ?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        final Cursor cursor = helper.getReadableDatabase().query("entries", projection, selection, selectionArgs,
                null, null, sortOrder != null ? sortOrder : RssEntries.DEFAULT_SORT_ORDER);
        // Every cursor watches the entries URI, whether it came from a list query or a single-row
        // query, so the one notifyChange in insert reaches all of them.
        cursor.setNotificationUri(getContext().getContentResolver(), RssEntries.CONTENT_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // For example, entries gives vnd.android.cursor.dir/vnd. followed by the authority, and
        // entries/5 gives the same with item in place of dir.
        return "vnd.android.cursor." + (uri.getPathSegments().size() > 1 ? "item" : "dir") + "/vnd." + RssEntries.AUTHORITY;
    }

    /**
     * Returns null for an entry that is already stored.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final long id = helper.getWritableDatabase().insertWithOnConflict("entries", null, values,
                SQLiteDatabase.CONFLICT_IGNORE);
        // With CONFLICT_IGNORE, insertWithOnConflict returns -1 when the link and title pair
        // already exists or the insert fails; no change notice is sent then.
        if (id == -1) {
            return null;
        }
        getContext().getContentResolver().notifyChange(RssEntries.CONTENT_URI, null);
        return ContentUris.withAppendedId(RssEntries.CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
