/*
 * Offers one static call that empties three preference stores and deletes the plain files in the
 * history directory, logging each file it cannot delete.
 */
package com.obrara.smileyapplibrary.components;

import android.content.Context;
import android.preference.PreferenceManager;

import com.obrara.smileyapplibrary.PreferenceNames;
import com.obrara.smileyapplibrary.util.AppHelper;
import com.obrara.smileyapplibrary.util.Logger;

import java.io.File;

/**
 * Wipes the app's everyday state: the default preferences (floating icon and notification
 * switches, share target choices and scores), the recent smileys list, the floating icon
 * positions, and the smiley files made for sharing. The global preferences, the settings store
 * and the package cache are reset by their own owners.
 */
public class AppStateCleaner {

    public static void clean(Context context) {
        // apply() clears each store in memory at once and writes it to disk in the background,
        // possibly after clean returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
        context.getSharedPreferences(PreferenceNames.historyPreferencesName, Context.MODE_PRIVATE).edit().clear().apply();
        context.getSharedPreferences(PreferenceNames.overlayPreferencesName, Context.MODE_PRIVATE).edit().clear().apply();

        File[] files = AppHelper.getHistoryDirectory(context).listFiles();
        // listFiles gives null when the directory is missing or cannot be read, and then nothing
        // is deleted. Subdirectories are skipped, and a failed delete is only logged.
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.delete()) {
                    Logger.logWarn("AppStateCleaner: cannot delete " + file.getPath());
                }
            }
        }
    }
}
