package com.android.vending.billing;

/* Stand-in for the Play Store's in-app billing service (version 3), which the app binds with action "com.android.vending.billing.InAppBillingService.BIND" and package "com.android.vending": billing is supported, the store offers no products, and a buy ends without a purchase unless the test itself set one with setPurchase. */

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

public class InAppBillingService extends Service {
    static final String RESPONSE_CODE = "RESPONSE_CODE";
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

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
            Bundle response = new Bundle();
            response.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
            response.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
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
