/*
 * Fills the fields of an already built SkuDetailsManager from thirty-seven providers instead of
 * constructing one. The constructor and create() only store the providers, and nothing is fetched
 * until injectMembers runs. injectMembers calls each provider's get() once per injection and
 * assigns the result straight to a field. After the billing service holder and the Analytics
 * tracker come five groups of seven, for the week, month, trial, threeMonths and year fields.
 * Provider names do not match the fields they fill, so the assignment order in injectMembers is
 * the only mapping.
 */
package me.mint.data.billing;

import com.android.vending.billing.IInAppBillingService;

import me.mint.ObservableValue;
import me.mint.data.billing.proto.BillingMessages;
import me.mint.data.gtm.Analytics;

import com.f2prateek.rx.preferences.Preference;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BillingMembersInjector implements MembersInjector<SkuDetailsManager> {
    /**
     * Assigned true in the static block and never reassigned, so every if (!$assertionsOff) guard
     * in the constructor is false and none of the thirty-seven null checks runs. A null provider
     * is therefore stored without complaint and only shows up as a NullPointerException when
     * injectMembers calls get() on it.
     */
    private static final boolean $assertionsOff;
    static {
        $assertionsOff = true;
    }
    /**
     * Source for SkuDetailsManager.billingService. That field receives the ObservableValue holder,
     * not an IInAppBillingService directly.
     */
    private final Provider<ObservableValue<IInAppBillingService>> serviceProvider;
    /**
     * Source for SkuDetailsManager.tracker.
     */
    private final Provider<Analytics> gtmProvider;
    /**
     * Week group, Sku part: skuListProvider, purchaseListProvider and restoredListProvider fill
     * weekTier1Sku, weekTier2Sku and weekTier3Sku, in that order. For example,
     * restoredListProvider is the fifth constructor argument, and injectMembers assigns it to
     * weekTier3Sku.
     */
    private final Provider<Preference<String>> skuListProvider;
    private final Provider<Preference<String>> purchaseListProvider;
    private final Provider<Preference<String>> restoredListProvider;
    /**
     * Week group, Details part: these three holders fill weekTier1Details to weekTier3Details.
     * purchaseCacheProvider, the group's only Preference<Receipt>, fills weekDetails.
     */
    private final Provider<ObservableValue<BillingMessages.Receipt>> purchaseHolderProvider;
    private final Provider<ObservableValue<BillingMessages.Receipt>> pendingHolderProvider;
    private final Provider<ObservableValue<BillingMessages.Receipt>> stateHolderProvider;
    private final Provider<Preference<BillingMessages.Receipt>> purchaseCacheProvider;
    /**
     * Month group: tokenListProvider, productListProvider and subscriptionListProvider fill
     * monthTier1Sku to monthTier3Sku. ownedHolderProvider, consumedHolderProvider and
     * historyHolderProvider fill monthTier1Details to monthTier3Details, and historyCacheProvider
     * fills monthDetails.
     */
    private final Provider<Preference<String>> tokenListProvider;
    private final Provider<Preference<String>> productListProvider;
    private final Provider<Preference<String>> subscriptionListProvider;
    private final Provider<ObservableValue<BillingMessages.Receipt>> ownedHolderProvider;
    private final Provider<ObservableValue<BillingMessages.Receipt>> consumedHolderProvider;
    private final Provider<ObservableValue<BillingMessages.Receipt>> historyHolderProvider;
    private final Provider<Preference<BillingMessages.Receipt>> historyCacheProvider;
    /**
     * Trial group: skuDetailsListProvider, priceListProvider and titleListProvider fill
     * trialTier1Sku to trialTier3Sku. detailHolderProvider, errorHolderProvider and
     * resultHolderProvider fill trialTier1Details to trialTier3Details, and resultCacheProvider
     * fills trialDetails.
     */
    private final Provider<Preference<String>> skuDetailsListProvider;
    private final Provider<Preference<String>> priceListProvider;
    private final Provider<Preference<String>> titleListProvider;
    private final Provider<ObservableValue<BillingMessages.Receipt>> detailHolderProvider;
    private final Provider<ObservableValue<BillingMessages.Receipt>> errorHolderProvider;
    private final Provider<ObservableValue<BillingMessages.Receipt>> resultHolderProvider;
    private final Provider<Preference<BillingMessages.Receipt>> resultCacheProvider;
    /**
     * threeMonths group: descriptionListProvider, iconListProvider and imageListProvider fill
     * threeMonthsTier1Sku to threeMonthsTier3Sku. bannerHolderProvider, promoHolderProvider and
     * offerHolderProvider fill the three threeMonths Details holders, and offerCacheProvider fills
     * threeMonthsDetails.
     */
    private final Provider<Preference<String>> descriptionListProvider;
    private final Provider<Preference<String>> iconListProvider;
    private final Provider<Preference<String>> imageListProvider;
    private final Provider<ObservableValue<BillingMessages.Receipt>> bannerHolderProvider;
    private final Provider<ObservableValue<BillingMessages.Receipt>> promoHolderProvider;
    private final Provider<ObservableValue<BillingMessages.Receipt>> offerHolderProvider;
    private final Provider<Preference<BillingMessages.Receipt>> offerCacheProvider;
    /**
     * Year group: couponListProvider, regionListProvider and localeListProvider fill yearTier1Sku
     * to yearTier3Sku. retryHolderProvider, timeoutHolderProvider and backoffHolderProvider fill
     * yearTier1Details to yearTier3Details.
     */
    private final Provider<Preference<String>> couponListProvider;
    private final Provider<Preference<String>> regionListProvider;
    private final Provider<Preference<String>> localeListProvider;
    private final Provider<ObservableValue<BillingMessages.Receipt>> retryHolderProvider;
    private final Provider<ObservableValue<BillingMessages.Receipt>> timeoutHolderProvider;
    private final Provider<ObservableValue<BillingMessages.Receipt>> backoffHolderProvider;
    /**
     * Last of the thirty-seven providers; it fills yearDetails. It, purchaseCacheProvider,
     * historyCacheProvider, resultCacheProvider and offerCacheProvider are the five
     * Preference<Receipt> sources, one per group.
     */
    private final Provider<Preference<BillingMessages.Receipt>> backoffCacheProvider;
    /**
     * Arguments bind by position only. Most share a type (Preference<String> or
     * ObservableValue<Receipt>), so swapping two still compiles and quietly wires one tier's value
     * into another tier's field. The order within each group is three Sku lists, then three
     * Details holders, then the cache.
     */
    public BillingMembersInjector(Provider<ObservableValue<IInAppBillingService>> serviceProvider, Provider<Analytics> gtmProvider, Provider<Preference<String>> skuListProvider, Provider<Preference<String>> purchaseListProvider, Provider<Preference<String>> restoredListProvider, Provider<ObservableValue<BillingMessages.Receipt>> purchaseHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> pendingHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> stateHolderProvider, Provider<Preference<BillingMessages.Receipt>> purchaseCacheProvider, Provider<Preference<String>> tokenListProvider, Provider<Preference<String>> productListProvider, Provider<Preference<String>> subscriptionListProvider, Provider<ObservableValue<BillingMessages.Receipt>> ownedHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> consumedHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> historyHolderProvider, Provider<Preference<BillingMessages.Receipt>> historyCacheProvider, Provider<Preference<String>> skuDetailsListProvider, Provider<Preference<String>> priceListProvider, Provider<Preference<String>> titleListProvider, Provider<ObservableValue<BillingMessages.Receipt>> detailHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> errorHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> resultHolderProvider, Provider<Preference<BillingMessages.Receipt>> resultCacheProvider, Provider<Preference<String>> descriptionListProvider, Provider<Preference<String>> iconListProvider, Provider<Preference<String>> imageListProvider, Provider<ObservableValue<BillingMessages.Receipt>> bannerHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> promoHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> offerHolderProvider, Provider<Preference<BillingMessages.Receipt>> offerCacheProvider, Provider<Preference<String>> couponListProvider, Provider<Preference<String>> regionListProvider, Provider<Preference<String>> localeListProvider, Provider<ObservableValue<BillingMessages.Receipt>> retryHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> timeoutHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> backoffHolderProvider, Provider<Preference<BillingMessages.Receipt>> backoffCacheProvider) {
        // Each guard-then-assign pair follows parameter order. With $assertionsOff always true the
        // guards are never taken, so in effect the constructor copies every argument into the
        // field of the same name. The names line up here, and the regrouping onto
        // SkuDetailsManager fields happens only in injectMembers.
        if (!$assertionsOff) {
            if (serviceProvider == null) {
                throw new AssertionError();
            }
        }
        this.serviceProvider = serviceProvider;
        if (!$assertionsOff) {
            if (gtmProvider == null) {
                throw new AssertionError();
            }
        }
        this.gtmProvider = gtmProvider;
        if (!$assertionsOff) {
            if (skuListProvider == null) {
                throw new AssertionError();
            }
        }
        this.skuListProvider = skuListProvider;
        if (!$assertionsOff) {
            if (purchaseListProvider == null) {
                throw new AssertionError();
            }
        }
        this.purchaseListProvider = purchaseListProvider;
        if (!$assertionsOff) {
            if (restoredListProvider == null) {
                throw new AssertionError();
            }
        }
        this.restoredListProvider = restoredListProvider;
        if (!$assertionsOff) {
            if (purchaseHolderProvider == null) {
                throw new AssertionError();
            }
        }
        this.purchaseHolderProvider = purchaseHolderProvider;
        if (!$assertionsOff) {
            if (pendingHolderProvider == null) {
                throw new AssertionError();
            }
        }
        this.pendingHolderProvider = pendingHolderProvider;
        if (!$assertionsOff) {
            if (stateHolderProvider == null) {
                throw new AssertionError();
            }
        }
        this.stateHolderProvider = stateHolderProvider;
        if (!$assertionsOff) {
            if (purchaseCacheProvider == null) {
                throw new AssertionError();
            }
        }
        this.purchaseCacheProvider = purchaseCacheProvider;
        if (!$assertionsOff) {
            if (tokenListProvider == null) {
                throw new AssertionError();
            }
        }
        this.tokenListProvider = tokenListProvider;
        if (!$assertionsOff) {
            if (productListProvider == null) {
                throw new AssertionError();
            }
        }
        this.productListProvider = productListProvider;
        if (!$assertionsOff) {
            if (subscriptionListProvider == null) {
                throw new AssertionError();
            }
        }
        this.subscriptionListProvider = subscriptionListProvider;
        if (!$assertionsOff) {
            if (ownedHolderProvider == null) {
                throw new AssertionError();
            }
        }
        this.ownedHolderProvider = ownedHolderProvider;
        if (!$assertionsOff) {
            if (consumedHolderProvider == null) {
                throw new AssertionError();
            }
        }
        this.consumedHolderProvider = consumedHolderProvider;
        if (!$assertionsOff) {
            if (historyHolderProvider == null) {
                throw new AssertionError();
            }
        }
        this.historyHolderProvider = historyHolderProvider;
        if (!$assertionsOff) {
            if (historyCacheProvider == null) {
                throw new AssertionError();
            }
        }
        this.historyCacheProvider = historyCacheProvider;
        if (!$assertionsOff) {
            if (skuDetailsListProvider == null) {
                throw new AssertionError();
            }
        }
        this.skuDetailsListProvider = skuDetailsListProvider;
        if (!$assertionsOff) {
            if (priceListProvider == null) {
                throw new AssertionError();
            }
        }
        this.priceListProvider = priceListProvider;
        if (!$assertionsOff) {
            if (titleListProvider == null) {
                throw new AssertionError();
            }
        }
        this.titleListProvider = titleListProvider;
        if (!$assertionsOff) {
            if (detailHolderProvider == null) {
                throw new AssertionError();
            }
        }
        this.detailHolderProvider = detailHolderProvider;
        if (!$assertionsOff) {
            if (errorHolderProvider == null) {
                throw new AssertionError();
            }
        }
        this.errorHolderProvider = errorHolderProvider;
        if (!$assertionsOff) {
            if (resultHolderProvider == null) {
                throw new AssertionError();
            }
        }
        this.resultHolderProvider = resultHolderProvider;
        if (!$assertionsOff) {
            if (resultCacheProvider == null) {
                throw new AssertionError();
            }
        }
        this.resultCacheProvider = resultCacheProvider;
        if (!$assertionsOff) {
            if (descriptionListProvider == null) {
                throw new AssertionError();
            }
        }
        this.descriptionListProvider = descriptionListProvider;
        if (!$assertionsOff) {
            if (iconListProvider == null) {
                throw new AssertionError();
            }
        }
        this.iconListProvider = iconListProvider;
        if (!$assertionsOff) {
            if (imageListProvider == null) {
                throw new AssertionError();
            }
        }
        this.imageListProvider = imageListProvider;
        if (!$assertionsOff) {
            if (bannerHolderProvider == null) {
                throw new AssertionError();
            }
        }
        this.bannerHolderProvider = bannerHolderProvider;
        if (!$assertionsOff) {
            if (promoHolderProvider == null) {
                throw new AssertionError();
            }
        }
        this.promoHolderProvider = promoHolderProvider;
        if (!$assertionsOff) {
            if (offerHolderProvider == null) {
                throw new AssertionError();
            }
        }
        this.offerHolderProvider = offerHolderProvider;
        if (!$assertionsOff) {
            if (offerCacheProvider == null) {
                throw new AssertionError();
            }
        }
        this.offerCacheProvider = offerCacheProvider;
        if (!$assertionsOff) {
            if (couponListProvider == null) {
                throw new AssertionError();
            }
        }
        this.couponListProvider = couponListProvider;
        if (!$assertionsOff) {
            if (regionListProvider == null) {
                throw new AssertionError();
            }
        }
        this.regionListProvider = regionListProvider;
        if (!$assertionsOff) {
            if (localeListProvider == null) {
                throw new AssertionError();
            }
        }
        this.localeListProvider = localeListProvider;
        if (!$assertionsOff) {
            if (retryHolderProvider == null) {
                throw new AssertionError();
            }
        }
        this.retryHolderProvider = retryHolderProvider;
        if (!$assertionsOff) {
            if (timeoutHolderProvider == null) {
                throw new AssertionError();
            }
        }
        this.timeoutHolderProvider = timeoutHolderProvider;
        if (!$assertionsOff) {
            if (backoffHolderProvider == null) {
                throw new AssertionError();
            }
        }
        this.backoffHolderProvider = backoffHolderProvider;
        if (!$assertionsOff) {
            if (backoffCacheProvider == null) {
                throw new AssertionError();
            }
        }
        this.backoffCacheProvider = backoffCacheProvider;
    }
    /**
     * Forwards all thirty-seven arguments unchanged and in the same order to the constructor, so
     * the positional rule documented there binds callers of create() too. It adds no checks of its
     * own and returns a new injector on every call.
     */
    public static MembersInjector<SkuDetailsManager> create(Provider<ObservableValue<IInAppBillingService>> serviceProvider, Provider<Analytics> gtmProvider, Provider<Preference<String>> skuListProvider, Provider<Preference<String>> purchaseListProvider, Provider<Preference<String>> restoredListProvider, Provider<ObservableValue<BillingMessages.Receipt>> purchaseHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> pendingHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> stateHolderProvider, Provider<Preference<BillingMessages.Receipt>> purchaseCacheProvider, Provider<Preference<String>> tokenListProvider, Provider<Preference<String>> productListProvider, Provider<Preference<String>> subscriptionListProvider, Provider<ObservableValue<BillingMessages.Receipt>> ownedHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> consumedHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> historyHolderProvider, Provider<Preference<BillingMessages.Receipt>> historyCacheProvider, Provider<Preference<String>> skuDetailsListProvider, Provider<Preference<String>> priceListProvider, Provider<Preference<String>> titleListProvider, Provider<ObservableValue<BillingMessages.Receipt>> detailHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> errorHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> resultHolderProvider, Provider<Preference<BillingMessages.Receipt>> resultCacheProvider, Provider<Preference<String>> descriptionListProvider, Provider<Preference<String>> iconListProvider, Provider<Preference<String>> imageListProvider, Provider<ObservableValue<BillingMessages.Receipt>> bannerHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> promoHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> offerHolderProvider, Provider<Preference<BillingMessages.Receipt>> offerCacheProvider, Provider<Preference<String>> couponListProvider, Provider<Preference<String>> regionListProvider, Provider<Preference<String>> localeListProvider, Provider<ObservableValue<BillingMessages.Receipt>> retryHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> timeoutHolderProvider, Provider<ObservableValue<BillingMessages.Receipt>> backoffHolderProvider, Provider<Preference<BillingMessages.Receipt>> backoffCacheProvider) {
        return new BillingMembersInjector(serviceProvider, gtmProvider, skuListProvider, purchaseListProvider, restoredListProvider, purchaseHolderProvider, pendingHolderProvider, stateHolderProvider, purchaseCacheProvider, tokenListProvider, productListProvider, subscriptionListProvider, ownedHolderProvider, consumedHolderProvider, historyHolderProvider, historyCacheProvider, skuDetailsListProvider, priceListProvider, titleListProvider, detailHolderProvider, errorHolderProvider, resultHolderProvider, resultCacheProvider, descriptionListProvider, iconListProvider, imageListProvider, bannerHolderProvider, promoHolderProvider, offerHolderProvider, offerCacheProvider, couponListProvider, regionListProvider, localeListProvider, retryHolderProvider, timeoutHolderProvider, backoffHolderProvider, backoffCacheProvider);
    }
    @Override
	public void injectMembers(SkuDetailsManager instance) {
        // This check is not behind $assertionsOff and always runs. It comes before any provider is
        // touched, so injecting into null throws at once and calls no get().
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assignments run top to bottom, with one get() each. If a provider throws, the fields
        // above it already hold new values and those below keep what they held before, so the
        // instance is left partly injected. Calling injectMembers again on the same instance
        // fetches every value anew and overwrites all thirty-seven fields.
        instance.billingService = serviceProvider.get();
        instance.tracker = gtmProvider.get();
        // Week group, fed by constructor arguments three to nine: positions three to five are the
        // Sku preferences, six to eight the Details holders, and nine the weekDetails preference.
        instance.weekTier1Sku = skuListProvider.get();
        instance.weekTier2Sku = purchaseListProvider.get();
        instance.weekTier3Sku = restoredListProvider.get();
        instance.weekTier1Details = purchaseHolderProvider.get();
        instance.weekTier2Details = pendingHolderProvider.get();
        instance.weekTier3Details = stateHolderProvider.get();
        // weekDetails is the group's only Preference<Receipt>; the three Details fields just above
        // receive ObservableValue holders instead.
        instance.weekDetails = purchaseCacheProvider.get();
        // Month group, from constructor arguments ten to sixteen, in the same Sku, Details holder,
        // Details preference layout.
        instance.monthTier1Sku = tokenListProvider.get();
        instance.monthTier2Sku = productListProvider.get();
        instance.monthTier3Sku = subscriptionListProvider.get();
        instance.monthTier1Details = ownedHolderProvider.get();
        instance.monthTier2Details = consumedHolderProvider.get();
        instance.monthTier3Details = historyHolderProvider.get();
        instance.monthDetails = historyCacheProvider.get();
        // Trial group, from constructor arguments seventeen to twenty-three.
        instance.trialTier1Sku = skuDetailsListProvider.get();
        instance.trialTier2Sku = priceListProvider.get();
        instance.trialTier3Sku = titleListProvider.get();
        instance.trialTier1Details = detailHolderProvider.get();
        instance.trialTier2Details = errorHolderProvider.get();
        instance.trialTier3Details = resultHolderProvider.get();
        instance.trialDetails = resultCacheProvider.get();
        // threeMonths group, from constructor arguments twenty-four to thirty.
        instance.threeMonthsTier1Sku = descriptionListProvider.get();
        instance.threeMonthsTier2Sku = iconListProvider.get();
        instance.threeMonthsTier3Sku = imageListProvider.get();
        instance.threeMonthsTier1Details = bannerHolderProvider.get();
        instance.threeMonthsTier2Details = promoHolderProvider.get();
        instance.threeMonthsTier3Details = offerHolderProvider.get();
        instance.threeMonthsDetails = offerCacheProvider.get();
        // Year group, from the last seven constructor arguments, thirty-one to thirty-seven.
        // backoffCacheProvider, the final argument, fills yearDetails.
        instance.yearTier1Sku = couponListProvider.get();
        instance.yearTier2Sku = regionListProvider.get();
        instance.yearTier3Sku = localeListProvider.get();
        instance.yearTier1Details = retryHolderProvider.get();
        instance.yearTier2Details = timeoutHolderProvider.get();
        instance.yearTier3Details = backoffHolderProvider.get();
        instance.yearDetails = backoffCacheProvider.get();
    }
}
