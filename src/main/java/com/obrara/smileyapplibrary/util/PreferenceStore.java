package com.obrara.smileyapplibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings (locale, package flags, download ids, notification times...),
 * all in one SharedPreferences file named "<package>.settings", whatever context it is built
 * with. The file is opened on first use, so a store may be created before an activity is
 * attached. Writes use apply(): later reads in this process see them at once.
 */
public class PreferenceStore {

    private final Context context;

    private SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    private SharedPreferences getPreferences() {
        if (preferences == null) {
            Context appContext = context.getApplicationContext();
            if (appContext == null) {
                appContext = context;
            }
            preferences = appContext.getSharedPreferences(appContext.getPackageName() + ".settings", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Returns "" when the key is absent.
     */
    public String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public void put(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * Returns false when the key is absent.
     */
    public boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
