// Stand-in for Spotlight (com.wooplr:Spotlight): its com.wooplr.spotlight.prefs.PreferencesManager,
// under the name the app calls it by.
package com.wooplr.spotlight.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers which spotlights (by usage id) have been shown, so each shows once. */
public class SpotlightPreferencesManager {

    private final SharedPreferences preferences;

    public SpotlightPreferencesManager(Context context) {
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
        preferences.edit().remove(usageId).apply();
    }
}
