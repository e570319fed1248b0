package com.android.vending.billing;

/* Stand-in for the Play Store's purchase screen behind a BUY_INTENT: it answers at once, with the purchase a test set through InAppBillingService.setPurchase, or else as cancelled by the user. */

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PurchaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] purchase = InAppBillingService.getPurchase();
        Intent result = new Intent();
        if (purchase == null) {
            result.putExtra(InAppBillingService.RESPONSE_CODE, InAppBillingService.BILLING_RESPONSE_RESULT_USER_CANCELED);
            setResult(RESULT_CANCELED, result);
        } else {
            result.putExtra(InAppBillingService.RESPONSE_CODE, InAppBillingService.BILLING_RESPONSE_RESULT_OK);
            result.putExtra("INAPP_PURCHASE_DATA", purchase[0]);
            result.putExtra("INAPP_DATA_SIGNATURE", purchase[1]);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
