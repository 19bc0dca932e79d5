/*
 * Runs a daily background check that announces one package flagged as new, at most once every
 * three days. schedule registers a daily job between 11:00 and 15:00 unless a request already
 * exists for the tag. onRunJob reads the package list cached in preferences and picks the first
 * sorted package not flagged notnew or already announced. It records that package, logs an event
 * and shows a notification with the package's translated text and images. A timestamp and
 * per-package flags in PreferenceStore keep a package from being announced twice.
 */
package com.obrara.smileyapplibrary.jobs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bluelinelabs.logansquare.LoganSquare;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobConfig;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.obrara.smileyapplibrary.SmileyApplication;
import com.obrara.smileyapplibrary.model.DownloadablePackageDefinition;
import com.obrara.smileyapplibrary.model.DownloadablePackageDictionary;
import com.obrara.smileyapplibrary.model.LocaleHelper;
import com.obrara.smileyapplibrary.util.AppHelper;
import com.obrara.smileyapplibrary.util.PreferenceStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PackageNotificationJob extends Job {

    public static String jobTag(String appPackageName) {
        return "job_package_notifications_tag_" + appPackageName;
    }

    public static void schedule(String appPackageName) {
        String tag = jobTag(appPackageName);
        if (!JobManager.instance().getAllJobRequestsForTag(tag).isEmpty()) {
            return;
        }
        PersistableBundleCompat extras = new PersistableBundleCompat();
        JobRequest.Builder builder = new JobRequest.Builder(tag)
                .setUpdateCurrent(false)
                .setExtras(extras);
        // Both bounds are offsets from midnight, so the job runs once a day within that four-hour
        // window.
        com.evernote.android.job.DailyJob.schedule(builder, TimeUnit.HOURS.toMillis(11), TimeUnit.HOURS.toMillis(15));
    }


    /**
     * Returns null when nothing is cached or the stored JSON cannot be parsed, which
     * findNewPackage treats as having no candidate.
     */
    private DownloadablePackageDictionary loadCachedPackages() {
        DownloadablePackageDictionary packageDictionary = null;
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("package_prefs", Activity.MODE_PRIVATE);
        String cachedPackages = sharedPreferences.getString("cachePackages", null);
        if (cachedPackages != null) {
            try {
                packageDictionary = LoganSquare.parse(cachedPackages, DownloadablePackageDictionary.class);
            } catch (IOException e) {
                // ignore
            }
        }
        return packageDictionary;
    }

    /**
     * Walks packages in their natural sort order and returns the first one with isNew set that has
     * neither the notnew_package_ flag nor the package_notification_shown_ flag for its id.
     * Returns null if none qualifies.
     */
    private DownloadablePackageDefinition findNewPackage() {
        PreferenceStore preferenceStore = new PreferenceStore(getContext());
        DownloadablePackageDictionary packageDictionary = loadCachedPackages();
        if (packageDictionary != null) {
            ArrayList<DownloadablePackageDefinition> packageArray = new ArrayList<>();
            for (Map.Entry<String, DownloadablePackageDefinition> pack : packageDictionary.packages.entrySet()) {
                packageArray.add(pack.getValue());
            }
            Collections.sort(packageArray);
            for (DownloadablePackageDefinition downloadablePackageDefinition : packageArray) {
                if (preferenceStore.getBoolean("notnew_package_" + downloadablePackageDefinition.id)) {
                    continue;
                }
                if (preferenceStore.getBoolean("package_notification_shown_" + downloadablePackageDefinition.id)) {
                    continue;
                }
                if (downloadablePackageDefinition.isNew) {
                    return downloadablePackageDefinition;
                }
            }
        }
        return null;
    }

    /**
     * Integer division truncates, so 2 days and 23 hours gives 2. A time2 later than time1 gives
     * zero or a negative count.
     */
    public int daysBetween(long time1, long time2) {
        long diff = time1 - time2;
        return (int) (diff / (1000 * 60 * 60 * 24));
    }

    @Override
    protected Job.Result onRunJob(Job.Params params) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        boolean shouldShowNotifications = sharedPreferences.getBoolean("notifications", true);
        if (!shouldShowNotifications) {
            return Job.Result.SUCCESS;
        }
        try {

            PreferenceStore preferenceStore = new PreferenceStore(getContext());
            // A missing timestamp reads as 0, so the first run finds thousands of days elapsed and
            // passes the three-day check.
            long lastNotifTime = preferenceStore.getLong("last_package_notification_time", 0);
            long now = new Date().getTime();

            // Only fire once every 3 days or more
            int days = daysBetween(now, lastNotifTime);
            if (days >= 3) {
                // Mark current time
                preferenceStore.putLong("last_package_notification_time", now);

                DownloadablePackageDefinition downloadablePackageDefinition = findNewPackage();
                if (downloadablePackageDefinition != null) {
                    // The package is marked before the notification is shown, so even if showing
                    // it throws, this package is not offered again.
                    preferenceStore.putBoolean("package_notification_shown_" + downloadablePackageDefinition.id, true);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(JobConfig.getClock().currentTimeMillis());
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    // The hour of day comes from the job library's clock, for example "13h" for a
                    // run at 13:40, and is sent with the tracking event.
                    String when = hour + "h";
                    String title = downloadablePackageDefinition.getTranslatedTitle(LocaleHelper.getLocaleString());
                    String body = downloadablePackageDefinition.getTranslatedDescription(LocaleHelper.getLocaleString());

                    ((SmileyApplication) getContext().getApplicationContext()).trackEvent("inapp_package_notif", downloadablePackageDefinition.id, when, "main");

                    Map<String, String> extras = new HashMap<>();
                    extras.put("data", "new_package");
                    extras.put("package_id", downloadablePackageDefinition.id);
                    extras.put("large_icon", downloadablePackageDefinition.getIconURL());
                    if (downloadablePackageDefinition.getLargeImageURL() != null) {
                        extras.put("big_image", downloadablePackageDefinition.getLargeImageURL());
                    }
                    AppHelper.showNotification(getContext(), ((SmileyApplication) getContext().getApplicationContext()).getMainActivityClass(), title, body, extras);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs with notifications turned off return SUCCESS above. Every other run returns
        // RESCHEDULE, including runs that failed or showed nothing.
        return Job.Result.RESCHEDULE;
    }
}
