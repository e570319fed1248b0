/*
 * Injects a ProfilePhotoFragment. It first runs a plain Fragment MembersInjector on the instance,
 * then sets picasso, imageWidth, imageHeight and refWatcher from four providers.
 * ProfilePhotoFragment calls this injection itself in onViewCreated, so these fields stay unset
 * until the view exists.
 */
package me.mint.ui.profile;

import android.support.v4.app.Fragment;

import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;

public final class PhotoFragmentMembersInjector implements MembersInjector<ProfilePhotoFragment> {
  /**
   * Despite its name, this field is a MembersInjector for the Fragment supertype, not a Provider.
   * It is applied to the instance before anything else is set.
   */
  private final MembersInjector<Fragment> fragmentProvider;
  private final Provider<Picasso> picassoProvider;
  /**
   * Width and height share the type ObservableValue<Integer>, so only argument order decides which
   * one becomes imageWidth and which becomes imageHeight.
   */
  private final Provider<ObservableValue<Integer>> widthProvider;
  private final Provider<ObservableValue<Integer>> heightProvider;
  private final Provider<RefWatcher> refWatcherProvider;

  public PhotoFragmentMembersInjector(MembersInjector<Fragment> fragmentProvider, Provider<Picasso> picassoProvider, Provider<ObservableValue<Integer>> widthProvider, Provider<ObservableValue<Integer>> heightProvider, Provider<RefWatcher> refWatcherProvider) {
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert widthProvider != null;
    this.widthProvider = widthProvider;
    assert heightProvider != null;
    this.heightProvider = heightProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<ProfilePhotoFragment> create(MembersInjector<Fragment> fragmentProvider, Provider<Picasso> picassoProvider, Provider<ObservableValue<Integer>> widthProvider, Provider<ObservableValue<Integer>> heightProvider, Provider<RefWatcher> refWatcherProvider) {
    return new PhotoFragmentMembersInjector(fragmentProvider, picassoProvider, widthProvider, heightProvider, refWatcherProvider);
  }

  @Override
  public void injectMembers(ProfilePhotoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null instance has already been rejected above. After this call, each provider is queried
    // once, in declaration order.
    fragmentProvider.injectMembers(instance);
    instance.picasso = picassoProvider.get();
    instance.imageWidth = widthProvider.get();
    instance.imageHeight = heightProvider.get();
    instance.refWatcher = refWatcherProvider.get();
  }
}
