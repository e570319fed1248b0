/*
 * Cursor pager of user profiles with one search page at the end. Each cursor row becomes a profile
 * fragment built from its user_id and sync_state columns, and the page after the last row is a
 * nearby search fragment. swapCursor installs a cursor and rebuilds the maps from user ids and row
 * ids to rows. getItemPosition uses these maps to keep a profile page only while its user is still
 * at the same row. With a valid but empty cursor, the search page is the only page.
 */
package me.mint.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import me.mint.ui.HomeProfileFragment;
import me.mint.ui.NearbySearchFragment;

public class UserCursorPagerAdapter extends CursorPagerAdapter {
    /**
     * Both maps are rebuilt by buildIndex on every swapCursor. idToPosition is null while the
     * cursor is invalid.
     */
    private SparseIntArray idToPosition;
    private WeakReference<NearbySearchFragment> profileFragment;
    private HashMap<String, Integer> userPositions = new HashMap<>();
    /**
     * Set during the base constructor through the overriding init. Because the field has no
     * initializer, that value is not reset afterwards.
     */
    private int userIdColumn;

    private void refreshProfile(Object object) {
        if (object instanceof HomeProfileFragment) {
            ((HomeProfileFragment) object).resetPhotoAdapter();
        }
    }

    private Bundle bundleFromCursor(Cursor cursor) {
        int userIdColumn2 = cursor.getColumnIndex("user_id");
        int syncStatusColumn = cursor.getColumnIndex("sync_state");
        // Reads whichever row the cursor is on, so callers must position the cursor first.
        String userId = cursor.getString(userIdColumn2);
        int syncState = cursor.getInt(syncStatusColumn);
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putInt("syncState", syncState);
        args.putInt("position", cursor.getPosition());
        return args;
    }

    private boolean isOnlyProfile() {
        // A count of 1 means a valid cursor with a cached row count of zero, leaving only the
        // search page. An invalid cursor gives a count of 0, not 1.
        return getCount() == 1;
    }

    private void buildIndex() {
        this.idToPosition = null;
        this.userPositions.clear();
        if (isCursorValid()) {
            int size = this.cursor.getCount();
            this.idToPosition = new SparseIntArray(size);
            // Rewinds to before the first row so moveToNext visits every row. This moves the
            // shared cursor, so later readers must position it again.
            this.cursor.moveToPosition(-1);
            while (this.cursor.moveToNext()) {
                this.idToPosition.append(this.cursor.getInt(this.idColumnIndex), this.cursor.getPosition());
                // A user id that appears in several rows maps to its last row.
                this.userPositions.put(this.cursor.getString(this.userIdColumn), Integer.valueOf(this.cursor.getPosition()));
            }
        }
    }

    private Bundle createArgs(int position) {
        // The search page's arguments name the last row's user. For example, with 3 rows, page 3
        // gets position 2.
        if (isLastPositionWithData(position)) {
            this.cursor.moveToLast();
            int userIdColumn2 = this.cursor.getColumnIndex("user_id");
            String userId2 = this.cursor.getString(userIdColumn2);
            Bundle args = new Bundle();
            args.putString("userId", userId2);
            args.putInt("position", this.cursor.getPosition());
            return args;
        } else if (isOnlyProfile()) {
            // A search page shown on its own gets no arguments.
            return null;
        } else {
            if (!isCursorValid()) {
                return null;
            }
            if (!isCursorValid() || position >= this.cursor.getCount()) {
                return null;
            }
            this.cursor.moveToPosition(position);
            Bundle profileArgs = bundleFromCursor(this.cursor);
            // Replaces the row position from bundleFromCursor with the page index; the two are
            // equal here.
            profileArgs.putInt("position", position);
            return profileArgs;
        }
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        Cursor oldCursor = super.swapCursor(cursor);
        // A null cursor keeps the previous userIdColumn. buildIndex does not read it then, because
        // the cursor is invalid.
        if (cursor != null) {
            this.userIdColumn = cursor.getColumnIndexOrThrow("user_id");
        }
        // The index is rebuilt even when the base call returned null for the same cursor.
        buildIndex();
        return oldCursor;
    }

    public boolean isSearchPosition(int position) {
        return isLastPositionWithData(position) || isOnlyProfile();
    }

    public boolean isSyncing(String userId) {
        int pos;
        // findPosition returns -2 for an unknown user. From the user's row onward, every later row
        // is checked for sync_state 1: for a user at row 2 of 5, rows 2, 3 and 4 are checked.
        if (!TextUtils.isEmpty(userId) && isCursorValid() && (pos = findPosition(userId)) != -2) {
            Cursor cursor = getCursor();
            while (pos < cursor.getCount()) {
                if (cursor.moveToPosition(pos)) {
                    if (getCursor().getInt(getCursor().getColumnIndex("sync_state")) == 1) {
                        return true;
                    }
                }
                pos++;
            }
        }
        return false;
    }

