/*
 * Checks the dialogs WhatsSmileyMainActivity shows on launch, found as the fragment tagged "alert"
 * whose "type" argument holds a DialogType. The first test seeds AppEventTracker, preferences and
 * files so several rules are due at once, then walks one launch after another: each launch shows
 * one dialog, a tap on a view inside it closes it and may start a screen or URI, and the next
 * launch must not show that type again. The chain therefore asserts the order in which the app
 * picks dialogs. Other tests cover the recorded first version, a fresh install's first launch and
 * the holiday AnimationActivity with its confetti.
 */
package com.obrara.smileyapplibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jinatonic.confetti.ConfettiView;
import com.obrara.mymoodsmiley.WhatsSmileyMainActivity;
import com.obrara.smileyapplibrary.ConfettiPreset;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.components.dialogs.AppEventTracker;
import com.obrara.smileyapplibrary.components.dialogs.DialogType;
import com.obrara.smileyapplibrary.components.dialogs.ShareEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StartupDialogsTest {

    /**
     * The L suffix makes the product long; 31 * DAY is 2,678,400,000, which is past the int
     * maximum of 2,147,483,647.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private final Application app = RuntimeEnvironment.getApplication();

    private WhatsSmileyMainActivity launchMain() {
        WhatsSmileyMainActivity main = Robolectric.buildActivity(WhatsSmileyMainActivity.class).setup().get();
        // The dialog may be added by work posted during setup, so the looper is idled before
        // alert() looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Fragment alert(WhatsSmileyMainActivity main) {
        // Returns null when no dialog is showing, which the callers use as "nothing shown".
        return main.getSupportFragmentManager().findFragmentByTag("alert");
    }

    /**
     * This launch shows the dialog of this type; a tap on viewId opens the screen or page given
     * (null: none) and closes it. Returns the next launch, which must not show it again.
     */
    private WhatsSmileyMainActivity showsThenLeads(WhatsSmileyMainActivity main, DialogType type, int viewId, String opens) {
        // If no dialog is showing, alert(main) is null and this line throws, failing the test.
        assertEquals(type, alert(main).getArguments().getSerializable("type"));
        alert(main).getView().findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        // For a component intent the expected text is the class name followed by the "package_id"
        // extra; with no extra, concatenation appends "null", which is why callers pass
        // StoreActivity's name + null. For a URI intent it is the data string, and with no intent
        // at all it is null.
        assertEquals(type.name(), opens, next == null ? null : next.getComponent() != null
                ? next.getComponent().getClassName() + next.getStringExtra("package_id") : next.getDataString());
        // The tap must also dismiss the dialog, not only start something.
        assertNull(alert(main));
        WhatsSmileyMainActivity again = launchMain();
        // The next launch may show a different dialog, but never the same type again.
        assertTrue(type.name(), alert(again) == null || alert(again).getArguments().getSerializable("type") != type);
        return again;
    }

    @Test
    public void eachRuleShowsItsDialogOnceAndItsButtonLeadsWhereTheCodeSendsIt() throws IOException {
        AppEventTracker tracker = AppEventTracker.getInstance();
        // Install date 31 days back, the stored version and 200 share events are seeded together
        // so the rules below are all due at the start.
        tracker.setInstallDate(app, new Date(System.currentTimeMillis() - 31 * DAY));
        tracker.setCurrentVersion(app, "0.9"); // the last run was version 0.9
        tracker.addEvent(app, ShareEvent.SHARE_SMILEY, 200);

        // Each call returns the next launch, so the order of these lines is the order the dialogs
        // must appear.
        WhatsSmileyMainActivity main = showsThenLeads(launchMain(), DialogType.SHOW_NEW_VERSION_DIALOG, R.id.text_reward, null);
        main = showsThenLeads(main, DialogType.SHOW_RATE_DIALOG, R.id.yes_button, "market://details?id=" + app.getPackageName());
        main = showsThenLeads(main, DialogType.SHOW_AD_FREE_DIALOG, R.id.text_reward, StoreActivity.class.getName() + null);
        main = showsThenLeads(main, DialogType.SHOW_WIN_10_SMILEYS_DIALOG, R.id.button_close, null);
        main = showsThenLeads(main, DialogType.SHOW_WIN_PREMIUM_DIALOG, R.id.button_close, null);
        // After the five dialogs the next launch shows nothing.
        assertNull(alert(main));

        // thirty days after the ad-free offer, the regular one
        app.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit().putLong("android_rate_lrafo", System.currentTimeMillis() - 30 * DAY).commit();
        // The regular offer then also shows once: the launch after it has no dialog.
        assertNull(alert(showsThenLeads(launchMain(), DialogType.SHOW_REGULAR_AD_FREE_DIALOG, R.id.image_reward, StoreActivity.class.getName() + null)));

        // a new package of the downloaded list, then a new version of a downloaded package
        app.getSharedPreferences("package_prefs", Context.MODE_PRIVATE).edit().putString("cachePackages", "{\"packages\":{"
                + "\"cats\":{\"id\":\"cats\",\"order\":1,\"isNew\":true,\"titles\":{\"en\":\"Cats\"}},"
                + "\"dogs\":{\"id\":\"dogs\",\"order\":2,\"version\":2,\"titles\":{\"en\":\"Dogs\"}}}}").commit();
        // The installed dogs package records version 1 under the external files dir, so the listed
        // version 2 is newer; mkdirs returning true asserts the folder did not exist yet.
        File dogs = new File(app.getExternalFilesDir(null), "packages/dogs");
        assertTrue(dogs.mkdirs());
        try (FileWriter info = new FileWriter(new File(dogs, "info.json"))) {
            info.write("{\"actualVersion\":1}");
        }
        // The new-package dialog comes first, and the version dialog for dogs on the launch after
        // it.
        main = showsThenLeads(launchMain(), DialogType.SHOW_NEW_PACKAGE, R.id.yes_button, DownloadablePackageActivity.class.getName() + "cats");
        assertNull(alert(showsThenLeads(main, DialogType.SHOW_NEW_PACKAGE_VERSION, R.id.yes_button, DownloadablePackageActivity.class.getName() + "dogs")));
    }

    @Test
    public void theFirstVersionIsTheInstalledOneAndAnUpdateIsAnnouncedOnce() {
        // The mutable PackageInfo lets the test change the version name the package manager
        // reports to the app.
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.versionName = "1.5.0";
        assertNull(alert(launchMain()));
        // A first launch shows nothing and records the installed version as the first one.
        assertEquals("1.5.0", AppEventTracker.getInstance().getFirstVersion(app));

        installed.versionName = "2.0";
        // Reporting a different version makes the next launch announce it once.
        showsThenLeads(launchMain(), DialogType.SHOW_NEW_VERSION_DIALOG, R.id.text_reward, null);
    }

    @Test
    public void aFreshInstallsFirstLaunchShowsNothing() {
        WhatsSmileyMainActivity main = launchMain();
        assertNull(alert(main));
        // Reads whatever the first launch started, or null if it started nothing.
        Intent started = shadowOf(main).getNextStartedActivity();
        // The holiday rules read the wall clock, which no test sets: on 24-25 Dec and 1-10 Jan a first launch greets.
        Calendar now = Calendar.getInstance();
        boolean holiday = now.get(Calendar.MONTH) == Calendar.DECEMBER && now.get(Calendar.DAY_OF_MONTH) >= 24 && now.get(Calendar.DAY_OF_MONTH) <= 25
                || now.get(Calendar.MONTH) == Calendar.JANUARY && now.get(Calendar.DAY_OF_MONTH) <= 10;
        // For example, on 26 December no activity is expected, while on 5 January
        // AnimationActivity must have been started.
        assertEquals(holiday ? AnimationActivity.class.getName() : null, started == null ? null : started.getComponent().getClassName());
    }

    @Test
    public void holidayAnimationsRainConfettiUnderTheirGreetingUntilClosed() {
        ShadowChoreographer.setPaused(true); // frames follow the clock: the confetti emit for ever
        String[] greetings = {"Merry Christmas", "Happy New Year"};
        ConfettiPreset.ConfettiType[] types = {ConfettiPreset.ConfettiType.MERRY_CHRISTMAS, ConfettiPreset.ConfettiType.HAPPY_NEW_YEAR};
        for (int i = 0; i < 2; i++) {
            // the intent main sends for a holiday rule
            Intent intent = new Intent(app, AnimationActivity.class).putExtra("animationType", types[i].ordinal());
            AnimationActivity animation = Robolectric.buildActivity(AnimationActivity.class, intent).setup().visible().get();
            // One second of main-looper time lets the animation and the confetti start before the
            // views are checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            TextView greeting = animation.findViewById(R.id.text_animation);
            assertEquals(greetings[i], greeting.getText().toString());
            assertEquals(View.VISIBLE, greeting.getVisibility());
            assertEquals(View.VISIBLE, animation.findViewById(R.id.gifImageView).getVisibility());
            ViewGroup container = animation.findViewById(R.id.layout_main);
            // The confetti view is expected as the last child of the container, above the other
            // views.
            assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof ConfettiView);

            animation.findViewById(R.id.button_exit).performClick();
            // The exit button must finish the activity.
            assertTrue(animation.isFinishing());
        }
    }
}
