/*
 * Offers the new-version dialog once per version, only to users whose first recorded version
 * differs from the current one.
 */
package com.obrara.smileyapplibrary.components.dialogs;

import android.content.Context;

public class NewVersionRule extends DialogRule {

    public NewVersionRule() {
        this.dialogType = DialogType.SHOW_NEW_VERSION_DIALOG;
        this.condition = new RuleCondition() {
            @Override
            public boolean check(Context context, AppEventTracker tracker, boolean premiumPackInstalled, boolean facebookPackInstalled, boolean hasVideos, String currentVersion) {
                // A version shaped x.y.0 counts as announceable, so 3.1.0 sets patchZero while 3.1
                // and 3.1.2 do not. A null currentVersion throws here.
                String[] split = currentVersion.split("\\.");
                boolean patchZero = split.length >= 3 && split[2].equals("0");
                boolean newerThanPrevious = false;

                String firstVersion = tracker.getFirstVersion(context);
                String previousVersion = tracker.getPreviousVersion();

                // previousVersion is null until AppEventTracker.setCurrentVersion runs. Only a
                // major or minor rise counts: 2.9.4 to 3.0.1, or 3.0.4 to 3.1.1, sets
                // newerThanPrevious, but 3.1.1 to 3.1.2 does not. A non-numeric part makes
                // parseInt throw NumberFormatException.
                if (previousVersion != null
                        && !currentVersion.equals(previousVersion)) {
                    String[] splitPrev = previousVersion.split("\\.");
                    if (splitPrev.length >= 2 && split.length >= 2) {
                        if (Integer.parseInt(splitPrev[0]) < Integer.parseInt(split[0])
                                || (Integer.parseInt(splitPrev[0]) == Integer.parseInt(split[0])
                                && Integer.parseInt(splitPrev[1]) < Integer.parseInt(split[1])))
                            newerThanPrevious = true;
                    }
                }

                // If firstVersion equals currentVersion, the app was first recorded at this
                // version, and that blocks the dialog.
                return (patchZero || newerThanPrevious)
                        && firstVersion != null && !currentVersion.equals(firstVersion) &&
                        !tracker.isAlertShownForVersion(context, currentVersion);
            }
        };
    }
}
