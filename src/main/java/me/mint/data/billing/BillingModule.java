/*
 * Declares the billing bindings: default receipts built from fixed amounts with a dollar symbol,
 * stored subscription details kept in shared preferences under one key per plan, a holder for the
 * in-app billing service created without a value, and a flag that starts true. Each stored-details
 * method reads the current value of an injected default receipt once, when it is provided, and
 * gives it to rx-preferences as the fallback. SkuDetailsSerializer turns a receipt into Base64
 * text of its protobuf bytes for storage, and back when read.
 */
package me.mint.data.billing;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import com.android.vending.billing.IInAppBillingService;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import dagger.Module;
import dagger.Provides;

import timber.log.Timber;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.data.billing.proto.BillingMessages;
import me.mint.data.billing.proto.BillingMessages.Receipt;
import me.mint.utils.base64.Base64Codec;
import me.mint.utils.base64.DiscoveryManager;

@Module
public class BillingModule {

    /**
     * The default passed here is a snapshot: a later setValue on the injected holder does not
     * change this Preference's fallback. rx-preferences returns the default only when the key is
     * absent; a stored value the adapter cannot decode comes back as null instead.
     */
    @Provides
    Preference<Receipt> provide1WeekSkuDetails(RxSharedPreferences preferences,
                                        ObservableValue<Receipt> defaultSkuDetails) {
        // Each plan uses its own preference key, so renaming a key leaves details stored under the
        // old name unread.
        return preferences.getObject("premium1WeekSubscriptionSkuDetails",
                defaultSkuDetails.getValue(), new SkuDetailsSerializer());
    }

    @Provides
    SkuDetailsManager provideBillingClient(Application application) {
        // Casts to MintApp, so any other Application class fails with ClassCastException.
        return new SkuDetailsManager((MintApp) application);
    }

    @Provides
    ObservableValue<Receipt> provide1WeekPrice() {
        // Each call returns a new holder seeded with its own receipt, so a caller that changes one
        // holder does not affect another.
        return new ObservableValue<>(SkuDetailsParser.createSkuDetails(2_990_000L, "$"));
    }

    @Provides
    Preference<Receipt> provide1MonthSkuDetails(RxSharedPreferences preferences,
                                         ObservableValue<Receipt> defaultSkuDetails) {
        return preferences.getObject("premium1MonthSubscriptionSkuDetails",
                defaultSkuDetails.getValue(), new SkuDetailsSerializer());
    }

    @Provides
    ObservableValue<Receipt> provide1MonthPrice() {
        return new ObservableValue<>(SkuDetailsParser.createSkuDetails(3_990_000L, "$"));
    }

    @Provides
    Preference<Receipt> provide1MonthTrialSkuDetails(RxSharedPreferences preferences,
                                              ObservableValue<Receipt> defaultSkuDetails) {
        return preferences.getObject("premium1MonthWithTrialSubscriptionSkuDetails",
                defaultSkuDetails.getValue(), new SkuDetailsSerializer());
    }

    @Provides
    ObservableValue<Receipt> provide1MonthTrialPrice() {
        return new ObservableValue<>(SkuDetailsParser.createSkuDetails(5_990_000L, "$"));
    }

    @Provides
    Preference<Receipt> provide3MonthsSkuDetails(RxSharedPreferences preferences,
                                          ObservableValue<Receipt> defaultSkuDetails) {
        return preferences.getObject("premium3MonthsSubscriptionSkuDetails",
                defaultSkuDetails.getValue(), new SkuDetailsSerializer());
    }

    @Provides
    ObservableValue<Receipt> provide3MonthsPrice() {
        return new ObservableValue<>(SkuDetailsParser.createSkuDetails(5_990_000L, "$"));
    }

    @Provides
    Preference<Receipt> provide1YearSkuDetails(RxSharedPreferences preferences,
                                        ObservableValue<Receipt> defaultSkuDetails) {
        return preferences.getObject("premium1YearSubscriptionSkuDetails",
                defaultSkuDetails.getValue(), new SkuDetailsSerializer());
    }

    @Provides
    ObservableValue<Receipt> provide1YearPrice() {
        return new ObservableValue<>(SkuDetailsParser.createSkuDetails(7_990_000L, "$"));
    }

