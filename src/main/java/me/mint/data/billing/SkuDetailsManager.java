/*
 * Keeps two layers of subscription price details: per-tier values for five plan kinds across three
 * tiers, and one active set of five stored preferences. refreshBillingInfo asks the in-app billing
 * service for all fifteen configured SKUs, parses each returned JSON entry with SkuDetailsParser,
 * and writes each result into its per-tier ObservableValue. setPrices later copies one tier's five
 * values into the active preferences. setPrices reads only what refreshBillingInfo last wrote, so
 * refreshBillingInfo must run first, or the active set receives whatever the per-tier values
 * already hold.
 */
package me.mint.data.billing;

import android.content.Context;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.data.billing.proto.BillingMessages.Receipt;
import me.mint.data.gtm.Analytics;

import com.f2prateek.rx.preferences.Preference;

import rx.Observable;

public class SkuDetailsManager {
    /**
     * SKU identifiers, read at each refresh both to build the query and to look up the answers, so
     * changing a preference changes which product a tier maps to on the next refresh.
     */
    @Inject Preference<String> weekTier1Sku;
    @Inject Preference<String> monthTier1Sku;
    @Inject Preference<String> threeMonthsTier1Sku;
    @Inject Preference<String> yearTier1Sku;
    @Inject Preference<String> trialTier1Sku;
    @Inject Preference<String> weekTier2Sku;
    @Inject Preference<String> monthTier2Sku;
    @Inject Preference<String> threeMonthsTier2Sku;
    @Inject Preference<String> yearTier2Sku;
    @Inject Preference<String> trialTier2Sku;
    @Inject Preference<String> weekTier3Sku;
    @Inject Preference<String> monthTier3Sku;
    @Inject Preference<String> threeMonthsTier3Sku;
    @Inject Preference<String> yearTier3Sku;
    @Inject Preference<String> trialTier3Sku;

    @Inject ObservableValue<IInAppBillingService> billingService;
    @Inject Analytics tracker;

    // Currently active SKU details, filled from the selected tier
    @Inject Preference<Receipt> weekDetails;
    @Inject Preference<Receipt> monthDetails;
    @Inject Preference<Receipt> threeMonthsDetails;
    @Inject Preference<Receipt> yearDetails;
    @Inject Preference<Receipt> trialDetails;

    /**
     * Per-tier details written only by refreshBillingInfo and read only by setPrices.
     */
    @Inject ObservableValue<Receipt> weekTier1Details;
    @Inject ObservableValue<Receipt> monthTier1Details;
    @Inject ObservableValue<Receipt> threeMonthsTier1Details;
    @Inject ObservableValue<Receipt> yearTier1Details;
    @Inject ObservableValue<Receipt> trialTier1Details;

    @Inject ObservableValue<Receipt> weekTier2Details;
    @Inject ObservableValue<Receipt> monthTier2Details;
    @Inject ObservableValue<Receipt> threeMonthsTier2Details;
    @Inject ObservableValue<Receipt> yearTier2Details;
    @Inject ObservableValue<Receipt> trialTier2Details;

    @Inject ObservableValue<Receipt> weekTier3Details;
    @Inject ObservableValue<Receipt> monthTier3Details;
    @Inject ObservableValue<Receipt> threeMonthsTier3Details;
    @Inject ObservableValue<Receipt> yearTier3Details;
    @Inject ObservableValue<Receipt> trialTier3Details;

    /**
     * Injection runs here, so every injected field is set once the constructor returns.
     */
    public SkuDetailsManager(MintApp app) {
        app.getAppComponent().inject(this);
    }

