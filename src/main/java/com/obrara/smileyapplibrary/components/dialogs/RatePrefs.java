/*
 * Stores every tracker value in the private SharedPreferences file android_rate_pref_file: ints
 * for counters, longs for times, strings for versions and booleans for shown flags. Keys are built
 * by appending enum names, package names, versions or years to fixed prefixes, so renaming an enum
 * constant leaves its stored value unreachable. Writes go through apply, which updates the
 * in-memory copy at once and saves to disk in the background, so a read right after a write sees
 * the new value. clearAppPrefs resets only the key families it names explicitly.
 */
package com.obrara.smileyapplibrary.components.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrara.smileyapplibrary.enums.PackSource;

import java.util.Calendar;
import java.util.Date;

final class RatePrefs {

    public static void setLastRateAskTime(Context context, long time) {
        putLong(context, "android_rate_lrafo", time);
    }

    public static long getLastRateAskTime(Context context) {
        // The default 0 is the never-asked marker that AppEventTracker.getLastRateAskTime replaces
        // with the install date.
        return getPrefs(context).getLong("android_rate_lrafo", 0L);
    }

    static int getNewLaunchTimes(Context context) {
        return getPrefs(context).getInt("android_rate_new_launch_times", 0);
    }

    static void setNewLaunchTimes(Context context, int launches) {
        putInt(context, "android_rate_new_launch_times", launches);
    }

    public static void setMultipleSmileySent(Context context, int smileyCount, int newCount) {
        // The smiley count is appended with no separator, so smileyCount 3 gives
        // app_event_MULTIPLE_SMILEY_SENT3. clearAppPrefs removes only counts 0 through 10.
        putInt(context, "app_event_" + ShareEvent.MULTIPLE_SMILEY_SENT.name() + String.valueOf(smileyCount), newCount);
    }

    public static int getMultipleSmileySentCount(Context context, int smileyCount) {
        return getPrefs(context).getInt("app_event_" + ShareEvent.MULTIPLE_SMILEY_SENT.name() + String.valueOf(smileyCount), 0);
    }

    static int getEventCount(Context context, ShareEvent event) {
        return getPrefs(context).getInt("app_event_" + event.name(), 0);
    }

    static void setEventCount(Context context, ShareEvent event, int count) {
        putInt(context, "app_event_" + event.name(), count);
    }

    public static int getFloatingEventCount(Context context, PackSource packSource) {
        // These app_event_floating_ keys are not among those clearAppPrefs removes by event name,
        // so floating counts survive a reset.
        return getPrefs(context).getInt("app_event_floating_" + packSource.name(), 0);
    }

    public static void setFloatingEventCount(Context context, PackSource packSource, int count) {
        putInt(context, "app_event_floating_" + packSource.name(), count);
    }

    public static int getUnsupportedFloatingCount(Context context, String packageName) {
        return getPrefs(context).getInt("app_event_floating_unsupported_" + packageName, 0);
    }

    public static void setUnsupportedFloatingCount(Context context, String packageName, int count) {
        putInt(context, "app_event_floating_unsupported_" + packageName, count);
    }

    /**
     * Shared-with counts are likewise left untouched by clearAppPrefs.
     */
    public static int getSharedWithCount(Context context, String packageName) {
        return getPrefs(context).getInt("app_shared_with_" + packageName, 0);
    }

    public static void setSharedWithCount(Context context, String packageName, int count) {
        putInt(context, "app_shared_with_" + packageName, count);
    }

    public static String getCurrentVersion(Context context) {
        return getPrefs(context).getString("android_rate_current_version", null);
    }

    public static void initFirstVersion(Context context, String currentVersion) {
        // This runs only while no first version is stored. isFirstLaunch is true only before an
        // install date exists, so a fresh install records currentVersion, while an older install
        // that lacks this key gets the fixed 2.0.
        if (getFirstVersion(context) == null) {
            String firstVersion = currentVersion;

            if (!isFirstLaunch(context)) {
                firstVersion = "2.0";
            }

            putString(context, "android_rate_first_version", firstVersion);
        }
    }

