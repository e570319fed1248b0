package com.android.vending.billing;

/* Stand-in for the Play Store's in-app billing service (version 3), which the app binds with action "com.android.vending.billing.InAppBillingService.BIND" and package "com.android.vending": billing is supported, the store lists the subscriptions of its price table (PRICES) that the app asks for, and a buy ends without a purchase unless the test itself set one with setPurchase. */

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppBillingService extends Service {
    static final String RESPONSE_CODE = "RESPONSE_CODE";
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /** The store's subscriptions "me.mint.premium_<plan>_subscription_tier<n>": each plan's price in euro cents for tiers 1, 2, 3. */
    static final String[] PLANS = {"1week", "1month", "1month_with_trial", "3months", "1year"};
    static final int[][] PRICES = {{299, 399, 499}, {799, 999, 1299}, {799, 999, 1299}, {1599, 1999, 2499}, {2799, 3599, 4499}};

    private static String purchaseData;
    private static String dataSignature;

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return apiVersion >= 3 && ("inapp".equals(type) || "subs".equals(type))
                    ? BILLING_RESPONSE_RESULT_OK
                    : BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> details = new ArrayList<>();
            ArrayList<String> asked = skusBundle.getStringArrayList("ITEM_ID_LIST");
            for (int plan = 0; plan < PLANS.length && "subs".equals(type) && asked != null; plan++) {
                for (int tier = 1; tier <= 3; tier++) {
                    String sku = "me.mint.premium_" + PLANS[plan] + "_subscription_tier" + tier;
                    int cents = PRICES[plan][tier - 1];
                    if (asked.contains(sku)) {
                        try {
                            details.add(new JSONObject().put("productId", sku).put("type", "subs")
                                    .put("price", String.format(java.util.Locale.ROOT, "€%d.%02d", cents / 100, cents % 100))
                                    .put("price_amount_micros", cents * 10_000L).put("price_currency_code", "EUR")
                                    .put("title", "Premium " + PLANS[plan].replace('_', ' ')).put("description", "Premium subscription")
                                    .toString());
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
            Bundle response = new Bundle();
            response.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
            response.putStringArrayList("DETAILS_LIST", details);
            return response;
        }

        /**
         * The buy flow is PurchaseActivity, whatever the SKU.
         */
        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Intent intent = new Intent(InAppBillingService.this, PurchaseActivity.class);
            intent.putExtra("sku", sku);
            intent.putExtra("type", type);
            intent.putExtra("developerPayload", developerPayload);
            Bundle response = new Bundle();
            response.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
            response.putParcelable("BUY_INTENT", PendingIntent.getActivity(InAppBillingService.this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            return response;
        }
    };

    /**
     * Makes every later buy end with this purchase: purchaseData is the purchase JSON the app receives
     * as "INAPP_PURCHASE_DATA", dataSignature its "INAPP_DATA_SIGNATURE". Only a test calls this.
     */
    public static synchronized void setPurchase(String purchaseData, String dataSignature) {
        InAppBillingService.purchaseData = purchaseData;
        InAppBillingService.dataSignature = dataSignature;
    }

    /**
     * Back to the default: a buy ends without a purchase.
     */
    public static synchronized void clearPurchase() {
        setPurchase(null, null);
    }

    /**
     * The purchase a buy ends with, as "INAPP_PURCHASE_DATA" and "INAPP_DATA_SIGNATURE", or null.
     */
    static synchronized String[] getPurchase() {
        return purchaseData != null ? new String[]{purchaseData, dataSignature} : null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
