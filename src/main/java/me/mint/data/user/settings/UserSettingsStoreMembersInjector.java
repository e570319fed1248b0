/*
 * Fills the nine Preference fields of an existing UserSettingsStore, each from its own Provider,
 * so the store's Observables can write through them. The constructor and create take the providers
 * in one fixed positional order, and injectMembers asks each provider exactly once per call, in
 * that same order. Nothing is cached, so two injected stores get whatever Preferences the
 * providers return at each moment.
 */
package me.mint.data.user.settings;

import com.f2prateek.rx.preferences.Preference;

/**
 * Eight of the nine providers share the type Preference<Boolean>. Swapping two of them compiles silently
 * and crosses two settings.
 */
public final class UserSettingsStoreMembersInjector implements dagger.MembersInjector<UserSettingsStore> {
  /**
   * The dirty flags come first in the parameter order, ahead of distanceUnit, which is the only
   * Preference<String>.
   */
  private final javax.inject.Provider<Preference<Boolean>> settingsDirtyProvider;

  private final javax.inject.Provider<Preference<Boolean>> premiumSettingsDirtyProvider;

  /**
   * This is the only provider the compiler would reject if it were moved to another slot.
   */
  private final javax.inject.Provider<Preference<String>> distanceUnitProvider;

  private final javax.inject.Provider<Preference<Boolean>> notificationLikesProvider;

  private final javax.inject.Provider<Preference<Boolean>> hideMeProvider;

  /**
   * hideMyLocation comes before hideMyAge here, the reverse of the store's field order.
   */
  private final javax.inject.Provider<Preference<Boolean>> hideMyLocationProvider;

  private final javax.inject.Provider<Preference<Boolean>> hideMyAgeProvider;

  private final javax.inject.Provider<Preference<Boolean>> notificationMessagesProvider;

  private final javax.inject.Provider<Preference<Boolean>> notificationInAppVibrationProvider;

  /**
   * The parameter order is settingsDirty, premiumSettingsDirty, distanceUnit, notificationLikes,
   * hideMe, hideMyLocation, hideMyAge, notificationMessages, notificationInAppVibration, and every
   * caller must match it exactly.
   */
  public UserSettingsStoreMembersInjector(
      javax.inject.Provider<Preference<Boolean>> settingsDirtyProvider,
      javax.inject.Provider<Preference<Boolean>> premiumSettingsDirtyProvider,
      javax.inject.Provider<Preference<String>> distanceUnitProvider,
      javax.inject.Provider<Preference<Boolean>> notificationLikesProvider,
      javax.inject.Provider<Preference<Boolean>> hideMeProvider,
      javax.inject.Provider<Preference<Boolean>> hideMyLocationProvider,
      javax.inject.Provider<Preference<Boolean>> hideMyAgeProvider,
      javax.inject.Provider<Preference<Boolean>> notificationMessagesProvider,
      javax.inject.Provider<Preference<Boolean>> notificationInAppVibrationProvider) {
    // These asserts run only when assertions are enabled. With them off, a null provider is stored
    // and fails later in injectMembers.
    assert settingsDirtyProvider != null;
    this.settingsDirtyProvider = settingsDirtyProvider;
    assert premiumSettingsDirtyProvider != null;
    this.premiumSettingsDirtyProvider = premiumSettingsDirtyProvider;
    assert distanceUnitProvider != null;
    this.distanceUnitProvider = distanceUnitProvider;
    assert notificationLikesProvider != null;
    this.notificationLikesProvider = notificationLikesProvider;
    assert hideMeProvider != null;
    this.hideMeProvider = hideMeProvider;
    assert hideMyLocationProvider != null;
    this.hideMyLocationProvider = hideMyLocationProvider;
    assert hideMyAgeProvider != null;
    this.hideMyAgeProvider = hideMyAgeProvider;
    assert notificationMessagesProvider != null;
    this.notificationMessagesProvider = notificationMessagesProvider;
    assert notificationInAppVibrationProvider != null;
    this.notificationInAppVibrationProvider = notificationInAppVibrationProvider;
  }

  public static dagger.MembersInjector<UserSettingsStore> create(
      javax.inject.Provider<Preference<Boolean>> settingsDirtyProvider, 
      javax.inject.Provider<Preference<Boolean>> premiumSettingsDirtyProvider, 
      javax.inject.Provider<Preference<String>> distanceUnitProvider, 
      javax.inject.Provider<Preference<Boolean>> notificationLikesProvider, 
      javax.inject.Provider<Preference<Boolean>> hideMeProvider, 
      javax.inject.Provider<Preference<Boolean>> hideMyLocationProvider, 
      javax.inject.Provider<Preference<Boolean>> hideMyAgeProvider, 
      javax.inject.Provider<Preference<Boolean>> notificationMessagesProvider, 
      javax.inject.Provider<Preference<Boolean>> notificationInAppVibrationProvider) {
    // Forwards the arguments in the order they arrive and adds nothing beyond the constructor.
    return new UserSettingsStoreMembersInjector(
        settingsDirtyProvider,
        premiumSettingsDirtyProvider,
        distanceUnitProvider,
        notificationLikesProvider,
        hideMeProvider,
        hideMyLocationProvider,
        hideMyAgeProvider,
        notificationMessagesProvider,
        notificationInAppVibrationProvider);
  }

  @Override
  public void injectMembers(UserSettingsStore instance) {
    // Null is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned one at a time. If a provider throws midway, the fields already set keep
    // their new values and the rest stay unchanged.
    instance.settingsDirty =
        settingsDirtyProvider.get();
    instance.premiumSettingsDirty =
        premiumSettingsDirtyProvider.get();
    instance.distanceUnit =
        distanceUnitProvider.get();
    instance.notificationLikes =
        notificationLikesProvider.get();
    instance.hideMe =
        hideMeProvider.get();
    instance.hideMyLocation =
        hideMyLocationProvider.get();
    instance.hideMyAge =
        hideMyAgeProvider.get();
    instance.notificationMessages =
        notificationMessagesProvider.get();
    // After this line all nine fields are set, which resetToDefaults and updateFromServer need
    // before their Observables run.
    instance.notificationInAppVibration =
        notificationInAppVibrationProvider.get();
  }
}
