/*
 * Shows the premium in-app purchase: its price, a thank-you state once it is owned, or a notice
 * when billing is unavailable. onCreate wires the buy button, reads the stored owned flag, shows a
 * spinner and starts billing. onBillingReady and onPurchasesChanged later hide the spinner and
 * call updateBuyViews, and onPricesLoaded only refreshes. A tap on the buy image either starts the
 * purchase flow, setting purchaseInProgress, or shows the order id. onPurchasesUpdated turns a
 * purchase of the premium sku into a saved owned flag and a thank-you dialog.
 */
package com.obrara.smileyapplibrary.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.model.emoji.EmojiCode;
import com.obrara.smileyapplibrary.preferences.GlobalPreferences;
import com.obrara.smileyapplibrary.preferences.AppPreferenceManager;
import com.obrara.smileyapplibrary.util.BitmapUtils;
import com.obrara.smileyapplibrary.util.Logger;
import com.obrara.smileyapplibrary.util.MarketUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class StoreActivity extends BaseToolbarActivity {

    private TextView priceText;
    private ImageView buyImage;
    private TextView priceFullText;
    private TextView waitDotsText;
    /**
     * This manager reads and writes the global preferences whose termsAccepted field holds the
     * owned flag.
     */
    protected AppPreferenceManager billingStore = new AppPreferenceManager();
    /**
     * Before being saved in onPurchasesUpdated, this is replaced by a freshly loaded copy.
     */
    protected GlobalPreferences preferences3 = new GlobalPreferences();
    private AVLoadingIndicatorView loadingIndicator;
    private View loadingWrapper;
    /**
     * Set when a purchase is started from this screen; onPurchasesUpdated shows result dialogs
     * only while it is true.
     */
    private boolean purchaseInProgress;

    /**
     * While busy, the main container is disabled and the wait dots are shown; every purchase
     * callback here clears busy again.
     */
    private void setBusy(boolean busy) {
        mainViewGroup.setEnabled(! busy);
        waitDotsText.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    /**
     * There are three states: premiumUnlocked set shows the check and thanks, neither
     * premiumUnlocked nor isPlayServicesOutdated() shows prices, and otherwise billing is reported
     * unavailable.
     */
    private void updateBuyViews() {
        if (premiumUnlocked) {
            buyImage.setImageResource(R.drawable.check_circle);
            priceText.setText(R.string.thanks);
        } else if (! isPlayServicesOutdated()) {
            // If the B price differs from the regular price, it is shown struck through next to
            // it. For example, a B price of 4.99 and a price of 2.99 shows 2.99 with 4.99 struck
            // through. A null or equal B price leaves priceFullText untouched.
            String priceFullInfo = getPremiumBPrice();
            String priceInfo = getPremiumPrice();
            priceText.setText(priceInfo);
            if (priceFullInfo != null && ! priceFullInfo.equals(priceInfo)) {
                priceFullText.setText(priceFullInfo);
                priceFullText.setVisibility(View.VISIBLE);
                BitmapUtils.applyStrikeThrough(priceFullText);
            }
            // The early return skips the GONE at the end, so priceFullText keeps its visibility
            // from an earlier call.
            return;
        }else {
            // Before API 23 the two-argument setTextAppearance(Context, int) is used; from API 23
            // on, the one-argument form is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                priceText.setTextAppearance(this, R.style.RedWarningFont);
            } else {
                priceText.setTextAppearance(R.style.RedWarningFont);
            }
            buyImage.setImageResource(R.drawable.alert_outline);

            // Both the icon and the warning text open the market page for the package
            // com.google.android.gms, passing shouldOpenWebStore() through.
            buyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MarketUtils.openMarketPage(StoreActivity.this, "com.google.android.gms", shouldOpenWebStore());
                }
            });

            priceText.setText(R.string.iab_not_available);
            priceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MarketUtils.openMarketPage(StoreActivity.this, "com.google.android.gms", shouldOpenWebStore());
                }
            });
        }
        // Only the owned and unavailable branches reach this line.
        priceFullText.setVisibility(View.GONE);
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases, boolean payloadError) {

        super.onPurchasesUpdated(purchases, payloadError);
        // Busy is cleared for every update, including updates not started from this screen.
        setBusy(false);
        if (purchaseInProgress){
            // A payload error ends the path with an error dialog, and no purchase in the list is
            // examined.
            if (payloadError) {
                logAnalyticsEvent("buy", "result", "payload-error", "store");
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.error))
                        .setMessage(R.string.purchase_error)
                        .setPositiveButton("OK", null)
                        .show();
                setBusy(false);
                return;
            }

            // A null list after a started purchase returns without refreshing the views.
            if (purchases == null) return;
            for (Purchase p : purchases){
                // Only a purchase of the premium sku counts. If none matches, the views are not
                // refreshed on this path.
                if (p.getSku().equals(getPremiumSku())){
                    logAnalyticsEvent("buy", "result", "success", "store");
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.thanks))
                            .setMessage(getString(R.string.thanks_premium_version) + " " + EmojiCode.THUMBS_UP)
                            .setPositiveButton("OK", null)
                            .show();

                    // The owned state is stored in termsAccepted of the global preferences, which
                    // onCreate reads back. They are loaded first so the other settings are kept.
                    premiumUnlocked = true;
                    preferences3 = billingStore.loadGlobalPreferences(StoreActivity.this);
                    preferences3.termsAccepted = premiumUnlocked;
                    billingStore.saveGlobalPreferences(StoreActivity.this, preferences3);
                    // onPurchasesChanged hides the spinner and redraws the buy views in their
                    // owned state.
                    onPurchasesChanged();
                    return;
                }
            }
        }else {
            onPurchasesChanged();
        }

        // Reached when a started purchase produced no premium sku, or when no purchase was in
        // progress.
        setBusy(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The startup controller is told when creation starts and again once setupLayout has built
        // the views.
        getStartupController().onCreateStarted();
        super.onCreateSettingSkipGameHelper(savedInstanceState, !isSubscribedAndNotAdFree());
        // setupLayout uses the shared transition, so on API 21 and up mainViewGroup is hidden and
        // then revealed; setBusy also relies on it.
        setupLayout(R.layout.activity_store_layout, R.string.premium_version);
        getStartupController().onLayoutReady();
        loadingIndicator = (AVLoadingIndicatorView)findViewById(R.id.avloading);
        loadingWrapper = findViewById(R.id.loadingViewWrapper);
        buyImage = (ImageView)findViewById(R.id.image_buy);

        buyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When already owned, a tap shows the order id instead of buying. Nothing is shown
                // while fullPurchase is null.
                if (premiumUnlocked || isPlayServicesOutdated()){
                    logAnalyticsEvent("buy", "info-buy", "full", "store");
                    if (fullPurchase == null) return;
                    new AlertDialog.Builder(StoreActivity.this)
                            .setTitle("Order ID")
                            .setMessage(fullPurchase.getOrderId())
                            .setPositiveButton("OK", null)
                            .show();
                }else{
                    logAnalyticsEvent("buy", "click-buy", "full", "store");
                    // Busy is set before the flow starts; onPurchaseFlowClosed,
                    // onPurchaseFlowFailed and onPurchasesUpdated clear it.
                    setBusy(true);
                    purchaseInProgress = true;
                    try {
                        getStartupController().onPurchaseFlowStarting();
                        // Any exception raised while starting the flow is logged and shown in a
                        // dialog with its message.
                        billingManager.launchPurchaseFlow(getPremiumSku(), "inapp");
                    }catch (Exception ex){
                        Logger.logError("StoreActivity onCreate", ex);
                        new AlertDialog.Builder(StoreActivity.this)
                                .setTitle("In-app issue")
                                .setMessage(ex.getMessage())
                                .show();
                    }
                }
            }
        });

        priceText = (TextView)findViewById(R.id.text_price);
        priceFullText = (TextView)findViewById(R.id.text_price_full);
        waitDotsText = (TextView)findViewById(R.id.text_wait_dots);

        // The owned flag is read from termsAccepted of the global preferences, where
        // onPurchasesUpdated saves it.
        premiumUnlocked = new AppPreferenceManager().loadGlobalPreferences(this).termsAccepted;

        onPurchasesChanged();

        // This overrides what onPurchasesChanged() just showed: the spinner stays up until
        // onPurchasesChanged or onBillingReady runs again.
        buyImage.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        loadingWrapper.setVisibility(View.VISIBLE);

        billingReady = true;
        initBillingManager();
    }

    @Override
    public void onPurchaseFlowClosed() {
        // Closing the flow only clears busy and logs. purchaseInProgress stays true, so a later
        // purchase update still shows result dialogs.
        setBusy(false);
        logAnalyticsEvent("buy", "result", "cancel", "store");
    }

    @Override
    public void onPurchaseFlowFailed() {
        // A failed flow shows the purchase error text followed by the contact_us string.
        logAnalyticsEvent("buy", "result", "failure", "store");
        setBusy(false);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.error))
                .setMessage(getString(R.string.purchase_error) + ". " + getString(R.string.contact_us))
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * onPurchasesChanged and onBillingReady both end the loading state and refresh the buy views;
     * onPricesLoaded only refreshes.
     */
    @Override
    protected void onPurchasesChanged() {
        super.onPurchasesChanged();
        buyImage.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        loadingWrapper.setVisibility(View.GONE);
        updateBuyViews();

    }

    @Override
    protected void onPricesLoaded() {
        super.onPricesLoaded();
        updateBuyViews();
    }



    @Override
    protected void onBillingReady() {
        super.onBillingReady();
        buyImage.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        loadingWrapper.setVisibility(View.GONE);
        updateBuyViews();
    }
}
