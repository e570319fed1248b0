/*
 * Three-tab home pager (home, chats, likes) whose first tab shows one of four fragments, chosen
 * from shared state: missing location, missing photo, nearby mode or the browser. getItem builds
 * pages, and createFragment and instantiateItem keep weak references to the live browser, nearby
 * and likes fragments. The public methods forward refresh, animation and visibility calls to
 * whichever of these still exists. When nearby mode, location, photo or discovery change,
 * notifyDataSetChanged makes getItemPosition drop a home page that no longer fits, and getItem
 * builds its replacement.
 */
package me.mint.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.discovery.NearbyDiscoveryManager;
import me.mint.ui.ChatsFragment;
import me.mint.ui.HomeBrowserFragment;
import me.mint.ui.HomeNoLocationFragment;
import me.mint.ui.HomeNoPhotoFragment;
import me.mint.ui.LikesFragment;
import me.mint.ui.NearbyActiveFragment;
import me.mint.ui.view.SlidingTabLayout;

public class HomePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener, SlidingTabLayout.TabIconProvider {
    /**
     * Weak references do not keep destroyed fragments alive, so every use checks get() for null
     * first.
     */
    private WeakReference<HomeBrowserFragment> browserFragment;
    private com.f2prateek.rx.preferences.Preference<Boolean> locationMissing;
    private WeakReference<LikesFragment> likesFragment;
    private ObservableValue<Boolean> profileNeeded;
    private NearbyDiscoveryManager discoveryTracker;
    private ObservableValue<Boolean> nearbyEnabled;
    private final com.f2prateek.rx.preferences.Preference<String> photoUrl;
    private final Context context;
    private final ObservableValue<Boolean> discoveryEnabled;
    private WeakReference<NearbyActiveFragment> nearbyFragment;

    public HomePagerAdapter(Context context2, com.f2prateek.rx.preferences.Preference<String> photoUrl2, ObservableValue<Boolean> discoveryEnabled2, ObservableValue<Boolean> nearbyEnabled2, FragmentManager fm, NearbyDiscoveryManager discoveryTracker2, com.f2prateek.rx.preferences.Preference<Boolean> locationMissing2, ObservableValue<Boolean> profileNeeded2) {
        super(fm);
        this.context = context2;
        this.photoUrl = photoUrl2;
        this.discoveryEnabled = discoveryEnabled2;
        this.nearbyEnabled = nearbyEnabled2;
        this.discoveryTracker = discoveryTracker2;
        this.locationMissing = locationMissing2;
        this.profileNeeded = profileNeeded2;
    }

    private Fragment createFragment(int position) {
        switch (position) {
            case 0:
                // The order of checks sets the priority: no location beats no photo, which beats
                // nearby mode, and the browser is the fallback. discoveryEnabled is read only in
                // getItemPosition, not here.
                if (hasNoLocation()) {
                    return new HomeNoLocationFragment();
                }
                if (hasNoPhoto()) {
                    return new HomeNoPhotoFragment();
                }
                if (isNearbyOn()) {
                    NearbyActiveFragment nearbyFragment2 = new NearbyActiveFragment();
                    // A nearby fragment that is still alive is returned in place of the new one,
                    // which is then dropped.
                    if (this.nearbyFragment != null && this.nearbyFragment.get() != null) {
                        return this.nearbyFragment.get();
                    }
                    this.nearbyFragment = new WeakReference<>(nearbyFragment2);
                    return nearbyFragment2;
                }
                HomeBrowserFragment homeBrowserFragment = HomeBrowserFragment.newInstance();
                this.browserFragment = new WeakReference<>(homeBrowserFragment);
                return homeBrowserFragment;
            case 1:
                return new ChatsFragment();
            case 2:
                LikesFragment likesFragment2 = new LikesFragment();
                this.likesFragment = new WeakReference<>(likesFragment2);
                return likesFragment2;
            default:
                throw new RuntimeException("Invalid fragment number");
        }
    }

    private boolean hasNoLocation() {
        // Comparing against Boolean.TRUE makes a null preference value count as a location being
        // present.
        return Boolean.TRUE.equals(this.locationMissing.get());
    }

    private boolean isNearbyOn() {
        return Boolean.TRUE.equals(this.nearbyEnabled.getValue());
    }

    private boolean hasNoPhoto() {
        // A null URL and an empty URL both count as no photo.
        return TextUtils.isEmpty(this.photoUrl.get());
    }

    private boolean hasBrowser() {
        return this.browserFragment != null && this.browserFragment.get() != null;
    }

