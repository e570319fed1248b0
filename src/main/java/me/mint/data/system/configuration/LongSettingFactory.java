/*
 * Supplies an ObservableValue<Long> by calling SystemConfigurationModule.provideZeroLong with no
 * further inputs; it caches nothing, so each get() calls the module again, and a null result
 * throws NullPointerException.
 */
package me.mint.data.system.configuration;

import dagger.internal.Factory;
import me.mint.ObservableValue;

public final class LongSettingFactory implements Factory<ObservableValue<Long>> {
  private final SystemConfigurationModule module;

  public LongSettingFactory(SystemConfigurationModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ObservableValue<Long> get() {
    return provideLongSetting();
  }

  public static Factory<ObservableValue<Long>> create(SystemConfigurationModule module) {
    return new LongSettingFactory(module);
  }

  public ObservableValue<Long> provideLongSetting() {
    ObservableValue<Long> result = module.provideZeroLong();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
}
