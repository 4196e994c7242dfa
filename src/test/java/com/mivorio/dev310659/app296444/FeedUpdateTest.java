/*
 * Robolectric tests that run RssService directly against a FeedServer and check the content
 * provider's rows and the resulting toast. update runs one update on the test thread and returns
 * its toast, and entries reads seven columns of each stored row. The tests cover RSS storage
 * without duplicates and the thumbnail fallbacks, Atom links and bases, the toast for each kind of
 * failure, and DateParser's date forms.
 */
package com.mivorio.dev310659.app296444;

import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedUpdateTest {

    /** Runs the update the feed screen starts, and returns its toast. */
    static String update() {
        // An empty intent is enough. onHandleIntent runs on the test thread, and idling then shows
        // the toast it posted.
        Robolectric.setupService(RssService.class).onHandleIntent(new Intent());
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The stored entries, newest first: title, link, summary, content, pubdate, thumb, media_link. */
    static List<List<String>> entries() {
        final List<List<String>> rows = new ArrayList<>();
        // No projection, selection or sort order, so rows come in the provider's default order,
        // which the tests expect to be newest first.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(RssEntries.CONTENT_URI, null, null, null, null)) {
            while (cursor.moveToNext()) {
                final List<String> row = new ArrayList<>();
                for (String column : new String[]{"title", "link", "summary", "content", "pubdate", "thumb", "media_link"}) {
                    // getColumnIndexOrThrow fails the test if the provider lacks one of the
                    // columns.
                    row.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    @Test
    public void storesAnRssFeedOnceWithItsThumbnailFallbacks() throws Exception {
        try (FeedServer server = new FeedServer()) {
            server.putFeed("/feed", "rss.xml");
            final String base = server.url("");
            assertEquals("Feed updated: 5 new entries", update());
            // Running the same feed again stores nothing, so entries are not duplicated.
            assertEquals("Feed updated: 0 new entries", update());
            final List<List<String>> rows = entries();
            assertEquals(5, rows.size());
            // media:thumbnail wins over the content's image; the summary is the description's text.
            assertEquals(List.of("One", base + "/1", "First entry", "<p>Full <img src=\"" + base + "/in-content.png\"> text</p>",
                    "2026-12-15 09:00:00", base + "/thumb1.png", ""), rows.get(0));
            // media:content; then the description's image, as the enclosure is no image; an image enclosure.
            assertEquals(List.of("2026-12-14 09:30:00", base + "/media2.png", ""), rows.get(1).subList(4, 7));
            assertEquals(List.of("2026-12-13 13:00:00", base + "/img3.png", ""), rows.get(2).subList(4, 7));
            assertEquals(List.of("2026-12-12 07:00:00", base + "/photo4.png", base + "/photo4.png"), rows.get(3).subList(4, 7));
            // No image at all: the channel's image.
            assertEquals(base + "/channel.png", rows.get(4).get(5));
        }
    }

    @Test
    public void storesAnAtomFeedWithItsLinksAndBases() throws Exception {
        try (FeedServer server = new FeedServer()) {
            server.putFeed("/feed", "atom.xml");
            assertEquals("Feed updated: 3 new entries", update());
            assertEquals(List.of(
                    List.of("Atom one", "http://atom.example/blog/posts/one.html", "Summary one", "<p>Content one</p>",
                            "2026-12-10 08:00:00", "https://atom.example/one.png", "https://atom.example/one.png"),
                    // No published date: the update's; the related link is not the entry's.
                    List.of("Atom two", "https://atom.example/two", "Summary two", "Summary two",
                            "2026-12-09 09:15:30", "", ""),
                    // An absolute base stands alone.
                    List.of("Atom three", "http://elsewhere.example/three", "", "", "2026-12-08 10:00:00", "", "")), entries());
        }
    }

    @Test
    public void aFailedUpdateEndsInAToast() throws Exception {
        try (FeedServer server = new FeedServer()) {
            server.put("/page", "<html><body>not a feed</body></html>");
            FeedServer.setFeedUrl(server.url("/page"));
            // A page that parses to no entries, a path that returns 404, and a malformed URL each
            // end in their own toast, and nothing is stored.
            assertEquals("No feed entries found at " + server.url("/page"), update());
            FeedServer.setFeedUrl(server.url("/missing"));
            assertEquals("Could not reach " + server.url("/missing"), update());
        }
        FeedServer.setFeedUrl("no url");
        assertEquals("Not a valid feed URL: no url", update());
        assertTrue(entries().isEmpty());
    }

    @Test
    public void readsFeedDatesIntoOneSortableForm() {
        // The surrounding spaces are ignored, and PST is UTC-8, so 09:04 becomes 17:04 in the
        // stored form.
        assertEquals("2026-12-15 17:04:00", DateParser.formatDate(" Tue, 15 Dec 2026 09:04:00 PST "));
        // Seconds default to 00, and the +02:00 offset moves 10:30 back to 08:30.
        assertEquals("2026-12-15 08:30:00", DateParser.formatDate("2026-12-15T10:30+02:00"));
        assertEquals("2026-12-15 10:30:05", DateParser.formatDate("2026-12-15T10:30:05"));
        // A date alone becomes midnight.
        assertEquals("2026-12-15 00:00:00", DateParser.formatDate("2026-12-15"));
        final long now = System.currentTimeMillis();
        // Text that cannot be read is stored as the current time, within two seconds.
        final Date unreadable = DateParser.parse(DateParser.formatDate("yesterday"));
        assertTrue(Math.abs(unreadable.getTime() - now) < 2000);
        // parse accepts the stored form but returns null for a dotted date.
        assertNull(DateParser.parse("15.12.2026"));
        assertEquals("2 hours ago", DateParser.formatRelative(DateParser.parse("2026-12-15 08:00:00"), DateParser.parse("2026-12-15 10:00:00")));
    }
}
