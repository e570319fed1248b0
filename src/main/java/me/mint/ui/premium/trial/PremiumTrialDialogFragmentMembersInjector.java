/*
 * Fills the injectable fields of PremiumTrialDialogFragment from Dagger providers. The providers
 * are captured once when the injector is built, either directly or through create. For each
 * fragment, injectMembers first runs the superclass injector for DismissableDialogFragment, then
 * assigns one value per field by calling get() on the matching provider.
 */
package me.mint.ui.premium.trial;

import com.f2prateek.rx.preferences.Preference;
import com.android.vending.billing.IInAppBillingService;
import com.squareup.leakcanary.RefWatcher;

import java.util.concurrent.atomic.AtomicBoolean;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.billing.proto.BillingMessages;
import me.mint.ui.dialog.DismissableDialogFragment;

public final class PremiumTrialDialogFragmentMembersInjector
    implements MembersInjector<PremiumTrialDialogFragment> {
  /**
   * Handles the members declared on DismissableDialogFragment, so inherited fields are filled
   * before this class's own.
   */
  private final MembersInjector<DismissableDialogFragment> superMembersInjector;
  /**
   * There is one provider per injected field. get() is called on each every time a fragment is
   * injected, so whether fragments share an instance depends on how that binding is scoped.
   */
  private final Provider<Preference<BillingMessages.Receipt>> purchaseSupplierProvider;
  private final Provider<ObservableValue<AtomicBoolean>> dismissFlagProvider;
  private final Provider<RefWatcher> refWatcherProvider;
  private final Provider<Preference<String>>
      developerPayloadSupplierProvider;
  private final Provider<ObservableValue<IInAppBillingService>>
      billingServiceHolderProvider;
  private final Provider<ObservableValue<BillingMessages.Receipt>>
      purchaseStoreProvider;
  private final Provider<ErrorHandler> errorReporterProvider;

  public PremiumTrialDialogFragmentMembersInjector(
      MembersInjector<DismissableDialogFragment> superMembersInjector,
      Provider<Preference<BillingMessages.Receipt>>
          purchaseSupplierProvider,
      Provider<ObservableValue<AtomicBoolean>> dismissFlagProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<Preference<String>>
          developerPayloadSupplierProvider,
      Provider<ObservableValue<IInAppBillingService>>
          billingServiceHolderProvider,
      Provider<ObservableValue<BillingMessages.Receipt>>
          purchaseStoreProvider,
      Provider<ErrorHandler> errorReporterProvider) {
    // These asserts check anything only when the JVM runs with assertions enabled; otherwise a
    // null provider is stored silently and surfaces as a NullPointerException when injectMembers
    // calls it.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert purchaseSupplierProvider != null;
    this.purchaseSupplierProvider = purchaseSupplierProvider;
    assert dismissFlagProvider != null;
    this.dismissFlagProvider = dismissFlagProvider;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert developerPayloadSupplierProvider != null;
    this.developerPayloadSupplierProvider = developerPayloadSupplierProvider;
    assert billingServiceHolderProvider != null;
    this.billingServiceHolderProvider = billingServiceHolderProvider;
    assert purchaseStoreProvider != null;
    this.purchaseStoreProvider = purchaseStoreProvider;
    assert errorReporterProvider != null;
    this.errorReporterProvider = errorReporterProvider;
  }

  /**
   * A static factory that forwards its arguments to the constructor in the same order.
   */
  public static MembersInjector<PremiumTrialDialogFragment> create(
      MembersInjector<DismissableDialogFragment> superMembersInjector,
      Provider<Preference<BillingMessages.Receipt>>
          purchaseSupplierProvider,
      Provider<ObservableValue<AtomicBoolean>> dismissFlagProvider,
      Provider<RefWatcher> refWatcherProvider,
      Provider<Preference<String>>
          developerPayloadSupplierProvider,
      Provider<ObservableValue<IInAppBillingService>>
          billingServiceHolderProvider,
      Provider<ObservableValue<BillingMessages.Receipt>>
          purchaseStoreProvider,
      Provider<ErrorHandler> errorReporterProvider) {
    return new PremiumTrialDialogFragmentMembersInjector(
        superMembersInjector,
        purchaseSupplierProvider,
        dismissFlagProvider,
        refWatcherProvider,
        developerPayloadSupplierProvider,
        billingServiceHolderProvider,
        purchaseStoreProvider,
        errorReporterProvider);
  }

  @Override
  public void injectMembers(PremiumTrialDialogFragment instance) {
    // A null fragment is rejected before the superclass injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superMembersInjector.injectMembers(instance);
    // Each assignment makes its own get() call in this order; if a provider throws, the fields
    // assigned after it keep their previous values.
    instance.purchaseSupplier = purchaseSupplierProvider.get();
    instance.dismissFlag = dismissFlagProvider.get();
    instance.refWatcher = refWatcherProvider.get();
    instance.developerPayloadSupplier = developerPayloadSupplierProvider.get();
    instance.billingServiceHolder = billingServiceHolderProvider.get();
    instance.purchaseStore = purchaseStoreProvider.get();
    instance.errorReporter = errorReporterProvider.get();
  }
}
