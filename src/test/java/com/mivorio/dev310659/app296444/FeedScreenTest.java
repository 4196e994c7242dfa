/*
 * Robolectric tests of the feed list screen against a FeedServer. FEED is a template: serveFeed
 * fills in the first item's date, any extra items and the server's base URL, and also serves a
 * real PNG as the thumbnail. runStartedUpdate takes the service intent the screen started and runs
 * RssService on the test thread. waitFor polls for work that finishes on other threads or with the
 * clock. pull sends a synthetic drag, and the tests check list contents, pull-to-refresh
 * thresholds, that the scroll position is kept, and that a thumbnail reaches only the view it was
 * loaded for.
 */
package com.mivorio.dev310659.app296444;

import android.content.ContentUris;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedScreenTest {
    /**
     * The first %s is the first item's pubDate and the second adds items inside the channel.
     * {base} is not a format token; serveFeed replaces it after formatting. Any other literal %
     * here would break String.format.
     */
    static final String FEED = "<rss><channel>"
            + "<item><title>With image</title><link>http://x/1</link><description>Has a picture</description>"
            + "<pubDate>%s</pubDate><media:thumbnail url=\"{base}/thumb.png\"/></item>"
            + "<item><title>Without image</title><link>http://x/2</link><description>Has none</description><pubDate>Mon, 14 Dec 2026 09:30:00 GMT</pubDate></item>%s"
            + "</channel></rss>";

    /** Runs the feed update that the screen started last. */
    static void runStartedUpdate() {
        // The intent is removed from the shadow. If the screen started no service, intent is null
        // and the next line throws.
        final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RssService.class.getName(), intent.getComponent().getClassName());
        // onHandleIntent runs on the test thread, so the download and the storing finish before it
        // returns. Idling then delivers what the service posted to the main thread.
        Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
        ShadowLooper.idleMainLooper();
    }

    /** Idles the main looper until the condition holds, for work done on other threads or by the clock. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each sleeping 10 ms and moving the looper's clock 10 ms. The final
        // assert checks the condition again, so a timeout fails instead of passing.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void serveFeed(FeedServer server, String extraItems) throws Exception {
        // DateParser's current date has a space between the date and the time. Replacing it with T
        // and adding Z gives an ISO-style timestamp, so the first item is dated now and its row
        // reads "0 minutes ago".
        server.put("/feed", String.format(FEED, DateParser.currentDate().replace(' ', 'T') + "Z", extraItems).replace("{base}", server.url("")));
        // A real PNG from the app's resources, so the thumbnail decodes into a drawable.
        server.put("/thumb.png", Files.readAllBytes(Paths.get("src/main/res/drawable/ic_section_feed.png")));
    }

    private static void touch(View view, int action, float y) {
        // Every event is at x 100 with no meta state. It is recycled once dispatched.
        final MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags down from the list's top by distance and lets go. */
    static void pull(View view, float distance) {
        // Down at y 20, four moves of a quarter of the distance each, then up at the end. For a
        // distance of 80 the moves are at 40, 60, 80 and 100.
        touch(view, MotionEvent.ACTION_DOWN, 20);
        for (int step = 1; step <= 4; step++) {
            touch(view, MotionEvent.ACTION_MOVE, 20 + distance * step / 4);
        }
        touch(view, MotionEvent.ACTION_UP, 20 + distance);
    }

    @Test
    public void listsTheFeedsEntriesWithThumbnails() throws Exception {
        try (FeedServer server = new FeedServer()) {
            serveFeed(server, "");
            final RssFeedActivity activity = Robolectric.buildActivity(RssFeedActivity.class).setup().get();
            final ListView list = activity.pullToRefresh.getRefreshableView();
            // Before any update has run, the empty view is shown.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.feed_empty).getVisibility());
            runStartedUpdate();
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, activity.findViewById(R.id.feed_empty).getVisibility());
            assertEquals(2, list.getChildCount());
            final View first = list.getChildAt(0);
            assertEquals("With image", ((TextView) first.findViewById(R.id.entry_title)).getText().toString());
            assertEquals("Has a picture", ((TextView) first.findViewById(R.id.entry_description)).getText().toString());
            assertEquals("0 minutes ago", ((TextView) first.findViewById(R.id.entry_date)).getText().toString());
            final ImageView thumbnail = (ImageView) first.findViewById(R.id.thumbnail);
            waitFor(() -> thumbnail.getDrawable() != null);
            // The second item has no thumbnail, so its row shows the rss_feed_default drawable.
            final ImageView defaultIcon = (ImageView) list.getChildAt(1).findViewById(R.id.thumbnail);
            assertEquals(R.drawable.rss_feed_default, shadowOf(defaultIcon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aPullPastTheHeaderRefreshesTheFeedAndAShortOneDoesNot() throws Exception {
        try (FeedServer server = new FeedServer()) {
            serveFeed(server, "");
            final RssFeedActivity activity = Robolectric.buildActivity(RssFeedActivity.class).setup().get();
            runStartedUpdate();
            final PullToRefreshListView pullToRefresh = activity.pullToRefresh;
            // Half the header height falls short of the refresh threshold. The header scrolls back
            // to 0 and no service is started.
            pull(pullToRefresh, pullToRefresh.headerHeight / 2);
            waitFor(() -> pullToRefresh.getScrollY() == 0);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());

            serveFeed(server, "<item><title>New</title><link>http://x/3</link></item>");
            // A pull of the header height plus 60 passes the threshold. The state becomes
            // REFRESHING and the header is held at -headerHeight until the update runs, then it
            // returns to 0 in PULL_TO_REFRESH.
            pull(pullToRefresh, pullToRefresh.headerHeight + 60);
            assertEquals(PullToRefreshBase.REFRESHING, pullToRefresh.state);
            waitFor(() -> pullToRefresh.getScrollY() == -pullToRefresh.headerHeight);
            runStartedUpdate();
            waitFor(() -> pullToRefresh.getScrollY() == 0);
            // Three rows: the two base items and "New".
            assertEquals(3, pullToRefresh.getRefreshableView().getCount());
            assertEquals(PullToRefreshBase.PULL_TO_REFRESH, pullToRefresh.state);
        }
    }

    @Test
    public void newEntriesKeepTheTopEntryInPlace() throws Exception {
        try (FeedServer server = new FeedServer()) {
            final StringBuilder items = new StringBuilder();
            // Twelve dated items plus the two base items give 14 rows.
            for (int day = 1; day <= 12; day++) {
                items.append(String.format("<item><title>Day %d</title><link>http://x/d%d</link><pubDate>%d Dec 2026 10:00:00 +0000</pubDate></item>", day, day, day));
            }
            serveFeed(server, items.toString());
            final RssFeedActivity activity = Robolectric.buildActivity(RssFeedActivity.class).setup().get();
            runStartedUpdate();
            final ListView list = activity.pullToRefresh.getRefreshableView();
            // Selection 5 puts the sixth entry at the top.
            list.setSelection(5);
            ShadowLooper.idleMainLooper();
            final String top = ((TextView) list.getChildAt(0).findViewById(R.id.entry_title)).getText().toString();
            // "Newer" is dated after every other item, so it sorts first and shifts every row down
            // by one. Keeping the same entry on top means the first visible position moves from 5
            // to 6.
            serveFeed(server, items + "<item><title>Newer</title><link>http://x/n</link><pubDate>31 Dec 2026 10:00:00 +0000</pubDate></item>");
            // onRefresh starts the update that runStartedUpdate then runs.
            activity.onRefresh();
            runStartedUpdate();
            assertEquals(6, list.getFirstVisiblePosition());
            assertEquals(top, ((TextView) list.getChildAt(0).findViewById(R.id.entry_title)).getText().toString());
        }
    }

    @Test
    public void aThumbnailReachesOnlyTheViewStillWaitingForIt() throws Exception {
        try (FeedServer server = new FeedServer()) {
            serveFeed(server, "");
            final RssFeedActivity activity = Robolectric.buildActivity(RssFeedActivity.class).setup().get();
            runStartedUpdate();
            final ImageView view = new ImageView(activity);
            final ThumbnailLoadTask task = new ThumbnailLoadTask(activity.adapter, view);
            // The tag changes after the task was built for this view, as if another row had reused
            // it, so the task must not set its bitmap here.
            view.setTag("another row");
            final android.net.Uri entry = ContentUris.withAppendedId(RssEntries.CONTENT_URI, 1);
            // The cache is static and shared, so the entry is removed first. That way the task
            // really loads the image, and containsKey can signal when it has finished.
            RssEntryListAdapter.bitmapCache.remove(entry.toString());
            task.execute(entry);
            waitFor(() -> RssEntryListAdapter.bitmapCache.containsKey(entry.toString()));
            ShadowLooper.idleMainLooper();
            // The bitmap was loaded and cached, and task.get() returns it, yet the view got no
            // drawable and keeps its tag.
            assertNull(view.getDrawable());
            assertFalse(view.getTag() == null);
            assertNotNull(task.get());
        }
    }
}
