/*
 * DashboardAdapter that gives every row a list selector background, set on each getView call so
 * recycled views keep it.
 */
package com.mivorio.dev310659.app296444;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class SelectableListAdapter extends DashboardAdapter {
    public SelectableListAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // A null row from the superclass is returned as it is.
        if (view != null) {
            view.setBackgroundResource(R.drawable.dash_list_selector_holo_light);
        }
        return view;
    }
}
