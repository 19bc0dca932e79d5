/*
 * Shows the new-year dialog during the first ten days of January, once per calendar year, using
 * the year-keyed shown flag.
 */
package com.obrara.smileyapplibrary.components.dialogs;

import android.content.Context;

import java.util.Calendar;

public class HappyNewYearRule extends DialogRule {
    public HappyNewYearRule() {
        this.dialogType = DialogType.SHOW_HAPPY_NEW_YEAR;
        this.condition = new RuleCondition() {
            @Override
            public boolean check(Context context, AppEventTracker tracker, boolean premiumPackInstalled, boolean facebookPackInstalled, boolean hasVideos, String currentVersion) {
                Calendar cal = Calendar.getInstance();
                int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH counts from 0, so adding 1 makes January 1 and December 12; the
                // date comes from the device's default time zone.
                int month = cal.get(Calendar.MONTH) + 1;

                return month == 1 && dayOfMonth <= 10 && !tracker.isAlertShownThisYear(context, dialogType);
            }
        };
    }
}
