/*
 * Offers the win-premium dialog once to users without the premium pack after 200 SHARE_SMILEY
 * events and 30 days since install.
 */
package com.obrara.smileyapplibrary.components.dialogs;

import android.content.Context;

public class WinPremiumRule extends DialogRule {
    public WinPremiumRule() {
        this.dialogType = DialogType.SHOW_WIN_PREMIUM_DIALOG;
        this.condition = new RuleCondition() {
            @Override
            public boolean check(Context context, AppEventTracker tracker, boolean premiumPackInstalled, boolean facebookPackInstalled, boolean hasVideos, String currentVersion) {
                return !premiumPackInstalled && tracker.isWinPremiumEligible(context) && !tracker.hasAlertBeenShown(context, dialogType);
            }
        };
    }
}
