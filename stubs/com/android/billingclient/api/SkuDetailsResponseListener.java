// Stand-in for the Play Billing Library (com.android.billingclient:billing): com.android.billingclient.api.SkuDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
