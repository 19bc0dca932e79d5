/*
 * Offers the ad-free dialog once, to users who have neither the premium nor the Facebook pack,
 * after 40 launches or 16 days since install, whichever comes first.
 */
package com.obrara.smileyapplibrary.components.dialogs;

import android.content.Context;

public class AdFreeDialogRule extends DialogRule {
    public AdFreeDialogRule() {
        this.dialogType = DialogType.SHOW_AD_FREE_DIALOG;
        this.condition = new RuleCondition() {
            @Override
            public boolean check(Context context, AppEventTracker tracker, boolean premiumPackInstalled, boolean facebookPackInstalled, boolean hasVideos, String currentVersion) {
                // Either threshold is enough: 40 launches on day 2 qualifies, and so does day 16
                // with 5 launches; the shown flag is cleared only by resetForVersion.
                return !premiumPackInstalled && !facebookPackInstalled &&
                        (tracker.getNewLaunchTimes(context) >= 40 || tracker.getDaysSinceInstall(context) >= 16) &&
                        !tracker.hasAlertBeenShown(context, dialogType);
            }
        };
    }
}
