/*
 * Settings screen for the app language, the notification switch and a button to revoke EU consent.
 * Each language button passes a code to changeLocale; brClick passes "pt". changeLocale sets the
 * locale as the default, in LocaleHelper and in the resource configuration. It then stores or
 * removes the "app_locale" preference and recreates the activity so the views reload in that
 * language. The notification switch writes the "notifications" boolean into the default
 * SharedPreferences.
 */
package com.obrara.smileyapplibrary.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.google.ads.consent.ConsentInformation;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.model.LocaleHelper;

import java.util.Locale;

@SuppressWarnings("unused")
public class SettingsActivity extends BaseToolbarActivity {

    private Button revokeConsentButton;

    private void changeLocale(String locSpec) {
        // A null code means reset. The application's language field is applied instead, and the
        // stored "app_locale" entry is removed rather than written.
        boolean reset = locSpec == null;
        if (reset) {
            locSpec = getSmileyApplication().language;
        }
        Locale locale = new Locale(locSpec);
        Locale.setDefault(locale);
        LocaleHelper.setLocale(locale);
        Configuration config = getResources().getConfiguration();

        // API 24 and later use setLocale; older versions assign the deprecated locale field
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
        }
        else {
            //noinspection deprecation
            config.locale = locale;
        }
        Resources resources = getBaseContext().getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        if (reset) {
            // Removing the key, instead of storing the application language, leaves no saved
            // override behind.
            preferences.remove("app_locale");
        }
        else {
            preferences.put("app_locale", locSpec);
        }

        // Recreating reloads the layout and strings under the new configuration; without it,
        // visible text keeps the old language.
        recreate();
    }


    public void deClick(View v) {
        changeLocale("de");
    }


    public void defaultClick(View v) {
        changeLocale(null);
    }


    public void enClick(View v) {
        changeLocale("en");
    }


    public void esClick(View v) {
        changeLocale("es");
    }


    public void floatingIconSettingsClick(View v) {
        Intent intent = new Intent(this, FloatingIconSettingsActivity.class);
        startActivity(intent);
        // Finishing hands control to the floating icon settings page instead of leaving this one
        // beneath it.
        finish();
    }


    public void frClick(View v) {
        changeLocale("fr");
    }


    public void itClick(View v) {
        changeLocale("it");
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateSettingSkipGameHelper(savedInstanceState, !isSubscribedAndNotAdFree());
        setupLayout(R.layout.activity_settings_layout, R.string.settings);

        // Notifications
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Notifications count as enabled when the key has never been written.
        boolean notifications = prefs.getBoolean("notifications", true);
        SwitchCompat switchNotifications = findViewById(R.id.switch_notifications);
        switchNotifications.setChecked(notifications);

        switchNotifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) { // notifications disabled
                    // The user property is set only when notifications are turned off; turning
                    // them back on does not clear it.
                    FirebaseAnalytics.getInstance(SettingsActivity.this).setUserProperty("notification_disabled", "true");
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("notifications", isChecked);
                // apply saves asynchronously, so the listener returns without waiting for the disk
                // write.
                editor.apply();
            }
        });

        revokeConsentButton = findViewById(R.id.button_revoke_EU_consent);
        // The revoke button is shown only when the consent library reports the user as in the EEA
        // or at an unknown location.
        revokeConsentButton.setVisibility(ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() ? View.VISIBLE : View.GONE);
    }


    public void revokeEUUClick(View v) {
        revokeConsent();
    }


    public void ruClick(View v) {
        changeLocale("ru");
    }


    public void brClick(View v) {
        changeLocale("pt");
    }
}
