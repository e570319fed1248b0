/*
 * Dagger MembersInjector for DistanceRangeSeekBarPreference. create builds it from the
 * Preference-level injector and a provider of the distance-unit preference. injectMembers runs the
 * parent injector, then sets unitsProvider from the provider.
 */
package me.mint.ui.view;

import android.support.v7.preference.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the one field of a DistanceRangeSeekBarPreference after the Preference-level members.
 */
public final class DistanceRangeSeekBarPreferenceMembersInjector implements MembersInjector<DistanceRangeSeekBarPreference> {
  private final MembersInjector<Preference> preferenceInjector;
  private final Provider<com.f2prateek.rx.preferences.Preference<String>> distanceUnitProvider;

  public DistanceRangeSeekBarPreferenceMembersInjector(MembersInjector<Preference> preferenceInjector, Provider<com.f2prateek.rx.preferences.Preference<String>> distanceUnitProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails on first use in injectMembers.
    assert preferenceInjector != null;
    this.preferenceInjector = preferenceInjector;
    assert distanceUnitProvider != null;
    this.distanceUnitProvider = distanceUnitProvider;
  }

  public static MembersInjector<DistanceRangeSeekBarPreference> create(MembersInjector<Preference> preferenceInjector, Provider<com.f2prateek.rx.preferences.Preference<String>> distanceUnitProvider) {
    return new DistanceRangeSeekBarPreferenceMembersInjector(preferenceInjector, distanceUnitProvider);
  }

  @Override
  public void injectMembers(DistanceRangeSeekBarPreference instance) {
    // A null instance throws before either injector touches anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    preferenceInjector.injectMembers(instance);
    // The provider is asked on every injection, so each preference gets whatever it supplies at
    // that moment.
    instance.unitsProvider = distanceUnitProvider.get();
  }
}
