/*
 * Sets up the dashboard activity under Robolectric and pumps its main looper so that posted work
 * arrives. It then lays the window's decor view out at a fixed 480 by 800 before printing its text
 * and drawing it.
 */
package com.mivorio.dev310659.app296444;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the launcher activity, prints its visible text and
 * saves a picture of its screen to target/dashboard.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowDashboard {

    @Test
    public void show() throws Exception {
        final DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        final View screen = activity.getWindow().getDecorView();
        // The icons load on the adapter's worker thread and are delivered on the main thread.
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of 20 ms give background loads about one second; anything delivered
            // later is neither printed nor drawn.
            Thread.sleep(20);
            shadowOf(activity.getMainLooper()).idle();
        }
        // Exact specs make the layout independent of the emulated display size; they must match
        // the bitmap created below.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        printText(screen);
        final Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/dashboard.png");
    }

    private static void printText(View view) {
        // A hidden or gone view skips its whole subtree, so text inside an invisible container is
        // not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so a parent's own text prints before its children's.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
