/*
 * Schedules and runs local reminder notifications around 3, 7, 15 and 30 days, all under one
 * per-app tag. scheduleReminders queues four one-shot jobs, each carrying its day count in the
 * extras. When one runs, onRunJob reads that count, picks the matching title, body and large icon,
 * and shows a notification that opens the application's main activity. A user setting and
 * per-reminder flags kept by AppEventTracker can suppress the notification.
 */
package com.obrara.smileyapplibrary.jobs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.SmileyApplication;
import com.obrara.smileyapplibrary.components.dialogs.AppEventTracker;
import com.obrara.smileyapplibrary.components.dialogs.DialogType;
import com.obrara.smileyapplibrary.model.emoji.EmojiCode;
import com.obrara.smileyapplibrary.model.emoji.EmojiCodes;
import com.obrara.smileyapplibrary.util.AppHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class InAppNotificationJob extends Job {

    public static String jobTag(String appPackageName) {
        return "job_notifications_tag_" + appPackageName;
    }

    /**
     * The window starts nbDays after scheduling and ends margin days later, so (3, 2) runs between
     * day 3 and day 5. setUpdateCurrent(false) keeps earlier requests with the same tag, so the
     * four reminders exist side by side instead of replacing each other.
     */
    private static void scheduleReminder(int nbDays, int margin, String appPackageName) {
        long startMs = TimeUnit.DAYS.toMillis(nbDays);
        long endMs = TimeUnit.DAYS.toMillis(margin + nbDays);
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putInt("days", nbDays);
        new JobRequest.Builder(jobTag(appPackageName))
                .setExecutionWindow(startMs, endMs)
                .setUpdateCurrent(false)
                .setExtras(extras)
                .build().schedule();
    }

    /**
     * Each call queues four more requests without checking for existing ones, so calling it again
     * adds a second set.
     */
    public static void scheduleReminders(String appPackageName) {
        scheduleReminder(3, 2, appPackageName);
        scheduleReminder(7, 6, appPackageName);
        scheduleReminder(15, 14, appPackageName);
        scheduleReminder(30, 29, appPackageName);
    }

    @Override
    protected Job.Result onRunJob(Job.Params params) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        boolean shouldShowNotifications = sharedPreferences.getBoolean("notifications", true);

        if (!shouldShowNotifications) {
            return Job.Result.SUCCESS;
        }

        try {
            // The count falls back to 3 when the extra is missing. Any count other than 3, 7, 15
            // or 30 keeps the generic English title and body.
            int nbDays = params.getExtras().getInt("days", 3);
            String title = "Hello!", body = "Open for new stuff!";
            Map<String, String> extras = new HashMap<>();
            extras.put("data", "inapp");
            extras.put("days", nbDays +"");
            boolean notificationAlreadyShown = false;
            switch (nbDays) {
                case 3:
                    // The flag is read before it is marked, so the first run for a reminder shows
                    // it and any later run for the same reminder returns early.
                    notificationAlreadyShown = AppEventTracker.getInstance().hasAlertBeenShown(getContext(), DialogType.SHOW_IN_APP_NOTIFICATION_3_DAYS);
                    title = getContext().getString(R.string.notif_3_days_title, EmojiCode.FACE_SAVOURING_DELICIOUS_FOOD, EmojiCode.CLAPPING_HAND);
                    body = getContext().getString(R.string.notif_3_days_message);
                    AppEventTracker.getInstance().markAlertShown(getContext(), DialogType.SHOW_IN_APP_NOTIFICATION_3_DAYS);
                    // Resource ids are stored as strings because the extras map holds only
                    // strings.
                    extras.put("large_icon_drawable", "" + R.drawable.notification_3days_large_icon);
                    break;
                case 7:
                    notificationAlreadyShown = AppEventTracker.getInstance().hasAlertBeenShown(getContext(), DialogType.SHOW_IN_APP_NOTIFICATION_7_DAYS);
                    title = getContext().getString(R.string.notif_7_days_title, EmojiCodes.PARTY_POPPER);
                    body = getContext().getString(R.string.notif_7_days_message);
                    AppEventTracker.getInstance().markAlertShown(getContext(), DialogType.SHOW_IN_APP_NOTIFICATION_7_DAYS);
                    extras.put("large_icon_drawable", "" + R.drawable.notification_7days_large_icon);
                    break;
                case 15:
                    notificationAlreadyShown = AppEventTracker.getInstance().hasAlertBeenShown(getContext(), DialogType.SHOW_IN_APP_NOTIFICATION_15_DAYS);
                    title = getContext().getString(R.string.notif_15_days_title, EmojiCodes.ALARM_CLOCK);
                    body = getContext().getString(R.string.notif_15_days_message, EmojiCode.FACE_WITH_TONGUE_WINK_EYE);
                    AppEventTracker.getInstance().markAlertShown(getContext(), DialogType.SHOW_IN_APP_NOTIFICATION_15_DAYS);
                    extras.put("large_icon_drawable", "" + R.drawable.notification_15days_large_icon);
                    break;
                case 30:
                    // The 30-day reminder has no shown flag, so it is shown on every run.
                    title = getContext().getString(R.string.notif_30_days_title, EmojiCode.CRYING_FACE);
                    body = getContext().getString(R.string.notif_30_days_message);
                    extras.put("large_icon_drawable", "" + R.drawable.notification_30days_large_icon);
                    break;

            }

            if (notificationAlreadyShown) {
                return Job.Result.SUCCESS;
            }

            ((SmileyApplication) getContext().getApplicationContext()).trackEvent("inapp_notif", "display", nbDays + "", "main");

            AppHelper.showNotification(getContext(), ((SmileyApplication) getContext().getApplicationContext()).getMainActivityClass(), title, body, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every path reports success, including runs that caught an exception, so the library does
        // not retry a failed reminder.
        return Job.Result.SUCCESS;
    }
}
