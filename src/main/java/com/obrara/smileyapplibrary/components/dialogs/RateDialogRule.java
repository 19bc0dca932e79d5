/*
 * Asks for a rating once, after 3 days since install or 10 SHARE_SMILEY events, whichever comes
 * first; installed packs do not affect it.
 */
package com.obrara.smileyapplibrary.components.dialogs;

import android.content.Context;

public class RateDialogRule extends DialogRule {
    public RateDialogRule() {
        this.dialogType = DialogType.SHOW_RATE_DIALOG;
        this.condition = new RuleCondition() {
            @Override
            public boolean check(Context context, AppEventTracker tracker, boolean premiumPackInstalled, boolean facebookPackInstalled, boolean hasVideos, String currentVersion) {
                return (tracker.getDaysSinceInstall(context) >= 3 ||
                        (tracker.getEventCount(context, ShareEvent.SHARE_SMILEY) >= 10)) &&
                        !tracker.hasAlertBeenShown(context, dialogType);
            }
        };
    }
}
