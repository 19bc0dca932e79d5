/*
 * Fills a recycled PackageViewHolder card from either a PackageInfo or a
 * DownloadablePackageDefinition, and wires its taps to store pages, app launches, activity results
 * or the package detail page. bindPackage and bindDownloadablePackage are the full binds: they
 * clear the six shared click targets, reset the badge, price, colours and rate button, and then
 * attach one listener to all six. bindPackageStatus and bindPriceText only lay billing details
 * over that, replacing the price text and, when Play services are outdated, the go and price
 * listeners. They never hide noPromoPriceView or reset colours, so a holder keeps a stale
 * struck-through price unless a full bind ran before them. All state lives in the holder's views,
 * the activity's preferences and its price and purchase maps.
 */
package com.obrara.smileyapplibrary.packages;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.activities.DownloadablePackageActivity;
import com.obrara.smileyapplibrary.activities.SmileyAppActivity;
import com.obrara.smileyapplibrary.activities.SmileyMainActivity;
import com.obrara.smileyapplibrary.enums.PackageState;
import com.obrara.smileyapplibrary.model.DownloadablePackageDefinition;
import com.obrara.smileyapplibrary.model.LocaleHelper;
import com.obrara.smileyapplibrary.util.AppHelper;
import com.obrara.smileyapplibrary.util.BitmapUtils;
import com.obrara.smileyapplibrary.util.FormatUtils;
import com.obrara.smileyapplibrary.util.MarketUtils;

import java.io.File;

public class PackageCardBinder {
    /**
     * Detaches the listeners from the same six views that setClickListeners fills, so a recycled
     * card cannot fire the previous package's action. The rate button is not included because each
     * full bind replaces its listener directly.
     */
    private static void clearClickListeners(PackageViewHolder holder) {
        holder.titleView.setOnClickListener(null);
        holder.descriptionView.setOnClickListener(null);
        holder.icon.setOnClickListener(null);
        holder.goButton.setOnClickListener(null);
        holder.priceView.setOnClickListener(null);
        holder.noPromoPriceView.setOnClickListener(null);
    }

    /**
     * Gives all six clickable views one shared listener, so tapping the title, description, icon,
     * price or go button all do the same thing.
     */
    private static void setClickListeners(PackageViewHolder holder, View.OnClickListener listener) {
        holder.titleView.setOnClickListener(listener);
        holder.descriptionView.setOnClickListener(listener);
        holder.icon.setOnClickListener(listener);
        holder.goButton.setOnClickListener(listener);
        holder.priceView.setOnClickListener(listener);
        holder.noPromoPriceView.setOnClickListener(listener);
    }

