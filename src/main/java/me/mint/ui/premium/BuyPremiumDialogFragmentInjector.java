/*
 * Fills the injectable fields of a BuyPremiumDialogFragment from ten Providers and a base
 * MembersInjector for DismissableDialogFragment. A caller gets the injector from create, which
 * only forwards to the constructor, and then calls injectMembers once per fragment instance.
 * injectMembers lets the base injector fill the inherited fields first, then reads each Provider
 * and assigns its result to one field. The provider names do not match the field names, so the
 * assignments in injectMembers are the only record of which value lands where. The injector holds
 * no state besides the providers, so one instance can serve many fragments.
 */
package me.mint.ui.premium;

import com.f2prateek.rx.preferences.Preference;
import com.android.vending.billing.IInAppBillingService;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.billing.proto.BillingMessages;
import me.mint.ui.dialog.DismissableDialogFragment;

public final class BuyPremiumDialogFragmentInjector implements MembersInjector<BuyPremiumDialogFragment> {
  /**
   * Fills the fields declared on DismissableDialogFragment, and runs before this class's own
   * assignments.
   */
  private final MembersInjector<DismissableDialogFragment> baseInjector;

  private final Provider<RefWatcher> refWatcherProvider;

  private final Provider<Preference<String>> userIdProvider;

  private final Provider<Preference<BillingMessages.Receipt>> billingItemsProvider;

  private final Provider<Preference<BillingMessages.Receipt>> selectedItemProvider;

  private final Provider<Preference<BillingMessages.Receipt>> purchasedItemProvider;

  private final Provider<ObservableValue<IInAppBillingService>> billingServiceProvider;

  private final Provider<ObservableValue<BillingMessages.Receipt>> billingItemHolderProvider;

  private final Provider<ErrorHandler> apiClientProvider;

  private final Provider<Preference<String>> regionProvider;

  /**
   * Each null check is an assert, so it fires only when the JVM runs with assertions enabled;
   * otherwise a null provider is stored and fails later, at its first get() in injectMembers.
   */
  public BuyPremiumDialogFragmentInjector(
      MembersInjector<DismissableDialogFragment> baseInjector,
      Provider<RefWatcher> refWatcherProvider,
      Provider<Preference<String>> userIdProvider,
      Provider<Preference<BillingMessages.Receipt>> billingItemsProvider,
      Provider<Preference<BillingMessages.Receipt>> selectedItemProvider,
      Provider<Preference<BillingMessages.Receipt>> purchasedItemProvider,
      Provider<ObservableValue<IInAppBillingService>> billingServiceProvider,
      Provider<ObservableValue<BillingMessages.Receipt>> billingItemHolderProvider,
      Provider<ErrorHandler> apiClientProvider,
      Provider<Preference<String>> regionProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert refWatcherProvider != null;
    this.refWatcherProvider = refWatcherProvider;
    assert userIdProvider != null;
    this.userIdProvider = userIdProvider;
    assert billingItemsProvider != null;
    this.billingItemsProvider = billingItemsProvider;
    assert selectedItemProvider != null;
    this.selectedItemProvider = selectedItemProvider;
    assert purchasedItemProvider != null;
    this.purchasedItemProvider = purchasedItemProvider;
    assert billingServiceProvider != null;
    this.billingServiceProvider = billingServiceProvider;
    assert billingItemHolderProvider != null;
    this.billingItemHolderProvider = billingItemHolderProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert regionProvider != null;
    this.regionProvider = regionProvider;
  }

  /**
   * Static factory with the same parameters as the constructor; it returns the injector typed as
   * the MembersInjector interface.
   */
  public static MembersInjector<BuyPremiumDialogFragment> create(
      MembersInjector<DismissableDialogFragment> baseInjector,
      Provider<RefWatcher> refWatcherProvider,
      Provider<Preference<String>> userIdProvider,
      Provider<Preference<BillingMessages.Receipt>> billingItemsProvider,
      Provider<Preference<BillingMessages.Receipt>> selectedItemProvider,
      Provider<Preference<BillingMessages.Receipt>> purchasedItemProvider,
      Provider<ObservableValue<IInAppBillingService>> billingServiceProvider,
      Provider<ObservableValue<BillingMessages.Receipt>> billingItemHolderProvider,
      Provider<ErrorHandler> apiClientProvider,
      Provider<Preference<String>> regionProvider) {  
      return new BuyPremiumDialogFragmentInjector(
      baseInjector, refWatcherProvider, userIdProvider, billingItemsProvider, selectedItemProvider, purchasedItemProvider, billingServiceProvider, billingItemHolderProvider, apiClientProvider, regionProvider);
  }

  @Override
  public void injectMembers(BuyPremiumDialogFragment instance) {
    // A null fragment fails here with a clear message, before the base injector sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the subclass fields below.
    baseInjector.injectMembers(instance);
    // Each get() runs once per injection, so every fragment receives whatever its Provider yields
    // at that moment; for example, billingItemsProvider's receipt preference goes into
    // threeMonthSkuDetails and regionProvider's string preference into featureTexts.
    instance.refWatcher = refWatcherProvider.get();
    instance.developerPayload = userIdProvider.get();
    instance.threeMonthSkuDetails = billingItemsProvider.get();
    instance.oneMonthSkuDetails = selectedItemProvider.get();
    instance.oneYearSkuDetails = purchasedItemProvider.get();
    instance.billingService = billingServiceProvider.get();
    instance.purchaseStorage = billingItemHolderProvider.get();
    instance.errorReporter = apiClientProvider.get();
    instance.featureTexts = regionProvider.get();
  }

}
