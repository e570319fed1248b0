/*
 * Dagger Factory that produces a Preference of Receipt from
 * BillingModule.provide3MonthsSkuDetails, feeding it an RxSharedPreferences and an ObservableValue
 * of Receipt from two providers. Each get() fetches both inputs fresh and calls the module again,
 * so any sharing of the result is up to the providers and the module.
 */
package me.mint.data.billing;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.mint.ObservableValue;
import me.mint.data.billing.proto.BillingMessages.Receipt;

public final class BillingResultFactory implements Factory<Preference<Receipt>> {

  private final BillingModule module;

  private final Provider<RxSharedPreferences> clientProvider;

  /**
   * Provider for the ObservableValue handed to the module as its second argument.
   */
  private final Provider<ObservableValue<Receipt>> resultProvider;

  public BillingResultFactory(BillingModule module, Provider<RxSharedPreferences> clientProvider,
      Provider<ObservableValue<Receipt>> resultProvider) {
    assert module != null;
    this.module = module;
    // Enforced only when assertions are enabled; a null provider otherwise surfaces when get()
    // dereferences it.
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert resultProvider != null;
    this.resultProvider = resultProvider;
  }

  @Override
  public Preference<Receipt> get() {
    // clientProvider is queried before resultProvider, following Java's left-to-right evaluation
    // of arguments.
    Preference<Receipt> provided =
        module.provide3MonthsSkuDetails(clientProvider.get(), resultProvider.get());
    // Rejects a null Preference from the module, so get() never returns null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Preference<Receipt>> create(BillingModule module,
      Provider<RxSharedPreferences> clientProvider, Provider<ObservableValue<Receipt>> resultProvider) {
    return new BillingResultFactory(module, clientProvider, resultProvider);
  }
}
