/*
 * Lists stored entries through an adapter over a provider cursor inside the pull-to-refresh list,
 * and starts RssService for each refresh with a result receiver. The service's answer arrives
 * through a main-thread handler and closes the refresh header. The adapter holds the cursor from
 * onCreate until onDestroy closes it. A tap may first try an interstitial ad, then opens the entry
 * in one of three ways chosen by the link action setting.
 */
package com.mivorio.dev310659.app296444;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The feed's entries, newest first. The feed is updated when the screen opens and on each pull;
 * a tap opens the entry as the link action setting says.
 */
public final class RssFeedActivity extends SherlockActivity implements OnRefreshListener, AdapterView.OnItemClickListener {
    PullToRefreshListView pullToRefresh;
    RssEntryListAdapter adapter;

    /** Hides the refresh header when the update is done. */
    private final ResultReceiver updateReceiver = new ResultReceiver(new Handler()) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            pullToRefresh.onRefreshComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_feed);
        pullToRefresh = (PullToRefreshListView) findViewById(R.id.feed_list);
        pullToRefresh.setOnRefreshListener(this);
        final ListView list = pullToRefresh.getRefreshableView();
        final Cursor cursor = getContentResolver().query(RssEntries.CONTENT_URI, null, null, null, null);
        adapter = new RssEntryListAdapter(this, cursor, list, R.layout.rss_entry_row, (byte) 0);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        // Moves the layout's empty view into the list's frame.
        pullToRefresh.setEmptyView(findViewById(R.id.feed_empty));
        ActivityUtils.showBanner(this);
        // Updates the feed once on open without a pull; the receiver still calls onRefreshComplete
        // when that update ends.
        onRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdNetworkManager.onActivityStart(this);
        ActivityUtils.trackStart(this, "Feed");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityUtils.trackStop(this);
    }

    @Override
    protected void onDestroy() {
        // Closes the adapter's cursor before the activity goes away.
        adapter.getCursor().close();
        AdNetworkManager.onActivityDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        startService(new Intent(this, RssService.class).putExtra(RssService.EXTRA_RECEIVER, updateReceiver));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectAd may return null, in which case no interstitial is tried and the entry still
        // opens.
        final InterstitialAdGate interstitial = AdPercentageManager.selectAd();
        if (interstitial != null) {
            interstitial.tryShowInterstitial(this);
        }
        final Cursor cursor = adapter.getCursor();
        cursor.moveToPosition(position);
        final String link = cursor.getString(cursor.getColumnIndexOrThrow(RssEntries.LINK));
        ActivityUtils.trackEvent(this, "Entry", "Open");
        // The link action's ordinal is mapped through LINK_ACTION_CASES to case numbers; any value
        // outside 1 to 3 opens nothing.
        switch (ContentActionMap.LINK_ACTION_CASES[ActivityUtils.getLinkAction(this).ordinal()]) {
            case 1:
                // Pager mode passes only the position. The content screen's own query uses the
                // same default order, so it finds the same row.
                startActivity(new Intent(this, RSSClassicContentActivity.class).putExtra(RSSClassicContentActivity.EXTRA_POSITION, position));
                break;
            case 2:
                // Passing a link makes the content screen show this entry alone, with no pager.
                startActivity(new Intent(this, RSSClassicContentActivity.class)
                        .putExtra(RSSClassicContentActivity.EXTRA_TITLE, cursor.getString(cursor.getColumnIndexOrThrow(RssEntries.TITLE)))
                        .putExtra(RSSClassicContentActivity.EXTRA_LINK, link));
                break;
            case 3:
                // Hands the link to BrowserLauncher instead of the in-app content screen.
                BrowserLauncher.openUrl(this, link);
                break;
            default:
                break;
        }
    }
}
