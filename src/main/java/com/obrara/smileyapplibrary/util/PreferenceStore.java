/*
 * Keeps all settings in one private SharedPreferences file named after the package with a
 * ".settings" suffix, so every instance built in the same app reads and writes the same values.
 * Each setter opens a fresh editor and applies it, so callers never commit or close anything and
 * the disk write happens in the background.
 */
package com.obrara.smileyapplibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings (locale, package flags, download ids, notification times...),
 * all in one SharedPreferences file named "<package>.settings", whatever context it is built
 * with. Writes use apply(): later reads in this process see them at once.
 */
public class PreferenceStore {

    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + ".settings", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key is absent.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Returns false when the key is absent.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Unlike getString and getBoolean, the caller chooses the value returned when the key is
     * absent.
     */
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * As with getLong, the fallback is the caller's; a key stored under another type is not
     * converted.
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * After removal the getters fall back to their defaults again: "" for strings and false for
     * booleans.
     */
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
