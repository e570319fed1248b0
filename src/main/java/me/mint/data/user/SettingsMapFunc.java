/*
 * Adapts a Func1 call to UserSettingsStore.updateFromServer. The argument is cast to
 * UserSettingsV3, and the store's result is returned unchanged. Any other argument type throws
 * ClassCastException.
 */
package me.mint.data.user;

import me.mint.api.rest.v3.model.UserSettingsV3;
import me.mint.data.user.settings.UserSettingsStore;

import rx.functions.Func1;

final class SettingsMapFunc implements Func1 {

  private final UserSettingsStore settingsRepo;

  private SettingsMapFunc(UserSettingsStore settingsRepo) {
    this.settingsRepo = settingsRepo;
  }

  static Func1 create(UserSettingsStore settingsRepo) {
    return new SettingsMapFunc(settingsRepo);
  }

  @Override public Object call(Object settings) {
    return settingsRepo.updateFromServer((UserSettingsV3) settings);
  }
}
