/*
 * Base pager that sizes its pages from a cursor. The page count is the cursor's row count, cached
 * in notifyDataSetChanged and reported as zero while the cursor is null or closed. swapCursor
 * installs a new cursor and returns the previous one to the caller, but the count only follows
 * once notifyDataSetChanged runs.
 */
package me.mint.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import me.mint.utils.ActivityUtils;

public abstract class CursorPagerAdapter extends SavedFragmentPagerAdapter {
    private int count = 0;
    protected Cursor cursor;
    protected Context context;
    protected int idColumnIndex;

    public CursorPagerAdapter(Context context, FragmentManager fm, Cursor cursor2) {
        super(fm);
        init(context, cursor2);
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every existing page is dropped and rebuilt on each
        // notifyDataSetChanged.
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // On the last page (never page 0), the cursor is left on the row before it. With a cached
        // count of 5, instantiating page 4 moves the cursor to row 3. A null or closed cursor
        // here, or a failed move, throws.
        if (position > 0 && position == getCount() - 1) {
            if (!isCursorValid()) {
                throw new IllegalStateException("this should only be called when the cursor is valid");
            } else if (!this.cursor.moveToPosition(position - 1)) {
                throw new IllegalStateException("couldn't move cursor to position " + (position - 1));
            }
        }
        return fragment;
    }

    void init(Context context2, Cursor cursor2) {
        boolean cursorPresent = cursor2 != null;
        this.cursor = cursor2;
        this.context = context2;
        // Without a cursor the id column index is -1. A cursor lacking the _id column makes
        // getColumnIndexOrThrow throw.
        this.idColumnIndex = cursorPresent ? cursor2.getColumnIndexOrThrow("_id") : -1;
    }

    public void refreshIfVisible(Fragment fragment) {
        if (ActivityUtils.isFragmentAlive(fragment)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (isCursorValid()) {
            return this.count;
        }
        return 0;
    }

    public Cursor swapCursor(Cursor cursor2) {
        // Passing the current cursor again changes nothing and returns null.
        if (cursor2 == this.cursor) {
            return null;
        }
        Cursor oldCursor = this.cursor;
        this.cursor = cursor2;
        // A new cursor must have a rowid column, or getColumnIndexOrThrow throws.
        this.idColumnIndex = cursor2 != null ? cursor2.getColumnIndexOrThrow("rowid") : -1;
        return oldCursor;
    }

    @Override
    public void notifyDataSetChanged() {
        // The cached count is refreshed before the pager asks getCount again. A null cursor keeps
        // the old count, which getCount hides by returning zero.
        if (this.cursor != null) {
            this.count = this.cursor.getCount();
        }
        super.notifyDataSetChanged();
    }

    public Cursor getCursor() {
        return this.cursor;
    }

    public boolean isCursorValid() {
        return this.cursor != null && !this.cursor.isClosed();
    }
}
