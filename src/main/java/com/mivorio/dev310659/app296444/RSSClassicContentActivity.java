/*
 * Shows entry content either as one fragment for a given link or as a pager over all stored
 * entries, one page per cursor row. In pager mode, onCreate opens a cursor over the provider's
 * entries, the adapter pages through it, and onDestroy closes it. onPageSelected copies the
 * current row's title, link and image URL into fields and invalidates the menu.
 * onPrepareOptionsMenu then rebuilds the share intent and the image item's visibility from those
 * fields. The activity also registers itself as the share provider's event callback.
 */
package com.mivorio.dev310659.app296444;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The entries' content, one page each in the list's order, starting at the tapped one. Given a
 * link instead, it shows that page alone.
 */
public final class RSSClassicContentActivity extends SherlockFragmentActivity implements ShareEventCallback, ViewPager.OnPageChangeListener {
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_LINK = "link";
    private static final int MENU_SHARE = 1;
    private static final int MENU_IMAGE = 2;

    /**
     * CSS text from a string resource, passed to each content fragment.
     */
    String contentStyle;
    ViewPager pager;
    /**
     * Stays null in single-link mode; only the pager mode opens it.
     */
    private Cursor cursor;
    /**
     * Set in onCreateOptionsMenu, which the menu system runs before onPrepareOptionsMenu reads it.
     */
    ShareActionProvider shareProvider;
    /** The entry shown now. */
    String title;
    String link;
    /**
     * Starts empty so the image item stays hidden until a page with an image is selected.
     * RssEntries.imageUrl also returns "" rather than null, so the equals call in
     * onPrepareOptionsMenu always has a string.
     */
    String imageUrl = "";

    /**
     * The entry's full content, else its summary.
     */
    static String getContent(Cursor cursor) {
        final String content = cursor.getString(cursor.getColumnIndexOrThrow(RssEntries.CONTENT));
        // An empty string counts as missing content, the same as null; the summary returned in its
        // place may itself be null.
        if (content == null || content.equals("")) {
            return cursor.getString(cursor.getColumnIndexOrThrow(RssEntries.SUMMARY));
        }
        return content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentStyle = getString(R.string.content_style);
        link = getIntent().getStringExtra(EXTRA_LINK);
        // A link extra selects single-page mode, which sets up no pager and no cursor, so the page
        // listener below is never registered.
        if (link != null) {
            title = getIntent().getStringExtra(EXTRA_TITLE);
            // Adds the fragment only on first creation. After recreation the fragment manager
            // restores it, and adding it again would stack a second copy.
            if (savedInstanceState == null) {
                // Null content makes the fragment load the link itself instead of rendering HTML.
                getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                        RSSContentFragment.newInstance(title, link, null, "", contentStyle)).commit();
            }
            return;
        }
        setContentView(R.layout.rss_content);
        // A null sort order lets the provider apply newest first, which is the order the feed list
        // also uses, so a tapped list position names the same row here.
        cursor = getContentResolver().query(RssEntries.CONTENT_URI, null, null, null, null);
        pager = (ViewPager) findViewById(R.id.content_pager);
        pager.setAdapter(new RssContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
        pager.setOnPageChangeListener(this);
        // Falls back to the first page when no position extra was passed.
        final int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(position);
        // Fills the fields for the starting page directly, which also covers position 0, where the
        // pager's current item does not change.
        onPageSelected(position);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityUtils.trackStart(this, "Content");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityUtils.trackStop(this);
    }

    @Override
    protected void onDestroy() {
        // The cursor is null in single-link mode.
        if (cursor != null) {
            cursor.close();
        }
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int position) {
        // moveToPosition fails for a position outside the cursor, which leaves the previous
        // entry's fields in place.
        if (cursor.moveToPosition(position)) {
            title = cursor.getString(cursor.getColumnIndexOrThrow(RssEntries.TITLE));
            link = cursor.getString(cursor.getColumnIndexOrThrow(RssEntries.LINK));
            imageUrl = RssEntries.imageUrl(cursor, true);
            // Triggers onPrepareOptionsMenu so the share intent and the image item follow the new
            // page.
            supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean isShareEnabled() {
        // Sharing is offered only for a non-null, non-empty link.
        return link != null && !link.equals("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        shareProvider = new ShareActionProvider(this);
        shareProvider.shareEventCallback = this;
        final MenuItem share = menu.add(0, MENU_SHARE, 0, R.string.menu_share);
        share.setActionProvider(shareProvider);
        share.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, MENU_IMAGE, 1, R.string.menu_image).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The subject is the title, and the text is the title and link joined by a space; for
        // example, title Foo and link L give "Foo L".
        shareProvider.setShareIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, title + " " + link));
        menu.findItem(MENU_SHARE).setVisible(shareProvider.visibility.isEnabled());
        // The image item shows only when the current entry has a media link or a thumbnail.
        menu.findItem(MENU_IMAGE).setVisible(!imageUrl.equals(""));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the current page's image along with its title. Other items, including the share
        // item, go to the superclass.
        if (item.getItemId() == MENU_IMAGE) {
            startActivity(new Intent(this, ImageViewerActivity.class)
                    .putExtra(ImageViewerActivity.EXTRA_URL, imageUrl).putExtra(ImageViewerActivity.EXTRA_TITLE, title));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
