package com.obrara.smileyapplibrary.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.d;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.h;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.model.emoji.EmojiCode;
import com.obrara.smileyapplibrary.preferences.GlobalPreferences;
import com.obrara.smileyapplibrary.preferences.PreferenceManager2;
import com.obrara.smileyapplibrary.util.BitmapUtils;
import com.obrara.smileyapplibrary.util.Logger;
import com.obrara.smileyapplibrary.util.MarketUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

/**
 * Premium purchase screen. It shows the price, an owned state or an unavailable state, and starts
 * the in-app purchase when the buy image is tapped.
 */
public class StoreActivity extends BaseToolbarActivity {

    private TextView priceText;
    private ImageView buyImage;
    private TextView priceFullText;
    private TextView waitDotsText;
    protected PreferenceManager2 billingStore = new PreferenceManager2();
    protected GlobalPreferences preferences3 = new GlobalPreferences();
    private AVLoadingIndicatorView loadingIndicator;
    private View loadingWrapper;
    /**
     * True only after buy was tapped here. Purchase updates that arrive without it only refresh
     * the views.
     */
    private boolean purchaseInProgress;

    /**
     * True means a purchase is pending: the main group is disabled and the wait dots are shown.
     * False restores both.
     */
    private void setBuyEnabled(boolean isActive) {
        mainViewGroup.setEnabled(! isActive);
        waitDotsText.setVisibility(isActive ? View.VISIBLE : View.GONE);
    }

    /**
     * There are three states: n_2 set shows the check and thanks, neither n_2 nor s shows prices,
     * and otherwise billing is reported unavailable.
     */
    private void updateBuyViews() {
        if (n_2) {
            buyImage.setImageResource(R.drawable.check_circle);
            priceText.setText(R.string.thanks);
        } else if (! s) {
            String priceFullInfo = D();
            String priceInfo = C();
            priceText.setText(priceInfo);
            // The full price is shown struck through only when it differs from the current price.
            // The early return skips hiding priceFullText at the end.
            if (priceFullInfo != null && ! priceFullInfo.equals(priceInfo)) {
                priceFullText.setText(priceFullInfo);
                priceFullText.setVisibility(View.VISIBLE);
                BitmapUtils.applyStrikeThrough(priceFullText);
            }
            return;
        }else {
            // setTextAppearance(int) exists only from API 23; older versions need the Context
            // overload.
            if (Build.VERSION.SDK_INT < 23) {
                priceText.setTextAppearance(this, R.style.RedWarningFont);
            } else {
                priceText.setTextAppearance(R.style.RedWarningFont);
            }
            buyImage.setImageResource(R.drawable.alert_outline);

            buyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the icon and the text open the market page for the package
                    // "com.google.android.gms".
                    MarketUtils.openMarketPage(StoreActivity.this, "com.google.android.gms", W());
                }
            });

            priceText.setText(R.string.iab_not_available);
            priceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MarketUtils.openMarketPage(StoreActivity.this, "com.google.android.gms", W());
                }
            });
        }
        priceFullText.setVisibility(View.GONE);
    }

    @Override
    public void a(List<h> purchases, boolean payloadError) {

        super.a(purchases, payloadError);
        // Cleared first so the wait state ends on every path through this callback.
        setBuyEnabled(false);
        if (purchaseInProgress){
            if (payloadError) {
                a("buy", "result", "payload-error", "store");
                new d.a_2(this)
                        .a(getString(R.string.error))
                        .a(R.string.purchase_error)
                        .a("OK", null)
                        .c();
                setBuyEnabled(false);
                return;
            }

            // A null list during a purchase returns without refreshing the views.
            if (purchases == null) return;
            for (h p : purchases){
                // Only a purchase equal to Y() counts. If none matches, the views are not
                // refreshed on this path.
                if (p.equals(Y())){
                    a("buy", "result", "success", "store");
                    new d.a_2(this)
                            .a(getString(R.string.thanks))
                            .b(getString(R.string.thanks_premium_version) + " " + EmojiCode.THUMBS_UP)
                            .a("OK", null)
                            .c();

                    // The owned state is stored in termsAccepted of the global preferences, which
                    // onCreate reads back.
                    n_2 = true;
                    preferences3.termsAccepted = n_2;
                    billingStore.saveGlobalPreferences(StoreActivity.this, preferences3);
                    r();
                    return;
                }
            }
        }else {
            r();
        }

        setBuyEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        X().a();
        super.a(savedInstanceState, ! h().booleanValue());
        setupLayout(R.layout.activity_store_layout, R.string.premium_version);
        X().c();
        loadingIndicator = (AVLoadingIndicatorView)findViewById(R.id.avloading);
        loadingWrapper = findViewById(R.id.loadingViewWrapper);
        buyImage = (ImageView)findViewById(R.id.image_buy);

        buyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When already owned, a tap shows the order id instead of buying. Nothing is shown
                // while x is null.
                if (n_2 || s){
                    a("buy", "info-buy", "full", "store");
                    if (x == null) return;
                    new d.a_2(StoreActivity.this)
                            .a("Order ID")
                            .b(x.a())
                            .a("OK", null)
                            .c();
                }else{
                    a("buy", "click-buy", "full", "store");
                    setBuyEnabled(true);
                    // Set before the purchase flow starts, so the update callback treats the
                    // result as this user's purchase.
                    purchaseInProgress = true;
                    try {
                        X().g();
                        v.a(Y(), "inapp");
                    }catch (Exception ex){
                        Logger.logError("StoreActivity onCreate", ex);
                        new d.a_2(StoreActivity.this)
                                .a("In-app issue")
                                .b(ex.getMessage())
                                .c();
                    }
                }
            }
        });

        priceText = (TextView)findViewById(R.id.text_price);
        priceFullText = (TextView)findViewById(R.id.text_price_full);
        waitDotsText = (TextView)findViewById(R.id.text_wait_dots);

        // The saved owned flag is read before the first refresh, so an owner sees thanks right
        // away.
        n_2 = new PreferenceManager2().loadGlobalPreferences(this).termsAccepted;

        r();

        // This overrides what r() just showed: the spinner stays up until r or t runs again.
        buyImage.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        loadingWrapper.setVisibility(View.VISIBLE);

        w = true;
        N();
    }

    @Override
    public void p() {
        setBuyEnabled(false);
        a("buy", "result", "cancel", "store");
    }

    @Override
    public void q() {
        a("buy", "result", "failure", "store");
        setBuyEnabled(false);
        new d.a_2(this)
                .a(getString(R.string.error))
                .b(getString(R.string.purchase_error) + ". " + getString(R.string.contact_us))
                .a("OK", null)
                .c();
    }

    /**
     * r and t both end the loading state and refresh the buy views; s only refreshes.
     */
    @Override
    protected void r() {
        super.r();
        buyImage.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        loadingWrapper.setVisibility(View.GONE);
        updateBuyViews();

    }

    @Override
    protected void s() {
        super.s();
        updateBuyViews();
    }



    @Override
    protected void t() {
        super.t();
        buyImage.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        loadingWrapper.setVisibility(View.GONE);
        updateBuyViews();
    }
}
