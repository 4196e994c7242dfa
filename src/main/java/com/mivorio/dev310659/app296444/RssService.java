/*
 * Runs on the IntentService worker thread. It reads the feed URL from settings, hands the stream
 * to FeedContext.parse with a FeedEntry that writes through the content resolver, and turns the
 * counts or the caught failure into a message. The toast is posted to the main looper, and the
 * receiver, when present, is told after any of the caught outcomes.
 */
package com.mivorio.dev310659.app296444;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the feed, stores its entries and shows the outcome in a toast. The receiver extra,
 * when given, learns when the update is done.
 */
public final class RssService extends IntentService {
    static final String EXTRA_RECEIVER = "receiver";

    public RssService() {
        super("RssService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String url = ActivityUtils.getFeedUrl(this);
        final FeedContext feed = new FeedContext();
        String message;
        try {
            final URLConnection connection = new URL(url).openConnection();
            // Sets 15 second limits for connecting and for each read, so a stalled server ends in
            // an IOException and the unreachable message.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            final InputStream in = connection.getInputStream();
            try {
                feed.parse(in, new FeedEntry(getContentResolver(), System.currentTimeMillis(), true, true), url);
            } finally {
                // Closes the stream even when parsing throws.
                in.close();
            }
            // A positive found count reports stored in the updated message. Zero found gives the
            // no-entries message, the same one a parse error gives.
            if (feed.found > 0) {
                message = getString(R.string.feed_updated, feed.stored);
            } else {
                message = getString(R.string.feed_no_entries, url);
            }
        } catch (MalformedURLException e) {
            // This catch comes before the IOException one because MalformedURLException is a
            // subclass of IOException.
            message = getString(R.string.feed_bad_url, url);
        } catch (XmlPullParserException e) {
            message = getString(R.string.feed_no_entries, url);
        } catch (IOException e) {
            message = getString(R.string.feed_unreachable, url);
        }
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, message));
        final ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        if (receiver != null) {
            // Result code 0 with no data; the receiver only needs to know that the update ended.
            receiver.send(0, null);
        }
    }
}
