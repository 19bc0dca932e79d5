/*
 * Holds an app-chosen locale in a static field and pushes it into Android resources. The
 * Application overload rewrites the base resources configuration below API 17, and the
 * ContextThemeWrapper overload applies an override configuration from API 17 up. While no locale
 * has been set, both update methods do nothing.
 */
package com.obrara.smileyapplibrary.model;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.ContextThemeWrapper;

import java.util.Locale;

public class LocaleHelper {

    private static Locale sLocale;

    public static void setLocale(Locale locale) {
        // Passing null clears the stored choice but leaves the JVM default as it was.
        sLocale = locale;

        if (sLocale != null) {
            Locale.setDefault(sLocale);
        }
    }

    public static String getLocaleString() {
        // Returns only the language code, such as "en" for en-US, falling back to the default
        // locale.
        Locale locale = sLocale == null ? Locale.getDefault() : sLocale;
        return locale.getLanguage();
    }

    public static void updateConfig(Application app, Configuration configuration) {
        if (sLocale != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Works on a copy so the caller's configuration is not changed.
            Configuration config = new Configuration(configuration);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(sLocale);
            } else {
                config.locale = sLocale;
            }
            Resources res = app.getBaseContext().getResources();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    public static void updateConfig(ContextThemeWrapper wrapper) {
        if (sLocale != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration configuration = new Configuration();
            configuration.setLocale(sLocale);
            wrapper.applyOverrideConfiguration(configuration);
        }
    }
}
