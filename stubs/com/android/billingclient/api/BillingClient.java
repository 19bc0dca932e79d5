// Stand-in for the Play Billing Library (com.android.billingclient:billing): com.android.billingclient.api.BillingClient.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The billing client, answering as a store where nothing has been paid: the user owns no purchase,
 * no product has store details, and every purchase flow ends not bought (USER_CANCELED). The only
 * purchases it ever reports are those a test adds with addTestPurchase. Answers to listeners come
 * on the main thread, as from the library.
 */
public final class BillingClient {

    /** Response codes. */
    public @interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_NOT_OWNED = 8;
    }

    /** Product types. */
    public @interface SkuType {
        String INAPP = "inapp";
    }

    /** Owned purchases by product type; only a test adds any. */
    private static final Map<String, List<Purchase>> ownedPurchases = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored and build() checks only the listener, unlike the library, which also
     * requires a context to bind to the Play Store.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test hook: makes the user own this purchase of this product type, until consumed or cleared. */
    public static void addTestPurchase(String skuType, Purchase purchase) {
        synchronized (ownedPurchases) {
            List<Purchase> purchases = ownedPurchases.get(skuType);
            if (purchases == null) {
                purchases = new ArrayList<>();
                ownedPurchases.put(skuType, purchases);
            }
            purchases.add(purchase);
        }
    }

    /** Test hook: drops every purchase added with addTestPurchase. */
    public static void clearTestPurchases() {
        synchronized (ownedPurchases) {
            ownedPurchases.clear();
        }
    }

    public void startConnection(final BillingClientStateListener listener) {
        // Ready at once, even before the setup callback runs, and onBillingServiceDisconnected is
        // never called; the library becomes ready only after it has bound to the Play Store
        // service.
        connected = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    public void endConnection() {
        connected = false;
    }

    public boolean isReady() {
        return connected;
    }

    /** Returns whether the flow started; it then ends not bought, told to the purchases listener. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity is never used and no purchase screen appears, unlike the library, which
        // opens the Play purchase dialog over it.
        if (!connected) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        if (params.getSku() == null || params.getSkuType() == null) {
            return BillingResponse.DEVELOPER_ERROR;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
            }
        });
        return BillingResponse.OK;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!connected) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        synchronized (ownedPurchases) {
            List<Purchase> purchases = ownedPurchases.get(skuType);
            return new Purchase.PurchasesResult(BillingResponse.OK,
                    purchases == null ? new ArrayList<Purchase>() : new ArrayList<>(purchases));
        }
    }

    /** The store lists no product here, so the answer is an empty list. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final int responseCode = !connected ? BillingResponse.SERVICE_DISCONNECTED
                : params.getSkusList() == null || params.getSkuType() == null ? BillingResponse.DEVELOPER_ERROR
                : BillingResponse.OK;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(responseCode,
                        responseCode == BillingResponse.OK ? new ArrayList<SkuDetails>() : null);
            }
        });
    }

    /** Removes the owned purchase with this token; ITEM_NOT_OWNED when there is none. */
    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        final int responseCode = !connected ? BillingResponse.SERVICE_DISCONNECTED
                : removeOwnedPurchase(purchaseToken) ? BillingResponse.OK
                : BillingResponse.ITEM_NOT_OWNED;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(responseCode, purchaseToken);
            }
        });
    }

    private static boolean removeOwnedPurchase(String purchaseToken) {
        synchronized (ownedPurchases) {
            for (List<Purchase> purchases : ownedPurchases.values()) {
                for (Iterator<Purchase> it = purchases.iterator(); it.hasNext(); ) {
                    if (it.next().getPurchaseToken().equals(purchaseToken)) {
                        it.remove();
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
