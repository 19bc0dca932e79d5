package com.obrara.smileyapplibrary.components.dialogs;

import android.content.Context;

/**
 * The single decision each rule implements; it receives every input any rule may need.
 */
public interface RuleCondition {
    boolean check(Context context, AppEventTracker tracker,
                  boolean premiumPackInstalled,
                  boolean facebookPackInstalled,
                  boolean hasVideos, String currentVersion);
}