    public static void setCurrentVersion(Context context, String currentVersion) {
        putString(context, "android_rate_current_version", currentVersion);
    }

    public static String getFirstVersion(Context context) {
        return getPrefs(context).getString("android_rate_first_version", null);
    }

    public static void setFirstVersion(Context context, String firstVersion) {
        putString(context, "android_rate_first_version", firstVersion);
    }

    static SharedPreferences getPrefs(Context context) {
        // Each call asks the Context for the same named file, and MODE_PRIVATE limits the file to
        // this app.
        return context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
    }

    static long getInstallDate(Context context) {
        return getPrefs(context).getLong("android_rate_install_date", 0L);
    }

    static boolean isFirstLaunch(Context context) {
        // A first launch means no install date is stored. clearAppPrefs removes the date, so after
        // a reset this returns true again.
        return getPrefs(context).getLong("android_rate_install_date", 0L) == 0L;
    }

    static void setInstallDate(final Context context, Date date) {
        putLong(context, "android_rate_install_date", date.getTime());
    }

    static void setInstallDateNow(Context context) {
        setInstallDate(context, new Date());
    }

    /**
     * Each put helper opens its own editor and applies it at once, so changes made through several
     * helpers are not applied as one unit.
     */
    private static void putInt(final Context context, final String key, final int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, value);
        editor.apply();
    }

    private static void putLong(final Context context, final String key, final long value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(key, value);
        editor.apply();
    }

    private static void putBoolean(final Context context, final String key, final Boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, value);
        editor.apply();
    }

    private static void putString(final Context context, final String key, final String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, value);
        editor.apply();
    }

    static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    public static boolean isAlertShown(Context context, DialogType dialogType) {
        return getPrefs(context).getBoolean("android_rate_alert_" + dialogType.name(), false);
    }

    public static void markAlertShown(Context context, DialogType dialogType) {
        putBoolean(context, "android_rate_alert_" + dialogType.name(), true);
    }

    public static boolean isAlertShownForVersion(Context context, String version) {
        return getPrefs(context).getBoolean("android_rate_alert_version_" + version, false);
    }

    public static void markAlertShownForVersion(Context context, String version) {
        putBoolean(context, "android_rate_alert_version_" + version, true);
    }

    public static boolean isAlertShownInYear(Context context, DialogType dialogType, int year) {
        // The year is appended after an underscore, giving android_rate_alert_SHOW_HAPPY_NEW_YEAR_
        // followed by the year.
        return getPrefs(context).getBoolean("android_rate_alert_" + dialogType.name() + "_" + year, false);
    }

    public static void markAlertShownInYear(Context context, DialogType dialogType, int year) {
        putBoolean(context, "android_rate_alert_" + dialogType.name() + "_" + year, true);
    }

    static void clearAppPrefs(Context context, String currentVersion) {
        // One editor and a single apply are used, so all the removals land together.
        SharedPreferences.Editor editor = getEditor(context);

        editor.remove("android_rate_install_date");
        editor.remove("android_rate_new_launch_times");
        editor.remove("android_rate_lrafo");
        // Only the given version's shown flag is removed; flags for other versions stay.
        editor.remove("android_rate_alert_version_" + currentVersion);

        for (ShareEvent event : ShareEvent.values())
            editor.remove("app_event_" + event.name());

        for (DialogType dialogType : DialogType.values()) {
            editor.remove("android_rate_alert_" + dialogType.name());

            // Year-keyed flags are removed only for the previous, current and next year; older
            // years remain.
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);

            for (int y = currentYear - 1; y <= currentYear + 1; y++)
                editor.remove("android_rate_alert_" + dialogType.name() + "_" + y);
        }

        // The range matches the MULTIPLE_SMILEY_SENT keys for smiley counts 0 through 10.
        for (int i = 0; i <= 10; i++)
            editor.remove("app_event_" + ShareEvent.MULTIPLE_SMILEY_SENT.name() + String.valueOf(i));

        editor.remove("android_rate_new_launch_times");

        editor.remove("android_video_warning");

        editor.apply();
    }
}
