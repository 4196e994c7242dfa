/*
 * One Robolectric test builds the dashboard and walks its three list rows in order. For each row
 * it checks the title and the icon, then checks that clicking the row starts the matching screen.
 */
package com.mivorio.dev310659.app296444;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void listsTheSectionsWithTheirIconsAndOpensEach() throws Exception {
        final DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.dashboard_list);
        // getChildCount counts the rows that were laid out, so all three sections fit on the
        // screen.
        assertEquals(3, list.getChildCount());
        // screens and titles are parallel arrays indexed by row position.
        final Class<?>[] screens = {RssFeedActivity.class, About29561.class, SettingsActivity.class};
        final String[] titles = {"Feed", "About", "Settings"};
        for (int i = 0; i < 3; i++) {
            final View row = list.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.dashboard_title)).getText().toString());
            final ImageView icon = (ImageView) row.findViewById(R.id.dashboard_thumbnail);
            // The icon comes from the loader's worker thread, delivered on the main thread.
            for (int wait = 0; wait < 100 && icon.getDrawable() == null; wait++) {
                // At most 100 rounds of 10 ms, about one second. The sleep gives the worker time
                // to finish, and idle() runs the delivery it posted.
                Thread.sleep(10);
                shadowOf(activity.getMainLooper()).idle();
            }
            assertNotNull(icon.getDrawable());
            // Position and id are both i.
            list.performItemClick(row, i, i);
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only its own row's intent.
            final Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
