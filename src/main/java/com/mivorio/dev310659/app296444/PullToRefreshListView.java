/*
 * Wraps a list in a frame layout and hands that frame to the base class as the refreshable view,
 * so the list and any empty view share one frame and one size. setEmptyView moves the given view
 * into that frame and then passes it to the inner list through onClickView. isReadyForPull lets a
 * pull begin only when the list sits fully at its top.
 */
package com.mivorio.dev310659.app296444;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A list with a pull-to-refresh header. An empty list shows its empty view in the list's place.
 */
public final class PullToRefreshListView extends PullToRefreshBase {
    private final InternalListView listView;
    private final FrameLayout frame;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new InternalListView(this, context, attrs);
        listView.setId(android.R.id.list);
        frame = new FrameLayout(context);
        frame.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addRefreshableView(frame);
    }

    public ListView getRefreshableView() {
        return listView;
    }

    public void setEmptyView(View emptyView) {
        // A view already in the frame is not added twice. A view under another parent is detached
        // first, because a view can have only one parent and addView throws otherwise.
        if (emptyView.getParent() != frame) {
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            frame.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        listView.onClickView(emptyView);
    }

    @Override
    protected boolean isReadyForPull() {
        final View first = listView.getChildAt(0);
        // Ready only when the first adapter item is showing and its top is not scrolled above the
        // top padding. An empty list has no child at index 0, so it also counts as at the top. For
        // example, first visible position 0 with a child top of -12 and padding 0 is not ready.
        return listView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= listView.getPaddingTop());
    }
}
