/*
 * Base activity of the library's screens, holding shared helpers and the state the screens read or
 * override. The constructor applies the locale override, and onCreate creates the key/value store
 * and Firebase analytics and reads the saved premium flag. initBillingManager creates one
 * BillingManager; its callbacks fill purchasesBySku, the two premium purchases, the price maps and
 * billingUnavailable, then call the empty hooks that subclasses override, and onDestroy tears the
 * manager down. The other methods are thin wrappers over analytics, links, the package catalogue
 * with install and removal, and ad requests that follow the user's consent status.
 */
package com.obrara.smileyapplibrary.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bluelinelabs.logansquare.LoganSquare;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.SmileyApplication;
import com.obrara.smileyapplibrary.SmileyRepository;
import com.obrara.smileyapplibrary.ads.AdEvent;
import com.obrara.smileyapplibrary.ads.AdPlacement;
import com.obrara.smileyapplibrary.helpers.BillingManager;
import com.obrara.smileyapplibrary.helpers.StartupController;
import com.obrara.smileyapplibrary.model.DownloadablePackageDefinition;
import com.obrara.smileyapplibrary.model.DownloadablePackageDictionary;
import com.obrara.smileyapplibrary.model.LocaleHelper;
import com.obrara.smileyapplibrary.packages.PackageUtils;
import com.obrara.smileyapplibrary.provider.DrawableProvider;
import com.obrara.smileyapplibrary.util.Logger;
import com.obrara.smileyapplibrary.util.MarketUtils;
import com.obrara.smileyapplibrary.util.PreferenceStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of every screen of the library: the application and its catalogue, the key/value store,
 * analytics, store links, the downloadable packages, ads and consent, and the in-app billing
 * state (premium and package purchases, prices) with the callbacks the screens override.
 */
public class SmileyAppActivity extends AppCompatActivity {

    /** Debug UI (ranks, test ad units). AboutActivity toggles it. */
    public static boolean debugMode;

    /** Points are multiplied by this while isPointsBonusActive() (premium owners). */
    private static final int PREMIUM_POINTS_MULTIPLIER = 2;

    /** The app's key/value store. */
    public PreferenceStore preferences;

    /**
     * Premium owned as saved (GlobalPreferences.termsAccepted, read in onCreate); screens set it
     * too. isPremiumUnlocked() also counts a premium purchase.
     */
    protected boolean premiumUnlocked;

    /**
     * Set in onCreate; the Firebase logging methods below must not be called before then.
     */
    public FirebaseAnalytics analytics;

    // ------------ Billing state
    protected BillingManager billingManager;
    /** Set by a screen before initBillingManager() when it shows prices: they are loaded too. */
    protected boolean billingReady;
    /** Purchases of the premium SKUs (getSkuFull / getSkuFullNoPromo), null when not owned. */
    protected Purchase fullPurchase;
    /**
     * The purchase of getSkuFullNoPromo(), or null when it is not owned.
     */
    protected Purchase secondaryFullPurchase;
    /**
     * Every recorded purchase keyed by its sku; a later purchase with the same sku replaces the
     * earlier one.
     */
    private final Map<String, Purchase> purchasesBySku = new HashMap<>();
    /**
     * Price strings for skus from getSkus; secondaryPackagePrices holds those from getSkusNoPromo,
     * and a sku in both lists is stored in both maps.
     */
    private final Map<String, String> packagePrices = new HashMap<>();
    private final Map<String, String> secondaryPackagePrices = new HashMap<>();
    /**
     * Both premium prices stay null until the prices have been loaded.
     */
    private String premiumPrice;
    private String premiumBPrice;
    /** True once the billing service answered that in-app billing is not available. */
    private boolean billingUnavailable;

    /**
     * Created on first use by getStartupController and kept for the life of the activity.
     */
    private StartupController startupController;

    /**
     * The locale override must reach the activity before it first uses its resources, so it is
     * applied here, before the base context is attached.
     */
    public SmileyAppActivity() {
        super();
        LocaleHelper.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preferences is null until this point, so subclasses may read it only after
        // super.onCreate.
        preferences = new PreferenceStore(this);
        analytics = FirebaseAnalytics.getInstance(this);
        // The OR keeps a true value a subclass set before this point; the saved flag can only turn
        // premium on, never off.
        premiumUnlocked = premiumUnlocked || getSmileyApplication().getPreferenceManager().loadGlobalPreferences(this).termsAccepted;
    }

