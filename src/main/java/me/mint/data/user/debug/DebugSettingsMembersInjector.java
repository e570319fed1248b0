package me.mint.data.user.debug;

import com.a.a.a.g_2;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DebugSettingsMembersInjector implements MembersInjector<DebugSettings> {
  private final Provider<g_2<Boolean>> debugEnabledProvider;

  public DebugSettingsMembersInjector(Provider<g_2<Boolean>> debugEnabledProvider) {
    // Only enforced when assertions are enabled.
    assert debugEnabledProvider != null;
    this.debugEnabledProvider = debugEnabledProvider;
  }

  /**
   * Overwrites debugEnabled with a fresh provider result on each call. A null instance throws
   * first.
   */
  @Override
  public void injectMembers(DebugSettings instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.debugEnabled = debugEnabledProvider.get();
  }

  public static MembersInjector<DebugSettings> create(Provider<g_2<Boolean>> debugEnabledProvider) {  
    return new DebugSettingsMembersInjector(debugEnabledProvider);
  }
}
