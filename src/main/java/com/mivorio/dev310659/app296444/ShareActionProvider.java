/*
 * Backs the share menu item with a sub menu built from the activities that a shared
 * ShareIntentFactory resolves for the current share intent. setShareIntent refreshes that
 * factory's list, and onPrepareSubMenu reads it by index, so each item's id and order equal its
 * activity's index. Whether the sub menu exists comes from the visibility object. Item clicks go
 * to one listener that is given this provider.
 */
package com.mivorio.dev310659.app296444;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * A share action whose sub menu lists the activities that can take the share intent.
 */
public final class ShareActionProvider extends ActionProvider {
    static final String DEFAULT_SHARE_HISTORY_FILE_NAME = "share_history.xml";

    final Context context;
    String historyFileName = DEFAULT_SHARE_HISTORY_FILE_NAME;
    ShareEventCallback shareEventCallback;
    final ShareVisibility visibility = new ShareActionProviderCallback(this);
    private final ShareItemClickListener itemClickListener = new ShareItemClickListener(this);

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return visibility.isEnabled();
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // Cleared first because the sub menu is prepared again on each opening and would otherwise
        // gain duplicate rows.
        subMenu.clear();
        final ShareIntentFactory factory = ShareIntentFactory.get(context, historyFileName);
        final PackageManager packageManager = context.getPackageManager();
        for (int i = 0; i < factory.getActivityCount(); i++) {
            final ResolveInfo activity = factory.getActivity(i);
            // The item id is the index i, so a click can be mapped back to the same position in
            // the factory's list.
            subMenu.add(0, i, i, activity.loadLabel(packageManager)).setIcon(activity.loadIcon(packageManager))
                    .setOnMenuItemClickListener(itemClickListener);
        }
    }

    void setShareIntent(Intent intent) {
        ShareIntentFactory.get(context, historyFileName).setIntent(intent);
    }
}
