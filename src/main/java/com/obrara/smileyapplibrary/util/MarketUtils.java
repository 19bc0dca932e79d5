/*
 * Builds Play Store links and opens them. buildPlayStoreUrl picks the market or web prefix;
 * openMarketPage tries the market link first, then falls back to the web link. Both start attempts
 * catch ActivityNotFoundException, so a missing handler never throws to the caller.
 */
package com.obrara.smileyapplibrary.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Links to an app's store page: the store app's "market://" link, or the web page when asked
 * for (or when no store app is installed).
 */
public class MarketUtils {

    private static final String MARKET_URL = "market://details?id=";

    private static final String WEB_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Store link of the package, or of this app when packageName is null.
     */
    public static String buildPlayStoreUrl(Context context, String packageName, boolean web) {
        // A null package name falls back to this app's own package.
        String id = packageName != null ? packageName : context.getPackageName();
        return (web ? WEB_URL : MARKET_URL) + id;
    }

    /**
     * Opens the store page of the package. The web page is opened when asked for, or when no app
     * handles the market link; nothing happens when neither can be opened.
     */
    public static void openMarketPage(Activity activity, String packageName, boolean web) {
        // Asking for the web page skips the market attempt entirely.
        if (!web) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(buildPlayStoreUrl(activity, packageName, false))));
                // Returning here keeps the web page from also opening once the store app has
                // started.
                return;
            } catch (ActivityNotFoundException e) {
                Logger.logInfo("MarketUtils: no store app, opening the web page");
            }
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(buildPlayStoreUrl(activity, packageName, true))));
        } catch (ActivityNotFoundException e) {
            Logger.logWarn("MarketUtils: no app can open " + packageName);
        }
    }
}
