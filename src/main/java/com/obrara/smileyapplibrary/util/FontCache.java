/*
 * Loads typefaces from assets and keeps them in one static map keyed by asset path, with a lock on
 * the map itself. getTypeface loads a font on a miss and stores it only when loading succeeds.
 */
package com.obrara.smileyapplibrary.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces loaded from the app's assets, each file read once per process.
 */
public class FontCache {

    /**
     * Keyed by the exact asset path string; entries are never removed, so they last as long as the
     * process.
     */
    private static final Map<String, Typeface> fonts = new HashMap<>();

    /**
     * The typeface of the asset file (e.g. "fonts/permanent_marker.ttf"), or null when the file
     * cannot be loaded (failures are not cached, so a later call tries again).
     */
    public static Typeface getTypeface(Context context, String assetPath) {
        // The lock covers lookup, load and store together, so two threads cannot both load the
        // same file.
        synchronized (fonts) {
            Typeface typeface = fonts.get(assetPath);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
                } catch (Exception e) {
                    Logger.logWarn("FontCache: cannot load " + assetPath + ": " + e.getMessage());
                    // Returns before the put, so a failed font is never stored.
                    return null;
                }
                fonts.put(assetPath, typeface);
            }
            return typeface;
        }
    }
}
