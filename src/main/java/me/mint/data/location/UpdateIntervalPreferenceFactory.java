package me.mint.data.location;

import com.a.a.a.g_2;
import com.a.a.a.h_2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() reads settingsProvider afresh and passes that result to the module, so nothing is
 * fixed at construction but the two references.
 */
public final class UpdateIntervalPreferenceFactory implements Factory<g_2<Long>> {
  private final LocationModule module;

  private final Provider<h_2> settingsProvider;

  public UpdateIntervalPreferenceFactory(
      LocationModule module, Provider<h_2> settingsProvider) {
    // Assertions apply only under -ea; a null argument otherwise fails at get().
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public g_2<Long> get() {
    g_2<Long> preference = module.provideUpdateIntervalPreference(settingsProvider.get());
    if (preference == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preference;
  }

  public static Factory<g_2<Long>> create(
      LocationModule module, Provider<h_2> settingsProvider) {
    return new UpdateIntervalPreferenceFactory(module, settingsProvider);
  }
}
