package com.mivorio.dev310659.app296444;

import android.content.ContentValues;

import com.a.a.a.c;

import org.jsoup.Jsoup;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parses an RSS 2.0 or Atom document through a handler tree, filling one FeedEntry per item and
 * handing each finished entry to the entries provider.
 */
final class FeedContext {
    /** Items and entries read, and how many of them were new. */
    int found;
    int stored;

    /** The text of an element goes to the entry's field. */
    static final class TextField extends c {
        private final String field;

        TextField(c parent, String element, String field) {
            super(parent, element);
            this.field = field;
        }

        @Override
        protected void a(String text, Object target) {
            ((FeedEntry) target).setField(field, text);
        }
    }

    /** The value of an element's attribute goes to the entry's field. */
    static final class AttributeField extends com.a.a.a.a {
        private final String field;

        AttributeField(c parent, String element, String attribute, String field) {
            super(parent, element, attribute);
            this.field = field;
        }

        @Override
        public void a(int index, String value, Object target) {
            ((FeedEntry) target).setField(field, value);
        }
    }

    /** An item or entry: starts a fresh entry, and stores it at its end. */
    final class EntryElement extends c {
        EntryElement(c parent, String element) {
            super(parent, element);
        }

        @Override
        protected void a(XmlPullParser parser, Object target) {
            ((FeedEntry) target).reset();
        }

        @Override
        protected void a(String text, Object target) {
            store((FeedEntry) target);
        }
    }

    /** An RSS enclosure that is an image is the entry's media link and thumbnail. */
    static final class EnclosureHandler extends com.a.a.a.a {
        private String type = "";

        EnclosureHandler(c parent) {
            super(parent, "enclosure", "type", "url");
        }

        @Override
        public void a(int index, String value, Object target) {
            if (index == 0) {
                type = value;
            } else {
                if (type.startsWith("image")) {
                    ((FeedEntry) target).setField("media_link", value);
                    ((FeedEntry) target).setField("thumb", value);
                }
                type = "";
            }
        }
    }

    /**
     * Reads the document from in; feedUrl is the base of the feed's relative links.
     */
    void parse(InputStream in, FeedEntry entry, String feedUrl) throws IOException, XmlPullParserException {
        entry.setField("feed_xmlbase", feedUrl);
        final c document = new c();

        final c channel = new c(new c(document, "rss"), "channel");
        new TextField(new c(channel, "image"), "url", "channel_image");
        final c item = new EntryElement(channel, "item");
        new TextField(item, "title", "title");
        new TextField(item, "link", "link");
        new TextField(item, "description", "description");
        new TextField(item, "pubDate", "pubdate");
        new TextField(item, "content:encoded", "encoded");
        new ThumbnailHandler(this, item, "media:thumbnail", "url");
        new ThumbnailHandler(this, item, "media:content", "url");
        new EnclosureHandler(item);

        new AttributeField(document, "feed", "xml:base", "feed_xmlbase");
        final c feed = new c(document, "feed");
        final c atomEntry = new EntryElement(feed, "entry");
        new AttributeField(feed, "entry", "xml:base", "xmlbase");
        new TextField(atomEntry, "title", "title");
        new FeedLinkHandler(this, atomEntry, "link", "type", "rel", "href");
        new TextField(atomEntry, "summary", "description");
        new TextField(atomEntry, "content", "content");
        new TextField(atomEntry, "updated", "updated");
        new TextField(atomEntry, "published", "pubdate");

        document.a(in, entry);
    }

    void store(FeedEntry entry) {
        found++;
        String html = entry.encoded;
        if (html.equals("")) {
            html = entry.content.equals("") ? entry.description : entry.content;
        }
        entry.findThumbnail(html);
        if (entry.thumbnail.equals("")) {
            entry.setField("thumb", entry.channelImage);
        }
        String date = entry.pubDate;
        // An Atom entry without a published date is dated by its last update.
        if (!entry.updatedDate.equals("") && date.equals(entry.defaultDate)) {
            date = entry.updatedDate;
        }
        final ContentValues values = new ContentValues();
        values.put(RssEntries.TITLE, entry.title);
        values.put(RssEntries.SUMMARY, Jsoup.parse(entry.description.equals("") ? html : entry.description).text());
        values.put(RssEntries.LINK, entry.link);
        values.put(RssEntries.CONTENT, html);
        values.put(RssEntries.PUBDATE, date);
        values.put(RssEntries.THUMB, entry.thumbnail);
        values.put(RssEntries.MEDIA_LINK, entry.mediaLink);
        if (entry.contentResolver.insert(RssEntries.CONTENT_URI, values) != null) {
            stored++;
        }
    }
}