    @Override
    protected void onDestroy() {
        // The manager is destroyed before the parent's onDestroy; nulling it makes the onSetupDone
        // check below skip the price query.
        if (billingManager != null) {
            billingManager.destroy();
            billingManager = null;
        }
        super.onDestroy();
    }

    // ------------ Application, catalogue, settings

    public SmileyApplication getSmileyApplication() {
        // The cast requires the app's application class to extend SmileyApplication.
        return (SmileyApplication) getApplication();
    }

    public SmileyRepository getRepository() {
        return getSmileyApplication().getCatalog();
    }

    /** The app's own resources (those the smiley images are read from). */
    public Resources getAppResources() {
        return getSmileyApplication().getResources();
    }

    public StartupController getStartupController() {
        if (startupController == null) {
            // Created lazily, once per activity instance.
            startupController = new StartupController(this);
        }
        return startupController;
    }

    /** The version name of the installed app, null when the package manager does not know it. */
    public String getAppVersion() {
        try {
            // Every exception is logged and turned into null.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logger.logError("SmileyAppActivity getAppVersion", e);
            return null;
        }
    }

    /** The label analytics events of this app carry: the application package name. */
    public String getAppCodename() {
        return getPackageName();
    }

    /** Class name of the app's accessibility service. */
    public String getAccessibilityServiceName() {
        return getSmileyApplication().getAccessibilityServiceName();
    }

    // ------------ Premium

    public boolean isPremiumUnlocked() {
        // Premium counts as owned from any of three sources; for example, a saved flag of false
        // with a recorded fullPurchase still gives true.
        return premiumUnlocked || fullPurchase != null || secondaryFullPurchase != null;
    }

    // ------------ Analytics

    public void logAnalyticsEvent(String category, String action, String label, String screen) {
        // Tracking errors are logged and not rethrown, so the caller carries on.
        try {
            getSmileyApplication().trackEvent(category, action, label, screen);
        } catch (Exception e) {
            Logger.logError("SmileyAppActivity logAnalyticsEvent", e);
        }
    }

    public void trackScreen(String screenName) {
        try {
            // Any failure to get the tracker or to send the screen view is logged and swallowed.
            Tracker tracker = getSmileyApplication().getTracker(SmileyApplication.AnalyticsTracker.APP_TRACKER);
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
            Logger.logError("SmileyAppActivity trackScreen", e);
        }
    }

    public void trackAdEvent(AdEvent event, AdPlacement placement, String source) {
        // The event's enum name becomes the action, the placement's enum name the label, and
        // source the screen.
        logAnalyticsEvent("ads", event.name(), placement.name(), source);
    }

    public void logSignUpEvent() {
        Bundle bundle = new Bundle();
        // The sign-up method reported is always the same fixed value.
        bundle.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, "google_play_games");
        analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

