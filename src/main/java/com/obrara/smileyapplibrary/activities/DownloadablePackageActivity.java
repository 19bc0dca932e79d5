/*
 * Shows one downloadable sticker package (icon, description, sample images, like count and price)
 * and takes it through buying or unlocking, downloading, unpacking, opening, updating and
 * deleting. Taps go through onMainButtonClick or onDownloadButtonClick to payOrStartDownload,
 * which either starts the billing purchase flow or calls startDownload to enqueue the archive with
 * the system DownloadManager. The onDownloadComplete receiver then unzips the archive, installs
 * the package and calls openPackage, which returns a result and finishes. The flags downloading,
 * collapseState and purchasePending, plus the download id stored in preferences under
 * "pack_download_" and the package id, are shared across these paths. refreshButtons rebuilds
 * every button's visibility from them and must run after any of them changes. The receiver is
 * registered in onResume and unregistered in onPause, and native, interstitial and rewarded video
 * ads report each callback through trackAdEvent.
 */
package com.obrara.smileyapplibrary.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.obrara.smileyapplibrary.R.color;
import com.obrara.smileyapplibrary.R.drawable;
import com.obrara.smileyapplibrary.R.id;
import com.obrara.smileyapplibrary.R.layout;
import com.obrara.smileyapplibrary.R.string;
import com.obrara.smileyapplibrary.ads.AdEvent;
import com.obrara.smileyapplibrary.ads.AdPlacement;
import com.obrara.smileyapplibrary.model.DownloadablePackageDefinition;
import com.obrara.smileyapplibrary.model.LocaleHelper;
import com.obrara.smileyapplibrary.model.emoji.EmojiCode;
import com.obrara.smileyapplibrary.packages.PackageUtils;
import com.obrara.smileyapplibrary.packages.SampleViewHolder;
import com.obrara.smileyapplibrary.preferences.AppPreferenceManager;
import com.obrara.smileyapplibrary.util.AppHelper;
import com.obrara.smileyapplibrary.util.BitmapUtils;
import com.obrara.smileyapplibrary.util.DownloadHelper;
import com.obrara.smileyapplibrary.util.FormatUtils;
import com.obrara.smileyapplibrary.util.Logger;
import com.obrara.smileyapplibrary.util.MarketUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.wooplr.spotlight.SpotlightView;
import com.wooplr.spotlight.utils.SpotlightListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Hosts the package page and acts as the rewarded video listener, so the RewardedVideoAd callbacks
 * further down land on this activity.
 */