    /**
     * The tier methods follow the same pattern as the plan defaults, each returning a new holder
     * around a receipt built from its amount.
     */
    @Provides
    ObservableValue<Receipt> providePriceTier1() {
        return new ObservableValue<>(SkuDetailsParser.createSkuDetails(11_990_000L, "$"));
    }

    @Provides
    ObservableValue<Receipt> providePriceTier2() {
        return new ObservableValue<>(SkuDetailsParser.createSkuDetails(5_990_000L, "$"));
    }

    @Provides
    ObservableValue<Receipt> providePriceTier3() {
        return new ObservableValue<>(SkuDetailsParser.createSkuDetails(7_990_000L, "$"));
    }

    @Provides
    ObservableValue<Receipt> providePriceTier4() {
        return new ObservableValue<>(SkuDetailsParser.createSkuDetails(11_990_000L, "$"));
    }

    @Provides
    ObservableValue<Receipt>  providePriceTier5() {
        return new ObservableValue<>(SkuDetailsParser.createSkuDetails(11_990_000L, "$"));
    }

    @Provides
    ObservableValue<Receipt> providePriceTier6() {
        return new ObservableValue<>(SkuDetailsParser.createSkuDetails(15_990_000L, "$"));
    }

    @Provides
    ObservableValue<Receipt> providePriceTier7() {
        return new ObservableValue<>(SkuDetailsParser.createSkuDetails(23_990_000L, "$"));
    }

    @Provides
    ObservableValue<Receipt> providePriceTier8() {
        return new ObservableValue<>(SkuDetailsParser.createSkuDetails(20_990_000L, "$"));
    }

    @Provides
    ObservableValue<Receipt> providePriceTier9() {
        return new ObservableValue<>(SkuDetailsParser.createSkuDetails(27_990_000L, "$"));
    }

    @Provides
    ObservableValue<Receipt> providePriceTier10() {
        return new ObservableValue<>(SkuDetailsParser.createSkuDetails(41_990_000L, "$"));
    }

    @Provides
    ObservableValue<IInAppBillingService> provideInAppBillingServiceHolder() {
        // Created without an initial value, so code reading it must handle the state before a
        // service is stored.
        return new ObservableValue<>();
    }

    @Provides
    ObservableValue<Boolean> provideEnabledFlag() {
        // Each new holder starts as true.
        return new ObservableValue<>(true);
    }

    // Stores SKU details in preferences as Base64-encoded protobuf bytes.
    static class SkuDetailsSerializer implements Preference.Adapter<Receipt> {

        /**
         * Returns null when the key is missing or empty, or when decoding or parsing fails.
         * Failures go to Timber.b with a message, and nothing is thrown.
         */
        @Override
        public Receipt get(String key, SharedPreferences preferences) {
            // Reads with a null default, so a missing key and an empty string both reach the final
            // return null through TextUtils.isEmpty.
            String encodedSkuDetails = preferences.getString(key, null);
            if (!TextUtils.isEmpty(encodedSkuDetails)) {
                String errorMessage = null;
                // Left unassigned here; each catch branch sets it before Timber.e logs it, which
                // compiles because the try either returns or lands in one of the catches.
                Exception exception;

                try {
                    byte[] rawBytes = Base64Codec.decode(encodedSkuDetails);
                    Receipt skuDetails = Receipt.parseFrom(rawBytes);
                    return skuDetails;
                } catch (InvalidProtocolBufferNanoException e) {
                    exception = e;
                    errorMessage = "Could not parse string into protobuf SkuDetails.";
                } catch (DiscoveryManager e) {
                    exception = e;
                    errorMessage = "Could not decode string with Base64 decoder.";
                }

                Timber.e(exception, errorMessage);

                return null;
            }

            return null;
        }

        @Override
        public void set(String key, Receipt skuDetails, SharedPreferences.Editor preferences) {
            // Encodes in the reverse order of get(): protobuf bytes first, then Base64 text, so
            // get() can decode and parse what is stored here.
            byte[] rawBytes = BillingMessages.Receipt.toByteArray(skuDetails);
            String encodedSkuDetails = Base64Codec.encode(rawBytes);
            // Only puts into the editor; the write lands when the caller commits or applies it.
            preferences.putString(key, encodedSkuDetails);
        }
    }
}
