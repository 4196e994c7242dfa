/*
 * CursorAdapter that fills list rows with an RSS entry's title, summary, relative date and
 * optional thumbnail. newView inflates a row and stores a view holder in its tag, and bindView
 * fills it from the cursor columns resolved in the constructor. Thumbnails come from a static
 * cache of soft-referenced bitmaps keyed by entry URI, or else from a ThumbnailLoadTask.
 * onContentChanged remembers the entry at the top of the list and scrolls back to it after the
 * reload.
 */
package com.mivorio.dev310659.app296444;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RssEntryListAdapter extends CursorAdapter {
    /**
     * PlaceholderImageGetter shares this, so every inline HTML image in titles draws as this
     * transparent colour.
     */
    protected static ColorDrawable placeholderDrawable;
    /**
     * Maps an entry URI string to a SoftReference of its bitmap, so the bitmaps can be reclaimed
     * under memory pressure.
     */
    protected static final ConcurrentHashMap bitmapCache;
    static Html.ImageGetter imageGetter;
    protected Context context;
    protected int contentColumn;
    protected int dateColumn;
    protected int dateViewId;
    protected int descriptionViewId;
    /**
     * When true, onContentChanged treats list position 0 as a header and shifts positions down by
     * one; both constructors set it to false.
     */
    protected boolean hasHeaderView;
    protected int idColumn;
    protected final LayoutInflater inflater;
    protected int layoutId;
    protected int linkColumn;
    protected ListView listView;
    protected int mediaLinkColumn;
    /**
     * Only the five-argument constructor turns thumbnails on and sets thumbViewId.
     */
    protected boolean showThumbnails = false;
    protected int summaryColumn;
    protected int thumbColumn;
    protected int thumbGravity = Gravity.CENTER;
    protected int thumbHeight = 0;
    protected int thumbViewId;
    protected int thumbWidth = 0;
    protected int titleColumn;
    protected int titleViewId;
    protected boolean useMediaLink = false;

    /**
     * Builds a text-only adapter. The cursor must have _id, title, summary, link, content,
     * pubdate, thumb and media_link columns, or getColumnIndexOrThrow throws.
     */
    public RssEntryListAdapter(Context context, Cursor c, ListView listView, int layoutId) {
        // true turns on CursorAdapter's auto-requery, so data changes arrive through
        // onContentChanged.
        super(context, c, true);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.idColumn = c.getColumnIndexOrThrow("_id");
        this.titleColumn = c.getColumnIndexOrThrow("title");
        this.summaryColumn = c.getColumnIndexOrThrow("summary");
        this.linkColumn = c.getColumnIndexOrThrow("link");
        this.contentColumn = c.getColumnIndexOrThrow("content");
        this.dateColumn = c.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = c.getColumnIndexOrThrow("thumb");
        this.mediaLinkColumn = c.getColumnIndexOrThrow("media_link");
        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;
        this.listView = listView;
        this.hasHeaderView = false;
    }

    /**
     * Same as the other constructor but with thumbnails enabled; the byte argument only selects
     * this overload.
     */
    public RssEntryListAdapter(Context context, Cursor c, ListView listView, int layoutId, byte b) {
        super(context, c, true);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.idColumn = c.getColumnIndexOrThrow("_id");
        this.titleColumn = c.getColumnIndexOrThrow("title");
        this.summaryColumn = c.getColumnIndexOrThrow("summary");
        this.linkColumn = c.getColumnIndexOrThrow("link");
        this.contentColumn = c.getColumnIndexOrThrow("content");
        this.dateColumn = c.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = c.getColumnIndexOrThrow("thumb");
        this.mediaLinkColumn = c.getColumnIndexOrThrow("media_link");
        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;
        this.thumbViewId = R.id.thumbnail;
        this.showThumbnails = true;
        this.listView = listView;
        this.hasHeaderView = false;
    }

    /**
     * Null bitmaps are skipped; caching the same key again replaces the older reference.
     */
    static void cacheBitmap(String key, Bitmap bitmap) {
        if (bitmap != null) {
            bitmapCache.put(key, new SoftReference<>(bitmap));
        }
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        if (view != null && cursor != null) {
            RssEntryViewHolder holder = (RssEntryViewHolder) view.getTag();
            if (holder != null) {
                // Recorded so that onContentChanged can find this entry again by id.
                holder.entryId = cursor.getInt(this.idColumn);
                if (!(!this.showThumbnails || holder.thumbnail == null || cursor == null)) {
                    // Clears the task tag left by the row's earlier entry before a new task may be
                    // set.
                    holder.thumbnail.setTag(null);
                    try {
                        Uri entryUri = ContentUris.withAppendedId(RssEntries.CONTENT_URI, cursor.getInt(this.idColumn));
                        if (entryUri != null) {
                            String s = entryUri.toString();
                            // The key is the entry content URI with the row's _id appended, as a
                            // string.
                            SoftReference sref = (SoftReference) bitmapCache.get(s);
                            Bitmap bitmap = null;
                            if (sref != null) {
                                bitmap = (Bitmap) sref.get();
                                // A reference the garbage collector has already cleared is
                                // removed, so later binds miss the cache cleanly.
                                if (bitmap == null) {
                                    bitmapCache.remove(s);
                                }
                            }
                            if (bitmap != null) {
                                holder.thumbnail.setImageBitmap(bitmap);
                                holder.thumbnail.setTag(null);
                            } else {
                                String imageUrl = RssEntries.imageUrl(cursor, this.useMediaLink);
                                // An empty image URL shows the default feed icon and starts no
                                // load.
                                if (imageUrl.equals("")) {
                                    holder.thumbnail.setImageResource(R.drawable.rss_feed_default);
                                } else {
                                    // Blanks the recycled image, so the old entry's bitmap does
                                    // not show while the new one loads.
                                    holder.thumbnail.setImageBitmap(null);
                                    ThumbnailLoadTask task = new ThumbnailLoadTask(this, holder.thumbnail);
                                    // The task is tagged on the view before it starts, so the view
                                    // always points at its latest task.
                                    holder.thumbnail.setTag(task);
                                    task.execute(new Uri[]{entryUri});
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                if (holder.title != null) {
                    String title = cursor.getString(this.titleColumn);
                    if (title != null) {
                        // Titles are HTML, and any images inside them resolve to the transparent
                        // placeholder through imageGetter.
                        holder.title.setText(Html.fromHtml(title, imageGetter, null));
                    } else {
                        holder.title.setText("");
                    }
                }
                if (holder.description != null) {
                    String summaryText = cursor.getString(this.summaryColumn);
                    // A summary that is missing, empty or identical to the title is hidden.
                    if (summaryText == null || summaryText.equals(cursor.getString(this.titleColumn)) || summaryText.equals("")) {
                        holder.description.setVisibility(View.GONE);
                    } else {
                        holder.description.setText(summaryText.replaceAll("^\\s+", ""));
                        if (holder.description.getVisibility() != View.VISIBLE) {
                            holder.description.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (holder.date != null) {
                    String dateText = cursor.getString(this.dateColumn);
                    if (dateText == null || dateText.equals("")) {
                        holder.date.setText("");
                    } else {
                        Date dt = DateParser.parse(dateText);
                        Date todayDate = new Date();
                        if (dt != null) {
                            holder.date.setText(DateParser.formatRelative(dt, todayDate));
                            holder.date.setVisibility(View.VISIBLE);
                        } else {
                            holder.date.setText("");
                        }
                    }
                }
            }
        }
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = this.inflater.inflate(this.layoutId, parent, false);
        if (view != null) {
            RssEntryViewHolder holder = new RssEntryViewHolder();
            holder.title = (TextView) view.findViewById(this.titleViewId);
            holder.description = (TextView) view.findViewById(this.descriptionViewId);
            holder.date = (TextView) view.findViewById(this.dateViewId);
            if (this.showThumbnails) {
                // Left null when thumbnails are off, which makes bindView skip all image work.
                holder.thumbnail = (ImageView) view.findViewById(this.thumbViewId);
            } else {
                holder.thumbnail = null;
            }
            // Sizing applies only when both thumbnail dimensions are non-zero; the selector
            // overlay, if present, gets the same size and centring.
            if (!(this.thumbWidth == 0 || this.thumbHeight == 0 || holder.thumbnail == null)) {
                holder.thumbnail.setLayoutParams(new FrameLayout.LayoutParams(this.thumbWidth, this.thumbHeight, Gravity.CENTER));
                ImageView thumbSelector = (ImageView) view.findViewById(R.id.thumbnail_selector);
                if (thumbSelector != null) {
                    thumbSelector.setLayoutParams(new FrameLayout.LayoutParams(this.thumbWidth, this.thumbHeight, Gravity.CENTER));
                }
            }
            view.setTag(holder);
        }
        return view;
    }

    @Override
    protected final void onContentChanged() {
        // index stays -1 when no entry id is found, which skips the restore after the reload.
        int index = -1;
        int top = 0;
        int firstPosition = 0;
        if (this.listView != null) {
            firstPosition = this.listView.getFirstVisiblePosition();
            if (this.hasHeaderView) {
                firstPosition--;
            }
            // A negative position means the header row is at the top, so no entry is remembered.
            if (firstPosition >= 0) {
                View firstChild = this.listView.getChildAt(0);
                if (firstChild != null) {
                    RssEntryViewHolder holder = (RssEntryViewHolder) firstChild.getTag();
                    if (holder != null) {
                        index = holder.entryId;
                    }
                }
            }
        }
        // The superclass requeries the cursor here, so the anchor must be read before this call
        // and searched for after it.
        super.onContentChanged();
        // Keep the previously first visible entry in place after the data changes
        if (index != -1 && this.listView != null) {
            Cursor cursor = getCursor();
            // Walks the new cursor from the start and counts rows in i until the remembered id
            // turns up.
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                int i = 0;
                do {
                    if (cursor.getInt(this.idColumn) == index) {
                        // The entry kept its position, so the list needs no move.
                        if (i == firstPosition) {
                            return;
                        }
                        // Adds back the header shift. Example: first visible 5 with a header gives
                        // firstPosition 4; if the entry is now at row 7, i becomes 7 - 4 + 5 = 8.
                        i += -firstPosition + this.listView.getFirstVisiblePosition();
                        View firstChild2 = this.listView.getChildAt(0);
                        if (firstChild2 != null) {
                            top = firstChild2.getTop();
                        }
                        // Reuses the current top child's offset, so the entry returns to about the
                        // same pixel position.
                        this.listView.setSelectionFromTop(i, top);
                        return;
                    }
                    i++;
                } while (cursor.moveToNext());
            }
        }
    }

    static {
        placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
        // 15 is only the initial capacity, not a limit; entries are removed only when bindView
        // finds a cleared reference.
        bitmapCache = new ConcurrentHashMap(15);
        imageGetter = new PlaceholderImageGetter();
    }
}
