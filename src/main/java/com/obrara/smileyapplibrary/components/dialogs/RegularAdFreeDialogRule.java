/*
 * Offers the regular ad-free dialog to users without the premium or Facebook pack once 30 days
 * have passed since the last rate ask, or since install if no ask was recorded.
 */
package com.obrara.smileyapplibrary.components.dialogs;

import android.content.Context;

import java.util.Date;

public class RegularAdFreeDialogRule extends DialogRule {
    public RegularAdFreeDialogRule() {
        this.dialogType = DialogType.SHOW_REGULAR_AD_FREE_DIALOG;
        this.condition = new RuleCondition() {
            @Override
            public boolean check(Context context, AppEventTracker tracker, boolean premiumPackInstalled, boolean facebookPackInstalled, boolean hasVideos, String currentVersion) {
                if (premiumPackInstalled || facebookPackInstalled) return false;
                // No shown flag is checked, so the dialog comes back each time 30 days pass from
                // the point that setLastRateAskTime last set.
                if (tracker.getDaysSinceLastAsk(context) >= 30) return true;
                long lastRateAskTime = tracker.getLastRateAskTime(context);
                long now = new Date().getTime();
                return tracker.daysBetween(now, lastRateAskTime) >= 30;
            }
        };
    }
}
