package me.mint.data.billing;

import com.a.a.a.g_2;
import com.a.a.a.h_2;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.mint.ObservableValue;
import me.mint.data.billing.proto.BillingMessages.Receipt;

/**
 * Supplies the result of module.provide1WeekSkuDetails. Nothing is cached here, so each get call
 * asks the module again.
 */
public final class BillingRequestFactory implements Factory<g_2<Receipt>> {

  private final BillingModule module;

  private final Provider<h_2> clientProvider;

  private final Provider<ObservableValue<Receipt>> resultProvider;

  public BillingRequestFactory(BillingModule module, Provider<h_2> clientProvider,
      Provider<ObservableValue<Receipt>> resultProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert resultProvider != null;
    this.resultProvider = resultProvider;
  }

  @Override
  public g_2<Receipt> get() {
    // Both providers are asked on every call, clientProvider first, since Java evaluates arguments
    // left to right.
    g_2<Receipt> provided =
        module.provide1WeekSkuDetails(clientProvider.get(), resultProvider.get());
    // A null result fails fast here instead of reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<g_2<Receipt>> create(BillingModule module,
      Provider<h_2> clientProvider, Provider<ObservableValue<Receipt>> resultProvider) {
    return new BillingRequestFactory(module, clientProvider, resultProvider);
  }
}
