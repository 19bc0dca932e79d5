/*
 * Shows the Christmas dialog on 24 or 25 December if it has not been marked shown in the current
 * year.
 */
package com.obrara.smileyapplibrary.components.dialogs;

import android.content.Context;

import java.util.Calendar;

public class MerryChristmasRule extends DialogRule {
    public MerryChristmasRule() {
        this.dialogType = DialogType.SHOW_MERRY_CHRISTMAS;
        this.condition = new RuleCondition() {
            @Override
            public boolean check(Context context, AppEventTracker tracker, boolean premiumPackInstalled, boolean facebookPackInstalled, boolean hasVideos, String currentVersion) {
                Calendar cal = Calendar.getInstance();
                int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
                int month = cal.get(Calendar.MONTH) + 1;

                // Because the shown flag is keyed by year, marking it this year leaves the dialog
                // eligible again next December.
                return (dayOfMonth == 24 || dayOfMonth == 25) && month == 12 && !tracker.isAlertShownThisYear(context, dialogType);
            }
        };
    }
}
