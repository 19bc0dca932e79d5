/*
 * Preference file names, each prefixed with SmileyApplication.appPackageName, and one background
 * colour. The prefix is read once, on first use of this interface, so use it only after onCreate
 * has set the package name.
 */
package com.obrara.smileyapplibrary;

import android.graphics.Color;

public interface PreferenceNames
{
	String preferencesName = SmileyApplication.appPackageName + ".preferences"; 
	String historyPreferencesName = SmileyApplication.appPackageName + ".history_preferences"; 
	String widgetPreferencesName = SmileyApplication.appPackageName + ".widget_preferences";
	String topPreferencesName = SmileyApplication.appPackageName + ".top_preferences";
	String overlayPreferencesName = SmileyApplication.appPackageName + ".overlay_preferences";
	int backgroundColor = Color.parseColor("#EEE7DD");
}
