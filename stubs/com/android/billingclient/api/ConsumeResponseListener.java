// Stand-in for the Play Billing Library (com.android.billingclient:billing): com.android.billingclient.api.ConsumeResponseListener.
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(int responseCode, String purchaseToken);
}