    /**
     * Returns a cold Observable, so nothing is copied until it is subscribed, and it runs again on
     * each subscription; it emits a single null and completes.
     */
    public Observable<Void> setPrices(final int subscriptionType) {
        return Observable.fromCallable(() -> {
            // Tier 1 and 2 are explicit, any other value selects tier 3
            switch (subscriptionType) {
                // Only this branch logs the tier choice.
                case 1:
                    Timber.d("Setting SkuDetailss for tier 1");
                    weekDetails.set(weekTier1Details.getValue());
                    monthDetails.set(monthTier1Details.getValue());
                    trialDetails.set(trialTier1Details.getValue());
                    threeMonthsDetails.set(threeMonthsTier1Details.getValue());
                    yearDetails.set(yearTier1Details.getValue());
                    break;
                case 2:
                    weekDetails.set(weekTier2Details.getValue());
                    monthDetails.set(monthTier2Details.getValue());
                    trialDetails.set(trialTier2Details.getValue());
                    threeMonthsDetails.set(threeMonthsTier2Details.getValue());
                    yearDetails.set(yearTier2Details.getValue());
                    break;
                // Catches 3 and also 0, negative or any other value, so an unexpected type still
                // yields tier-3 prices.
                default:
                    weekDetails.set(weekTier3Details.getValue());
                    monthDetails.set(monthTier3Details.getValue());
                    trialDetails.set(trialTier3Details.getValue());
                    threeMonthsDetails.set(threeMonthsTier3Details.getValue());
                    yearDetails.set(yearTier3Details.getValue());
                    break;
            }

            Timber.d("setPrices mPremium1WeekSubscriptionSkuDetails: %s", weekDetails.get());
            Timber.d("setPrices mPremium1MonthSubscriptionSkuDetails: %s", monthDetails.get());
            Timber.d("setPrices mPremium1MonthWithTrialSubscriptionSkuDetails: %s", trialDetails.get());
            Timber.d("setPrices mPremium3MonthsSubscriptionSkuDetails: %s", threeMonthsDetails.get());
            Timber.d("setPrices mPremium1YearSubscriptionSkuDetails: %s", yearDetails.get());

            // Void callable result, emitted as a null item.
            return null;
        });
    }

