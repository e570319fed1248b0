/*
 * Two-page likes pager, with admirers at position 0 and favorites at position 1. It keeps weak
 * references to both fragments so refreshAdmirers and refreshFavorites can clear their search
 * state. The references are set both in getItem and in instantiateItem, which also covers
 * fragments the base class restores without calling getItem.
 */
package me.mint.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import me.mint.R;
import me.mint.ui.LikesAdmirersFragment;
import me.mint.ui.LikesFavoritesFragment;

public class LikesPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private WeakReference<LikesAdmirersFragment> admirersFragment;
    private WeakReference<LikesFavoritesFragment> favoritesFragment;
    private final Context context;

    public LikesPagerAdapter(Context context2, FragmentManager fm) {
        super(fm);
        this.context = context2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        if (object instanceof LikesAdmirersFragment) {
            this.admirersFragment = new WeakReference<>((LikesAdmirersFragment) object);
        } else if (object instanceof LikesFavoritesFragment) {
            this.favoritesFragment = new WeakReference<>((LikesFavoritesFragment) object);
        }
        ((Fragment) object).setUserVisibleHint(true);
        return object;
    }

    public void refreshAdmirers() {
        if (this.admirersFragment != null && this.admirersFragment.get() != null) {
            // Does nothing while no admirers fragment is alive, for example before page 0 has been
            // built.
            this.admirersFragment.get().clearSearch();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions beyond the two pages throw, matching getCount.
        switch (position) {
            case 0:
                return this.context.getString(R.string.admirers);
            case 1:
                return this.context.getString(R.string.favorites);
            default:
                throw new RuntimeException("Invalid fragment number");
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                LikesAdmirersFragment fragment = new LikesAdmirersFragment();
                this.admirersFragment = new WeakReference<>(fragment);
                return fragment;
            case 1:
                LikesFavoritesFragment favoritesFragment2 = new LikesFavoritesFragment();
                this.favoritesFragment = new WeakReference<>(favoritesFragment2);
                return favoritesFragment2;
            default:
                throw new RuntimeException("Invalid fragment number");
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    public void refreshFavorites() {
        if (this.favoritesFragment != null && this.favoritesFragment.get() != null) {
            // Favorites clears its filter through clearSearchFilter, while admirers uses
            // clearSearch.
            this.favoritesFragment.get().clearSearchFilter();
        }
    }
}
