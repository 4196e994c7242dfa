/*
 * List adapter for the dashboard. Each row shows a title and a subtitle from two parallel string
 * arrays, plus an icon looked up by row position. Icons come from the IconLoader's cache. On a
 * miss, the adapter queues an IconRequest on the loader's pending list and makes sure the loader's
 * worker thread is running, and the row shows no image until the request's target is called back.
 * releaseResources and updateResources let the owner recycle or reload the loader's icons.
 */
package com.mivorio.dev310659.app296444;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DashboardAdapter extends BaseAdapter {
    protected final LayoutInflater inflater;
    /**
     * The layout and child ids are protected fields, so a subclass can swap the row layout as long
     * as the ids resolve to TextView and ImageView children.
     */
    protected int rowLayout;
    protected int subtitleId;
    protected int titleId;
    protected int thumbnailId;
    private final Context context;
    private String[] titles;
    private String[] subtitles;
    private IconLoader imageLoader = null;
    @SuppressWarnings("unused")
    private Bitmap placeholder = null;
    /**
     * Set to a fixed value when the secondary color resource is missing or there are no resources.
     */
    private int defaultColor;
    private TypedArray typedArray;

    public DashboardAdapter(final Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rowLayout = R.layout.mivorio_dashboard_list_row;
        thumbnailId = R.id.dashboard_thumbnail;
        titleId = R.id.dashboard_title;
        subtitleId = R.id.dashboard_subtitle;

        final Resources resources = context.getResources();
        if (resources != null) {
            // Load up our titles for the list.
            titles = resources.getStringArray(R.array.activity_titles);
            subtitles = resources.getStringArray(R.array.activity_subtitles);

            imageLoader = new IconLoader(new LruIconCache(context), context);
            try {
                this.defaultColor = resources.getColor(R.color.secondary_color);
            } catch (Resources.NotFoundException e) {
                this.defaultColor = 0xFF0084C1;
            }
        } else {
            this.defaultColor = 0xFF0084C1;
        }
    }

    // Called when done to cleanup resources.
    public final void releaseResources() {
        // Each step is null-checked, so this can run even when the constructor found no resources.
        if (typedArray != null) {
            typedArray.recycle();
        }
        if (imageLoader != null) {
            imageLoader.recycleIcons();
        }
    }

    public final void updateResources(final Context context) {
        // Does nothing when no loader exists, which is the case when the constructor found no
        // resources.
        if ((context == null) || (imageLoader == null)) {
            return;
        }
        final Resources resources = context.getResources();
        if (resources != null) {
            imageLoader.reloadIcons(resources);
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int itemPosition) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids. hasStableIds holds because the arrays are only assigned in the
        // constructor.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        // Allow us to recycle the view, we need to inflate one if null.
        if (view == null) {
            // Inflated against the container with attachToRoot false, so the row gets the list's
            // layout params without being attached here.
            view = inflater.inflate(rowLayout, container, false);
            if (view != null) {
                // Populate this view with child views based on unique identifiers.
                final ViewHolder holder = new ViewHolder();
                holder.titleView = (TextView) view.findViewById(titleId);
                holder.subtitleView = (TextView) view.findViewById(subtitleId);
                holder.thumbnailView = (ImageView) view.findViewById(thumbnailId);
                // Storing the holder in the tag lets a recycled row skip the findViewById lookups.
                view.setTag(holder);
            }
        }
        // This is not an else condition because we create a view if the
        // view is null, so we re-check it for null again here.
        if (view != null) {
            final ViewHolder holder = (ViewHolder) view.getTag();
            if (holder != null) {
                if (holder.thumbnailView != null) {
                    TagCheckingImageTarget target = new TagCheckingImageTarget(holder.thumbnailView, position);
                    // Tags the thumbnail with the row it now shows; the tag is cleared below when
                    // a cached icon is applied at once.
                    holder.thumbnailView.setTag(position);
                    Drawable drawable = null;
                    if (imageLoader.iconCache.hasIcon(position)) {
                        drawable = imageLoader.iconCache.getIcon(position);
                    }
                    if (drawable == null) {
                        // Queue a background load; the target receives the icon when ready.
                        final IconRequest request = new IconRequest(imageLoader);
                        request.iconId = position;
                        request.callback = target;
                        // The request carries the row position as iconId and the target as its
                        // callback.
                        imageLoader.pendingRequests.add(request);
                        // A Thread can be started only once. A NEW worker is started; a TERMINATED
                        // one, for example after it finished earlier requests, is replaced by a
                        // new Thread on the same workerTask. In any other state the request is
                        // only queued.
                        if (imageLoader.workerThread.getState() == Thread.State.NEW) {
                            imageLoader.workerThread.start();
                        } else if (imageLoader.workerThread.getState() == Thread.State.TERMINATED) {
                            imageLoader.workerThread = new Thread(imageLoader.workerTask);
                            imageLoader.workerThread.start();
                        }
                    }
                    if (drawable != null) {
                        holder.thumbnailView.setImageDrawable(drawable);
                        holder.thumbnailView.setTag(null);
                    } else {
                        // Clears the icon left over from the row this recycled view showed before,
                        // until the queued load delivers.
                        holder.thumbnailView.setImageBitmap(null);
                    }
                }
                if (holder.subtitleView != null) {
                    final String text = subtitles[position];
                    holder.subtitleView.setText(text);
                    // An empty subtitle is set to GONE so it takes no space in the row.
                    if (text.equals("")) {
                        holder.subtitleView.setVisibility(View.GONE);
                    } else {
                        holder.subtitleView.setVisibility(View.VISIBLE);
                    }
                }
                if (holder.titleView != null) {
                    holder.titleView.setText(titles[position]);
                }
            }
        }
        return view;
    }
}
