/*
 * Music pager that shows one search page when the repository reports no login. When logged in it
 * shows two pages: saved tracks at position 0 and search at position 1.
 */
package me.mint.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import me.mint.R;
import me.mint.data.spotify.SpotifyRepository;
import me.mint.ui.spotify.SavedTracksFragment;
import me.mint.ui.spotify.SearchTracksFragment;

public class SpotifyPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private final Context context;
    private final SpotifyRepository spotifyAccount;

    public SpotifyPagerAdapter(Context context, FragmentManager fm, SpotifyRepository spotifyAccount2) {
        super(fm);
        this.context = context;
        this.spotifyAccount = spotifyAccount2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Title and fragment use the same test, so position 0 is my music only while logged in;
        // every other case is top songs.
        return (position != 0 || !isLoggedIn()) ? context.getString(R.string.top_songs) : context.getString(R.string.my_music);
    }

    @Override
    public Fragment getItem(int position) {
        return (position != 0 || !isLoggedIn()) ? new SearchTracksFragment() : new SavedTracksFragment();
    }

    private boolean isLoggedIn() {
        return spotifyAccount.isLoggedIn();
    }

    @Override
    public int getCount() {
        // Login state is read on every call, so the page count follows it whenever the pager asks
        // again.
        return isLoggedIn() ? 2 : 1;
    }
}
