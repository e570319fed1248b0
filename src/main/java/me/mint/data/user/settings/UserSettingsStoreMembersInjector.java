package me.mint.data.user.settings;

import com.a.a.a.g_2;

/**
 * Eight of the nine providers share the type g_2<Boolean>. Swapping two of them compiles silently
 * and crosses two settings.
 */
public final class UserSettingsStoreMembersInjector implements dagger.a_2<UserSettingsStore> {
  private final javax.a.a_2<g_2<Boolean>> anonymousModeProvider;

  private final javax.a.a_2<g_2<Boolean>> hideOnlineStatusProvider;

  private final javax.a.a_2<g_2<String>> distanceUnitProvider;

  private final javax.a.a_2<g_2<Boolean>> notificationLikesProvider;

  private final javax.a.a_2<g_2<Boolean>> hideMeProvider;

  private final javax.a.a_2<g_2<Boolean>> hideMyLocationProvider;

  private final javax.a.a_2<g_2<Boolean>> hideMyAgeProvider;

  private final javax.a.a_2<g_2<Boolean>> notificationMessagesProvider;

  private final javax.a.a_2<g_2<Boolean>> notificationInAppVibrationProvider;

  public UserSettingsStoreMembersInjector(
      javax.a.a_2<g_2<Boolean>> anonymousModeProvider,
      javax.a.a_2<g_2<Boolean>> hideOnlineStatusProvider,
      javax.a.a_2<g_2<String>> distanceUnitProvider,
      javax.a.a_2<g_2<Boolean>> notificationLikesProvider,
      javax.a.a_2<g_2<Boolean>> hideMeProvider,
      javax.a.a_2<g_2<Boolean>> hideMyLocationProvider,
      javax.a.a_2<g_2<Boolean>> hideMyAgeProvider,
      javax.a.a_2<g_2<Boolean>> notificationMessagesProvider,
      javax.a.a_2<g_2<Boolean>> notificationInAppVibrationProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails with a NullPointerException at the first injection.
    assert anonymousModeProvider != null;
    this.anonymousModeProvider = anonymousModeProvider;
    assert hideOnlineStatusProvider != null;
    this.hideOnlineStatusProvider = hideOnlineStatusProvider;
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

  /**
   * The arguments are passed by position into the constructor. Any reordering must be done in both
   * places, since a mismatch still compiles.
   */
  public static dagger.a_2<UserSettingsStore> create(
      javax.a.a_2<g_2<Boolean>> anonymousModeProvider, 
      javax.a.a_2<g_2<Boolean>> hideOnlineStatusProvider, 
      javax.a.a_2<g_2<String>> distanceUnitProvider, 
      javax.a.a_2<g_2<Boolean>> notificationLikesProvider, 
      javax.a.a_2<g_2<Boolean>> hideMeProvider, 
      javax.a.a_2<g_2<Boolean>> hideMyLocationProvider, 
      javax.a.a_2<g_2<Boolean>> hideMyAgeProvider, 
      javax.a.a_2<g_2<Boolean>> notificationMessagesProvider, 
      javax.a.a_2<g_2<Boolean>> notificationInAppVibrationProvider) {
    return new UserSettingsStoreMembersInjector(
        anonymousModeProvider,
        hideOnlineStatusProvider,
        distanceUnitProvider,
        notificationLikesProvider,
        hideMeProvider,
        hideMyLocationProvider,
        hideMyAgeProvider,
        notificationMessagesProvider,
        notificationInAppVibrationProvider);
  }

  /**
   * A null instance fails before any field is written. If a provider throws partway, the fields
   * assigned above it stay set.
   */
  @Override
  public void a(UserSettingsStore instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried again on every injection. The order of these assignments does not
    // matter because the fields are independent.
    instance.anonymousMode =
        anonymousModeProvider.a();
    instance.hideOnlineStatus =
        hideOnlineStatusProvider.a();
    instance.distanceUnit =
        distanceUnitProvider.a();
    instance.notificationLikes =
        notificationLikesProvider.a();
    instance.hideMe =
        hideMeProvider.a();
    instance.hideMyLocation =
        hideMyLocationProvider.a();
    instance.hideMyAge =
        hideMyAgeProvider.a();
    instance.notificationMessages =
        notificationMessagesProvider.a();
    instance.notificationInAppVibration =
        notificationInAppVibrationProvider.a();
  }
}