@SuppressWarnings("deprecation")
public class DownloadablePackageActivity extends BaseToolbarActivity 
        implements RewardedVideoAdListener {

    /**
     * How far the app bar is scrolled, as set by the offset listener in onCreate; refreshButtons
     * shows the download row without an install or download only when COLLAPSED.
     */
    enum CollapseState {
        EXPANDED, IN_BETWEEN, COLLAPSED
    }

    /**
     * True from a successful enqueue until the completion broadcast for the same id, and
     * recomputed from the DownloadManager status on every resume; refreshButtons and both click
     * handlers branch on it.
     */
    private boolean downloading = false;

    private DownloadablePackageDefinition packageDefinition;
    /**
     * Id returned by DownloadManager.enqueue, also saved in preferences so that a later instance
     * can match the completion broadcast and look up the status; -1 means the enqueue was refused.
     */
    private long downloadId;
    private DownloadManager downloadManager;

    /**
     * Set in onCreate when the package was not yet installed on entry, so onResume opens it as
     * soon as an install is detected and no download is running.
     */
    private boolean openOnInstall;
    private CollapseState collapseState = CollapseState.EXPANDED;
    private String packageTitle;

    private ImageView cashIcon;
    private TextView priceText;
    private TextView noPromoPriceText;
    private FloatingActionButton mainFab;
    private ProgressBar downloadProgressBar;
    private FloatingActionButton deleteFab;
    private RecyclerView samplesRecycler;
    private LinearLayout priceLayout;
    private AVLoadingIndicatorView loadingIndicator;
    private LinearLayout downloadLayout;
    private ImageView downloadIcon;
    private LinearLayout openLayout;
    private View openSeparator;
    private ImageView openIcon;
    private TextView downloadText;
    private TextView openText;
    private Button rewardVideoButton;
    private ProgressBar rewardLoadingBar;

    private NativeAdView nativeAdView = null;
    private ViewGroup adContainer;
    private InterstitialAd interstitialAd = null;
    /**
     * Set by showInterstitial when no loaded interstitial exists yet; the download-complete
     * receiver checks it and tries once more to show the ad.
     */
    private boolean showInterstitialWhenReady;

    private RewardedVideoAd rewardedVideoAd;
    /**
     * Guards initRewardedVideo so the shared rewarded video instance gets its listener and first
     * load only once, even though refreshButtons calls it on every refresh.
     */
    private boolean rewardVideoInitialized;
    /**
     * True only while a purchase started from this page is open, so onPurchasesUpdated tells its
     * own result apart from purchase updates coming from elsewhere.
     */
    private boolean purchasePending;
    /**
     * Non-null while the reward spotlight is on screen, which lets onBackPressed dismiss it
     * instead of leaving the page.
     */
    private SpotlightView spotlightView;


    /**
     * Receives every DownloadManager completion broadcast but acts only on the one whose id equals
     * downloadId; a broadcast without the extra yields -1 and is ignored.
     */
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Queries the finished download by id to read its status; a failed or cancelled
            // download skips the unpack and only clears the flag and refreshes the buttons.
            if (id == downloadId) {
                downloading = false;
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cur = getDownloadManager().query(query);
                if (cur.moveToFirst()) {
                    int status = cur.getInt(cur.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        // Unzip the downloaded archive into the package folder
                        String packageFilePath = packageDefinition.getPackageArchiveFilePath(DownloadablePackageActivity.this);
                        // The archive is unpacked into the package base folder, which
                        // enqueueDownload created before the download started.
                        String targetDirectory = packageDefinition.getPackageBaseFolder(DownloadablePackageActivity.this);
                        File packageFile = new File(packageFilePath);
                        try {
                            AppHelper.unzip(packageFile, new File(targetDirectory));
                            // After a successful unzip the package counts as installed and
                            // current, and the "fresh_package_" flag is stored for this package
                            // id.
                            installPackage(packageDefinition);
                            packageDefinition.hasNewVersion = false;
                            preferences.putBoolean("fresh_package_" + packageDefinition.id, true);
                            Toast.makeText(DownloadablePackageActivity.this, string.download_complete, Toast.LENGTH_LONG).show();

                            // The flag is set when showInterstitial found no loaded
                            // interstitial earlier; this retries showing it once the package is
                            // ready.
                            if (showInterstitialWhenReady) {
                                showInterstitial();
                            }
                            Logger.logWarnTagged("DownloadablePackageActivity", "Package downloaded - open it");
                            // hasNewVersion was just cleared, so openPackage takes its finish
                            // branch and returns the package id to the caller instead of starting
                            // another download.
                            openPackage();
                        } catch (IOException e) {
                            // An unzip failure only shows a message; the package stays uninstalled
                            // and the archive below is still deleted, so the user has to download
                            // again.
                            Toast.makeText(DownloadablePackageActivity.this, "Failed to uncompress the package.\nTry to download it again.", Toast.LENGTH_LONG).show();
                        }
                        // Delete the downloaded archive
                        packageFile.delete();
                    }
                }
                // Runs for any status, so after a failure the buttons also drop back from the
                // downloading state.
                cur.close();
                refreshButtons();
            }
        }
    };

    @Override
    @SuppressLint("MissingSuperCall")
    public void onCreate(Bundle savedInstanceState) {
        // The startup controller is told about the start of creation and about layout readiness
        // around the base setup call, which replaces the usual super.onCreate.
        getStartupController().onCreateStarted();
        super.onCreateSettingSkipGameHelper(savedInstanceState, !isSignedIn());
        getStartupController().onLayoutReady();

        Intent intent = getIntent();
        // Without a package id there is nothing to show, so the user is sent to the package list
        // and this activity finishes.
        if (intent == null || intent.getStringExtra("package_id") == null) {
            openPackageList();
            return;
        }

        String packageId = intent.getStringExtra("package_id");
        packageDefinition = getPackage(packageId);
        if (packageDefinition == null) {
            Toast.makeText(this, getString(string.package_not_found), Toast.LENGTH_LONG).show();
            openPackageList();
            return;
        }

        try {
            // Opening the page marks the package as no longer new, both in preferences and on the
            // in-memory definition.
            preferences.putBoolean("notnew_package_" + packageDefinition.id, true);
            packageDefinition.isNew = false;

            openOnInstall = !packageDefinition.isInstalled();

            // Return the package id to the caller
            Intent result = new Intent();
            // A default result carrying the package id; openPackage later replaces it with a
            // result carrying focusDownloadablePackageID.
            result.putExtra("package_id", packageDefinition.id);
            setResult(Activity.RESULT_OK, result);

            packageTitle = packageDefinition.getTranslatedTitle(LocaleHelper.getLocaleString());
            setupLayoutWithTitle(layout.activity_downloadable_package_layout, packageTitle);
            // The version is shown with a ".0" suffix, so a version of 3 shows as "v3.0".
            toolbar.setSubtitle("v" + packageDefinition.version + ".0");

            mainViewGroup = (ViewGroup) findViewById(id.main_view_group);

            mainFab = (FloatingActionButton) findViewById(id.fab);
            mainFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMainButtonClick();
                }
            });

            deleteFab = (FloatingActionButton) findViewById(id.fab_delete);
            deleteFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDelete();
                }
            });

            SimpleDraweeView iconImage = (SimpleDraweeView) findViewById(id.big_icon);

            // Picks the icon source in order of preference: a local icon file, then a bundled
            // resource id above 0 as a "res:/" URI, then the remote icon URL.
            Uri imageUri = packageDefinition.getIconFilePath() != null ? Uri.fromFile(new File(packageDefinition.getIconFilePath())) : Uri.parse((packageDefinition.getIconRes() > 0 ? "res:/" + packageDefinition.getIconRes() : packageDefinition.getIconURL()));

            iconImage.getHierarchy().setPlaceholderImage(drawable.image_placeholder);
            iconImage.setController(Fresco.newDraweeControllerBuilder().setUri(imageUri).setAutoPlayAnimations(true).build());


            String description = packageDefinition.getTranslatedDescription(LocaleHelper.getLocaleString());
            // A pending update is announced by appending a translated note on its own line below
            // the description.
            if (packageDefinition.hasNewVersion) {
                description += "\n(" + getString(string.new_package_version_availbale) + ")";
            }

            TextView descriptionText = ((TextView) findViewById(id.text_description));
            descriptionText.setText(description);

            TextView countText = (TextView) findViewById(id.text_view_stickers_count);
            countText.setText(packageDefinition.count + "");

            // Binds the like count and the like toggle; see likePanelSetup.
            likePanelSetup();

            priceLayout = (LinearLayout) findViewById(id.layoutPrice);
            cashIcon = (ImageView) findViewById(id.image_cash);
            priceText = (TextView) findViewById(id.text_free_or_promo_or_standard_price);
            noPromoPriceText = (TextView) findViewById(id.text_no_promo_price);

            // Free packages show the free label at once; priced ones show a placeholder until
            // updatePriceDisplay gets prices from billing.
            priceText.setText(packageDefinition.isFree() ? string.free : string.price_in_progress);
            noPromoPriceText.setVisibility(View.GONE);

            // Samples Recycler
            CustomLinearLayoutManager layoutManager
                    = new CustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            samplesRecycler = (RecyclerView) findViewById(id.recycler_view_samples);
            samplesRecycler.setLayoutManager(layoutManager);

            SampleImageAdapter adapter = new SampleImageAdapter(packageDefinition.samplesURLs);
            samplesRecycler.setAdapter(adapter);
            // The sample list starts scrolled from its first image, and this slowly moves it to
            // the last one after a short delay.
            scrollSamplesToEnd();

            downloadLayout = (LinearLayout) findViewById(id.linear_layout_download);
            downloadIcon = (ImageView) findViewById(id.image_download);
            downloadText = (TextView) findViewById(id.text_download);
            loadingIndicator = (AVLoadingIndicatorView) findViewById(id.av_loading);

            openLayout = (LinearLayout) findViewById(id.linear_layout_open);
            openSeparator = findViewById(id.view_separator_open_download);
            openIcon = (ImageView) findViewById(id.image_open);
            openText = (TextView) findViewById(id.text_open);

            View.OnClickListener openListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPackage();
                }
            };
            // Both the icon and the label of the open row open the package.
            openIcon.setOnClickListener(openListener);
            openText.setOnClickListener(openListener);

            View.OnClickListener downloadHandler = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDownloadButtonClick();
                }
            };
            downloadIcon.setOnClickListener(downloadHandler);
            downloadText.setOnClickListener(downloadHandler);
            // The loading indicator shares the download handler, so tapping it during a download
            // asks to cancel.
            loadingIndicator.setOnClickListener(downloadHandler);

            rewardVideoButton = (Button) findViewById(id.button_reward_video);
            rewardLoadingBar = (ProgressBar) findViewById(id.indeterminateBar);
            rewardLoadingBar.setVisibility(View.GONE);

            downloadProgressBar = (ProgressBar) findViewById(id.downloadProgressIndeterminateBar);
            downloadProgressBar.setVisibility(View.GONE);

            // The saved premium flag (termsAccepted) both hides the native ad container and skips
            // loading the interstitial.
            premiumUnlocked = new AppPreferenceManager().loadGlobalPreferences(this).termsAccepted;

            adContainer = (ViewGroup) findViewById(id.layout_ad);

            if (!premiumUnlocked) {
                // The native ad goes into adContainer once one of the two supported formats has
                // loaded.
                loadNativeAd(getNativeAdUnitId(), AdPlacement.NATIVE_PACKAGE_PAGE, "downloadable-package");
            } else {
                adContainer.setVisibility(View.GONE);
            }

            // Track the collapsing state of the App Bar
            AppBarLayout appBar = (AppBarLayout) findViewById(id.appBar);
            appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // Offset 0 means fully expanded; within 32dp of the total scroll range counts
                    // as collapsed. With a 600px range on a 3x screen (32dp = 96px), an offset of
                    // -504 or beyond counts as COLLAPSED.
                    if (verticalOffset == 0) {
                        collapseState = CollapseState.EXPANDED;
                    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() - BitmapUtils.dpToPx(DownloadablePackageActivity.this, 32)) {
                        collapseState = CollapseState.COLLAPSED;
                    } else {
                        collapseState = CollapseState.IN_BETWEEN;
                    }
                    // Every offset change re-runs refreshButtons because the download row's
                    // visibility depends on collapseState.
                    refreshButtons();
                }
            });

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and above, Fresco drawee transitions animate the shared icon between
                // center-crop and fit-center when entering and leaving.
                getWindow().setSharedElementEnterTransition(com.facebook.drawee.view.DraweeTransition.createTransitionSet(ScalingUtils.ScaleType.CENTER_CROP, ScalingUtils.ScaleType.FIT_CENTER));
                getWindow().setSharedElementReturnTransition(com.facebook.drawee.view.DraweeTransition.createTransitionSet(ScalingUtils.ScaleType.FIT_CENTER, ScalingUtils.ScaleType.CENTER_CROP));
                setupSharedTransition();
            }

            if (packageDefinition.isRewardedVideo) {
                prepareRewardedVideo();
            }

            // The billing manager is started here; its callbacks onBillingReady, onPricesLoaded
            // and onPurchasesChanged each call updatePriceDisplay.
            billingReady = true;
            initBillingManager();

            if (packageDefinition.isRewardedVideo) {
                // The spotlight that points at the reward button is delayed so the button has been
                // laid out first.
                showRewardSpotlightDelayed();
            }

            if (!premiumUnlocked) {
                loadInterstitialAd();
            }

            trackScreen("downloadable-package_" + packageId);

            // Asks for ad consent information for this activity.
            requestConsentInfo(this);

        } catch (Exception ex) {
            // Any setup failure is reported to Crashlytics with the package id and not rethrown,
            // so the activity stays open with whatever setup ran before the failure.
            Crashlytics.setString("dowloadablePackage", packageId);
            Crashlytics.logException(ex);
        }
    }

    /**
     * The shown count is the server like count plus 1 if this device liked the package; with 41
     * likes and a stored like it shows the formatted value of 42.
     */
    private void likePanelSetup() {
        int userLiked = preferences.getBoolean("like_package_" + packageDefinition.id)
                ? 1 : 0;
        final TextView likeCount = (TextView) findViewById(id.text_like_count);
        likeCount.setText(FormatUtils.formatCount(packageDefinition.likes + userLiked));

        final ShineButton rateButton = (ShineButton) findViewById(id.button_rate);
        rateButton.setChecked(userLiked == 1);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ShineButton has already toggled its checked state when this listener runs, so
                // the value read here is the new state.
                int liked = rateButton.isChecked() ? 1 : 0;
                preferences.putBoolean("like_package_" + packageDefinition.id, liked == 1);
                likeCount.setText(FormatUtils.formatCount(packageDefinition.likes + liked));
                if (liked == 1) {
                    // Only a like is sent to incrementLikes; an unlike just updates the stored
                    // flag and the shown count.
                    incrementLikes(packageDefinition.id);
                }
            }
        });
    }

    /**
     * Free, now-free and unlocked packages download right away, an outdated Play Services opens
     * its store page, and any other case starts an in-app purchase of the current or promo SKU.
     */
    private void payOrStartDownload() {
        if (packageDefinition.isFree() || packageDefinition.isNowFree() ||
                PackageUtils.isPackageUnlocked(preferences, packageDefinition, getPurchasesBySku())) {
            logAnalyticsEvent("package", "download", packageDefinition.id, "downloadable-package");
            startDownload();
            // The interstitial follows only free downloads, and only for users without premium; a
            // package unlocked by purchase or reward downloads with no ad. It waits 1.5 s after
            // the download starts.
            if ((packageDefinition.isFree() || packageDefinition.isNowFree()) && !isPremiumUnlocked()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showInterstitial();
                    }
                }, 1500);
            }
            return;
        } else if (isPlayServicesOutdated()) {
            MarketUtils.openMarketPage(this, "com.google.android.gms", shouldOpenWebStore());
            return;
        }

        logAnalyticsEvent("buy_package", "buy_click", packageDefinition.id, "downloadable-package");

        // The page stays busy until onPurchasesUpdated, onPurchaseFlowClosed or
        // onPurchaseFlowFailed calls setBusy(false).
        setBusy(true);
        try {
            // Set before the launch so the billing result callback knows this purchase belongs to
            // this page.
            purchasePending = true;
            billingManager.launchPurchaseFlow(packageDefinition.getSkuOrPromoSku(), "inapp");
        } catch (Exception ex) {
            Logger.logError("DownloadablePackageActivity payOrStartDownloading", ex);
            // A failure to launch the purchase flow shows its message in a dialog.
            new AlertDialog.Builder(DownloadablePackageActivity.this)
                    .setTitle("In-app issue")
                    .setMessage(ex.getMessage())
                    .show();
        }
    }

    /**
     * Cancellation happens only after a yes in the dialog; cancelDownload removes the download by
     * its stored id.
     */
    private void confirmCancelDownload() {
        new AlertDialog.Builder(this)
                .setMessage(string.cancel_download_confirmation)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cancelDownload();
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * On a successful enqueue the id is stored under "pack_download_" plus the package id, which
     * lets cancelDownload and isDownloadInProgress find it again after the activity is recreated.
     */
    private void startDownload() {
        downloadId = enqueueDownload(Uri.parse(packageDefinition.getPackURL()));
        if (downloadId > -1) {
            preferences.putLong("pack_download_" + packageDefinition.id, downloadId);
            downloading = true;
            refreshButtons();
        } else {
            // A -1 id means no package folder could be resolved, which this reports as a storage
            // error.
            Toast.makeText(this, string.sd_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * After a confirmed delete, refreshButtons runs so the page switches back to its not-installed
     * state.
     */
    private void confirmDelete() {
        new AlertDialog.Builder(this)
                .setMessage(string.delete_package_confirmation)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        removePackage(DownloadablePackageActivity.this, packageDefinition);
                        refreshButtons();
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Builds a download request for the package URL and returns the DownloadManager id, or -1 when
     * the package has no base folder.
     */
    private long enqueueDownload(Uri uri) {
        DownloadManager downloadManager = getDownloadManager();

        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Roaming is not allowed, the download is kept out of the Downloads app, and a system
        // notification shows progress.
        request
                .setTitle(getString(string.app_name))
                .setDescription(getString(string.pack) + " " + packageTitle)
                .setAllowedOverRoaming(false)
                .setVisibleInDownloadsUi(false)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        String packageBaseFolder = packageDefinition.getPackageBaseFolder(this);
        if (packageBaseFolder == null) {
            return -1;
        }
        // Creates the package folder in advance; the completion receiver later unzips into it.
        new File(packageBaseFolder).mkdirs();

        String newArchivePath = packageDefinition.getPackageArchiveRelativeFilePath(this);

        // The archive is saved under the app's external files Downloads directory at the package's
        // relative archive path; the receiver reads it back through getPackageArchiveFilePath and
        // deletes it after unpacking.
        request.setDestinationInExternalFilesDir(this,
                Environment.DIRECTORY_DOWNLOADS,
                newArchivePath);

        return downloadManager.enqueue(request);
    }

    /**
     * Looks up the system service once and caches it in the field for later queries and removals.
     */
    private DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
        }

        return (downloadManager);
    }

    /**
     * Finishing after the start removes this page from the back stack, so Back from the list does
     * not return to an empty or unknown package.
     */
    private void openPackageList() {
        Intent intent = new Intent(this, PackageActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Does nothing for free packages. Priced packages are handled in order: a warning icon when
     * Play Services is outdated and the package is locked, a thanks label once unlocked, the free
     * label with the struck-out regular price for special free packages, or the store price
     * otherwise.
     */
    private void updatePriceDisplay() {
        if (!packageDefinition.isFree()) {
            if (isPlayServicesOutdated() && !PackageUtils.isPackageUnlocked(preferences, packageDefinition, getPurchasesBySku())) {
                priceText.setText("");
                cashIcon.setImageResource(drawable.alert_outline);
                cashIcon.setColorFilter(ContextCompat.getColor(this, android.R.color.holo_red_dark));
                // Any old click listener is cleared first, and the warning icon then opens the
                // Play Services store page.
                cashIcon.setOnClickListener(null);
                cashIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MarketUtils.openMarketPage(DownloadablePackageActivity.this, "com.google.android.gms", shouldOpenWebStore());
                    }
                });
                return;
            }

            // An unlocked package shows thanks; tapping it shows the order id of whichever SKU,
            // promo or non-promo, was bought, and nothing when it was unlocked by a reward.
            if (PackageUtils.isPackageUnlocked(preferences, packageDefinition, getPurchasesBySku())) {
                noPromoPriceText.setVisibility(View.GONE);
                priceText.setText(string.thanks);
                priceText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        logAnalyticsEvent("buy_package", "info-buy", packageDefinition.id, "downloadable-package");
                        Purchase purchase = getPurchasesBySku().get(packageDefinition.sku);
                        Purchase purchaseNoPromo = getPurchasesBySku().get(packageDefinition.skuNoPromo);
                        if (purchase != null || purchaseNoPromo != null) {
                            new AlertDialog.Builder(DownloadablePackageActivity.this)
                                    .setTitle("Order ID")
                                    .setMessage(purchase != null ? purchase.getOrderId() : purchaseNoPromo.getOrderId())
                                    .setPositiveButton("OK", null)
                                    .show();
                        }
                    }
                });
                return;
            }
            // Prices come from billing and are null until loaded; the promo SKU price and the
            // regular price come from separate maps.
            String price = getPackagePrices().get(packageDefinition.sku);
            String priceNoPromo = getSecondaryPackagePrices().get(packageDefinition.skuNoPromo);

            // A package with its own interstitial unit id is a special free package: it shows as
            // free, with the regular price struck out next to it.
            boolean specialFree = (packageDefinition.adUnitSpecialFreePackage != null);

            if (specialFree) {
                priceText.setText(string.free);
                // The regular price falls back to the standard price when no non-promo price was
                // loaded.
                String regularPrice = priceNoPromo == null ? price : priceNoPromo;
                this.noPromoPriceText.setVisibility(View.VISIBLE);
                this.noPromoPriceText.setText(regularPrice);
            } else {
                // For example, a price of "$0.99" and a non-promo price of "$1.99" show both with
                // the second struck out; matching or missing non-promo prices return before any
                // strike-through is applied.
                priceText.setText(price == null ? "..." : price);
                if (priceNoPromo != null && !priceNoPromo.equals(price)) {
                    noPromoPriceText.setVisibility(View.VISIBLE);
                    noPromoPriceText.setText(priceNoPromo);
                } else {
                    return;
                }
            }

            BitmapUtils.applyStrikeThrough(noPromoPriceText);
        }
    }

    /**
     * Requests a native ad that may arrive as either an app-install or a content ad; each format
     * is inflated into its own layout, bound and added to adContainer. The placement and source
     * tag each tracked event.
     */
    private void loadNativeAd(String unitId, final AdPlacement placement, final String source) {
        AdLoader.Builder builder = new AdLoader.Builder(this, unitId);
        createAdRequest();

        try {
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    // Show the appInstallAd
                    nativeAdView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(layout.ad_app_install_banner, null);
                    // The inflated view is kept in nativeAdView so onDestroy can release it.
                    bindAppInstallAd(ad, (NativeAppInstallAdView) nativeAdView);
                    addNativeAdToLayout();
                }
            }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd ad) {
                    // Show the contentAd
                    nativeAdView = (NativeContentAdView) getLayoutInflater()
                            .inflate(layout.ad_content_banner, null);
                    bindContentAd(ad, (NativeContentAdView) nativeAdView);
                    addNativeAdToLayout();
                }
            });

            // Each ad callback maps to one analytics event; a click and leaving the app are both
            // recorded as AD_CLICK_LEFT_APP.
            com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    trackAdEvent(AdEvent.AD_CLICK_LEFT_APP, placement, source);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    trackAdEvent(AdEvent.AD_CLOSED, placement, source);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    trackAdEvent(AdEvent.AD_FAILED, placement, source);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    trackAdEvent(AdEvent.AD_CLICK_LEFT_APP, placement, source);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    trackAdEvent(AdEvent.AD_LOADED, placement, source);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    trackAdEvent(AdEvent.AD_OPENED, placement, source);
                }
            };

            // The request carries the AdMob network extras from getAdRequestExtras.
            builder.withAdListener(adListener).build().loadAd(new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, getAdRequestExtras())
                    .build());

        } catch (Exception ex) { }
    }

    /**
     * In debug mode a fixed literal unit id replaces the one from string resources.
     */
    private String getNativeAdUnitId() {
        return debugMode ?
                "ca-app-pub-3940256099942544/2247696110" :
                getString(string.admob_native_advanced_banner_package);
    }

    /**
     * Special free packages serve their own interstitial unit id; other packages use the shared
     * package interstitial unit id. The ad is only loaded here; showInterstitial displays it
     * later.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        String unitId = packageDefinition.adUnitSpecialFreePackage != null ?
                packageDefinition.adUnitSpecialFreePackage :
                getString(string.admob_interstitial_package);
        interstitialAd.setAdUnitId(unitId);

        AdRequest adRequest = createAdRequest();
        com.google.android.gms.ads.AdListener listener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                trackAdEvent(AdEvent.AD_CLOSED, AdPlacement.INTERSTITIAL_BEGIN, "packages");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                trackAdEvent(AdEvent.AD_FAILED, AdPlacement.INTERSTITIAL_BEGIN, "packages");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                trackAdEvent(AdEvent.AD_CLICK_LEFT_APP, AdPlacement.INTERSTITIAL_BEGIN, "packages");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                trackAdEvent(AdEvent.AD_LOADED, AdPlacement.INTERSTITIAL_BEGIN, "main");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                trackAdEvent(AdEvent.AD_OPENED, AdPlacement.INTERSTITIAL_BEGIN, "packages");
            }
        };

        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd(adRequest);
    }

    private void prepareRewardedVideo() {

    }

    /**
     * A 100 ms delay lets the reward button be laid out before the spotlight targets it.
     */
    private void showRewardSpotlightDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showRewardSpotlight();
            }
        }, 100);
    }

    /**
     * Delayed 300 ms so the adapter has items laid out; it scrolls to the last sample index, if
     * there is a sample.
     */
    private void scrollSamplesToEnd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!packageDefinition.samplesURLs.isEmpty()) {
                    // The target is the last index, so with five samples the list scrolls to
                    // position 4, slowly because of CustomLinearLayoutManager.
                    samplesRecycler.smoothScrollToPosition(packageDefinition.samplesURLs.size() - 1);
                }
            }
        }, 300);
    }

    private void addNativeAdToLayout() {
        adContainer.addView(nativeAdView);
    }

    /**
     * With an update pending, opening downloads the new version and shows an interstitial after
     * 1.5 s; otherwise it returns the package id to focus in the result and finishes.
     */
    private void openPackage() {
        if (packageDefinition.hasNewVersion) {
            startDownload();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInterstitial();
                }
            }, 1500);
        } else {
            Intent result = new Intent();
            result.putExtra("focusDownloadablePackageID", packageDefinition.id);
            setResult(Activity.RESULT_OK, result);
            finish();
        }
    }

    /**
     * Drops the stored download id once the package is installed, so later resumes no longer
     * report a download in progress.
     */
    private void clearDownloadMark() {
        preferences.remove("pack_download_" + packageDefinition.id);
    }

    /**
     * Reads the id back from preferences instead of the field, so a download started in an earlier
     * instance of this page can still be cancelled.
     */
    private void cancelDownload() {
        downloadId = preferences.getLong("pack_download_" + packageDefinition.id, -1);
        if (downloadId > -1) {
            getDownloadManager().remove(downloadId);
        }
    }

    /**
     * Also reloads downloadId from preferences, so the completion receiver matches a download
     * started before the activity was recreated.
     */
    private boolean isDownloadInProgress() {
        downloadId = preferences.getLong("pack_download_" + packageDefinition.id, -1);
        if (downloadId > -1) {
            return DownloadHelper.getDownloadStatus(this, preferences, packageDefinition.id)
                    == DownloadHelper.DownloadState.IN_PROGRESS;
        } else {
            return false;
        }
    }

    /**
     * Rebuilds every control from three inputs: downloading,
     * packageDefinition.isInstalled/hasNewVersion, and collapseState. Call it after any of these
     * changes.
     */
    private void refreshButtons() {

        mainFab.setVisibility(downloading ? View.GONE : View.VISIBLE);

        downloadIcon.setVisibility(downloading ? View.GONE : View.VISIBLE);
        // Installed and current gives a delete icon, otherwise a download icon; the tint is red
        // whenever the package is installed, even while an update is pending.
        VectorDrawableCompat icon = VectorDrawableCompat.create(getResources(),
                packageDefinition.isInstalled() && !packageDefinition.hasNewVersion
                        ? drawable.delete_forever : drawable.cloud_download,
                null);
        DrawableCompat.setTint(icon, packageDefinition.isInstalled()
                ? ContextCompat.getColor(this, color.red)
                : ContextCompat.getColor(this, color.colorAccent));
        downloadIcon.setImageDrawable(icon);

        openIcon.setImageResource(packageDefinition.hasNewVersion
                ? drawable.cloud_download : drawable.open_in_app);
        openText.setText(packageDefinition.hasNewVersion
                ? string.update : string.open);
        // Label order matters: while downloading, "downloading" wins over the installed state.
        downloadText.setText(downloading ? string.downloading
                : packageDefinition.isInstalled() ? string.delete : string.download);

        loadingIndicator.setVisibility(downloading ? View.VISIBLE : View.GONE);

        mainFab.setImageResource(packageDefinition.isInstalled() && !packageDefinition.hasNewVersion
                ? drawable.ic_package_up_white_36dp
                : drawable.ic_cloud_download_white_36dp);
        downloadProgressBar.setVisibility(downloading ? View.VISIBLE : View.GONE);

        // Without a download or an install, the download row only shows when the app bar is
        // collapsed; other times the main fab offers the download.
        if (downloading || packageDefinition.isInstalled()) {
            downloadLayout.setVisibility(View.VISIBLE);
        } else {
            switch (collapseState) {
                case EXPANDED:
                case IN_BETWEEN:
                    downloadLayout.setVisibility(View.GONE);
                    break;
                case COLLAPSED:
                    downloadLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }

        boolean showRewardButton = packageDefinition.isRewardedVideo &&
                !PackageUtils.isPackageUnlocked(preferences, packageDefinition, getPurchasesBySku());
        rewardVideoButton.setVisibility(showRewardButton ? View.VISIBLE : View.GONE);
        // The rewarded video is initialized the first time the button becomes visible. The click
        // listener is set again on each refresh, and a tap before the video has loaded only shows
        // a message.
        if (showRewardButton) {
            initRewardedVideo();
            rewardVideoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rewardedVideoAd.isLoaded()) {
                        rewardedVideoAd.show();
                    } else {
                        Toast.makeText(DownloadablePackageActivity.this,
                                string.reward_video_not_loaded, Toast.LENGTH_LONG)
                                .show();
                    }
                }
            });
        }

        // Open row, separator and delete fab all show only for an installed package with no
        // download running.
        int visibility = !packageDefinition.isInstalled() || downloading ? View.GONE : View.VISIBLE;
        openLayout.setVisibility(visibility);
        openSeparator.setVisibility(visibility);
        deleteFab.setVisibility(visibility);
    }

    private void initRewardedVideo() {
        if (rewardVideoInitialized) {
            return;
        }

        rewardVideoInitialized = true;
        // Gets the shared rewarded video instance and routes its callbacks to this activity before
        // the first load.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideo();
    }

    private void loadRewardedVideo() {
        // While a video loads, the button is grayed and a spinner shows; onRewardedVideoAdLoaded
        // restores the accent color and hides the spinner.
        if (!rewardedVideoAd.isLoaded()) {
            rewardLoadingBar.setVisibility(View.VISIBLE);
            rewardVideoButton.setBackgroundColor(ContextCompat.getColor(this, color.colorLightGray));
            rewardedVideoAd.loadAd(SmileyMainActivity.debugMode ? "ca-app-pub-3940256099942544/5224354917" : getString(string.admob_reward_video),
                    createAdRequestBuilder(true).build());
        }
    }

    /**
     * Taps during a download are ignored. An installed package opens, or updates when a new
     * version exists; anything else is bought or downloaded.
     */
    private void onMainButtonClick() {
        if (downloading) return;

        if (packageDefinition.isInstalled()) {
            openPackage();
        } else {
            payOrStartDownload();
        }
    }

    /**
     * The same row cancels a running download, deletes an installed package, or buys or downloads
     * a new one, with a dialog for the first two.
     */
    private void onDownloadButtonClick() {
        if (downloading) {
            confirmCancelDownload();
        } else if (packageDefinition.isInstalled()) {
            confirmDelete();
        } else {
            payOrStartDownload();
        }
    }

    /**
     * Busy disables the main view group and hides the download row; clearing busy calls
     * refreshButtons, which sets the row's visibility again from the current state.
     */
    private void setBusy(boolean busy) {
        mainViewGroup.setEnabled(!busy);
        if (busy) {
            downloadLayout.setVisibility(View.GONE);
        } else {
            refreshButtons();
        }
    }

    /**
     * A horizontal layout manager whose smooth scroll is much slower, used so the sample list
     * glides across to its last image.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                // Much slower than the default scrolling speed
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Speed is in milliseconds per pixel: at 480 dpi this is 2000 / 480 ≈ 4.17 ms,
                    // so a 1000 px scroll takes about 4.2 seconds.
                    return 2000f / displayMetrics.densityDpi;
                }

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // The scroller takes its scroll direction from the enclosing layout manager.
                    return CustomLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }
            };
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }

    }

    /**
     * Shows each sample URL as one image cell, using a single view type.
     */
    public class SampleImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<String> samples;

        public SampleImageAdapter(List<String> samples) {
            // Keeps the given list as it is; item count and binding read from it directly.
            this.samples = samples;
        }

        @Override
        public int getItemCount() {
            return samples.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            View sampleView = inflater.inflate(layout.item_image, parent, false);

            // Return a new holder instance
            return new SampleViewHolder(sampleView);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            SampleViewHolder viewHolder = (SampleViewHolder) holder;
            String path = samples.get(position);
            // A placeholder shows until Fresco loads the sample; animated samples play on their
            // own.
            viewHolder.sampleImage.getHierarchy().setPlaceholderImage(drawable.image_placeholder);

            viewHolder.sampleImage.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(path).setAutoPlayAnimations(true).build());
        }
    }

    /**
     * Shows the interstitial only once it has loaded; otherwise it records the request so the
     * download-complete receiver can try again.
     */
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            showInterstitialWhenReady = true;
        }
    }

    protected void showRewardSpotlight() {

        // priceLayout is assigned during onCreate setup, so a page that never reached that step
        // shows no spotlight.
        if (priceLayout != null) {

            try {

                // The spotlight highlights the reward button with a heading and subheading, and is
                // dismissed by a touch or by Back.
                spotlightView = new SpotlightView.Builder(this)
                        .introAnimationDuration(400)
                        .enableRevealAnimation(true)
                        .performClick(true)
                        .fadeinTextDuration(400)
                        .headingTvColor(ContextCompat.getColor(this, color.colorAccent))
                        .headingTvSize(32)
                        .headingTvText(getString(string.rewarded_video))
                        .subHeadingTvColor(Color.parseColor("#ffffff"))
                        .subHeadingTvSize(16)
                        .subHeadingTvText(getString(string.buy_or_watch_video))
                        .maskColor(Color.parseColor("#dc000000"))
                        .target(rewardVideoButton)
                        .lineAnimDuration(400)
                        .lineAndArcColor(ContextCompat.getColor(this, color.colorAccent))
                        .dismissOnTouch(true)
                        .dismissOnBackPress(true)
                        .enableDismissAfterShown(true)
                        .setListener(new SpotlightListener() {
                            @Override
                            public void onUserClicked(String s) {
                                // Clearing the field after the user dismisses it lets the next
                                // Back leave the page normally.
                                spotlightView = null;
                            }
                        })
                        .usageId("RewardPackageSpotlight") //UNIQUE ID
                        .show();

            } catch (Exception ex) {  }
        }

    }

    @Override
    public void onBackPressed() {
        // The first Back only closes an open spotlight; the next one leaves the page.
        if (spotlightView != null) {
            spotlightView.dismiss();
            spotlightView = null;
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releases the native ad view and the rewarded video instance, if either was created.
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pauses the rewarded video and stops receiving completion broadcasts; onResume makes up
        // for any missed completion by checking the install and download state again.
        super.onPause();
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(this);
        }
        // Unregisters the receiver registered in onResume; the two calls must stay paired.
        unregisterReceiver(onDownloadComplete);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(this);
        }

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Listens for completion broadcasts only while the page is in the foreground.
        registerReceiver(onDownloadComplete, filter);

        // Re-checks the package's installed state on each resume, and drops the stored download
        // mark once the package is installed.
        installPackage(packageDefinition);
        if (packageDefinition.isInstalled()) {
            clearDownloadMark();
        }
        downloading = isDownloadInProgress();
        // A package that was not installed when the page opened opens on its own once it is
        // installed and no download is running.
        if (openOnInstall && packageDefinition.isInstalled() && !downloading) {
            openPackage();
            return;
        }
        refreshButtons();
        updatePriceDisplay();
    }


    /**
     * Records that the video for this package was watched, then refreshes the buttons and the
     * price label so they reflect the package's new unlocked state.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        Logger.logInfo("onRewarded");
        trackAdEvent(AdEvent.REWARD, AdPlacement.REWARD_PAKAGE, "downloadable-package");
        preferences.putBoolean("package_video_watched_" + packageDefinition.id, true);
        refreshButtons();
        updatePriceDisplay();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.logInfo("onRewardedVideoAdClosed");
        trackAdEvent(AdEvent.VIDEO_CLOSED, AdPlacement.REWARD_PAKAGE, "downloadable-package");
        // Starts loading the next video right away, so the button is ready again after the last
        // one is closed.
        loadRewardedVideo();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Logger.logInfo("onRewardedVideoAdFailedToLoad");
        trackAdEvent(AdEvent.AD_FAILED, AdPlacement.REWARD_PAKAGE, "downloadable-package");

        // On a load failure the spinner and the reward button are both hidden; a later
        // refreshButtons call can show the button again.
        rewardLoadingBar.setVisibility(View.GONE);
        rewardVideoButton.setVisibility(View.GONE);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Logger.logInfo("onRewardedVideoAdLeftApplication");
        trackAdEvent(AdEvent.AD_CLICK_LEFT_APP, AdPlacement.REWARD_PAKAGE, "downloadable-package");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.logInfo("onRewardedVideoAdLoaded");

        rewardLoadingBar.setVisibility(View.GONE);
        rewardVideoButton.setBackgroundColor(ContextCompat.getColor(this, color.colorAccent));
        trackAdEvent(AdEvent.AD_LOADED, AdPlacement.REWARD_PAKAGE, "downloadable-package");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.logInfo("onRewardedVideoAdOpened");
        trackAdEvent(AdEvent.AD_OPENED, AdPlacement.REWARD_PAKAGE, "downloadable-package");
    }

    @Override
    public void onRewardedVideoCompleted() {
        Logger.logInfo("onRewardedVideoCompleted");
    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.logInfo("onRewardedVideoStarted");
        trackAdEvent(AdEvent.VIDEO_STARTED, AdPlacement.REWARD_PAKAGE, "downloadable-package");
    }

    // ------------ Billing interface overrides
    @Override
    public void onPurchasesUpdated(List<Purchase> purchases, boolean payloadMismatch) {
        // Runs after any purchase update. The busy state is cleared first; only a purchase started
        // from this page is then checked for its SKU.
        super.onPurchasesUpdated(purchases, payloadMismatch);
        setBusy(false);
        if (purchasePending) {
            purchasePending = false;
            // A payload mismatch counts as a failed purchase and shows an error dialog instead of
            // downloading.
            if (payloadMismatch) {
                logAnalyticsEvent("buy_package", "result", "payload-error", "downloadable-package");
                new AlertDialog.Builder(DownloadablePackageActivity.this)
                        .setTitle(getString(string.error))
                        .setMessage(string.purchase_error)
                        .setPositiveButton("OK", null)
                        .show();
                setBusy(false);
                return;
            }
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    // A matching SKU means the purchase succeeded: the thanks dialog appears, the
                    // price label switches to thanks, and the download starts.
                    if (packageDefinition.getSkuOrPromoSku().equals(purchase.getSku())) {
                        logAnalyticsEvent("buy_package", "result", "success", "downloadable-package");
                        // Purchase success - Start the download
                        new AlertDialog.Builder(DownloadablePackageActivity.this)
                                .setTitle(getString(string.thanks))
                                .setMessage(getString(string.thanks_purchase) + " " + EmojiCode.THUMBS_UP)
                                .setPositiveButton("OK", null)
                                .show();
                        updatePriceDisplay();
                        setBusy(false);
                        startDownload();
                        return;
                    }
                }
            }
        } else {
            // Updates not started here, such as restored purchases, only refresh the price label.
            updatePriceDisplay();
        }
    }

    @Override
    public void onPurchaseFlowClosed() {
        setBusy(false);
        purchasePending = false;
        logAnalyticsEvent("buy_package", "result", "cancel", "downloadable-package");
    }

    @Override
    public void onPurchaseFlowFailed() {
        setBusy(false);
        purchasePending = false;
        logAnalyticsEvent("buy_package", "result", "failure", "downloadable-package");
        new AlertDialog.Builder(DownloadablePackageActivity.this)
                .setTitle(getString(string.error))
                .setMessage(getString(string.purchase_error))
                .setPositiveButton("OK", null)
                .show();
    }

    @Override
    protected void onPurchasesChanged() {
        super.onPurchasesChanged();
        updatePriceDisplay();
    }

    @Override
    protected void onPricesLoaded() {
        super.onPricesLoaded();
        updatePriceDisplay();
    }

    @Override
    protected void onBillingReady() {
        super.onBillingReady();
        updatePriceDisplay();
    }

    /**
     * Tapping the price acts the same as tapping the main fab.
     */
    public void priceClick(View view) {
        mainFab.callOnClick();
    }
}
