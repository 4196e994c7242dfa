package com.mivorio.dev310659.app296444;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the thumbnail of one entry, given its URI, and caches it under that URI. The view gets
 * the bitmap only while its tag is still this task.
 */
final class ThumbnailLoadTask extends AsyncTask<Uri, Void, Bitmap> {
    final RssEntryListAdapter adapter;
    final ImageView imageView;

    ThumbnailLoadTask(RssEntryListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    /**
     * Downloads and decodes the image; null when that fails.
     */
    static Bitmap loadBitmap(String imageUrl) {
        try {
            final InputStream in = new URL(imageUrl).openStream();
            try {
                return BitmapFactory.decodeStream(new SkipSafeInputStream(in));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected Bitmap doInBackground(Uri... uris) {
        String imageUrl = "";
        final Cursor cursor = adapter.context.getContentResolver().query(uris[0], null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                imageUrl = RssEntries.imageUrl(cursor, adapter.useMediaLink);
            }
            cursor.close();
        }
        // A failed download leaves the row as it is.
        final Bitmap bitmap = imageUrl.equals("") ? null : loadBitmap(imageUrl);
        RssEntryListAdapter.cacheBitmap(uris[0].toString(), bitmap);
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null && imageView.getTag() == this) {
            imageView.setImageBitmap(bitmap);
            imageView.setTag(null);
        }
    }
}