    /** An achievement was unlocked and earned the given points. */
    public void logAchievementUnlocked(String achievementName, int points) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, achievementName);
        analytics.logEvent(FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT, bundle);
        // The same unlock is also sent as a tracker event, with the label "name points".
        logAnalyticsEvent("achievement", "unlock", achievementName + " " + points, "achievements");
    }

    /** Whether achievement points are multiplied by getPointsMultiplier(): for premium owners. */
    public boolean isPointsBonusActive() {
        return isPremiumUnlocked();
    }

    public int getPointsMultiplier() {
        // Always 2; callers check isPointsBonusActive() before applying it.
        return PREMIUM_POINTS_MULTIPLIER;
    }

    /** The achievement points total changed. */
    public void onPointsChanged(int totalPoints) {
        Bundle bundle = new Bundle();
        bundle.putLong(FirebaseAnalytics.Param.SCORE, totalPoints);
        // The int total is widened to long for the SCORE parameter.
        analytics.logEvent(FirebaseAnalytics.Event.POST_SCORE, bundle);
    }

    // ------------ Links

    /**
     * True when the app was installed by another store than Google Play: store links then open
     * the Play web page instead of the Play Store app.
     */
    public boolean shouldOpenWebStore() {
        String installer;
        try {
            // getInstallerPackageName throws IllegalArgumentException for an unknown package,
            // which is treated as not needing the web store.
            installer = getPackageManager().getInstallerPackageName(getPackageName());
        } catch (IllegalArgumentException e) {
            return false;
        }
        // A null installer, meaning none was recorded, also gives false; only an installer other
        // than the two listed packages switches to the web page.
        return installer != null && !installer.equals("com.android.vending") && !installer.equals("com.google.android.feedback");
    }

    /** Starts the intent; false when no app can handle it. */
    public boolean tryStartActivity(Intent intent) {
        try {
            // startActivity throws ActivityNotFoundException when no app can handle the intent;
            // that case is logged and reported as false.
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.logError("SmileyAppActivity tryStartActivity", e);
            return false;
        }
    }

    public void openUrl(String url) {
        tryStartActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens the profile in the Instagram app, else on the Instagram web site. */
    public void openInstagram(String profile) {
        // Restricting the intent to the app's package tries the installed app first; if nothing
        // handles it, the plain profile URL opens in any handler.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + profile));
        intent.setPackage("com.instagram.android");
        if (!tryStartActivity(intent)) {
            openUrl("http://instagram.com/" + profile);
        }
    }

    /** Opens the store page of the given package. */
    public void openMarketPage(String packageName) {
        // MarketUtils receives the web-store choice from shouldOpenWebStore().
        MarketUtils.openMarketPage(this, packageName, shouldOpenWebStore());
    }

    /** Opens this app's store page, where the user can rate it. */
    public void openWebStoreLink(Boolean callingFromSuccessDialog) {
        // The event label depends on whether a success dialog made the call, and the screen is the
        // subclass's simple name.
        logAnalyticsEvent("rate", "open-store", callingFromSuccessDialog ? "success-dialog" : "screen", getClass().getSimpleName());
        openMarketPage(getPackageName());
    }

    public void openStoreActivity() {
        startActivity(new Intent(this, StoreActivity.class));
    }

    /**
     * Lets the user mail the developer what helps to answer a support request: app, version,
     * device, Android version, language and premium state.
     */
    public void sendDebugInfo() {
        // If the version name is unknown, the text "null" goes into the body.
        String body = "App: " + getPackageName()
                + "\nVersion: " + getAppVersion()
                + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\nLanguage: " + LocaleHelper.getLocaleString()
                + "\nPremium: " + isPremiumUnlocked();
        // The mailto address comes from a resource, and a chooser lets the user pick the mail app;
        // if no app can handle it, nothing happens beyond a log entry.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.admin_email), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Debug info " + getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, body);
        tryStartActivity(Intent.createChooser(intent, getString(R.string.contact_us)));
    }

    // ------------ Downloadable packages

    /**
     * The package catalogue: with allowCached, the packages.json last downloaded (kept in
     * "package_prefs"/"cachePackages") when there is one that parses, else the app's built-in
     * list.
     */
    public DownloadablePackageDictionary getPackageDictionary(boolean allowCached) {
        if (allowCached) {
            // The cache lives in the app's private "package_prefs" preferences file.
            SharedPreferences cache = getSharedPreferences("package_prefs", Context.MODE_PRIVATE);
            String cachedPackages = cache.getString("cachePackages", null);
            if (cachedPackages != null) {
                try {
                    // A parse failure is logged, and the code falls back to the built-in list.
                    DownloadablePackageDictionary dictionary = LoganSquare.parse(cachedPackages, DownloadablePackageDictionary.class);
                    // A parsed dictionary without a packages map also falls back to the built-in
                    // list.
                    if (dictionary != null && dictionary.packages != null) {
                        // Parsed afresh: each package's installed state is read again from disk.
                        for (DownloadablePackageDefinition definition : dictionary.packages.values()) {
                            definition.loadInstalledInformation(definition.getPackageBaseFolder(this));
                        }
                        return dictionary;
                    }
                } catch (IOException e) {
                    Logger.logError("SmileyAppActivity getPackageDictionary", e);
                }
            }
        }
        // Used when allowCached is false, when nothing is cached, or when the cached list fails to
        // parse.
        return getSmileyApplication().getPackageDictionary();
    }

    /** The package with this id, null when the catalogue has none. */
    public DownloadablePackageDefinition getPackage(String id) {
        // The repository's registered definition comes first, so an installed package wins over
        // the catalogue's copy.
        DownloadablePackageDefinition installed = getRepository().findDownloadable(id);
        if (installed != null) {
            return installed;
        }
        // The catalogue is looked up with the cache allowed, so a downloaded list takes priority
        // over the built-in one.
        return getPackageDictionary(true).packages.get(id);
    }

    /**
     * Registers an unzipped package: reads its information file from the package folder into the
     * definition and adds the definition to the repository. Nothing happens when the folder holds
     * no readable information file. Safe to call again for a package already registered.
     */
    public void installPackage(DownloadablePackageDefinition definition) {
        String baseFolder = definition.getPackageBaseFolder(this);
        // A null folder or an unreadable information file leaves the definition unregistered.
        if (baseFolder == null || !definition.loadInstalledInformation(baseFolder)) {
            return;
        }
        SmileyRepository repository = getRepository();
        // A package already registered keeps its existing definition, and nothing is added twice.
        if (repository.findDownloadable(definition.id) == null) {
            repository.addDownloadable(definition);
        }
    }

    /**
     * Deletes the package's files, its flags (the user's like is kept), its installed state and its
     * place in the repository.
     */
    public void removePackage(Activity activity, DownloadablePackageDefinition definition) {
        String baseFolder = definition.getPackageBaseFolder(activity);
        if (baseFolder != null) {
            // The files are deleted before the state is reloaded, so the reload below finds no
            // information file.
            deleteRecursively(new File(baseFolder));
        }
        PackageUtils.resetPackageFlags(preferences, definition, true);
        // The info file is gone, so this clears the installed state.
        definition.loadInstalledInformation(baseFolder);
        SmileyRepository repository = getRepository();
        DownloadablePackageDefinition registered = repository.findDownloadable(definition.id);
        if (registered != null) {
            // The registered object may differ from the one passed in, so its installed state is
            // reloaded as well.
            registered.loadInstalledInformation(baseFolder);
            // clearDownloadables() empties the downloadables and their family count; the others are added back.
            List<DownloadablePackageDefinition> kept = new ArrayList<>(repository.getDownloadables());
            // remove relies on the definition's equals to find the registered entry.
            kept.remove(registered);
            repository.clearDownloadables();
            for (DownloadablePackageDefinition other : kept) {
                repository.addDownloadable(other);
            }
        }
    }

    private static void deleteRecursively(File file) {
        // listFiles returns null for plain files, so recursion stops there; children are deleted
        // first, because File.delete fails on a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // The result of delete is ignored, so a file that cannot be deleted is skipped silently.
        file.delete();
    }

    /**
     * Reports a like of the package. The tree holds no likes server address, so the like goes
     * out as an analytics event.
     */
    public void incrementLikes(String packageId) {
        // The package id is the label and "packages" the screen.
        logAnalyticsEvent("package", "like", packageId, "packages");
    }

    // ------------ Ads and consent

    /** Extras for the AdMob adapter: non-personalized ads unless the user consented. */
    public Bundle getAdRequestExtras() {
        Bundle extras = new Bundle();
        // Every status other than PERSONALIZED, including UNKNOWN, adds the non-personalized
        // extra.
        if (ConsentInformation.getInstance(this).getConsentStatus() != ConsentStatus.PERSONALIZED) {
            extras.putString("npa", "1");
        }
        return extras;
    }

    public AdRequest.Builder createAdRequestBuilder(boolean withConsentExtras) {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Without the extras bundle, the request carries no consent flag at all.
        if (withConsentExtras) {
            builder.addNetworkExtrasBundle(AdMobAdapter.class, getAdRequestExtras());
        }
        return builder;
    }

    public AdRequest createAdRequest() {
        // Requests built here always include the consent extras.
        return createAdRequestBuilder(true).build();
    }

    /** Fills an inflated app-install ad view with the ad's texts and registers the ad with it. */
    public void bindAppInstallAd(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
        // The layout must contain these three view ids as a TextView, a TextView and a Button,
        // because the casts below depend on it.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        // The ad is attached last, after its asset views have been registered and filled.
        adView.setNativeAd(ad);
    }

    /** Fills an inflated content ad view with the ad's texts and registers the ad with it. */
    public void bindContentAd(NativeContentAd ad, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        // Same order as for app-install ads: the asset views are registered, filled, and then the
        // ad is attached.
        adView.setNativeAd(ad);
    }

    /**
     * Asks the consent service for the user's consent status for this app's publisher (taken from
     * the AdMob app id, "ca-app-pub-<n>~<app>"); the service keeps the answer, which
     * getAdRequestExtras() reads.
     */
    public void requestConsentInfo(Context context) {
        String appId = context.getString(R.string.admob_app_id);
        // Example: "ca-app-pub-123~456" gives start at "pub-", end at '~', and a publisher id of
        // "pub-123"; without a '~', the id runs to the end of the string.
        int start = appId.indexOf("pub-");
        int end = appId.indexOf('~');
        // With no "pub-" in the id, no consent request is made.
        if (start < 0) {
            Logger.logInfo("SmileyAppActivity requestConsentInfo: no publisher id in " + appId);
            return;
        }
        String publisherId = end > start ? appId.substring(start, end) : appId.substring(start);
        // The callbacks only log the outcome; the status itself is kept by ConsentInformation.
        ConsentInformation.getInstance(context).requestConsentInfoUpdate(new String[]{publisherId}, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Logger.logInfo("Consent status " + consentStatus.name());
            }

            @Override
            public void onFailedToUpdateConsentInfo(String reason) {
                Logger.logInfo("Consent update failed: " + reason);
            }
        });
    }

    /** Forgets the user's ad consent. */
    public void revokeConsent() {
        // Setting UNKNOWN makes the next getAdRequestExtras ask for non-personalized ads at once,
        // and the service is then asked again.
        ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.UNKNOWN);
        requestConsentInfo(this);
    }

    // ------------ Billing

    /**
     * Creates the billing manager, which connects, reads the owned purchases and, when the screen
     * set billingReady, loads the prices.
     */
    public void initBillingManager() {
        // Only one manager is created per activity; later calls do nothing.
        if (billingManager != null) {
            return;
        }
        billingManager = new BillingManager(this, getPublicKey(), new BillingManager.BillingUpdatesListener() {
            @Override
            public void onSetupDone() {
                // Order on setup: clear the unavailable flag, run the setup and ready hooks, then
                // query prices only if the screen set billingReady.
                billingUnavailable = false;
                SmileyAppActivity.this.onSetupDone();
                onBillingReady();
                // billingManager is checked again because onDestroy may already have nulled it.
                if (billingReady && billingManager != null) {
                    billingManager.querySkuDetails(getKnownSkus());
                }
            }

            @Override
            public void onTeardown() {
                SmileyAppActivity.this.onTeardown();
            }

            @Override
            public void onBillingUnavailable(int responseCode) {
                // The purchases-changed hook runs so screens can react to billing being
                // unavailable.
                billingUnavailable = true;
                onPurchasesChanged();
            }

            @Override
            public void onPurchasesRead(List<Purchase> purchases, boolean rejected, boolean fromPurchaseFlow) {
                // Results of a purchase flow are added through the overridable onPurchasesUpdated;
                // a full read replaces all recorded purchases.
                if (fromPurchaseFlow) {
                    onPurchasesUpdated(purchases, rejected);
                } else {
                    recordPurchases(purchases, true);
                    onPurchasesChanged();
                }
            }

            @Override
            public void onPurchaseFlowClosed() {
                SmileyAppActivity.this.onPurchaseFlowClosed();
            }

            @Override
            public void onPurchaseFlowFailed() {
                SmileyAppActivity.this.onPurchaseFlowFailed();
            }

            @Override
            public void onPricesRead(List<SkuDetails> skuDetails) {
                // Prices are stored before the hook runs, so overriding screens can read them from
                // the getters.
                recordPrices(skuDetails);
                onPricesLoaded();
            }

            @Override
            public void onConsumed(String purchaseToken, int responseCode) {
                onPurchaseConsumed(purchaseToken, responseCode);
            }
        });
        // Owned purchases are requested right after construction; results arrive through the
        // listener above.
        billingManager.queryPurchases();
    }

    /** The key the app's purchases are signed with, as the app's provider assembles it. */
    private String getPublicKey() {
        // With no default provider, a null key is passed to BillingManager.
        DrawableProvider provider = getSmileyApplication().getDefaultProvider();
        if (provider == null) {
            return null;
        }
        try {
            // The provider is called in this fixed order before the key is read; any exception is
            // logged and turns into a null key.
            provider.startKey();
            provider.appendKey();
            provider.finishKey();
            return provider.getKey();
        } catch (Exception e) {
            Logger.logError("SmileyAppActivity getPublicKey", e);
            return null;
        }
    }

    /** The premium skus and the skus of the catalogue's packages. */
    private List<String> getKnownSkus() {
        // The two premium skus come first, followed by both package lists; a sku in both lists
        // appears twice.
        DownloadablePackageDictionary dictionary = getPackageDictionary(true);
        List<String> skus = new ArrayList<>();
        skus.add(getPremiumSku());
        skus.add(getPremiumBSku());
        skus.addAll(getSmileyApplication().getSkus(dictionary));
        skus.addAll(getSmileyApplication().getSkusNoPromo(dictionary));
        return skus;
    }

    private void recordPurchases(List<Purchase> purchases, boolean replace) {
        // replace is true for full reads, which start from empty, and false for purchase-flow
        // results, which are added to what is already recorded.
        if (replace) {
            purchasesBySku.clear();
            fullPurchase = null;
            secondaryFullPurchase = null;
        }
        if (purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            purchasesBySku.put(purchase.getSku(), purchase);
            // A purchase matching neither premium sku is kept only in purchasesBySku.
            if (purchase.getSku().equals(getPremiumSku())) {
                fullPurchase = purchase;
            } else if (purchase.getSku().equals(getPremiumBSku())) {
                secondaryFullPurchase = purchase;
            }
        }
    }

    private void recordPrices(List<SkuDetails> skuDetails) {
        DownloadablePackageDictionary dictionary = getPackageDictionary(true);
        List<String> skus = getSmileyApplication().getSkus(dictionary);
        List<String> skusNoPromo = getSmileyApplication().getSkusNoPromo(dictionary);
        for (SkuDetails details : skuDetails) {
            String sku = details.getSku();
            // The checks are independent, so a sku can set a premium price and also be stored in
            // one or both package maps.
            if (sku.equals(getPremiumSku())) {
                premiumPrice = details.getPrice();
            } else if (sku.equals(getPremiumBSku())) {
                premiumBPrice = details.getPrice();
            }
            if (skus.contains(sku)) {
                packagePrices.put(sku, details.getPrice());
            }
            if (skusNoPromo.contains(sku)) {
                secondaryPackagePrices.put(sku, details.getPrice());
            }
        }
    }

    /** True once the billing service said in-app billing is not available on this device. */
    public boolean isPlayServicesOutdated() {
        return billingUnavailable;
    }

    public Map<String, Purchase> getPurchasesBySku() {
        // Each getter returns the live field itself, so callers see later billing updates.
        return purchasesBySku;
    }

    public Map<String, String> getPackagePrices() {
        return packagePrices;
    }

    public Map<String, String> getSecondaryPackagePrices() {
        return secondaryPackagePrices;
    }

    public String getPremiumSku() {
        return getSmileyApplication().getSkuFull();
    }

    public String getPremiumBSku() {
        return getSmileyApplication().getSkuFullNoPromo();
    }

    public String getPremiumPrice() {
        return premiumPrice;
    }

    public String getPremiumBPrice() {
        return premiumBPrice;
    }

    /**
     * Billing callback after a purchase flow: the purchases bought (only those whose signature
     * verifies); payloadMismatch when a purchase failed the check and was left out. The base
     * records them; screens call super first.
     */
    public void onPurchasesUpdated(List<Purchase> purchases, boolean payloadMismatch) {
        // Recording with replace false keeps the purchases already read; a null list adds nothing.
        recordPurchases(purchases, false);
    }

    /** Billing callback: the user closed the purchase flow without buying. */
    public void onPurchaseFlowClosed() {
    }

    /** Billing callback: the purchase flow failed. */
    public void onPurchaseFlowFailed() {
    }

    /** The purchases were read again; screens refresh what depends on them. */
    protected void onPurchasesChanged() {
    }

    /** The prices were loaded; screens refresh their price texts. */
    protected void onPricesLoaded() {
    }

    /** The billing service is connected; screens refresh what depends on it. */
    protected void onBillingReady() {
    }

    /** Billing callback: the billing connection was closed. */
    public void onTeardown() {
    }

    /** Billing callback: the billing connection is set up. */
    public void onSetupDone() {
    }

    /** Billing callback: a consumption finished with the given billing response code. */
    public void onPurchaseConsumed(String purchaseToken, int resultCode) {
    }
}
