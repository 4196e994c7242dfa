/*
 * Opens a URL with an ACTION_VIEW intent from any kind of context.
 */
package com.mivorio.dev310659.app296444;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class BrowserLauncher {
    /**
     * Throws ActivityNotFoundException when no activity can show the URL.
     */
    static void openUrl(Context context, String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an activity has no task to start into, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
