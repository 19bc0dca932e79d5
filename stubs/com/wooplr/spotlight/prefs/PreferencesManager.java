// Stand-in for Spotlight (com.wooplr:Spotlight): com.wooplr.spotlight.prefs.PreferencesManager.
package com.wooplr.spotlight.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers which spotlights (by usage id) have been shown, so each shows once. */
public class PreferencesManager {

    private final SharedPreferences preferences;

    public PreferencesManager(Context context) {
        preferences = context.getSharedPreferences("spotlight_view_preferences", Context.MODE_PRIVATE);
    }

    public boolean isDisplayed(String usageId) {
        return preferences.getBoolean(usageId, false);
    }

    public void setDisplayed(String usageId) {
        preferences.edit().putBoolean(usageId, true).apply();
    }

    /** Lets the spotlight with this usage id show again. */
    public void reset(String usageId) {
        // One id at a time here; the library also has resetAll() for every id.
        preferences.edit().remove(usageId).apply();
    }
}
