/*
 * Robolectric tests of app start: the notification jobs the application schedules, the launcher's
 * splash screen, its hand-off to the main screen, and that screen's drawer and pager. launchIntent
 * and startSplash build the splash from the intent the launcher would send, and StartAppTest
 * reuses launchIntent. Timed steps run by idling the main looper for virtual seconds instead of
 * waiting.
 */
package com.obrara.mymoodsmiley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evernote.android.job.JobManager;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.activities.SplashActivity;
import com.obrara.smileyapplibrary.jobs.InAppNotificationJob;
import com.obrara.smileyapplibrary.jobs.PackageNotificationJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Asks the package manager for the launcher intent, so the test starts whatever activity the
     * manifest marks as launcher instead of naming one.
     */
    static Intent launchIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static SplashActivity startSplash() {
        // setup() takes the activity through create, start and resume to a visible state before
        // get() returns it.
        return Robolectric.buildActivity(SplashActivity.class, launchIntent()).setup().get();
    }

    @Test
    public void startSchedulesTheRemindersAndThePackageJobUnlessNotificationsAreOff() {
        Application app = RuntimeEnvironment.getApplication();
        String inAppTag = InAppNotificationJob.jobTag(app.getPackageName());
        String packageTag = PackageNotificationJob.jobTag(app.getPackageName());
        // Robolectric has already run the application's onCreate before the test, which left four
        // requests under the in-app tag and one under the package tag.
        assertEquals(4, JobManager.instance().getAllJobRequestsForTag(inAppTag).size());
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag(packageTag).size());

        // commit() writes synchronously, so the flag is stored before onCreate replays startup,
        // which must then leave both tags with no requests.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notifications", false).commit();
        app.onCreate();

        assertEquals(0, JobManager.instance().getAllJobRequestsForTag(inAppTag).size());
        assertEquals(0, JobManager.instance().getAllJobRequestsForTag(packageTag).size());
    }

    @Test
    public void firstLaunchPlaysTheSplashThenOpensMainAndASecondLaunchSkipsIt() {
        assertEquals(SplashActivity.class.getName(), launchIntent().getComponent().getClassName());
        SplashActivity splash = startSplash();
        TextView label = splash.findViewById(R.id.appLabel);
        assertTrue(label.getText().toString().startsWith(splash.getString(R.string.app_name) + "\n4.2.5"));
        // Right after setup nothing has started yet; the move to the main screen waits for the
        // splash timing.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Ten virtual seconds run every delay the splash posted, so its animation ends and the
        // main screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(View.VISIBLE, splash.findViewById(R.id.picEmoji).getVisibility());
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(WhatsSmileyMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second splash in the same sandbox finds the intro already played, builds no loader
        // view and goes straight on.
        SplashActivity second = startSplash();
        assertNull(second.findViewById(R.id.fillableLoader));
        assertEquals(WhatsSmileyMainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void aTapOnTheLoaderSkipsAheadOnce() {
        SplashActivity splash = startSplash();
        // The tap starts the main screen at once; idling afterwards proves the timed start does
        // not fire a second time.
        splash.findViewById(R.id.fillableLoader).performClick();

        assertNotNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void mainScreenShowsToolbarDrawerAndPager() {
        WhatsSmileyMainActivity main = Robolectric.buildActivity(WhatsSmileyMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, main.findViewById(R.id.main_toolbar).getVisibility());
        LinearLayout drawer = main.findViewById(R.id.main_drawer_items);
        String[] entries = {main.getString(R.string.invite_friends), main.getString(R.string.you_like_it),
                main.getString(R.string.novelties), main.getString(R.string.premium_version), main.getString(R.string.settings),
                main.getString(R.string.help), main.getString(R.string.other_apps), main.getString(R.string.about)};
        StringBuilder shown = new StringBuilder();
        // Each title is followed by '|', so an expected entry must end exactly at a separator to
        // match.
        for (int i = 0; i < drawer.getChildCount(); i++) {
            TextView title = drawer.getChildAt(i).findViewById(R.id.drawer_item_title);
            shown.append(title.getText()).append('|');
        }
        for (String entry : entries) {
            assertTrue(shown + " lacks " + entry, shown.toString().contains(entry + "|"));
        }
        // The pager must already have its adapter once setup and idling are done.
        ViewPager pager = main.findViewById(R.id.main_pager);
        assertNotNull(pager.getAdapter());
        // one page per tab icon the catalogue gives (its icon list is blank in the first commit) and none downloaded yet
        assertEquals(main.getRepository().getIconIds().length, pager.getAdapter().getCount());
    }
}
