/*
 * Declaration order sets the priority findDialogToShow uses: the two holiday dialogs are tried
 * first, then new version, rate and the rest.
 */
package com.obrara.smileyapplibrary.components.dialogs;

public enum DialogType {
    SHOW_MERRY_CHRISTMAS, SHOW_HAPPY_NEW_YEAR, SHOW_NEW_VERSION_DIALOG, SHOW_RATE_DIALOG, SHOW_AD_FREE_DIALOG,
    SHOW_REGULAR_AD_FREE_DIALOG, SHOW_WIN_10_SMILEYS_DIALOG, SHOW_WIN_PREMIUM_DIALOG, SHOW_IN_APP_NOTIFICATION_3_DAYS,
    SHOW_IN_APP_NOTIFICATION_7_DAYS, SHOW_IN_APP_NOTIFICATION_15_DAYS, SHOW_NEW_PACKAGE_VERSION, SHOW_NEW_PACKAGE;

    /**
     * Only the Christmas and new-year types count as holidays.
     */
    public static boolean isHolidayDialog(DialogType dialogType) {
        return dialogType == SHOW_MERRY_CHRISTMAS || dialogType == SHOW_HAPPY_NEW_YEAR;
    }
}
