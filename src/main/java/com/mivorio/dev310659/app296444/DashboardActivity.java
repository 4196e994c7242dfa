/*
 * Lists the app's sections and opens the matching screen when a row is tapped. The screen owns its
 * list adapter and ad banner for its lifetime. The banner is shown on create, and the ad network
 * manager is told of start and destroy. Adapter resources are released at destroy, and screen
 * starts and stops are reported for tracking.
 */
package com.mivorio.dev310659.app296444;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The start screen: one row per section, opening that section when tapped.
 */
public final class DashboardActivity extends SherlockActivity implements AdapterView.OnItemClickListener {
    /** The screens of the rows, in the order of R.array.activity_titles. */
    private static final Class<?>[] SECTIONS = {RssFeedActivity.class, About29561.class, SettingsActivity.class};

    private SelectableListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        adapter = new SelectableListAdapter(this);
        final ListView list = (ListView) findViewById(R.id.dashboard_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        // Runs after setContentView, because the banner is placed in this layout's ad_container.
        ActivityUtils.showBanner(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdNetworkManager.onActivityStart(this);
        ActivityUtils.trackStart(this, "Dashboard");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityUtils.trackStop(this);
    }

    @Override
    protected void onDestroy() {
        // Adapter and ad resources are released before super.onDestroy, while the activity is
        // still intact.
        adapter.releaseResources();
        AdNetworkManager.onActivityDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes SECTIONS directly, so a list with more rows than SECTIONS has
        // entries would throw ArrayIndexOutOfBoundsException.
        startActivity(new Intent(this, SECTIONS[position]));
    }
}