    public boolean isLastPosition(int position) {
        return getCount() > 0 && position == getCount() - 1;
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof NearbySearchFragment) {
            Bundle args = ((Fragment) object).getArguments();
            if (args != null) {
                // The search page stays only if its stored row is the last row. With 4 pages,
                // position 2 is kept; after one more row there are 5 pages and the page is
                // replaced.
                return args.getInt("position") == getCount() - 2 ? -1 : -2;
            }
            // A search page without arguments belongs to the search-only layout and stays only
            // while that layout holds.
            if (getCount() == 1) {
                return -1;
            }
            return -2;
        } else if (!(object instanceof HomeProfileFragment)) {
            return -1;
        } else {
            Bundle args2 = ((Fragment) object).getArguments();
            String userId = args2.getString("userId");
            int position = args2.getInt("position");
            Integer newPosition = this.userPositions.get(userId);
            // A profile page is replaced when its user is gone or has moved to another row.
            if (newPosition == null || newPosition.intValue() != position) {
                return -2;
            }
            return -1;
        }
    }

    public int findPosition(String userId) {
        Cursor cursor = getCursor();
        // Scans linearly from the first row; -2 means not found. The cursor is left on the
        // matching row or past the end.
        if (cursor != null && userId != null && cursor.moveToFirst()) {
            do {
                if (userId.equals(cursor.getString(this.userIdColumn))) {
                    return cursor.getPosition();
                }
            } while (cursor.moveToNext());
        }
        return -2;
    }

    public int getDataCount() {
        if (!isCursorValid()) {
            return 0;
        }
        return this.cursor.getCount();
    }

    public String getUserId(int position) {
        Cursor cursor = getCursor();
        // Positions out of range, including the search page, give null.
        if (cursor == null || cursor.getCount() <= position || !cursor.moveToPosition(position)) {
            return null;
        }
        return cursor.getString(this.userIdColumn);
    }

    public void refreshPosition(int position) {
        NearbySearchFragment fragment;
        if (!(this.profileFragment == null || (fragment = this.profileFragment.get()) == null)) {
            if (isSearchPosition(position)) {
                fragment.onFragmentShownOnScreen();
            }
        }
    }

    @Override
    public Parcelable saveState() {
        // Returning no state means the fragment states kept by the base class are not written out
        // for recreation.
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        // Three cases: the search page after the data rows, a profile page for a data row, or a
        // search page when the cursor has no rows.
        if (isLastPositionWithData(position)) {
            NearbySearchFragment searchFragment = new NearbySearchFragment();
            this.profileFragment = new WeakReference<>(searchFragment);
            Bundle args = createArgs(position);
            if (args != null) {
                searchFragment.setArguments(args);
            }
            searchFragment.setRetainInstance(false);
            return searchFragment;
        } else if (!isOnlyProfile() && isCursorValid()) {
            // A position past the live row count gets no fragment.
            if (isCursorValid() && position < this.cursor.getCount()) {
                this.cursor.moveToPosition(position);
                return createFragment(this.cursor);
            }
            return null;
        } else {
            NearbySearchFragment searchFragment2 = new NearbySearchFragment();
            this.profileFragment = new WeakReference<>(searchFragment2);
            Bundle args2 = createArgs(position);
            if (args2 != null) {
                searchFragment2.setArguments(args2);
            }
            return searchFragment2;
        }
    }

    public Fragment createFragment(Cursor cursor) {
        HomeProfileFragment f = new HomeProfileFragment();
        f.setArguments(bundleFromCursor(cursor));
        return f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        ((Fragment) object).setUserVisibleHint(true);
        return object;
    }

    @Override
    void init(Context context, Cursor cursor) {
        // The base constructor's init call runs this override, which sets only userIdColumn. With
        // the null cursor passed in, that value is -1.
        this.userIdColumn = cursor != null ? cursor.getColumnIndexOrThrow("user_id") : -1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A profile's photo adapter is reset before the base class saves and removes the page.
        refreshProfile(object);
        super.destroyItem(container, position, object);
    }

    public UserCursorPagerAdapter(Context context, FragmentManager fm) {
        super(context, fm, null);
        // Starts with no cursor; pages appear once swapCursor and notifyDataSetChanged supply one.
        init(context, null);
    }

    public boolean isProfilePosition(int position) {
        // The profile position is the last data row, just before the search page. With 4 pages it
        // is position 2.
        return isCursorValid() && getCount() >= 2 && getCount() - 2 == position;
    }

    private boolean isLastPositionWithData(int position) {
        // Uses the cached count to find the last page, but the live cursor to check for rows.
        return isCursorValid() && isLastPosition(position) && this.cursor.getCount() > 0;
    }

    // One extra page follows the cursor rows.
    @Override
    public int getCount() {
        // For example, 3 cached rows give 4 pages. An invalid cursor gives 0 pages, because the
        // base count is then 0.
        if (isCursorValid()) {
            return super.getCount() + 1;
        }
        return super.getCount();
    }
}
