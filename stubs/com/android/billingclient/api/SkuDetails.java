// Stand-in for the Play Billing Library (com.android.billingclient:billing): com.android.billingclient.api.SkuDetails.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A product's store listing, read from the store's JSON. This stand-in's store lists none. */
public final class SkuDetails {

    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        json = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return json.optString("productId");
    }

    /** The formatted price with its currency, e.g. "\u20ac1.99". */
    public String getPrice() {
        return json.optString("price");
    }
}
