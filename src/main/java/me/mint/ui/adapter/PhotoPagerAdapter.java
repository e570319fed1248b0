/*
 * Pager of photo pages built from a ProfilePhoto2 array. Each page receives its photo's userId,
 * url and position as arguments. setPhotos swaps the array and notifies the pager, so
 * getItemPosition can keep or drop the existing pages.
 */
package me.mint.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import me.mint.ui.HomePhotoFragment;
import me.mint.ui.adapter.photo.ProfilePhoto2;

public class PhotoPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private ProfilePhoto2[] photos;

    public PhotoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for items after setPhotos, because getCount is zero while the array
        // is null.
        ProfilePhoto2 p = this.photos[position];
        Fragment f = new HomePhotoFragment();
        Bundle b = new Bundle();
        b.putString("userId", p.userId);
        b.putString("url", p.url);
        b.putInt("position", p.position);
        f.setArguments(b);
        return f;
    }

    @Override
    public int getCount() {
        if (this.photos != null) {
            return this.photos.length;
        }
        return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // A page stays while the photo at its index is still the one it shows.
        Bundle args = ((Fragment) object).getArguments();
        int position = args.getInt("position");
        // For example, if the array shrinks from 4 photos to 2, a page with position 3 fails the
        // bounds check and is dropped. A page whose index now holds a different url is dropped as
        // well.
        return position < getCount() && photos[position].url.equals(args.getString("url"))
                ? POSITION_UNCHANGED : POSITION_NONE;
    }

    public void setPhotos(ProfilePhoto2[] photos2) {
        this.photos = photos2;
        notifyDataSetChanged();
    }
}
