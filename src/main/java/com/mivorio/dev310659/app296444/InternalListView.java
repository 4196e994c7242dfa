/*
 * ListView that sends setEmptyView on to its owning PullToRefreshListView, while onClickView sets
 * the given view as the list's own empty view through the ListView superclass.
 */
package com.mivorio.dev310659.app296444;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InternalListView extends ListView implements ViewClickCallback {
    final PullToRefreshListView pullToRefresh;

    public InternalListView(PullToRefreshListView pullToRefreshListView, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pullToRefresh = pullToRefreshListView;
    }

    @Override
    public final void setEmptyView(View emptyView) {
        this.pullToRefresh.setEmptyView(emptyView);
    }

    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    @Override
    public final void onClickView(View v) {
        // Calling super bypasses the redirect in setEmptyView above.
        super.setEmptyView(v);
    }
}
