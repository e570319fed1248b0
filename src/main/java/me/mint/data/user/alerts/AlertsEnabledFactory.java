/*
 * Hands out the alerts-enabled observable by asking AlertsModule.provideObservable on every get
 * call and refusing a null result; nothing is cached, so each get asks the module again.
 */
package me.mint.data.user.alerts;

import dagger.internal.Factory;

import me.mint.ObservableValue;

@SuppressWarnings("all")
public final class AlertsEnabledFactory implements Factory<ObservableValue<Boolean>> {
  private final AlertsModule module;

  public AlertsEnabledFactory(AlertsModule module) {
    // Runs only when assertions are enabled; otherwise a null module surfaces later as a
    // NullPointerException inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ObservableValue<Boolean> get() {  
    return provideAlertsEnabled();
  }

  public static Factory<ObservableValue<Boolean>> create(AlertsModule module) {  
    return new AlertsEnabledFactory(module);
  }

  public ObservableValue<Boolean> provideAlertsEnabled() {  
    ObservableValue<Boolean> result = module.provideObservable();
    if (result == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}
