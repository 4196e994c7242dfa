/*
 * Keeps one instance per history file name in a static map, each bound to the application context.
 * Each instance holds the last share intent and the activities the package manager resolves for
 * it. Until setIntent runs, the list is empty and chooseActivity returns null. chooseActivity
 * copies the stored intent and aims it at one resolved activity.
 */
package com.mivorio.dev310659.app296444;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activities that can take the share intent, one list per history file name.
 */
final class ShareIntentFactory {
    private static final HashMap<String, ShareIntentFactory> factories = new HashMap<String, ShareIntentFactory>();

    private final Context context;
    private Intent intent;
    private List<ResolveInfo> activities = new ArrayList<ResolveInfo>();

    private ShareIntentFactory(Context context) {
        this.context = context;
    }

    static ShareIntentFactory get(Context context, String historyFileName) {
        // Synchronized on the map because a static HashMap can be reached from more than one
        // caller at once.
        synchronized (factories) {
            ShareIntentFactory factory = factories.get(historyFileName);
            // An instance built for a different application context is replaced rather than
            // reused.
            if (factory == null || factory.context != context.getApplicationContext()) {
                factory = new ShareIntentFactory(context.getApplicationContext());
                factories.put(historyFileName, factory);
            }
            return factory;
        }
    }

    void setIntent(Intent intent) {
        this.intent = intent;
        // Flag 0 applies no extra filtering, and the previous list is replaced rather than merged.
        activities = context.getPackageManager().queryIntentActivities(intent, 0);
    }

    int getActivityCount() {
        return activities.size();
    }

    ResolveInfo getActivity(int index) {
        return activities.get(index);
    }

    /**
     * The share intent aimed at the activity at index; null when there is none.
     */
    Intent chooseActivity(int index) {
        if (intent == null || index < 0 || index >= activities.size()) {
            return null;
        }
        final ActivityInfo info = activities.get(index).activityInfo;
        // Copies the intent so the stored one keeps no component. For example, index 1 yields the
        // intent aimed at the second resolved activity's package and class.
        return new Intent(intent).setComponent(new ComponentName(info.packageName, info.name));
    }
}
