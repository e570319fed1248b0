/*
 * Fills a HomePhotoFragment's image loader, leak watcher and two integer observable values. It
 * first runs a base injector typed for the support Fragment class, not RxFragment. create passes
 * its arguments through to the constructor, and injectMembers reads each provider once per call
 * and assigns the results in order.
 */
package me.mint.ui;

import android.support.v4.app.Fragment;

import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;

public final class HomePhotoFragmentInjector implements MembersInjector<HomePhotoFragment> {
  /**
   * This base injector is typed for android.support.v4.app.Fragment. It is the first step of
   * injectMembers.
   */
  private final MembersInjector<Fragment> fragmentInjector;
  /**
   * Although named busProvider, this holds a Provider<Picasso>, and injectMembers writes its value
   * to the picasso field.
   */
  private final Provider<Picasso> busProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<ObservableValue<Integer>> intPrefProvider1;
  private final Provider<ObservableValue<Integer>> intPrefProvider2;

  /**
   * intPrefProvider1 and intPrefProvider2 share a type. Swapping them compiles but exchanges the
   * values of widthPreference and heightPreference.
   */
  public HomePhotoFragmentInjector(MembersInjector<Fragment> fragmentInjector, Provider<Picasso> busProvider, Provider<RefWatcher> refWatcherProvider, Provider<ObservableValue<Integer>> intPrefProvider1, Provider<ObservableValue<Integer>> intPrefProvider2) {
    // Checked only when assertions are enabled. A null provider otherwise fails later, at its
    // get() in injectMembers.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert intPrefProvider1 != null;
    this.intPrefProvider1 = intPrefProvider1;
    assert intPrefProvider2 != null;
    this.intPrefProvider2 = intPrefProvider2;
  }

  public static MembersInjector<HomePhotoFragment> create(MembersInjector<Fragment> fragmentInjector, Provider<Picasso> busProvider, Provider<RefWatcher> refWatcherProvider, Provider<ObservableValue<Integer>> intPrefProvider1, Provider<ObservableValue<Integer>> intPrefProvider2) {
      // Forwards the five arguments unchanged, so the order of the two integer providers at the
      // caller decides which field each reaches.
      return new HomePhotoFragmentInjector(fragmentInjector, busProvider, refWatcherProvider, intPrefProvider1, intPrefProvider2);
  }

  @Override
  public void injectMembers(HomePhotoFragment instance) {
    // A null instance throws before the base injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are filled before picasso, refWatcher and the two size values.
    fragmentInjector.injectMembers(instance);
    instance.picasso = busProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.widthPreference = intPrefProvider1.get();
    instance.heightPreference = intPrefProvider2.get();
  }
}
