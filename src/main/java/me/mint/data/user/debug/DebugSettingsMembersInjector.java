/*
 * Sets the debugEnabled preference field on an existing DebugSettings, asking its provider afresh
 * on each injectMembers call.
 */
package me.mint.data.user.debug;

import com.f2prateek.rx.preferences.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DebugSettingsMembersInjector implements MembersInjector<DebugSettings> {
  private final Provider<Preference<Boolean>> debugEnabledProvider;

  public DebugSettingsMembersInjector(Provider<Preference<Boolean>> debugEnabledProvider) {
    // Checked only when assertions are enabled.
    assert debugEnabledProvider != null;
    this.debugEnabledProvider = debugEnabledProvider;
  }

  @Override
  public void injectMembers(DebugSettings instance) {  
    // A null instance is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any value already in the field.
    instance.debugEnabled = debugEnabledProvider.get();
  }

  public static MembersInjector<DebugSettings> create(Provider<Preference<Boolean>> debugEnabledProvider) {  
    return new DebugSettingsMembersInjector(debugEnabledProvider);
  }
}
