/*
 * Fragment pager that keeps two lists indexed by position: the live fragments, and the saved
 * states of destroyed pages, padded with nulls so any index can be set. instantiateItem and
 * destroyItem queue adds and removes on one FragmentTransaction, which finishUpdate commits, so
 * each update cycle must end with finishUpdate. saveState writes the saved states and every added
 * fragment into a Bundle, and restoreState rebuilds both lists from it. setPrimaryItem gives only
 * the current page its menu and visible hint.
 */
package me.mint.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager adapter that keeps its fragments and their saved states by position.
 */
public abstract class SavedFragmentPagerAdapter extends PagerAdapter {
    private static final String TAG = "f";
    private Fragment curFragment = null;
    private android.support.v4.app.FragmentTransaction curTransaction = null;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private final FragmentManager fragmentManager;
    private ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();

    public abstract Fragment getItem(int i);

    public SavedFragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    private void removeSavedState(int position) {
        if (position < this.savedStates.size()) {
            this.savedStates.remove(position);
        }
    }

    @Override
    public Parcelable saveState() {
        Bundle state = null;
        // With no saved states and no added fragments, the result is a null state.
        if (this.savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[this.savedStates.size()];
            this.savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        for (int i = 0; i < this.fragments.size(); i++) {
            Fragment f = this.fragments.get(i);
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                // Keys are f followed by the position, for example f2 for page 2. restoreState
                // parses the number back out of this key.
                this.fragmentManager.putFragment(state, "f" + i, f);
            }
        }
        return state;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f;
        // A fragment already held at this position is returned without touching the transaction.
        if (this.fragments.size() > position && (f = this.fragments.get(position)) != null) {
            return f;
        }
        if (this.curTransaction == null) {
            this.curTransaction = this.fragmentManager.beginTransaction();
        }
        Fragment f2 = getItem(position);
        Log.v(TAG, "Adding item #" + position + ": f=" + f2);
        // A state saved when this position was destroyed seeds the new fragment, so it starts from
        // where the earlier page was.
        if (this.savedStates.size() > position) {
            Fragment.SavedState fss = this.savedStates.get(position);
            if (fss != null) {
                f2.setInitialSavedState(fss);
            }
        }
        // Pads the list with nulls so set(position) works. For example, size 1 and position 3 adds
        // three nulls.
        while (this.fragments.size() <= position) {
            this.fragments.add(null);
        }
        // New pages start hidden; setPrimaryItem shows the current one later.
        f2.setMenuVisibility(false);
        f2.setUserVisibleHint(false);
        this.fragments.set(position, f2);
        this.curTransaction.add(container.getId(), f2);
        return f2;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            // Both lists are cleared before refilling, so the restored state replaces the current
            // one instead of merging with it.
            this.savedStates.clear();
            this.fragments.clear();
            if (fss != null) {
                for (Parcelable parcelable : fss) {
                    this.savedStates.add((Fragment.SavedState) parcelable);
                }
            }
            for (String key : bundle.keySet()) {
                // Only fragment keys start with f; the states key does not.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = this.fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (this.fragments.size() <= index) {
                            this.fragments.add(null);
                        }
                        f.setMenuVisibility(false);
                        this.fragments.set(index, f);
                    } else {
                        // If the manager cannot find the fragment for a key, that position stays
                        // empty and getItem rebuilds it later.
                        Log.w(TAG, "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // -1 is View.NO_ID. Fragments are added into the container by its id, so a pager without
        // an id is rejected.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment f = (Fragment) object;
        if (this.curTransaction == null) {
            this.curTransaction = this.fragmentManager.beginTransaction();
        }
        Log.v(TAG, "Removing item #" + position + ": f=" + object + " v=" + f.getView());
        while (this.savedStates.size() <= position) {
            this.savedStates.add(null);
        }
        // Instance state can only be saved for a fragment that is still added; otherwise the slot
        // holds null.
        this.savedStates.set(position, f.isAdded() ? this.fragmentManager.saveFragmentInstanceState(f) : null);
        if (position < this.fragments.size()) {
            // Clearing the slot makes the next instantiateItem at this position build a fresh
            // fragment.
            this.fragments.set(position, null);
        }
        removeSavedState(position);
        this.curTransaction.remove(f);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (this.curTransaction != null) {
            // The commit is synchronous, so the fragments exist before the pager continues.
            // Allowing state loss keeps a commit made after the host saved its state from
            // throwing.
            this.curTransaction.commitNowAllowingStateLoss();
            this.curTransaction = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Flags change only when the primary page changes: the old page is hidden before the new
        // one is shown.
        if (fragment != this.curFragment) {
            if (this.curFragment != null) {
                this.curFragment.setMenuVisibility(false);
                this.curFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            this.curFragment = fragment;
        }
    }
}
