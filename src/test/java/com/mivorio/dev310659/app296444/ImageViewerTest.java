/*
 * Robolectric tests of the image viewer, which is reached through item 2 of the content screen's
 * menu. touch builds multi-pointer MotionEvents, and imagePointAt maps a view point through the
 * inverted image matrix to find which image point lies under it. openImageOfEntryTwo serves the
 * feed and a PNG, opens entry two, performs item 2, builds the viewer and waits for the drawable.
 * The tests cover a tap that toggles the caption across recreation, zoom and drag gestures with
 * their limits, and how TwoFingerGestureDetector keeps track of the span.
 */
package com.mivorio.dev310659.app296444;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    /** A touch with one pointer per x, y pair. */
    static MotionEvent touch(int action, float... xy) {
        // Pointer count is half the number of coordinates. A trailing odd value is ignored.
        final int pointers = xy.length / 2;
        final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        final long now = SystemClock.uptimeMillis();
        // Pointer ids run from 0 upward, and the x and y precision are 1.
        return MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
    }

    /** The image's point under the view's point x, y. */
    static float[] imagePointAt(ImageViewTouch view, float x, float y) {
        final Matrix inverse = new Matrix();
        // Inverting the image matrix maps view coordinates to image coordinates.
        view.getImageMatrix().invert(inverse);
        final float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    static ActivityController<ImageViewerActivity> openImageOfEntryTwo(FeedServer server) throws Exception {
        server.putFeed("/feed", "rss.xml");
        server.put("/media2.png", Files.readAllBytes(Paths.get("src/main/res/drawable/ic_section_about.png")));
        final RSSClassicContentActivity content = Robolectric.buildActivity(RSSClassicContentActivity.class, ContentTest.tapEntry(1)).setup().get();
        final Menu menu = ReflectionHelpers.getField(ReflectionHelpers.getField(content, "mSherlock"), "mMenu");
        // Item 2 is visible because entry two has media2.png as its image.
        assertTrue(menu.findItem(2).isVisible());
        menu.performIdentifierAction(2, 0);
        final Intent intent = shadowOf(content).getNextStartedActivity();
        final ActivityController<ImageViewerActivity> controller = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup();
        // The image loads on another thread, so the test waits until the drawable is set.
        FeedScreenTest.waitFor(() -> controller.get().imageView.getDrawable() != null);
        return controller;
    }

    @Test
    public void showsTheImageAndItsCaptionWhichATapHidesAndShowsAcrossRecreation() throws Exception {
        try (FeedServer server = new FeedServer()) {
            ActivityController<ImageViewerActivity> controller = openImageOfEntryTwo(server);
            assertEquals("Two", ((TextView) controller.get().findViewById(R.id.caption)).getText().toString());
            final ImageViewTouch image = controller.get().imageView;
            assertEquals(1.0f, image.getScale(), 0.001f);
            tap(image, 100, 100);
            // Moving the clock on by a second lets any delayed tap handling run before the caption
            // is read.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(View.GONE, controller.get().captionPanel.getVisibility());
            // recreate() runs save and restore, and the hidden caption stays hidden afterwards.
            controller = controller.recreate();
            assertEquals(View.GONE, controller.get().captionPanel.getVisibility());
            tap(controller.get().imageView, 100, 100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(View.VISIBLE, controller.get().captionPanel.getVisibility());
        }
    }

    @Test
    public void doubleTapPinchAndDragZoomAndMoveTheImage() throws Exception {
        try (FeedServer server = new FeedServer()) {
            final ImageViewerActivity activity = openImageOfEntryTwo(server).get();
            final ImageViewTouch image = activity.imageView;
            tap(image, 160, 200);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Two taps at the same point 100 ms apart make a double tap, which animates the scale
            // to 2.0.
            tap(image, 160, 200);
            FeedScreenTest.waitFor(() -> Math.abs(image.getScale() - 2.0f) < 0.001f);

            // A two-finger spread from 40 to 60 apart zooms by 1.5 around the fingers' midpoint.
            final float[] underFingers = imagePointAt(image, 130, 200);
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 110, 200));
            // The fingers start 40 apart around x 130 and move to 60 apart around the same x 130.
            // That scales 2.0 by 60/40 to 3.0 while the image point under x 130 stays in place.
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 110, 200, 150, 200));
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 200, 160, 200));
            assertEquals(3.0f, image.getScale(), 0.001f);
            assertArrayEquals(underFingers, imagePointAt(image, 130, 200), 0.01f);
            // Spreading on stops at the maximum.
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 200, 250, 200));
            assertEquals(image.getMaxZoom(), image.getScale(), 0.001f);
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 200, 250, 200));
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 200));
            // A pinch is no tap: the caption stays.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(View.VISIBLE, activity.captionPanel.getVisibility());

            final float[] before = imagePointAt(image, 160, 200);
            // Dragging up and to the left by 40 in each axis moves the image with the finger, so
            // the image point under the fixed view point gets larger coordinates.
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 160, 200));
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 140, 180));
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 160));
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 120, 160));
            final float[] after = imagePointAt(image, 160, 200);
            assertTrue(after[0] > before[0] && after[1] > before[1]);

            // Pinching in stops at 0.9.
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 200));
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 200, 250, 200));
            // Shrinking the span from 240 to 10 takes the scale below 0.9, where it stops.
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 200, 130, 200));
            assertEquals(0.9f, image.getScale(), 0.001f);
        }
    }

    @Test
    public void theDetectorMeasuresFromTheLastHandledStep() {
        // seen holds the span, previous span and focus from the latest callback. handled sets what
        // the callback returns.
        final float[] seen = new float[4];
        final boolean[] handled = {false};
        final TwoFingerGestureDetector detector = new TwoFingerGestureDetector(RuntimeEnvironment.getApplication(), d -> {
            seen[0] = d.getSpan();
            seen[1] = d.getPreviousSpan();
            seen[2] = d.focusX;
            seen[3] = d.focusY;
            return handled[0];
        });
        detector.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // The fingers are 3 and 4 apart on each axis, so the starting span is 5.
        detector.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 13, 14));
        assertTrue(detector.inProgress);
        detector.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10, 16, 18));
        // The span is now 10 with its focus at the midpoint 13, 14. The callback returned false,
        // so the previous span stays 5.
        assertArrayEquals(new float[]{10, 5, 13, 14}, seen, 0.001f);
        handled[0] = true;
        detector.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10, 19, 22));
        // Since that step was not handled either, the previous span is still 5 while the span is
        // 15. The callback returns true from here on.
        assertArrayEquals(new float[]{15, 5, 14.5f, 16}, seen, 0.001f);
        detector.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10, 22, 26));
        // After a handled step, the previous span becomes that step's 15.
        assertArrayEquals(new float[]{20, 15, 16, 18}, seen, 0.001f);
        detector.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 22, 26));
        assertFalse(detector.inProgress);
    }
}
