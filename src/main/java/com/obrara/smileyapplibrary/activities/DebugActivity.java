/*
 * Runs a debug screen whose View-taking handlers either hand a result back to the activity that
 * opened it or act in place. The alert, ad-animation, smiley-mode and spotlight handlers put a
 * "debugAction" string, and any payload, into a RESULT_OK intent and finish, so the caller decides
 * what happens next. The other handlers change AppEventTracker counters and dates, clear
 * preferences and package caches, share bundled test images, open permission screens or consume
 * billing purchases. refreshInfoText rebuilds the info panel from AppEventTracker, and the
 * handlers that change tracked values call it afterwards so the panel stays current.
 */
package com.obrara.smileyapplibrary.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.SmileyApplication;
import com.obrara.smileyapplibrary.components.AppStateCleaner;
import com.obrara.smileyapplibrary.components.dialogs.AppEventTracker;
import com.obrara.smileyapplibrary.components.dialogs.DialogType;
import com.obrara.smileyapplibrary.components.dialogs.ShareEvent;
import com.obrara.smileyapplibrary.model.DownloadablePackageDefinition;
import com.obrara.smileyapplibrary.packages.PackageUtils;
import com.obrara.smileyapplibrary.preferences.AppPreferenceManager;
import com.obrara.smileyapplibrary.util.Logger;
import com.obrara.smileyapplibrary.util.ShareHelper;
import com.obrara.smileyapplibrary.util.AppHelper;
import com.wooplr.spotlight.prefs.PreferencesManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class DebugActivity extends BaseToolbarActivity {

    /**
     * Info panel written by refreshInfoText; it is only assigned in onCreate, so every refresh
     * depends on onCreate having run first.
     */
    private TextView infoText;

    /**
     * Sends a DialogType back under "debugAction"="displayAlert"; the calling activity shows the
     * dialog, not this screen, and finish() closes the debug screen straight away.
     */
    private void returnAlertResult(DialogType dialogType) {
        Intent result = new Intent();
        result.putExtra("debugAction", "displayAlert");
        result.putExtra("debugDisplayAlert", dialogType);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Writes the drawable to a file through AppHelper.saveResourceImage, then turns that file into
     * a Uri with ShareHelper.toShareUri. Both the single-image and the all-images share handlers
     * go through it, so every shared image is written out again on each click.
     */
    private Uri getImageUri(int id, String fileName) {
        String savedPath = AppHelper.saveResourceImage(getResources(), id, fileName, this);
        File image = new File(savedPath);
        return ShareHelper.toShareUri(this, image);
    }

    /**
     * Returns "loadAds" with an adAnimationIndex. loadAds passes -1 and loadAds1 to loadAds6 pass
     * 0 to 5, so button N maps to index N-1.
     */
    private void returnAdAnimationIndex(int index) {
        Intent result = new Intent();
        result.putExtra("debugAction", "loadAds");
        result.putExtra("adAnimationIndex", index);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Rebuilds the whole panel in one setText call. It shows the install and last ad-offer times
     * with their day counts, the first and previous versions, the launch count, the share counters
     * and the two distinct-app counts. Multi-smiley counts for 2 to 10 appear only when non-zero:
     * with 3 sends of two smileys and 0 for the rest, the line reads "Smileys 1(n) 2 (3) ".
     */
    private void refreshInfoText() {
        // Locale.US fixes the formatting locale, so the panel's dates do not change with the
        // device language.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        infoText.setText(
                "Install date: "+format.format(new Date(AppEventTracker.getInstance().getInstallDate(this)))+" - Days="+ AppEventTracker.getInstance().getDaysSinceInstall(this)+"\n"+
                        "1st version="+AppEventTracker.getInstance().getFirstVersion(this)+"\n"+
                        "Last version="+AppEventTracker.getInstance().getPreviousVersion()+"\n"+
                        "Launch #"+ AppEventTracker.getInstance().getNewLaunchTimes(this)+"\n"+
                        "Ad offer date="+format.format(new Date(AppEventTracker.getInstance().getLastRateAskTime(this)))+" - days="+AppEventTracker.getInstance().getDaysSinceLastAsk(this)+"\n"+
                        "Smileys 1("+AppEventTracker.getInstance().getEventCount(this, ShareEvent.SMILEY_SENT)+") "+
                        (AppEventTracker.getInstance().getMultipleSmileySentCount(this, 2) == 0 ? "" : "2 ("+AppEventTracker.getInstance().getMultipleSmileySentCount(this, 2)+") ") +
                        (AppEventTracker.getInstance().getMultipleSmileySentCount(this, 3) == 0 ? "" : "3 ("+AppEventTracker.getInstance().getMultipleSmileySentCount(this, 3)+") ") +
                        (AppEventTracker.getInstance().getMultipleSmileySentCount(this, 4) == 0 ? "" : "4 ("+AppEventTracker.getInstance().getMultipleSmileySentCount(this, 4)+") ") +
                        (AppEventTracker.getInstance().getMultipleSmileySentCount(this, 5) == 0 ? "" : "5 ("+AppEventTracker.getInstance().getMultipleSmileySentCount(this, 5)+") ") +
                        (AppEventTracker.getInstance().getMultipleSmileySentCount(this, 6) == 0 ? "" : "6 ("+AppEventTracker.getInstance().getMultipleSmileySentCount(this, 6)+") ") +
                        (AppEventTracker.getInstance().getMultipleSmileySentCount(this, 7) == 0 ? "" : "7 ("+AppEventTracker.getInstance().getMultipleSmileySentCount(this, 7)+") ") +
                        (AppEventTracker.getInstance().getMultipleSmileySentCount(this, 8) == 0 ? "" : "8 ("+AppEventTracker.getInstance().getMultipleSmileySentCount(this, 8)+") ") +
                        (AppEventTracker.getInstance().getMultipleSmileySentCount(this, 9) == 0 ? "" : "9 ("+AppEventTracker.getInstance().getMultipleSmileySentCount(this, 9)+") ") +
                        (AppEventTracker.getInstance().getMultipleSmileySentCount(this, 10) == 0 ? "" : "10 ("+AppEventTracker.getInstance().getMultipleSmileySentCount(this, 10)+") ") +
                        "\nShare #"+AppEventTracker.getInstance().getEventCount(this, ShareEvent.SHARE_SMILEY)+
                        " - To other #"+AppEventTracker.getInstance().getEventCount(this, ShareEvent.SHARE_TO_OTHER_APP)+" - From other #"+AppEventTracker.getInstance().getEventCount(this, ShareEvent.SHARE_FROM_OTHER_APP)+
                        " - Floating #"+AppEventTracker.getInstance().getEventCount(this, ShareEvent.SHARE_FROM_FLOATING_ICON)+" - Messenger pick #"+AppEventTracker.getInstance().getEventCount(this, ShareEvent.SHARE_MESSENGER_PICK)+
                        "\n<>Apps used #"+AppEventTracker.getInstance().countSharedWithEntries(this)+" - <>Floating Apps used #"+AppEventTracker.getInstance().countEventTypes(this)
        );
    }

    /**
     * Makes packages look as if they had never been fetched. It drops the cached list from the
     * "package_prefs" store and the last-update, novelty and notification keys from preferences,
     * then resets every definition's flags through PackageUtils. getPackageDictionary(false) is
     * read after those removals but before the commit.
     */
    private void clearPackageCache() {
        SharedPreferences cache = getSharedPreferences("package_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = cache.edit();

        editor.remove("cachePackages");
        preferences.remove("last_packages_update");
        preferences.remove("novelties_available");
        preferences.remove("last_package_notification_time");

        for ( Map.Entry<String, DownloadablePackageDefinition> entry : getPackageDictionary(false).packages.entrySet() ) {
            DownloadablePackageDefinition definition = entry.getValue();
            PackageUtils.resetPackageFlags(preferences, definition, false);
        }

        // Only the "cachePackages" removal goes through this editor. The preferences removals
        // and per-package flag resets above use other stores. commit() writes synchronously, so
        // the key is gone before this method returns.
        editor.commit();
    }

    @Override
    public void onTeardown() {

    }

    @Override
    public void onSetupDone() {

    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate is never called in this method. onCreateSettingSkipGameHelper runs in its place, which is why
        // the missing-super lint check is suppressed above.
        super.onCreateSettingSkipGameHelper(savedInstanceState, !isSubscribedAndNotAdFree());

        // setupLayout has to run before findViewById, and infoText has to be assigned before
        // refreshInfoText, or the refresh would use a null view.
        setupLayout(R.layout.activity_debug, R.string.debug);

        infoText = (TextView) findViewById(R.id.text_infos);

        refreshInfoText();
        // consumePurchase reports an error dialog while billingManager is still null, so it needs
        // this billing setup first.
        initBillingManager();
    }

    /**
     * Logs and shows the purchase token and the result code in a dialog, so the outcome of a
     * consumption started from this screen is visible without reading logs.
     */
    @Override
    public void onPurchaseConsumed(String purchaseToken, int resultCode) {
        Log.d("DebugActivity", "Consumption finished. Purchase token: " + purchaseToken + ", result: " + resultCode);
        new AlertDialog.Builder(this)
                .setTitle("onConsumeFinished")
                .setMessage("Purchase token: " + purchaseToken + ", result: " + resultCode)
                .show();
    }

    public void loadAds(View v) {
        returnAdAnimationIndex(-1);
    }

    public void loadAds1(View v) {
        returnAdAnimationIndex(0);
    }

    public void loadAds2(View v) {
        returnAdAnimationIndex(1);
    }

    public void loadAds3(View v) {
        returnAdAnimationIndex(2);
    }

    public void loadAds4(View v) {
        returnAdAnimationIndex(3);
    }

    public void loadAds5(View v) {
        returnAdAnimationIndex(4);
    }

    public void loadAds6(View v) {
        returnAdAnimationIndex(5);
    }

    public void newYearAnimClick(View v) {
        returnAlertResult(DialogType.SHOW_HAPPY_NEW_YEAR);
    }

    public void snowClick(View v) {
        returnAlertResult(DialogType.SHOW_MERRY_CHRISTMAS);
    }

    /**
     * Takes the app back close to a first-run state: tracker reset for the current version, global
     * settings cleared, debug, locale and reward spotlight flags dropped, AppStateCleaner run and
     * the package cache cleared. The panel is redrawn last so that it shows the reset values.
     */
    public void resetPref(View v) {
        // Reset event manager
        AppEventTracker.getInstance().resetForVersion(this, getAppVersion());

        AppPreferenceManager settingsHelper = new AppPreferenceManager();
        settingsHelper.clearGlobalPreferences(this);

        // Clear debug mode, locale and spotlight preferences
        preferences.remove("debug_mode_disabled");
        preferences.remove("app_locale");
        PreferencesManager spotlight = new PreferencesManager(this);
        spotlight.reset("RewardPackageSpotlight");

        AppStateCleaner.clean(this);

        // Reset packages
        clearPackageCache();

        refreshInfoText();
    }

    public void resetPackageCache(View v) {
        clearPackageCache();
    }

    /**
     * Toggles the details view and sets its text from listSharedWith on every click, including the
     * click that hides it.
     */
    public void appsUsedDetails(View v) {
        @SuppressLint("WrongViewCast")
        TextView details = (TextView) findViewById(R.id.appsUsedDetails);
        details.setVisibility(details.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        details.setText(AppEventTracker.getInstance().listSharedWith(this).toString());
    }

    /**
     * Same toggle as appsUsedDetails. Its text is the event counts, then a blank line, then
     * describeSharedWith checked against SmileyApplication.getOtherApps.
     */
    public void floatingAppsUsedDetails(View v) {
        @SuppressLint("WrongViewCast")
        TextView details = (TextView) findViewById(R.id.floatingAppsUsedDetails);
        details.setVisibility(details.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        details.setText(
                AppEventTracker.getInstance().listEventCounts(this).toString() +"\n\n"+
                        AppEventTracker.getInstance().describeSharedWith(this, SmileyApplication.getOtherApps(this)).toString());
    }

    public void alertRating(View v) {
        returnAlertResult(DialogType.SHOW_RATE_DIALOG);
    }

    public void alertNewVersion(View v) {
        returnAlertResult(DialogType.SHOW_NEW_VERSION_DIALOG);
    }

    public void alertNewPackage(View v) {
        returnAlertResult(DialogType.SHOW_NEW_PACKAGE);
    }

    public void alertNewPackageVersion(View v) {
        returnAlertResult(DialogType.SHOW_NEW_PACKAGE_VERSION);
    }

    public void alertAdFree(View v) {
        returnAlertResult(DialogType.SHOW_AD_FREE_DIALOG);
    }

    public void alertRegularAdFree(View v) {
        returnAlertResult(DialogType.SHOW_REGULAR_AD_FREE_DIALOG);
    }

    public void alertWinPremiumVersion(View v) {
        returnAlertResult(DialogType.SHOW_WIN_PREMIUM_DIALOG);
    }

    public void alertWin10SmileysVersion(View v) {
        returnAlertResult(DialogType.SHOW_WIN_10_SMILEYS_DIALOG);
    }

    /**
     * Starts SplashActivity with "fromDebug" true under request code 1239. Any exception while
     * starting it is printed and swallowed, so the debug screen stays open.
     */
    public void startSplashAnim(View v) {
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            Bundle extras = new Bundle();
            extras.putBoolean("fromDebug", true);
            intent.putExtras(extras);
            startActivityForResult(intent, 1239);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes all seven bundled test images and shares them in a single ACTION_SEND_MULTIPLE
     * chooser.
     */
    public void imageSizeAll(View v) {
        ArrayList<Uri> list = new ArrayList<>();
        list.add(getImageUri(R.drawable.image64x64, "image64x64.png"));
        list.add(getImageUri(R.drawable.image128x128, "image128x128.png"));
        list.add(getImageUri(R.drawable.image200x200, "image200x200.png"));
        list.add(getImageUri(R.drawable.image256x256, "image256x256.png"));
        list.add(getImageUri(R.drawable.image300x300, "image300x300.png"));
        list.add(getImageUri(R.drawable.image400x400, "image400x400.png"));
        list.add(getImageUri(R.drawable.image512x512, "image512x512.png"));

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
        sharingIntent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, list);
        // EXTRA_ALLOW_MULTIPLE exists only from API 18 (JELLY_BEAN_MR2), so older devices get the
        // intent without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            sharingIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // Grants the receiving app read access to the listed Uris; without it, the receiver might
        // not be able to open the files.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.setType("image/*");
        startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.share)));
    }

    public void imageSize64(View v) {
        shareImage(R.drawable.image64x64, "image64x64.png");
    }

    public void imageSize128(View v) {
        shareImage(R.drawable.image128x128, "image128x128.png");
    }

    public void imageSize200(View v) {
        shareImage(R.drawable.image200x200, "image200x200.png");
    }

    public void imageSize256(View v) {
        shareImage(R.drawable.image256x256, "image256x256.png");
    }

    public void imageSize300(View v) {
        shareImage(R.drawable.image300x300, "image300x300.png");
    }

    public void imageSize400(View v) {
        shareImage(R.drawable.image400x400, "image400x400.png");
    }

    public void imageSize512(View v) {
        shareImage(R.drawable.image512x512, "image512x512.png");
    }

    /**
     * Shares one drawable as image/png through a chooser; each imageSizeNN handler calls it with
     * its own resource and file name.
     */
    public void shareImage(int imageResource, String fileName) {
        Uri uri = getImageUri(imageResource, fileName);
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.setType("image/png");
        startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.share)));
    }

    /**
     * Overwrites the recorded first version with "2.0", so behavior that depends on an upgrade
     * path can be tried on a fresh install.
     */
    public void simulFirstVersion(View v) {
        AppEventTracker.getInstance().setFirstVersion(this, "2.0");
        refreshInfoText();
    }

    public void simulIncShare5(View v) {
        AppEventTracker.getInstance().addEvent(this, ShareEvent.SHARE_SMILEY, 5);
        refreshInfoText();
    }

    /**
     * Moves the stored install date one calendar day earlier on each click; three clicks put it
     * three days before the original date.
     */
    public void simulInstallDateBefore(View v) {
        Date date = new Date(AppEventTracker.getInstance().getInstallDate(this));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        date = calendar.getTime();

        AppEventTracker.getInstance().setInstallDate(this, date);
        refreshInfoText();
    }

    /**
     * Sets the install date to 11 days before now and adds 50 SHARE_SMILEY events. setInstallDate
     * returns an object that has addEvent, which is why the two calls can be chained.
     */
    public void simul10(View v) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -11);

        AppEventTracker.getInstance().setInstallDate(this, calendar.getTime()).addEvent(this, ShareEvent.SHARE_SMILEY, 50);
        refreshInfoText();
    }

    /**
     * Same as simul10 but with 31 days and 200 share events.
     */
    public void simulPremium(View v) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -31);

        AppEventTracker.getInstance().setInstallDate(this, calendar.getTime()).addEvent(this, ShareEvent.SHARE_SMILEY, 200);
        refreshInfoText();
    }

    /**
     * Returns "cleanSmileys" with no payload and closes this screen.
     */
    public void cleanSmileyMode(View v) {
        Intent result = new Intent();
        result.putExtra("debugAction", "cleanSmileys");
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Returns "smileysIdentification" with no payload and closes this screen.
     */
    public void smileyIdentificationMode(View v) {
        Intent result = new Intent();
        result.putExtra("debugAction", "smileysIdentification");
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Opens the overlay permission screen with "debugMode" true. No result is requested, so
     * nothing here reacts to the outcome.
     */
    public void displayOverlay(View v) {
        Intent overlay = new Intent(this, PermissionOverlayActivity.class);
        overlay.putExtra("debugMode", true);
        startActivity(overlay);
    }

    /**
     * Unlike the overlay and storage screens, the accessibility screen is opened without a
     * "debugMode" extra.
     */
    public void displayAccessibility(View v) {
        startActivity(new Intent(this, PermissionAccessibilityServiceActivity.class));
    }

    public void displayStorage(View v) {
        Intent intent = new Intent(this, PermissionStorageActivity.class);
        intent.putExtra("debugMode", true);
        startActivity(intent);
    }

    /**
     * Consumes fullPurchase, or secondaryFullPurchase when fullPurchase is null. With no billing
     * manager, or with neither purchase present, an error dialog is shown instead, and the outcome
     * of a real consumption arrives in onPurchaseConsumed.
     */
    public void consumePurchase(View v) {
        if (  billingManager == null || (fullPurchase == null && secondaryFullPurchase == null) ) {
            new AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("No full purchase detected.")
                    .show();
        } else {
            billingManager.consume( (fullPurchase != null ? fullPurchase : secondaryFullPurchase).getPurchaseToken());
        }
    }

    /**
     * Looks up the package id typed into editPackageID and then that package's purchase. Each
     * failure (unknown package, no billing manager, no purchase) gets its own error dialog, and
     * nothing is consumed in those cases.
     */
    public void consumePackage(View v) {
        EditText editPackageId = (EditText)findViewById(R.id.editPackageID);
        DownloadablePackageDefinition downloadablePackage = getPackage(editPackageId.getText().toString());

        if (  downloadablePackage == null ) {
            new AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("No package found.")
                    .show();
        } else {
            if (  billingManager == null ) {
                new AlertDialog.Builder(this)
                        .setTitle("Error")
                        .setMessage("mBillingManager is null.")
                        .show();
            } else {
                // Uses sku to look up the purchase, falling back to skuNoPromo only when sku is
                // null.
                Purchase item = getPurchasesBySku().get(downloadablePackage.sku != null ? downloadablePackage.sku : downloadablePackage.skuNoPromo);

                if ( item == null ) {
                    new AlertDialog.Builder(this)
                            .setTitle("Error")
                            .setMessage("No package purchase detected.")
                            .show();
                } else {
                    billingManager.consume(item.getPurchaseToken());
                }
            }
        }
    }

    /**
     * Copies the Firebase instance token to the clipboard and logs it, calling getToken a second
     * time for the log line. A null token only shows a toast and copies nothing.
     */
    public void firebaseToken(View v) {
        String token = FirebaseInstanceId.getInstance().getToken();
        if ( token != null ) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Token", token);
            clipboard.setPrimaryClip(clip);

            Toast.makeText(this, "Token copied to clipboard.", Toast.LENGTH_LONG).show();
            Logger.logInfoTagged("FirebaseToken:", FirebaseInstanceId.getInstance().getToken());
        } else {
            Toast.makeText(this, "Token is null.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resets the "RewardPackageSpotlight" state before returning "showRewardSpotlight", so the
     * caller can show that spotlight again.
     */
    public void showRewardSpotlight(View view) {
        PreferencesManager spotlight = new PreferencesManager(this);
        spotlight.reset("RewardPackageSpotlight");

        Intent result = new Intent();
        result.putExtra("debugAction", "showRewardSpotlight");
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
