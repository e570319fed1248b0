/*
 * Turns one SKU detail JSON string from the billing service into a Receipt, reusing its fields:
 * the price in micros goes to purchaseTime, the currency to state, the product id to orderId, and
 * the type, formatted price, title and description to the remaining string fields.
 */
package me.mint.data.billing;

import me.mint.data.billing.proto.BillingMessages.Receipt;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetailsParser {

    /**
     * Builds a Receipt carrying only an amount and currency; the other fields keep their defaults.
     */
    public static Receipt createSkuDetails(long priceAmount, String priceCurrencyCode) {
        Receipt receipt = new Receipt();
        receipt.purchaseTime = priceAmount;
        receipt.state = priceCurrencyCode;

        return receipt;
    }

    /**
     * Tags the result with "inapp" in productId, whatever type the JSON reports.
     */
    public static Receipt parseInAppSkuDetails(String jsonResponse) throws JSONException {
        return parseSkuDetails("inapp", jsonResponse);
    }

    public static Receipt parseSkuDetails(String itemType, String jsonResponse) throws JSONException {
        Receipt receipt = new Receipt();
        receipt.productId = itemType;
        JSONObject object = new JSONObject(jsonResponse);
        // The only required key: getLong throws JSONException if it is absent; an amount of
        // 4990000 micros is 4.99 in currency units.
        receipt.purchaseTime = object.getLong("price_amount_micros");
        // optString yields "" for a missing key, so these fields are never null.
        receipt.state = object.optString("price_currency_code");
        receipt.orderId = object.optString("productId");
        receipt.packageName = object.optString("type");
        receipt.purchaseToken = object.optString("price");
        receipt.developerPayload = object.optString("title");
        receipt.signature = object.optString("description");
        return receipt;
    }
}
