/*
 * Pairs a dialog type with a condition. Subclasses fill both fields in their constructors, and
 * shouldShow passes its arguments unchanged to that condition.
 */
package com.obrara.smileyapplibrary.components.dialogs;

import android.content.Context;

public abstract class DialogRule {
    protected DialogType dialogType;
    protected RuleCondition condition;

    public boolean shouldShow(Context context, AppEventTracker tracker,
                              boolean premiumPackInstalled,
                              boolean facebookPackInstalled,
                              boolean hasVideos, String currentVersion) {
        // If a subclass left condition unset, this throws NullPointerException.
        return condition.check(context, tracker, premiumPackInstalled,
                facebookPackInstalled, hasVideos, currentVersion);
    }

    public DialogType getDialogType() {
        return dialogType;
    }
}
