/*
 * Counts app launches, share events and floating-icon shares, and keeps shown flags for dialogs,
 * storing all of it in SharedPreferences through RatePrefs. One eagerly built instance is shared
 * through getInstance, and it holds only the previous and current version in memory. At startup,
 * setCurrentVersion should run before recordLaunch on a first launch, and both should run before
 * findDialogToShow so that counts and previousVersion are current. findDialogToShow tries each
 * DialogType in declaration order, builds its rule through DialogRuleFactory, and returns the
 * first rule whose condition holds. Once-only checks depend on the caller invoking the matching
 * mark method after a dialog is shown.
 */
package com.obrara.smileyapplibrary.components.dialogs;

import android.content.Context;

import com.obrara.smileyapplibrary.SmileyItem;
import com.obrara.smileyapplibrary.SmileyPack;
import com.obrara.smileyapplibrary.enums.PackSource;
import com.obrara.smileyapplibrary.util.ShareHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AppEventTracker {
    // region Fields
    private static final AppEventTracker INSTANCE = new AppEventTracker();
    /**
     * This is the version that was stored before the last setCurrentVersion call. It stays null
     * until that call runs, and it is still null on the very first run because no version was
     * stored yet.
     */
    private String previousVersion = null;
    private String currentVersion = null;

    // endregion

    // region Properties
    public int getNewLaunchTimes(Context context) {
        return RatePrefs.getNewLaunchTimes(context);
    }

    public int getMultipleSmileySentCount(Context context, int smileyCount) {
        return RatePrefs.getMultipleSmileySentCount(context, smileyCount);
    }

    public String getPreviousVersion() {
        return previousVersion;
    }

    public boolean hasAlertBeenShown(Context context, DialogType dialogType) {
        return RatePrefs.isAlertShown(context, dialogType);
    }

    /**
     * The flag is keyed by the calendar year at call time, so a dialog marked in one year becomes
     * eligible again once the year changes.
     */
    public boolean isAlertShownThisYear(Context context, DialogType dialogType) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        return RatePrefs.isAlertShownInYear(context, dialogType, year);
    }

    public int getEventCount(Context context, ShareEvent eventName) {
        return RatePrefs.getEventCount(context, eventName);
    }

    public int getDaysSinceInstall(Context context) {
        // This relies on recordLaunch having stored the install date. If no date is stored, the
        // value read is 0 and the count runs from the epoch.
        return daysBetween(new Date().getTime(), RatePrefs.getInstallDate(context));
    }

    public void markAlertShown(Context context, DialogType dialogType) {
        RatePrefs.markAlertShown(context, dialogType);
    }

    public void markAlertShownThisYear(Context context, DialogType dialogType) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        RatePrefs.markAlertShownInYear(context, dialogType, year);
    }

    public long getInstallDate(Context context) {
        return RatePrefs.getInstallDate(context);
    }

    public boolean isAlertShownForVersion(Context context, String version) {
        return RatePrefs.isAlertShownForVersion(context, version);
    }

    public void markAlertShownForVersion(Context context, String version) {
        RatePrefs.markAlertShownForVersion(context, version);
    }

    public int countEventTypes(Context context) {
        return listEventCounts(context).size();
    }

    /**
     * Each pack source except MAIN and SHARE_IMAGE is listed if it has at least one floating-icon
     * share, written as NAME(count); for example, a source with 3 shares gives NAME(3).
     * recordShareFromFloating files FROM_OTHER shares under per-package keys instead, so it never
     * raises that source's count here.
     */
    public List<String> listEventCounts(Context context) {
        List<String> result = new ArrayList<String>();

        for (PackSource packSource : PackSource.values())
            if (packSource != PackSource.MAIN && packSource != PackSource.SHARE_IMAGE) {
                int count = getFloatingEventCount(context, packSource);
                if (count > 0)
                    result.add(packSource.name() + "(" + count + ")");
            }

        return result;
    }

    public int countSharedWithEntries(Context context) {
        return listSharedWith(context).size();
    }

    /**
     * ShareHelper maps each source to its app. Sources with no app, and sources whose package has
     * no recorded shares, are left out; the rest appear as AppName(count).
     */
    public List<String> listSharedWith(Context context) {
        List<String> result = new ArrayList<String>();

        for (PackSource packSource : PackSource.values())
            if (packSource != PackSource.MAIN && packSource != PackSource.SHARE_IMAGE) {
                SmileyPack pack = ShareHelper.findAppBySource(packSource);
                if (pack != null) {
                    int count = getSharedWithCount(context, pack.getPackageName());
                    if (count > 0)
                        result.add(pack.getAppName() + "(" + count + ")");
                }
            }

        return result;
    }

    /**
     * Each item is reported whose pack's package has floating shares recorded under FROM_OTHER.
     * items and each item's pack must be non-null.
     */
    public List<String> describeSharedWith(Context context, List<SmileyItem> items) {
        List<String> result = new ArrayList<String>();

        for (SmileyItem item : items) {
            int count = getUnsupportedFloatingCount(context, item.getPack().getPackageName());
            if (count > 0)
                result.add(item.getName() + "(" + count + ")");
        }

        return result;
    }

    /**
     * Both thresholds must hold, so 50 SHARE_SMILEY events still return false on day 9 and return
     * true from day 10.
     */
    public boolean isWin10SmileysEligible(Context context) {
        return getEventCount(context, ShareEvent.SHARE_SMILEY) >= 50 && getDaysSinceInstall(context) >= 10;
    }

    /**
     * This works like isWin10SmileysEligible but needs 200 shares and 30 days since install.
     */
    public boolean isWinPremiumEligible(Context context) {
        return getEventCount(context, ShareEvent.SHARE_SMILEY) >= 200 && getDaysSinceInstall(context) >= 30;
    }
    // endregion

    // region Load
    public static boolean isFirstLaunch(Context context) {
        return RatePrefs.isFirstLaunch(context);
    }

    // endregion

    // region Setters
    public AppEventTracker recordLaunch(Context context) {
        // The install date is stored only on a first launch. Once it is stored, every later call
        // sees a non-first launch, so the date is never overwritten here.
        boolean firstLaunch = RatePrefs.isFirstLaunch(context);

        if (firstLaunch) {
            RatePrefs.setInstallDateNow(context);
        }

        // Each call adds one, so the stored count includes the current launch, and
        // AdFreeDialogRule compares it against 40.
        int newLaunchTimes = getNewLaunchTimes(context);
        newLaunchTimes++;
        RatePrefs.setNewLaunchTimes(context, newLaunchTimes);

        return this;
    }

    /**
     * smileyCount selects which counter key to use, one per number of smileys shared together. It
     * is not an amount to add, and each call adds exactly one.
     */
    public AppEventTracker incrementMultipleSmileySent(Context context, int smileyCount) {
        RatePrefs.setMultipleSmileySent(context, smileyCount, getMultipleSmileySentCount(context, smileyCount) + 1);

        return this;
    }

    public AppEventTracker incrementEvent(Context context, ShareEvent shareEvent) {
        return addEvent(context, shareEvent, 1);
    }

    /**
     * eventCount is added to the stored count, not stored in its place: with 7 recorded, passing 3
     * stores 10. A negative value lowers the count.
     */
    public AppEventTracker addEvent(Context context, ShareEvent shareEvent, int eventCount) {
        int currentCount = getEventCount(context, shareEvent);
        RatePrefs.setEventCount(context, shareEvent, currentCount + eventCount);

        return this;
    }

    public void incrementSharedWith(Context context, String packageName) {
        int currentCount = getSharedWithCount(context, packageName);
        RatePrefs.setSharedWithCount(context, packageName, currentCount + 1);
    }

    private int getSharedWithCount(Context context, String packageName) {
        return RatePrefs.getSharedWithCount(context, packageName);
    }

    /**
     * The overall SHARE_FROM_FLOATING_ICON counter always goes up, and then one finer counter does
     * too: per package for FROM_OTHER, per source otherwise. packSource must be non-null because
     * equals is called on it.
     */
    public AppEventTracker recordShareFromFloating(Context context, PackSource packSource, String packageName) {
        incrementEvent(context, ShareEvent.SHARE_FROM_FLOATING_ICON);

        if (packSource.equals(PackSource.FROM_OTHER)) {
            int existingUnsupportedFloatingCount = getUnsupportedFloatingCount(context, packageName);
            RatePrefs.setUnsupportedFloatingCount(context, packageName, existingUnsupportedFloatingCount + 1);
        } else {
            int currentCount = getFloatingEventCount(context, packSource);
            RatePrefs.setFloatingEventCount(context, packSource, currentCount + 1);
        }
        return this;
    }

    private int getFloatingEventCount(Context context, PackSource packSource) {
        return RatePrefs.getFloatingEventCount(context, packSource);
    }

    private int getUnsupportedFloatingCount(Context context, String packageName) {
        return RatePrefs.getUnsupportedFloatingCount(context, packageName);
    }

    /**
     * Order matters here: initFirstVersion runs before the stored version is read, and
     * previousVersion is captured before it is overwritten. On a true first launch this must
     * precede recordLaunch, because initFirstVersion checks isFirstLaunch and would otherwise
     * store 2.0 as the first version.
     */
    public AppEventTracker setCurrentVersion(Context context, String currentVersion) {
        this.currentVersion = currentVersion;

        RatePrefs.initFirstVersion(context, currentVersion); //only if not currently set
        previousVersion = RatePrefs.getCurrentVersion(context);
        RatePrefs.setCurrentVersion(context, currentVersion);

        return this;
    }

    public String getFirstVersion(Context context) {
        return RatePrefs.getFirstVersion(context);
    }

    public AppEventTracker setFirstVersion(Context context, String firstVersion) {
        RatePrefs.setFirstVersion(context, firstVersion);

        return this;
    }

    /**
     * This clears counters, the install date and the alert flags through RatePrefs.clearAppPrefs,
     * so the next recordLaunch treats the app as freshly installed. The first and current versions
     * are kept.
     */
    public AppEventTracker resetForVersion(Context context, String currentVersion) {
        RatePrefs.clearAppPrefs(context, currentVersion);

        return this;
    }

    public AppEventTracker setInstallDate(Context context, Date installDate) {
        RatePrefs.setInstallDate(context, installDate);

        return this;
    }

    // endregion

    // region Instance

    public long getLastRateAskTime(Context context) {
        long lastRateAskTime = RatePrefs.getLastRateAskTime(context);
        // A stored 0 means no ask was ever recorded, so the install date becomes the start of
        // RegularAdFreeDialogRule's 30-day wait.
        return lastRateAskTime == 0L ? getInstallDate(context) : lastRateAskTime;
    }

    public void setLastRateAskTime(Context context) {
        long currentTime = new Date().getTime();
        RatePrefs.setLastRateAskTime(context, currentTime);
    }

    public int getDaysSinceLastAsk(Context context) {
        return daysBetween(new Date().getTime(), getLastRateAskTime(context));
    }

    /**
     * The constructor is private, so the INSTANCE returned by getInstance is the only tracker.
     */
    private AppEventTracker() {

    }

    public static AppEventTracker getInstance() {
        return INSTANCE;
    }


    // endregion

    // region Methods
    public int daysBetween(long now, long earlier) {
        // Division truncates toward zero, so 36 hours (129600000 ms) gives 1 day; if earlier is
        // after now, the result is zero or negative.
        return (int) ((now - earlier) / 86400000L);
    }

    /**
     * Holiday dialogs come first in declaration order, so they win over the rate dialog when both
     * apply. Types the factory does not build are skipped, and null means no dialog applies.
     * Nothing here marks the returned rule as shown.
     */
    public DialogRule findDialogToShow(Context context, boolean premiumPackInstalled, boolean facebookPackInstalled, boolean hasVideos, String currentVersion) {

        for (DialogType dialogType : DialogType.values()) {
            DialogRule dialogRule = DialogRuleFactory.createRule(dialogType);
            if (dialogRule != null && dialogRule.shouldShow(context, this, premiumPackInstalled, facebookPackInstalled, hasVideos, currentVersion)) {

                return dialogRule;
            }
        }

        return null;
    }
    // endregion
}
