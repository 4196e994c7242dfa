/*
 * Pager adapter that builds one fragment per cursor row through the abstract createFragment, using
 * each row's _id as the item id. instantiateItem records each fragment it returns with its row id,
 * so getItemPosition can map the fragment back to a position through positionMap. Without a cursor
 * the count is 0 and getItem returns null.
 */
package com.mivorio.dev310659.app296444;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

// Pager adapter for cursor results.
public abstract class CursorPagerAdapter extends FragmentPagerAdapter {
    protected Cursor cursor;
    protected int idColumn;
    protected boolean cursorValid;
    protected Context context;
    /**
     * Maps each live fragment object to the row _id it was created for; destroyItem removes the
     * entry.
     */
    protected HashMap fragmentPositions;
    /**
     * Maps a row _id to its current position. While this is null, getItemPosition reports
     * POSITION_NONE for every fragment, which makes the pager rebuild them when the data changes.
     */
    protected SparseIntArray positionMap;

    public CursorPagerAdapter(Context context, FragmentManager fm, Cursor cursor) {
        super(fm);
        fragmentPositions = new HashMap();
        boolean cursorPresent = (cursor != null);
        this.cursor = cursor;
        this.cursorValid = cursorPresent;
        this.context = context;
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no _id column;
        // -1 marks the case with no cursor.
        this.idColumn = cursorPresent ? cursor.getColumnIndexOrThrow(BaseColumns._ID) : -1;
    }

    public abstract Fragment createFragment(Cursor cursor);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentPositions.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        if (cursorValid) {
            return cursor.getCount();
        }
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (cursorValid) {
            cursor.moveToPosition(position);
            fragment = createFragment(cursor);
        }
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        if (cursorValid && cursor.moveToPosition(position)) {
            // FragmentPagerAdapter names its fragments from this id, so a row keeps its fragment
            // even when its position changes.
            return cursor.getInt(idColumn);
        }
        return super.getItemId(position);
    }

    @Override
    public int getItemPosition(Object object) {
        Integer idObj = (Integer) fragmentPositions.get(object);
        if (idObj != null && positionMap != null) {
            // An id missing from positionMap also yields POSITION_NONE.
            return positionMap.get(idObj, POSITION_NONE);
        }
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (!cursorValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        // The id is read while the cursor sits on this row, before the superclass may call
        // getItemId and getItem.
        int id = cursor.getInt(idColumn);
        Object obj = super.instantiateItem(container, position);
        fragmentPositions.put(obj, id);
        return obj;
    }
}
