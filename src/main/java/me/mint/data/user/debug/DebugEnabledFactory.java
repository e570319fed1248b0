package me.mint.data.user.debug;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() asks the module again with the current preferences from the provider. No result is
 * cached.
 */
@SuppressWarnings("all")
public final class DebugEnabledFactory implements Factory<g_2<Boolean>> {
  private final DebugModule module;

  private final Provider<h_2> preferencesProvider;

  public DebugEnabledFactory(DebugModule module, Provider<h_2> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public g_2<Boolean> get() {  
    return provideDebugEnabled();
  }

  public static Factory<g_2<Boolean>> create(DebugModule module, Provider<h_2> preferencesProvider) {  
    return new DebugEnabledFactory(module, preferencesProvider);
  }

  public g_2<Boolean> provideDebugEnabled() {  
    g_2<Boolean> result = module.provideDebugEnabled(preferencesProvider.get());
    // A null result throws here, before it reaches DebugSettingsMembersInjector or any other
    // consumer.
    if (result == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}
