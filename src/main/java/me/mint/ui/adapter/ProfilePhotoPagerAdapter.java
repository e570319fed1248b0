/*
 * Feeds a ViewPager with one ProfilePhotoFragment per ProfilePhoto2 in the array given to
 * setPhotos. Each call to setPhotos swaps the array and notifies the pager. Because
 * getItemPosition always answers POSITION_NONE, every existing page is then dropped and rebuilt
 * through getItem. getItem packs the photo's user id, url and own position, plus the tap flag,
 * into the fragment's arguments.
 */
package me.mint.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import me.mint.ui.adapter.photo.ProfilePhoto2;
import me.mint.ui.profile.ProfilePhotoFragment;

/**
 * Pager adapter for profile photos view pager.
 */
public class ProfilePhotoPagerAdapter extends FragmentStatePagerAdapter {

  private final boolean doNotCloseOnTap;

  private ProfilePhoto2[] photos;

  public ProfilePhotoPagerAdapter(FragmentManager fm, boolean doNotCloseOnTap) {
    super(fm);
    this.doNotCloseOnTap = doNotCloseOnTap;
  }

  @Override
  public int getItemPosition(Object item) {
    // return POSITION_NONE every time to force the pager to re-create the fragment every time.
    return POSITION_NONE;
  }

  public void setPhotos(ProfilePhoto2[] photos) {
    this.photos = photos;
    notifyDataSetChanged();
  }
  @Override public int getCount() {
    return photos != null ? photos.length : 0;
  }

  @Override
  public Fragment getItem(int position) {
    // Assumes setPhotos ran with a non-null array; the pager only asks for indexes below getCount,
    // which is 0 while photos is null.
    final ProfilePhoto2 photo = photos[position];

    final Fragment fragment = new ProfilePhotoFragment();
    final Bundle args = new Bundle();
    args.putString("userId", photo.userId);
    args.putString("url", photo.url);
    args.putBoolean("doNotCloseOnTap", doNotCloseOnTap);
    timber.log.Timber.d("homeprofiledebug getItem in profile pager, userId: %s, photo position: %s, instance: %s, url %s",
            photo.userId, position, this, photo.url);
    args.putInt("position", photo.position);
    fragment.setArguments(args);
    return fragment;
  }
}