    /**
     * Overlays purchase and price information on a card already bound by bindPackage, and does
     * nothing for packages without a sku. Cases are checked in order: outdated Play services turn
     * price and go button into a warning; either premium sku shows thanks or the premium prices;
     * an owned sku or an installed paid package shows thanks; anything else shows store prices.
     */
    public static void bindPackageStatus(final PackageInfo packageInfo, final PackageViewHolder holder, final SmileyAppActivity activity) {
        if (packageInfo.getSku() != null) {
            // The state is cached inside PackageInfo, so this is normally the same state
            // bindPackage used.
            PackageState packageState = packageInfo.resolveState(activity);

            if (activity.isPlayServicesOutdated()) {
                // Before API 23 only the setTextAppearance(Context, int) form exists; the
                // single-argument form is used from API 23 on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    holder.priceView.setTextAppearance(activity, R.style.RedWarningFont);
                } else {
                    holder.priceView.setTextAppearance(R.style.RedWarningFont);
                }
                holder.goButton.setOnClickListener(null);
                holder.goButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the store page for the Google Play services package, passing along
                        // the activity's web-store choice.
                        MarketUtils.openMarketPage(activity, "com.google.android.gms", activity.shouldOpenWebStore());
                    }
                });
                holder.goButton.setImageResource(R.drawable.alert_outline);
                holder.priceView.setText(R.string.iab_not_available);
                holder.priceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MarketUtils.openMarketPage(activity, "com.google.android.gms", activity.shouldOpenWebStore());
                    }
                });
            } else {
                // Either the regular or the B premium sku on a card stands for the same premium
                // unlock.
                if ((activity.getPremiumSku().equals(packageInfo.getSku()) || activity.getPremiumBSku().equals(packageInfo.getSku()))) {
                    if (activity.isPremiumUnlocked()) {
                        holder.goButton.setImageResource(R.drawable.check_circle);
                        holder.goButton.setOnClickListener(null);
                        holder.priceView.setText(R.string.thanks);
                    } else {
                        // The B price is struck through beside the regular premium price only when
                        // it is known and differs. For example, price "$2.99" and B price "$4.99"
                        // show "$2.99" with "$4.99" crossed out, while equal prices leave the
                        // second view hidden.
                        String discountPrice = activity.getPremiumBPrice();
                        String price = activity.getPremiumPrice();
                        holder.priceView.setText(price);
                        if (discountPrice != null && !discountPrice.equals(price)) {
                            holder.noPromoPriceView.setVisibility(View.VISIBLE);
                            holder.noPromoPriceView.setText(discountPrice);
                            BitmapUtils.applyStrikeThrough(holder.noPromoPriceView);
                        }
                    }
                } else if (activity.getPurchasesBySku().get(packageInfo.getSku()) != null ||
                        activity.getPurchasesBySku().get(packageInfo.getSkuNoPromo()) != null ||
                        packageState == PackageState.PAID_PACKAGE_INSTALLED) {
                    {
                        // This branch is reached when either sku has a purchase entry, or when the
                        // package resolved as installed and paid even without one.
                        holder.goButton.setImageResource(R.drawable.check_circle);
                        holder.priceView.setText(R.string.thanks);
                    }
                } else {
                    // The no-promo sku's price comes from the secondary map and the promo sku's
                    // price from the main map; either lookup may return null before prices load.
                    String discountPrice = activity.getSecondaryPackagePrices().get(packageInfo.getSkuNoPromo());
                    String price = activity.getPackagePrices().get(packageInfo.getSku());

                    // A free text marks a paid package that is given away for now. The card reads
                    // Free and strikes through the no-promo price, or the promo price when the
                    // no-promo one is unknown.
                    if (packageInfo.getFreeText() != null) {
                        holder.priceView.setText(R.string.free);
                        String discountString = discountPrice != null ? discountPrice : price;
                        holder.noPromoPriceView.setVisibility(View.VISIBLE);
                        holder.noPromoPriceView.setText(discountString);
                        BitmapUtils.applyStrikeThrough(holder.noPromoPriceView);
                    } else {
                        // For example, price "$0.99" with discountPrice "$1.99" shows "$0.99" and
                        // strikes through "$1.99". If the two match, or discountPrice is null, the
                        // second view stays as bindPackage left it.
                        holder.priceView.setText(price);
                        if (discountPrice != null && !discountPrice.equals(price)) {
                            holder.noPromoPriceView.setVisibility(View.VISIBLE);
                            holder.noPromoPriceView.setText(discountPrice);
                            BitmapUtils.applyStrikeThrough(holder.noPromoPriceView);
                        }
                    }
                }
            }
        }
    }

    /**
     * Does the full bind of a built-in or external package card. It resets everything a recycled
     * holder may carry, derives the card's look from resolveState, and attaches one click action
     * per group of states. forceClose decides whether picking a package also finishes the
     * activity.
     */
    public static void bindPackage(PackageInfo packageInfo, PackageViewHolder holder, SmileyAppActivity activity, boolean forceClose) {
        clearClickListeners(holder);
        // Only downloadable packages show the new badge, so it is hidden here.
        holder.newBadge.setVisibility(View.GONE);
        PackageState packageState = packageInfo.resolveState(activity);

        // A resource icon clears any previous controller URI and shows the id as the placeholder
        // image. Any other id is loaded through Fresco as a res:/ URI, for example id 123 gives
        // "res:/123", with animations auto-played and a generic placeholder shown while it loads.
        if (packageInfo.usesIconResource()) {
            holder.icon.setImageURI((String) null);
            holder.icon.getHierarchy()
                    .setPlaceholderImage(packageInfo.getIconRes());
        } else {
            String iconPath = "res:/" + packageInfo.getIconRes();
            holder.icon.getHierarchy()
                    .setPlaceholderImage(R.drawable.image_placeholder);

            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder request = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(Uri.parse(iconPath)).setAutoPlayAnimations(true);

            com.facebook.drawee.interfaces.DraweeController controller = request.build();
            holder.icon.setController(controller);
        }
        holder.titleView.setText(packageInfo.getTitle());
        holder.descriptionView.setText(packageInfo.getDescription());

        // The rate button shows only for installed free, paid and external packages.
        holder.rateButton.setVisibility(packageState == PackageState.FREE_PACKAGE_INSTALLED ||
                packageState == PackageState.EXTERNAL_APP_INSTALLED ||
                packageState == PackageState.PAID_PACKAGE_INSTALLED
                ? View.VISIBLE : View.GONE);
        // The checked state is kept per package under "like_package_" plus the package id, the
        // same key bindDownloadablePackage uses.
        holder.rateButton.setChecked(activity.preferences.getBoolean("like_package_" + packageInfo.getPackageId()));
        holder.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the button logs a rate event and opens the store page; unchecking only
                // records the new state.
                if (holder.rateButton.isChecked()) {
                    activity.logAnalyticsEvent("package", "rate", packageInfo.getPackageId(), "packages");
                    activity.openMarketPage(packageInfo.getPackageId());
                }
                activity.preferences.putBoolean("like_package_" + packageInfo.getPackageId(), holder.rateButton.isChecked());
            }
        });
        // Built-in packages have no like counter, so any count left by a downloadable card is
        // cleared.
        holder.likeCountView.setText("");
        // Paid and in-app states start with an in-progress text until bindPackageStatus fills in
        // the real price. Free states, including paid packages that are now free, read Free.
        holder.priceView.setText(packageState == PackageState.IN_APP ||
                packageState == PackageState.PAID_PACKAGE_INSTALLED ||
                packageState == PackageState.PAID_PACKAGE_NOT_INSTALLED ?
                R.string.price_in_progress :
                R.string.free);

        // Hidden by default; only the status binders show the struck-through price.
        holder.noPromoPriceView.setVisibility(View.GONE);

        // A light card with dark text is the default; the external-app branch below overrides
        // both.
        holder.card.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        int textColor = ContextCompat.getColor(activity, R.color.colorDarkerGrayText);

        holder.titleView.setTextColor(textColor);
        holder.descriptionView.setTextColor(textColor);
        holder.priceView.setTextColor(textColor);

        View.OnClickListener onClickListener;
        // Every branch, default included, assigns onClickListener, so the final setClickListeners
        // always receives a listener.
        switch (packageState) {
            case FREE_PACKAGE_NOT_INSTALLED:
            case PAID_PACKAGE_NOT_INSTALLED:
            // Packages that are not yet installed, paid or not, send the user to the package's
            // store page.
            case PAID_PACKAGE_NOW_FREE_NOT_INSTALLED:
                holder.goButton.setImageResource(R.drawable.arrow_down_bold_circle);
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.logAnalyticsEvent("package", "get", packageInfo.getPackageId(), "packages");
                        activity.openMarketPage(packageInfo.getPackageId());
                    }
                };
                break;

            case FREE_PACKAGE_INSTALLED:
            case PAID_PACKAGE_INSTALLED:
            case PAID_PACKAGE_NOW_FREE_INSTALLED:
            case INSIDE_FREE_CONTENT:
                // The icon follows the installed flag given to the constructor rather than the
                // resolved state, so an INSIDE_FREE_CONTENT card shows an arrow unless that flag
                // is true.
                holder.goButton.setImageResource(packageInfo.isInstalled() ? R.drawable.check_circle : R.drawable.arrow_right_bold_circle);
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.logAnalyticsEvent("package", "go", packageInfo.getPackageId(), "packages");
                        // Picking a package hands its id and tab position back to the caller as
                        // RESULT_OK; the activity closes only when forceClose is set.
                        Intent result = new Intent();
                        result.putExtra("packageName", packageInfo.getPackageId());
                        result.putExtra("tabPosition", packageInfo.getTabPosition());
                        activity.setResult(Activity.RESULT_OK, result);
                        if (forceClose) {
                            activity.finish();
                        }
                    }
                };
                break;

            case IN_APP:
                holder.goButton.setImageResource(R.drawable.arrow_right_bold_circle);
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.logAnalyticsEvent("package", "go_premium", packageInfo.getPackageId(), "packages");
                        Intent result = new Intent();
                        result.putExtra("packageName", packageInfo.getPackageId());
                        result.putExtra("tabPosition", packageInfo.getTabPosition());
                        // In-app packages also pass their sku. Without forceClose, the store
                        // screen opens instead of the activity closing.
                        result.putExtra("sku", packageInfo.getSku());
                        activity.setResult(Activity.RESULT_OK, result);
                        if (forceClose) {
                            activity.finish();
                        } else {
                            activity.openStoreActivity();
                        }
                    }
                };
                break;

            case EXTERNAL_APP_NOT_INSTALLED:
            case EXTERNAL_APP_INSTALLED:
            default:
                // External apps get a dark card with white text, which sets them apart from packs.
                holder.card.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
                textColor = ContextCompat.getColor(activity, android.R.color.white);

                holder.titleView.setTextColor(textColor);
                holder.descriptionView.setTextColor(textColor);
                holder.priceView.setTextColor(textColor);
                holder.goButton.setImageResource(packageState == PackageState.EXTERNAL_APP_INSTALLED ? R.drawable.check_circle : R.drawable.arrow_down_bold_circle);
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The state captured at bind time decides the action: an installed app is
                        // launched, otherwise its store page opens.
                        if (packageState == PackageState.EXTERNAL_APP_INSTALLED) {
                            activity.logAnalyticsEvent("package", "get", packageInfo.getPackageId(), "packages");
                            AppHelper.launchApp(activity, packageInfo.getPackageId());
                        } else {
                            activity.logAnalyticsEvent("package", "get", packageInfo.getPackageId(), "packages");
                            activity.openMarketPage(packageInfo.getPackageId());
                        }
                    }
                };
                break;
        }

        // This runs last, so the listener chosen by the switch covers all six views that were
        // cleared at the start.
        setClickListeners(holder, onClickListener);
    }

    /**
     * Does the full bind of a downloadable package card. The like count and rate button come from
     * the stored like flag, and the icon comes from a local file, a resource or a URL. Every
     * clickable view opens the package's detail page.
     */
    public static void bindDownloadablePackage(final DownloadablePackageDefinition definition, final PackageViewHolder holder, final SmileyAppActivity activity) {
        boolean liked = activity.preferences.getBoolean("like_package_" + definition.id);
        // A stored like adds one to definition.likes in the shown count; for example, likes 41 and
        // liked shows formatCount(42).
        int likeDelta = liked ? 1 : 0;

        clearClickListeners(holder);

        Uri iconUri;
        // Icon sources are tried in order: a local icon file, then a positive resource id as
        // res:/, and otherwise the icon URL.
        if (definition.getIconFilePath() != null) {
            iconUri = Uri.fromFile(new File(definition.getIconFilePath()));
        } else {
            iconUri = Uri.parse(definition.getIconRes() > 0 ? "res:/" + definition.getIconRes() : definition.getIconURL());
        }

        holder.icon.getHierarchy()
                .setPlaceholderImage(R.drawable.image_placeholder);

        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder request = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(iconUri).setAutoPlayAnimations(true);

        com.facebook.drawee.interfaces.DraweeController controller = request.build();
        holder.icon.setController(controller);

        // The badge shows for new packages or new versions; red marks a new package, and cyan a
        // package that only has a new version.
        holder.newBadge.setVisibility(definition.isNew || definition.hasNewVersion ? View.VISIBLE : View.GONE);
        holder.newBadge.setColorFilter(ContextCompat.getColor(activity, definition.isNew ? R.color.materialRed : R.color.materialCyan));

        // Title and description are picked for LocaleHelper's current locale string.
        holder.titleView.setText(definition.getTranslatedTitle(LocaleHelper.getLocaleString()));
        holder.descriptionView.setText(definition.getTranslatedDescription(LocaleHelper.getLocaleString()));
        holder.likeCountView.setText(FormatUtils.formatCount(definition.likes + likeDelta));
        holder.rateButton.setChecked(liked);
        holder.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is recomputed from the unchanged definition.likes, so toggling moves
                // the shown number between likes and likes + 1 and never drifts.
                boolean liked = holder.rateButton.isChecked();
                activity.preferences.putBoolean("like_package_" + definition.id, liked);
                int likeDelta = liked ? 1 : 0;
                holder.likeCountView.setText(FormatUtils.formatCount(definition.likes + likeDelta));

                // Only a like is passed on through incrementLikes; unliking changes just the local
                // flag and the shown count.
                if (liked) {
                    activity.incrementLikes(definition.id);
                }
            }
        });

        // Free packs read Free; others keep the in-progress text until bindPriceText supplies a
        // price.
        holder.priceView.setText(definition.isFree() ? R.string.free : R.string.price_in_progress);

        holder.noPromoPriceView.setVisibility(View.GONE);

        holder.card.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        int textColor = ContextCompat.getColor(activity, R.color.colorDarkerGrayText);

        holder.titleView.setTextColor(textColor);
        holder.descriptionView.setTextColor(textColor);
        holder.priceView.setTextColor(textColor);

        // Installed packs show a check, and others show an arrow toward their page.
        holder.goButton.setImageResource(definition.isInstalled() ? R.drawable.check_circle : R.drawable.arrow_right_bold_circle);

        setClickListeners(holder, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.logAnalyticsEvent("package", "open_package_page", definition.id, "packages");
                openPackagePage(activity, holder, definition);
            }
        });
    }

    /**
     * Opens the package's detail activity for a result under REQUEST_PACKAGE, animating the card
     * icon into the page as the shared element named "sharedImage".
     */
    private static void openPackagePage(SmileyAppActivity activity, PackageViewHolder holder, DownloadablePackageDefinition definition) {
        Intent i = new Intent(activity, DownloadablePackageActivity.class);
        i.putExtra("package_id", definition.id);

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                holder.icon,
                "sharedImage");

        // The startActivityForResult overload that takes an options Bundle exists only from API
        // 16, so older devices start the page without the transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Results come back to the activity's onActivityResult under request code REQUEST_PACKAGE.
            activity.startActivityForResult(i, SmileyMainActivity.REQUEST_PACKAGE, options.toBundle());
        } else {
            activity.startActivityForResult(i, SmileyMainActivity.REQUEST_PACKAGE);
        }
    }

    /**
     * Lays price details over a downloadable card, and only when the pack has a sku or a no-promo
     * sku. Outdated Play services give the same warning and store link as bindPackageStatus, and a
     * purchase of either sku shows thanks. Otherwise prices come from the activity's maps.
     */
    public static void bindPriceText(final DownloadablePackageDefinition definition, final PackageViewHolder holder, final SmileyAppActivity activity) {
        if (definition.sku != null || definition.skuNoPromo != null) {
            if (activity.isPlayServicesOutdated()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    holder.priceView.setTextAppearance(activity, R.style.RedWarningFont);
                } else {
                    holder.priceView.setTextAppearance(R.style.RedWarningFont);
                }
                holder.goButton.setOnClickListener(null);
                holder.goButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MarketUtils.openMarketPage(activity, "com.google.android.gms", activity.shouldOpenWebStore());
                    }
                });
                holder.goButton.setImageResource(R.drawable.alert_outline);
                holder.priceView.setText(R.string.iab_not_available);
                holder.priceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MarketUtils.openMarketPage(activity, "com.google.android.gms", activity.shouldOpenWebStore());
                    }
                });
            } else if (activity.getPurchasesBySku().get(definition.sku) != null ||
                    activity.getPurchasesBySku().get(definition.skuNoPromo) != null) {
                holder.goButton.setImageResource(R.drawable.check_circle);
                holder.priceView.setText(R.string.thanks);
            } else {
                // Either price may be null until the store has returned it.
                String price = activity.getPackagePrices().get(definition.sku);
                String discountPrice = activity.getSecondaryPackagePrices().get(definition.skuNoPromo);

                // A non-null adUnitSpecialFreePackage makes the card read Free and strike through
                // the no-promo price, or the main price when the no-promo one is unknown.
                if (definition.adUnitSpecialFreePackage != null) {
                    holder.priceView.setText(R.string.free);
                    discountPrice = discountPrice != null ? discountPrice : price;
                    holder.noPromoPriceView.setVisibility(View.VISIBLE);
                    holder.noPromoPriceView.setText(discountPrice);
                    BitmapUtils.applyStrikeThrough(holder.noPromoPriceView);
                } else {
                    // Rewarded video packs show both options, for example "Free / $0.99" when the
                    // free string is "Free".
                    String priceText = definition.isRewardedVideo
                            ? activity.getString(R.string.free) + " / " + price
                            : price;

                    // Until the main price loads the card shows "...", rewarded video packs
                    // included.
                    holder.priceView.setText(price != null ? priceText : "...");
                    // For example, price "$0.99" and discountPrice "$1.99" strike through "$1.99".
                    // Equal or missing values leave the view hidden, as bindDownloadablePackage
                    // set it.
                    if (discountPrice != null && !discountPrice.equals(price)) {
                        holder.noPromoPriceView.setVisibility(View.VISIBLE);
                        holder.noPromoPriceView.setText(discountPrice);
                        BitmapUtils.applyStrikeThrough(holder.noPromoPriceView);
                    }
                }
            }
        }
    }
}
