/*
 * Offers the win-10-smileys dialog once to users without the premium pack after 50 SHARE_SMILEY
 * events and 10 days since install; a Facebook pack does not block it.
 */
package com.obrara.smileyapplibrary.components.dialogs;

import android.content.Context;

public class Win10SmileysRule extends DialogRule {
    public Win10SmileysRule() {
        this.dialogType = DialogType.SHOW_WIN_10_SMILEYS_DIALOG;
        this.condition = new RuleCondition() {
            @Override
            public boolean check(Context context, AppEventTracker tracker, boolean premiumPackInstalled, boolean facebookPackInstalled, boolean hasVideos, String currentVersion) {
                return !premiumPackInstalled && tracker.isWin10SmileysEligible(context) && !tracker.hasAlertBeenShown(context, dialogType);
            }
        };
    }
}
