/*
 * Supplies the debug-enabled boolean preference: get obtains RxSharedPreferences from its
 * provider, calls DebugModule.provideDebugEnabled with it, and throws NullPointerException on a
 * null result. The module reads key debugEnabled with default false, so an unset flag reads as off
 * rather than null.
 */
package me.mint.data.user.debug;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DebugEnabledFactory implements Factory<Preference<Boolean>> {
  private final DebugModule module;

  private final Provider<RxSharedPreferences> preferencesProvider;

  public DebugEnabledFactory(DebugModule module, Provider<RxSharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Preference<Boolean> get() {  
    return provideDebugEnabled();
  }

  public static Factory<Preference<Boolean>> create(DebugModule module, Provider<RxSharedPreferences> preferencesProvider) {  
    return new DebugEnabledFactory(module, preferencesProvider);
  }

  public Preference<Boolean> provideDebugEnabled() {  
    // The preferences provider is consulted on each call and is not cached by this factory.
    Preference<Boolean> result = module.provideDebugEnabled(preferencesProvider.get());
    if (result == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}