    private boolean hasNearby() {
        return this.nearbyFragment != null && this.nearbyFragment.get() != null;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is POSITION_NONE (the page is replaced) and -1 is POSITION_UNCHANGED. Each home
        // fragment stays only while the state still calls for it. For example, with discovery on,
        // location and photo present and nearby off, a NearbyActiveFragment gets -2 and a
        // HomeBrowserFragment gets -1.
        boolean discoveryOn = Boolean.TRUE.equals(this.discoveryEnabled.getValue());
        boolean hasPhoto = !hasNoPhoto();
        boolean hasLocation = !hasNoLocation();
        if (object instanceof NearbyActiveFragment) {
            return (!discoveryOn || !this.nearbyEnabled.getValue().booleanValue() || !hasLocation || !hasPhoto) ? -2 : -1;
        } else if (object instanceof HomeBrowserFragment) {
            return (!discoveryOn || this.nearbyEnabled.getValue().booleanValue() || !hasLocation || !hasPhoto) ? -2 : -1;
        } else if (object instanceof HomeNoLocationFragment) {
            // The no-location page is replaced only once discovery is on and a location exists.
            if (discoveryOn && hasLocation) {
                return -2;
            }
            return -1;
        } else if (!(object instanceof HomeNoPhotoFragment) || !hasPhoto) {
            return -1;
        } else {
            // Once a photo exists, discovery is refreshed as the no-photo page is dropped.
            this.discoveryTracker.refresh();
            return -2;
        }
    }

    public Animation animateBrowser(Animation.AnimationListener listener) {
        if (hasBrowser()) {
            return this.browserFragment.get().animateParentLayout(listener);
        }
        // With no live browser, the listener is told at once that the animation ended, and null is
        // returned, so the caller's end-of-animation work still runs.
        listener.onAnimationEnd(null);
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object f = super.instantiateItem(container, position);
        ((Fragment) f).setUserVisibleHint(true);
        if (f instanceof HomeBrowserFragment) {
            this.browserFragment = new WeakReference<>((HomeBrowserFragment) f);
        } else if (f instanceof NearbyActiveFragment) {
            this.nearbyFragment = new WeakReference<>((NearbyActiveFragment) f);
        }
        return f;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float ratio, int offsetPixels) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The browser is cleared before the base class removes the fragment.
        if (object instanceof HomeBrowserFragment) {
            ((HomeBrowserFragment) object).clearBrowser();
        }
        super.destroyItem(container, position, object);
    }

    public void setNearbyRefreshing(boolean enabled) {
        if (this.nearbyFragment != null) {
            NearbyActiveFragment nearby = this.nearbyFragment.get();
            if (nearby != null) {
                nearby.setRefreshEnabled(enabled);
            }
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    public Animation animateNearby(Animation.AnimationListener listener) {
        if (hasNearby()) {
            return this.nearbyFragment.get().createParentAnimation(listener);
        }
        listener.onAnimationEnd(null);
        return null;
    }

    @Override
    public void onPageSelected(int position) {
        // Only selecting the home tab tells the browser it is on screen. profileNeeded is updated
        // on every page change while a browser is alive.
        if (position == 0 && hasBrowser()) {
            this.browserFragment.get().onFragmentShownOnScreen();
        }
        if (hasBrowser()) {
            this.profileNeeded.setValue(Boolean.valueOf(this.browserFragment.get().isHomeSearchFragmentShown()));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    public void enableNearby() {
        // The flag must be set before notifyDataSetChanged, because getItemPosition reads it to
        // decide whether page 0 switches between the nearby and browser fragments.
        this.nearbyEnabled.setValue(Boolean.TRUE);
        notifyDataSetChanged();
    }

    public void disableNearby() {
        this.nearbyEnabled.setValue(Boolean.FALSE);
        notifyDataSetChanged();
    }

    @Override
    public Drawable getTabIcon(int position) {
        // Positions must match the three tabs reported by getCount; any other index throws.
        switch (position) {
            case 0:
                return ContextCompat.getDrawable(this.context, R.drawable.ic_tab_home);
            case 1:
                return ContextCompat.getDrawable(this.context, R.drawable.ic_tab_chat);
            case 2:
                return ContextCompat.getDrawable(this.context, R.drawable.ic_tab_likes);
            default:
                throw new RuntimeException("Invalid icon number");
        }
    }

    public boolean isNearbyEnabled() {
        return this.nearbyEnabled.getValue().booleanValue();
    }

    public void refreshNearby() {
        if (hasNearby()) {
            // Nothing happens while no nearby fragment is alive.
            this.nearbyFragment.get().scrollToTop();
        }
    }

    public boolean isBrowserActive() {
        // Returns false when no browser fragment is alive.
        return hasBrowser() && this.browserFragment.get().isHomeSearchFragmentShown();
    }

    public boolean isBrowserAvailable() {
        return hasBrowser() && this.browserFragment.get().isHomeSearchFragmentOnCurrentPosition2();
    }

    public void refreshLikes() {
        if (this.likesFragment != null && this.likesFragment.get() != null) {
            // Reaches only a likes fragment built by getItem that is still alive.
            this.likesFragment.get().refreshTabs();
        }
    }
}
