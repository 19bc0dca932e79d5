/*
 * Plain mutable holder of global settings with no behaviour; every field starts at its Java
 * default of 0, false or null.
 */
package com.obrara.smileyapplibrary.preferences;

public class GlobalPreferences {
    public int selectedTab;
    public int opening;
    public int gender;
    public String birthday;
    public boolean termsAccepted;
    public boolean showSplash;
    public boolean showSplashHd;
    public int backgroundColor;
}
