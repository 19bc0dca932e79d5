/*
 * Builds a fresh rule object for a dialog type on each call, and AppEventTracker.findDialogToShow
 * calls it for every type it tries.
 */
package com.obrara.smileyapplibrary.components.dialogs;

public class DialogRuleFactory {
    public static DialogRule createRule(DialogType dialogType) {
        switch (dialogType) {
            case SHOW_RATE_DIALOG:
                return new RateDialogRule();
            case SHOW_AD_FREE_DIALOG:
                return new AdFreeDialogRule();
            case SHOW_REGULAR_AD_FREE_DIALOG:
                return new RegularAdFreeDialogRule();
            case SHOW_NEW_VERSION_DIALOG:
                return new NewVersionRule();
            case SHOW_WIN_10_SMILEYS_DIALOG:
                return new Win10SmileysRule();
            case SHOW_WIN_PREMIUM_DIALOG:
                return new WinPremiumRule();
            case SHOW_MERRY_CHRISTMAS:
                return new MerryChristmasRule();
            case SHOW_HAPPY_NEW_YEAR:
                return new HappyNewYearRule();
        }

        // The in-app notification and new-package types reach this line because they have no rule,
        // so callers must handle null. A null dialogType throws in the switch before this point.
        return null;
    }
}
