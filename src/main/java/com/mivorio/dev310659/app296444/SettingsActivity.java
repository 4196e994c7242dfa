/*
 * Shows the analytics preferences set up by Analytics.setupPreferences, and reports its start and
 * stop to ActivityUtils for tracking, as the other screens do.
 */
package com.mivorio.dev310659.app296444;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * The analytics setting.
 */
public final class SettingsActivity extends SherlockPreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.setupPreferences(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityUtils.trackStart(this, "Settings");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityUtils.trackStop(this);
    }
}
