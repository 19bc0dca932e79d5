/*
 * Every public call goes through runConnected, which runs the request on a live connection or
 * queues it and starts a single connection. A successful setup runs the queue in order; a failed
 * one drops it and reports billing as unavailable. Purchases from queryPurchases and from a
 * purchase flow both pass through deliverPurchases, which keeps only the ones whose signature
 * verifies. destroy() sets client to null, and runConnected and every asynchronous callback test
 * that first and then do nothing. A successful consume starts a fresh read of the owned purchases.
 */
package com.obrara.smileyapplibrary.helpers;

import android.app.Activity;
import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.obrara.smileyapplibrary.util.Logger;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the Play billing client for one activity: connects, reads the owned in-app purchases,
 * loads prices, starts purchase flows and consumes purchases. Every purchase is checked against
 * the app's public key before it is reported as owned.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /** What the activity hears from the billing manager. */
    public interface BillingUpdatesListener {
        /** Connected to the billing service. */
        void onSetupDone();

        /** The connection was lost or closed. */
        void onTeardown();

        /** The service answered that in-app billing is not available. */
        void onBillingUnavailable(int responseCode);

        /**
         * Owned purchases, after a purchase flow (fromPurchaseFlow) or a new read of the owned
         * purchases; rejected tells that a purchase failed the signature check and was left out.
         */
        void onPurchasesRead(List<Purchase> purchases, boolean rejected, boolean fromPurchaseFlow);

        void onPurchaseFlowClosed();

        void onPurchaseFlowFailed();

        void onPricesRead(List<SkuDetails> skuDetails);

        void onConsumed(String purchaseToken, int responseCode);
    }

    private final Activity activity;
    private final BillingUpdatesListener listener;
    private final String publicKey;
    /**
     * Null after destroy(); that null is the only marker that the manager is finished.
     */
    private BillingClient client;
    /**
     * True between a successful setup and a disconnect or destroy.
     */
    private boolean connected;
    /**
     * True while startConnection is outstanding, so later requests only join the queue instead of
     * starting a second connection.
     */
    private boolean connecting;
    /** Requests waiting for the connection. */
    private final List<Runnable> pendingRequests = new ArrayList<>();

    /**
     * @param publicKey the app's base64 X.509 RSA key the purchases are signed with; purchases do
     *                  not verify without it.
     */
    public BillingManager(Activity activity, String publicKey, BillingUpdatesListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.publicKey = publicKey;
        // This manager is the purchases listener, so purchase-flow results arrive in
        // onPurchasesUpdated.
        client = BillingClient.newBuilder(activity).setListener(this).build();
    }

    /** Runs the request now when connected, else once connected. Nothing runs after destroy(). */
    private void runConnected(Runnable request) {
        // After destroy() the request is dropped without any listener call.
        if (client == null) {
            return;
        }
        if (connected) {
            request.run();
            return;
        }
        // Queued before the connecting check, so a request that arrives while a connection is
        // under way still runs when it completes.
        pendingRequests.add(request);
        if (connecting) {
            return;
        }
        connecting = true;
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                connecting = false;
                if (client == null) {
                    return;
                }
                // The queue is copied and cleared before anything runs. connected is already true
                // when onSetupDone or a request calls runConnected again, so such a call runs at
                // once instead of changing the list being looped over.
                List<Runnable> requests = new ArrayList<>(pendingRequests);
                pendingRequests.clear();
                if (responseCode == BillingClient.BillingResponse.OK) {
                    connected = true;
                    listener.onSetupDone();
                    for (Runnable waiting : requests) {
                        // Checked again for each request because onSetupDone or an earlier request
                        // may have called destroy().
                        if (client != null) {
                            waiting.run();
                        }
                    }
                } else {
                    // After a failed setup the queued requests are gone and connected stays false,
                    // so the next request tries to connect again.
                    listener.onBillingUnavailable(responseCode);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                connecting = false;
                // The next request connects again. Requests still queued when a disconnect arrives
                // during setup run with that next attempt.
                connected = false;
                if (client != null) {
                    listener.onTeardown();
                }
            }
        });
    }

    /** Reads the owned in-app purchases. */
    public void queryPurchases() {
        runConnected(new Runnable() {
            @Override
            public void run() {
                // The result comes back directly, so the purchases are delivered inside this
                // request.
                Purchase.PurchasesResult result = client.queryPurchases(BillingClient.SkuType.INAPP);
                if (result.getResponseCode() == BillingClient.BillingResponse.OK) {
                    // false tells the listener this is a fresh read and not the end of a purchase
                    // flow.
                    deliverPurchases(result.getPurchasesList(), false);
                } else {
                    Logger.logInfo("BillingManager queryPurchases response " + result.getResponseCode());
                }
            }
        });
    }

    /** Loads the details (prices) of the given in-app skus. */
    public void querySkuDetails(final List<String> skus) {
        runConnected(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(skus)
                        .setType(BillingClient.SkuType.INAPP)
                        .build();
                client.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                        // The answer is asynchronous and may come after destroy(); it is dropped
                        // then.
                        if (client == null) {
                            return;
                        }
                        if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null) {
                            listener.onPricesRead(skuDetailsList);
                        } else {
                            Logger.logInfo("BillingManager querySkuDetails response " + responseCode);
                        }
                    }
                });
            }
        });
    }

    /** Starts the Play purchase flow for the sku; the result arrives in onPurchasesUpdated. */
    public void launchPurchaseFlow(final String sku, final String billingType) {
        runConnected(new Runnable() {
            @Override
            public void run() {
                BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setSku(sku)
                        .setType(billingType)
                        .build();
                int responseCode = client.launchBillingFlow(activity, params);
                // The returned code tells only whether the flow could start; OK needs nothing
                // here, because the purchase itself arrives in onPurchasesUpdated.
                if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                    listener.onPurchaseFlowClosed();
                } else if (responseCode != BillingClient.BillingResponse.OK) {
                    listener.onPurchaseFlowFailed();
                }
            }
        });
    }

    /** Consumes the purchase, so its sku can be bought again. */
    public void consume(final String purchaseToken) {
        runConnected(new Runnable() {
            @Override
            public void run() {
                client.consumeAsync(purchaseToken, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(int responseCode, String token) {
                        if (client == null) {
                            return;
                        }
                        // Every consume result reaches the listener, failures included; only a
                        // success reads the owned purchases again so the listener gets the new
                        // list.
                        listener.onConsumed(token, responseCode);
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            queryPurchases();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (client == null) {
            return;
        }
        // OK with a null list becomes an empty verified list in deliverPurchases.
        if (responseCode == BillingClient.BillingResponse.OK) {
            deliverPurchases(purchases, true);
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            listener.onPurchaseFlowClosed();
        } else {
            listener.onPurchaseFlowFailed();
        }
    }

    private void deliverPurchases(List<Purchase> purchases, boolean fromPurchaseFlow) {
        List<Purchase> verified = new ArrayList<>();
        boolean rejected = false;
        // Example: three purchases with one that fails verification give a two-item list and
        // rejected true; a null list gives an empty list and rejected false.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (isSignatureValid(purchase.getOriginalJson(), purchase.getSignature())) {
                    verified.add(purchase);
                } else {
                    rejected = true;
                }
            }
        }
        listener.onPurchasesRead(verified, rejected, fromPurchaseFlow);
    }

    /** True only when the signature is the SHA1withRSA signature of the data under the app's key. */
    private boolean isSignatureValid(String signedData, String signature) {
        // A missing key, data or signature counts as invalid, so without a public key no purchase
        // is ever reported as owned.
        if (publicKey == null || publicKey.isEmpty() || signedData == null || signature == null || signature.isEmpty()) {
            return false;
        }
        try {
            // The key is decoded and parsed on every call. A malformed key or signature throws
            // into the catch and makes the purchase invalid.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The bytes checked are the UTF-8 encoding of the purchase's original JSON exactly as
            // it was received.
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Logger.logError("BillingManager isSignatureValid", e);
            return false;
        }
    }

    /** Closes the connection; the manager is not used afterwards. */
    public void destroy() {
        // Queued requests are dropped. A connection attempt still under way finds client null in
        // its callback and does nothing.
        pendingRequests.clear();
        if (client != null) {
            // endConnection is called only on a ready client; a client that is still connecting is
            // simply released.
            if (client.isReady()) {
                client.endConnection();
            }
            client = null;
        }
        // onTeardown is sent here only if a connection had been made, because the disconnect
        // callback now sees a null client and stays silent.
        if (connected) {
            connected = false;
            listener.onTeardown();
        }
    }
}
