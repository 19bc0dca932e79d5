/*
 * Runs the app's scheduled job requests directly, the way PlatformJobService does, and checks the
 * notifications they post through Robolectric's NotificationManager shadow. Reminder jobs, told
 * apart by a "days" extra, each post a fixed title and text with an intent back to
 * WhatsSmileyMainActivity. The package job reads the cached package list or one served by
 * PackageServer, notifies one new package per run in the device language, and posts nothing more
 * until three days have passed since the last package notification. takeNotification clears the
 * shade after every read, so each assertion sees only what the latest run posted.
 */
package com.obrara.smileyapplibrary.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.obrara.mymoodsmiley.WhatsSmileyMainActivity;
import com.obrara.smileyapplibrary.PackageServer;
import com.obrara.smileyapplibrary.activities.DownloadablePackageActivity;
import com.obrara.smileyapplibrary.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Runs the app's scheduled request under this tag (with this "days" extra, -1 for any) as PlatformJobService does. */
    private Job.Result runScheduled(String tag, int days) {
        // Requests are tagged with the tag followed by the package name, so only this app's
        // requests match.
        for (JobRequest request : JobManager.instance().getAllJobRequestsForTag(tag + app.getPackageName())) {
            // A negative days value takes the first request under the tag; otherwise the first
            // whose "days" extra matches.
            if (days < 0 || request.getExtras().getInt("days", -1) == days) {
                // A real PlatformJobService instance and the request's job id are given to the
                // library's common runner, as the service would do.
                JobProxy.Common common = new JobProxy.Common(Robolectric.setupService(PlatformJobService.class), new JobCat("test"), request.getJobId());
                // The job runs synchronously here, and its Result is returned to the test.
                return common.executeJobRequest(common.getPendingRequest(true, true), null);
            }
        }
        // Reached only when no request under the tag matches, for example when the job was not
        // rescheduled.
        throw new AssertionError("nothing scheduled under " + tag + " for " + days);
    }

    /** The one notification posted since the last call, or null; the shade is then cleared. */
    private Notification takeNotification() {
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // More than one notification from a single run fails the test.
        assertTrue(posted.size() <= 1);
        // Cancelling all notifications leaves an empty shade for the next call.
        notifications.cancelAll();
        return posted.isEmpty() ? null : posted.get(0);
    }

    @Test
    public void remindersPostTheirDaysNotificationOnceExceptTheMonthOneAndNothingWhenOff() {
        // Each row holds the days extra, the expected title and the expected text.
        String[][] expected = {
                {"3", "\uD83D\uDE0B New smileys for you \uD83D\uDC4F", "Come and share a smiley today."},
                {"7", "\uD83C\uDF89 A week of smileys", "New smileys are waiting for you."},
                {"15", "\u23F0 We miss you", "Your smileys are waiting \uD83D\uDE1C"},
                {"30", "\uD83D\uDE22 It has been a month", "Come back and share a smiley."}};
        for (String[] reminder : expected) {
            // Each reminder must report SUCCESS and post exactly its own notification.
            assertEquals(Job.Result.SUCCESS, runScheduled("job_notifications_tag_", Integer.parseInt(reminder[0])));
            Notification notification = takeNotification();
            assertEquals(reminder[1], notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(reminder[2], notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertNotNull(notification.getLargeIcon());
            // The saved intent is the one the notification's PendingIntent wraps, so this is what
            // a tap would open.
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(WhatsSmileyMainActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("inapp", open.getStringExtra("data"));
            // The days value comes back as a string extra, compared with the row's first field.
            assertEquals(reminder[0], open.getStringExtra("days"));
        }

        app.onCreate(); // the next start schedules the four reminders again
        // Once each reminder has posted, running the 3, 7 and 15 day reminders again posts
        // nothing.
        for (int days : new int[]{3, 7, 15}) {
            runScheduled("job_notifications_tag_", days);
            assertEquals(null, takeNotification());
        }
        runScheduled("job_notifications_tag_", 30);
        // Only the 30 day reminder posts a second time.
        assertNotNull(takeNotification());

        app.onCreate();
        // With the "notifications" preference off, even the 30 day reminder posts nothing.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notifications", false).commit();
        runScheduled("job_notifications_tag_", 30);
        assertEquals(null, takeNotification());
    }

    /**
     * Of the three packages, old is not marked new, cats is new with French texts, and dogs is new
     * with only an English title.
     */
    private static final String PACKAGES = "{\"packages\":{"
            + "\"old\":{\"id\":\"old\",\"order\":1,\"titles\":{\"en\":\"Old\"},\"descriptions\":{\"en\":\"Old ones\"}},"
            + "\"cats\":{\"id\":\"cats\",\"order\":2,\"isNew\":true,\"titles\":{\"en\":\"Cats\",\"fr\":\"Chats\"},"
            + "\"descriptions\":{\"en\":\"Cat smileys\",\"fr\":\"Des chats\"}},"
            + "\"dogs\":{\"id\":\"dogs\",\"order\":3,\"isNew\":true,\"titles\":{\"en\":\"Dogs\"}}}}";

    @Test
    @Config(qualifiers = "fr")
    public void packageJobNotifiesANewPackageOnceInTheUsersLanguageEveryThreeDaysAtMost() {
        app.getSharedPreferences("package_prefs", Context.MODE_PRIVATE).edit().putString("cachePackages", PACKAGES).commit();

        // The package job asks to be rescheduled rather than reporting SUCCESS.
        assertEquals(Job.Result.RESCHEDULE, runScheduled("job_package_notifications_tag_", -1));
        Notification notification = takeNotification();
        assertEquals("Chats", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Des chats", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("new_package", open.getStringExtra("data"));
        // Starting the main screen with the notification's intent must forward to the page of the
        // notified package.
        WhatsSmileyMainActivity main = Robolectric.buildActivity(WhatsSmileyMainActivity.class, open).setup().get();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadablePackageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("cats", page.getStringExtra("package_id"));

        // rescheduled as the job asks
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag("job_package_notifications_tag_" + app.getPackageName()).size());
        runScheduled("job_package_notifications_tag_", -1);
        // An immediate second run posts nothing because three days have not passed.
        assertEquals(null, takeNotification());

        // three days later the next new package is notified, not the same one again
        new PreferenceStore(app).putLong("last_package_notification_time", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        runScheduled("job_package_notifications_tag_", -1);
        // Cats is not notified again; dogs, which has only an English title, is shown with it
        // under French.
        assertEquals("Dogs", takeNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void packageJobShowsTheServedIconAndLargeImageAndPostsWithoutAPictureThatCannotBeHad() throws Exception {
        // The server is closed by try-with-resources when the test ends.
        try (PackageServer server = new PackageServer()) {
            server.startMain("{\"packages\":{"
                    + "\"cats\":{\"id\":\"cats\",\"order\":1,\"isNew\":true,\"titles\":{\"en\":\"Cats\"},\"iconURL\":\""
                    + server.url("/icon_package_standard.png") + "\",\"largeImageURL\":\"" + server.url("/image_placeholder.png") + "\"},"
                    + "\"dogs\":{\"id\":\"dogs\",\"order\":2,\"isNew\":true,\"titles\":{\"en\":\"Dogs\"},\"iconURL\":\""
                    + server.url("/none.png") + "\"}}}");

            runScheduled("job_package_notifications_tag_", -1);
            Notification cats = takeNotification();
            assertNotNull(cats.getLargeIcon());
            // A served large image ends up as the notification's big picture.
            assertNotNull(cats.extras.getParcelable(Notification.EXTRA_PICTURE));

            // A stored time of zero makes the three-day wait long past, so dogs can be notified at
            // once.
            new PreferenceStore(app).putLong("last_package_notification_time", 0);
            runScheduled("job_package_notifications_tag_", -1);
            Notification dogs = takeNotification();
            assertEquals("Dogs", dogs.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            // The dogs notification is still posted, only without a large icon or picture.
            assertNull(dogs.getLargeIcon());
            assertNull(dogs.extras.getParcelable(Notification.EXTRA_PICTURE));
        }
    }
}
