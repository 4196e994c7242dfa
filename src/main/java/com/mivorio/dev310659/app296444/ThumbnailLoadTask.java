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

    @Override
    protected Bitmap doInBackground(Uri... uris) {
        String imageUrl = null;
        final Cursor cursor = adapter.context.getContentResolver().query(uris[0], null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                imageUrl = cursor.getString(adapter.useMediaLink ? adapter.mediaLinkColumn : adapter.thumbColumn);
                if (imageUrl == null || imageUrl.equals("")) {
                    imageUrl = cursor.getString(adapter.thumbColumn);
                }
            }
            cursor.close();
        }
        if (imageUrl == null || imageUrl.equals("")) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            final InputStream in = new URL(imageUrl).openStream();
            try {
                bitmap = BitmapFactory.decodeStream(new SkipSafeInputStream(in));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // A failed download leaves the row as it is.
        }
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