    /**
     * Blocking call into the billing service, so the caller must keep it off the main thread; it
     * updates only the per-tier values, not the active preferences.
     */
    public void refreshBillingInfo(Context context) {
        // Fifteen entries in plan-then-tier order; two preferences holding the same SKU put it in
        // the list twice and both tiers receive the same result.
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(weekTier1Sku.get());
        skuList.add(weekTier2Sku.get());
        skuList.add(weekTier3Sku.get());
        skuList.add(monthTier1Sku.get());
        skuList.add(monthTier2Sku.get());
        skuList.add(monthTier3Sku.get());
        skuList.add(trialTier1Sku.get());
        skuList.add(trialTier2Sku.get());
        skuList.add(trialTier3Sku.get());
        skuList.add(threeMonthsTier1Sku.get());
        skuList.add(threeMonthsTier2Sku.get());
        skuList.add(threeMonthsTier3Sku.get());
        skuList.add(yearTier1Sku.get());
        skuList.add(yearTier2Sku.get());
        skuList.add(yearTier3Sku.get());

        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

        try {
            // API version 3 with item type "subs"; any exception thrown here or while parsing
            // below lands in the catch, leaving every per-tier value as it was before this call.
            Bundle bundle = billingService.getValue().getSkuDetails(3, context.getPackageName(), "subs", querySkus);
            ArrayList<String> responseList = bundle.getStringArrayList("DETAILS_LIST");
            // A null or empty list skips every update, so old per-tier values survive a reply with
            // no details.
            if (responseList != null && responseList.size() > 0) {
                // Index the returned details by their SKU
                Map<String, Receipt> skuDetailsMap = new HashMap<>();
                for (String skuDetails : responseList) {
                    Receipt parsed = SkuDetailsParser.parseInAppSkuDetails(skuDetails);
                    // The key is orderId, which the parser fills from the JSON "productId", so it
                    // matches the SKU strings used below; a repeated productId keeps the last
                    // entry.
                    skuDetailsMap.put(parsed.orderId, parsed);
                }

                // A SKU missing from the reply maps to null, and that null is still stored,
                // clearing any earlier value for that tier.
                Receipt weekSubscriptionSkuDetailsTier1 = skuDetailsMap.get(weekTier1Sku.get());
                Receipt weekSubscriptionSkuDetailsTier2 = skuDetailsMap.get(weekTier2Sku.get());
                Receipt weekSubscriptionSkuDetailsTier3 = skuDetailsMap.get(weekTier3Sku.get());
                weekTier1Details.setValue(weekSubscriptionSkuDetailsTier1);
                weekTier2Details.setValue(weekSubscriptionSkuDetailsTier2);
                weekTier3Details.setValue(weekSubscriptionSkuDetailsTier3);

                Receipt monthSubscriptionSkuDetailsTier1 = skuDetailsMap.get(monthTier1Sku.get());
                Receipt monthSubscriptionSkuDetailsTier2 = skuDetailsMap.get(monthTier2Sku.get());
                Receipt monthSubscriptionSkuDetailsTier3 = skuDetailsMap.get(monthTier3Sku.get());
                monthTier1Details.setValue(monthSubscriptionSkuDetailsTier1);
                monthTier2Details.setValue(monthSubscriptionSkuDetailsTier2);
                monthTier3Details.setValue(monthSubscriptionSkuDetailsTier3);

                Receipt monthWithTrialSubscriptionSkuTier1Details = skuDetailsMap.get(trialTier1Sku.get());
                Receipt monthWithTrialSubscriptionSkuTier2Details = skuDetailsMap.get(trialTier2Sku.get());
                Receipt monthWithTrialSubscriptionSkuTier3Details = skuDetailsMap.get(trialTier3Sku.get());
                trialTier1Details.setValue(monthWithTrialSubscriptionSkuTier1Details);
                trialTier2Details.setValue(monthWithTrialSubscriptionSkuTier2Details);
                trialTier3Details.setValue(monthWithTrialSubscriptionSkuTier3Details);

                Receipt threeMonthsSubscriptionSkuTier1Details = skuDetailsMap.get(threeMonthsTier1Sku.get());
                Receipt threeMonthsSubscriptionSkuTier2Details = skuDetailsMap.get(threeMonthsTier2Sku.get());
                Receipt threeMonthsSubscriptionSkuTier3Details = skuDetailsMap.get(threeMonthsTier3Sku.get());
                threeMonthsTier1Details.setValue(threeMonthsSubscriptionSkuTier1Details);
                threeMonthsTier2Details.setValue(threeMonthsSubscriptionSkuTier2Details);
                threeMonthsTier3Details.setValue(threeMonthsSubscriptionSkuTier3Details);

                Receipt yearSubscriptionSkuTier1Details = skuDetailsMap.get(yearTier1Sku.get());
                Receipt yearSubscriptionSkuTier2Details = skuDetailsMap.get(yearTier2Sku.get());
                Receipt yearSubscriptionSkuTier3Details = skuDetailsMap.get(yearTier3Sku.get());
                yearTier1Details.setValue(yearSubscriptionSkuTier1Details);
                yearTier2Details.setValue(yearSubscriptionSkuTier2Details);
                yearTier3Details.setValue(yearSubscriptionSkuTier3Details);
            }
        } catch (Exception e) {
            // The failure is only reported as an analytics event, not rethrown, so callers cannot
            // tell a failed refresh from a successful one.
            tracker.trackEventWithLabel("MainScreen", "Error", "SkuNotFound");
        }

        // Logs the active preferences, which this method does not change, so these show what the
        // last setPrices call set.
        Timber.d("refreshBillingInfo mPremium1WeekSubscriptionSkuDetails: %s", weekDetails.get());
        Timber.d("refreshBillingInfo mPremium1MonthSubscriptionSkuDetails: %s", monthDetails.get());
        Timber.d("refreshBillingInfo mPremium1MonthWithTrialSubscriptionSkuDetails: %s", trialDetails.get());
        Timber.d("refreshBillingInfo mPremium3MonthsSubscriptionSkuDetails: %s", threeMonthsDetails.get());
        Timber.d("refreshBillingInfo mPremium1YearSubscriptionSkuDetails: %s", yearDetails.get());
    }

}
