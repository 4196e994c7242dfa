/*
 * Shows one image full screen, zoomable, from the URL and title extras of the launching intent.
 * The bitmap is fetched in a background task and set on the view on the main thread. A tap on the
 * image toggles the caption panel.
 */
package com.mivorio.dev310659.app296444;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * An entry's image, to zoom and move, with the entry's title as its caption. A tap on the image
 * hides the caption or shows it again.
 */
public final class ImageViewerActivity extends SherlockActivity {
    /**
     * Extra keys that the launching intent must set: the image URL and the caption text.
     */
    static final String EXTRA_URL = "url";
    static final String EXTRA_TITLE = "title";

    ImageViewTouch imageView;
    SlidingPanel captionPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_viewer);
        imageView = (ImageViewTouch) findViewById(R.id.image);
        captionPanel = (SlidingPanel) findViewById(R.id.caption_panel);
        ((TextView) findViewById(R.id.caption)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captionPanel.toggle();
            }
        });
        // The download runs off the main thread; onPostExecute runs back on it, where the view may
        // be touched.
        new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... urls) {
                return ThumbnailLoadTask.loadBitmap(urls[0]);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A failed load leaves the viewer empty, with only the caption.
                if (bitmap != null) {
                    // Setting the bitmap refits the image to the view at scale 1.
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.execute(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityUtils.trackStart(this, "Image");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityUtils.trackStop(this);
    }
}
