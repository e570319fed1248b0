package me.mint.data.user.settings;

import android.content.res.Resources;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

public final class HideMyAgeFactory implements dagger.a.a_2 {
  private final SettingsModule module;

  private final javax.a.a_2<h_2> storeProvider;

  private final javax.a.a_2<Resources> resourcesProvider;

  public HideMyAgeFactory(SettingsModule module,
      javax.a.a_2<h_2> storeProvider,
      javax.a.a_2<Resources> resourcesProvider) {
    // These are checked only with assertions enabled. Otherwise a null surfaces on the first
    // get().
    assert module != null;
    this.module = module;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object a() {
    // This is the untyped entry point and only delegates to get().
    return get();
  }

  public g_2<Boolean> get() {
    // The store and the resources are fetched afresh on every call.
    g_2<Boolean> provided = module.provideHideMyAge(storeProvider.a(), resourcesProvider.a());
    // A null from the module stops here, so consumers never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.a.a_2<g_2<Boolean>> create(SettingsModule module,
      javax.a.a_2<h_2> storeProvider,
      javax.a.a_2<Resources> resourcesProvider) {
    return new HideMyAgeFactory(module, storeProvider, resourcesProvider);
  }
}
