/*
 * Reports one pending purchase to AppsFlyer as an af_purchase event built from the receipt in a
 * shared holder, and does nothing when the holder has no value.
 */
package me.mint.data.appsflyer;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.data.billing.proto.BillingMessages.Receipt;

public class AppsFlyerTracker {

    @Inject AppsFlyerLib appsFlyerLib;
    @Inject ObservableValue<Receipt> purchaseHolder;

    public AppsFlyerTracker(MintApp context) {
        // The app component fills both injected fields here, before trackPurchase can run.
        context.getAppComponent().inject(this);
    }

    public void trackPurchase(Context context) {
        Receipt skuDetail = purchaseHolder.getValue();
        if (skuDetail == null) {
            return;
        }
        // Divides purchaseTime by one million as a double; 2,990,000 becomes 2.99.
        double price = (double) skuDetail.purchaseTime / 1000000;
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue", price);
        eventValue.put("af_content_id", skuDetail.orderId);
        eventValue.put("af_content_type", skuDetail.productId);
        eventValue.put("af_currency", skuDetail.state);
        // The holder is emptied before sending, so each receipt is reported at most once, even if
        // trackEvent then throws.
        purchaseHolder.setValue(null);
        appsFlyerLib.trackEvent(context, "af_purchase", eventValue);
    }
}
