/*
 * Robolectric tests that drive the entry-content screen from a tap in the feed list. Before each
 * test a FeedServer serves rss.xml, and its constructor writes the feed_url preference, so the
 * update always reads from the served feed. tapEntry opens the feed screen, runs the update the
 * screen started, taps one row and returns the intent that tap started, which then builds
 * RSSClassicContentActivity. pageOf gets the WebView of the pager's current page, and the tests
 * check paging, the link_action preference, how links inside a page are routed, and the share
 * submenu.
 */
package com.mivorio.dev310659.app296444;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * A new server for each test, stopped in stopServer, so no served feed carries over from one
     * test to the next.
     */
    private FeedServer server;

    @Before
    public void serveFeed() throws Exception {
        server = new FeedServer();
        server.putFeed("/feed", "rss.xml");
    }

    @After
    public void stopServer() {
        // Releases the port the server listened on. Without this, every test would leave a running
        // server behind.
        server.close();
    }

    /** Opens the feed screen on the served rss.xml and taps the entry at position. */
    static Intent tapEntry(int position) {
        // setup() takes the feed screen through create, start and resume. During that the screen
        // starts the update service, which runStartedUpdate then takes from the shadow and runs on
        // the test thread.
        final RssFeedActivity feed = Robolectric.buildActivity(RssFeedActivity.class).setup().get();
        FeedScreenTest.runStartedUpdate();
        final ListView list = feed.pullToRefresh.getRefreshableView();
        // getChildAt(position) counts visible rows, while the position and id count adapter rows.
        // The two agree here only because the newly built list sits at its top.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        // The intent the tap started: one for the content screen, or in browser mode a view intent
        // for the entry's link.
        return shadowOf(feed).getNextStartedActivity();
    }

    static WebView pageOf(RSSClassicContentActivity activity) {
        // Asks the pager's adapter for the page at the current position, then finds the
        // content_web WebView inside that fragment's view.
        final Fragment page = (Fragment) activity.pager.getAdapter().instantiateItem(activity.pager, activity.pager.getCurrentItem());
        return (WebView) page.getView().findViewById(R.id.content_web);
    }

    @Test
    public void aTapOpensTheEntrysContentAmongItsNeighbours() {
        // Position 2 is the third entry. The pager opens on that position with title "Three",
        // which shows that it holds the neighbouring entries as well.
        final Intent intent = tapEntry(2);
        final RSSClassicContentActivity activity = Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get();
        assertEquals(2, activity.pager.getCurrentItem());
        assertEquals("Three", activity.title);
        final String page = shadowOf(pageOf(activity)).getLastLoadDataWithBaseURL().data;
        // The page itself is the assertion message, so a failing check prints the HTML that was
        // loaded.
        assertTrue(page, page.contains("<h2>Three</h2>") && page.contains("Third <img src="));
        activity.pager.setCurrentItem(3);
        // Runs the work the page change posted to the main looper before the new page is read. The
        // return to page 2 below is checked without idling, so the title follows the page change
        // directly.
        ShadowLooper.idleMainLooper();
        assertEquals("Four", activity.title);
        assertTrue(shadowOf(pageOf(activity)).getLastLoadDataWithBaseURL().data.contains("<h2>Four</h2>"));
        activity.pager.setCurrentItem(2);
        assertEquals("Three", activity.title);

        final WebView web = pageOf(activity);
        final android.view.View loading = ((android.view.View) web.getParent()).findViewById(R.id.content_progress);
        // Firing the WebView's success callbacks should hide content_progress. That view is found
        // through the WebView's parent because it sits in the same page layout.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        assertEquals(android.view.View.GONE, loading.getVisibility());
    }

    @Test
    public void eachLinkActionOpensTheEntryItsWay() {
        // commit() writes at once, so the preference is set before the tap reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("link_action", "OPEN_LINK_IN_APP").commit();
        final Intent inApp = tapEntry(0);
        final RSSClassicContentActivity activity = Robolectric.buildActivity(RSSClassicContentActivity.class, inApp).setup().get();
        // In in-app mode the screen holds a single fragment in android.R.id.content instead of the
        // pager, and it loads the entry's link instead of HTML. Entry 0's link ends in /1.
        final Fragment page = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shadowOf((WebView) page.getView().findViewById(R.id.content_web)).getLastLoadedUrl().endsWith("/1"));

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("link_action", "OPEN_LINK_IN_BROWSER").commit();
        // In browser mode the tap starts ACTION_VIEW with the link of the second entry, which ends
        // in /2. No content screen is built.
        final Intent browser = tapEntry(1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/2"));
    }

    @Test
    public void linksInContentGoToTheirApps() {
        final RSSClassicContentActivity activity = Robolectric.buildActivity(RSSClassicContentActivity.class, tapEntry(0)).setup().get();
        final WebView web = pageOf(activity);
        // The client is called directly, and each routing result is read back from either the next
        // started activity or the WebView's last loaded URL.
        final ContentWebViewClient client = (ContentWebViewClient) shadowOf(web).getWebViewClient();
        // A tel link becomes a dial intent.
        client.shouldOverrideUrlLoading(web, "tel:123");
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        // For mailto, the whole URI becomes the started intent's data.
        client.shouldOverrideUrlLoading(web, "mailto:a@b.c");
        assertEquals("mailto:a@b.c", shadowOf(activity).getNextStartedActivity().getDataString());
        // A link the reader tapped goes to the browser; one the page loads by itself stays.
        shadowOf(web).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://x/a"));
        // With an anchor hit test set, the http link counts as tapped by the reader, so it is
        // started as an activity instead of loaded in place.
        client.shouldOverrideUrlLoading(web, "http://x/a");
        assertEquals("http://x/a", shadowOf(activity).getNextStartedActivity().getDataString());
        // An asset file URL stays in the WebView, even with the anchor hit test still set.
        client.shouldOverrideUrlLoading(web, "file:///android_asset/a.html");
        assertEquals("file:///android_asset/a.html", shadowOf(web).getLastLoadedUrl());
        // From here on, starting an activity that nothing resolves fails. The client then loads
        // the tapped link in the WebView instead, as the next assertion shows.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(web, "http://x/no-browser");
        assertEquals("http://x/no-browser", shadowOf(web).getLastLoadedUrl());
        // UNKNOWN_TYPE marks a load the reader did not tap, so the link stays in the WebView.
        shadowOf(web).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        client.shouldOverrideUrlLoading(web, "http://x/b");
        assertEquals("http://x/b", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theShareMenuListsTheTargetsAndSharesTheEntry() throws Exception {
        final ComponentName target = new ComponentName("com.example.share", "com.example.share.Share");
        // Registers one activity that accepts ACTION_SEND for text/plain, so exactly one share
        // target resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(target);
        final IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(target, filter);

        final RSSClassicContentActivity activity = Robolectric.buildActivity(RSSClassicContentActivity.class, tapEntry(1)).setup().get();
        // The action bar's menu, as ActionBarSherlock built it.
        final Menu menu = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mSherlock"), "mMenu");
        // Item id 1 is the share item in the menu ActionBarSherlock built. It is visible because a
        // target exists.
        final MenuItem share = menu.findItem(1);
        assertTrue(share.isVisible());
        // The share item is performed before its submenu is read. The submenu's one entry matches
        // the single registered target.
        menu.performIdentifierAction(1, 0);
        final SubMenu targets = share.getSubMenu();
        assertEquals(1, targets.size());
        // Choosing submenu item 0 sends "Two" and the entry's link to that component. The server's
        // port changes from run to run, so the text is matched with a regex.
        targets.performIdentifierAction(0, 0);
        final Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(target, shared.getComponent());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).matches("Two http://localhost:\\d+/2"));
    }
}
