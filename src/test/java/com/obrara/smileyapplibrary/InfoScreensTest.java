/*
 * Robolectric tests that open each information screen the way a user would. fromDrawer builds the
 * main screen, taps a drawer title and builds the activity that was started from that exact
 * intent, and follow repeats this step from one screen to the next. The text helpers walk the view
 * tree and click the nearest clickable ancestor, so tests name what is shown instead of view ids.
 * Results are read from the shadows, the widget achievement preferences, the analytics test hooks
 * and the job manager.
 */
package com.obrara.smileyapplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evernote.android.job.JobManager;
import com.facebook.share.widget.LikeView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrara.mymoodsmiley.WhatsSmileyMainActivity;
import com.obrara.smileyapplibrary.activities.AboutActivity;
import com.obrara.smileyapplibrary.activities.FloatingIconSettingsActivity;
import com.obrara.smileyapplibrary.activities.HelpActivity;
import com.obrara.smileyapplibrary.activities.InviteFriendsActivity;
import com.obrara.smileyapplibrary.activities.SendFeedbackActivity;
import com.obrara.smileyapplibrary.activities.SettingsActivity;
import com.obrara.smileyapplibrary.activities.SmileyAppActivity;
import com.obrara.smileyapplibrary.activities.SplashActivity;
import com.obrara.smileyapplibrary.activities.YouLikeItActivity;
import com.obrara.smileyapplibrary.jobs.InAppNotificationJob;
import com.obrara.smileyapplibrary.model.LocaleHelper;
import com.obrara.smileyapplibrary.util.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** The screens the drawer opens for about, help, feedback, settings and invites. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    private final Locale systemLocale = Locale.getDefault();

    /** Debug mode and the language are process-wide. */
    @After
    public void restoreProcessState() {
        SmileyAppActivity.debugMode = false;
        LocaleHelper.setLocale(null);
        Locale.setDefault(systemLocale);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the main screen, taps the drawer entry with this title and starts the screen it asks for. */
    static <T extends Activity> T fromDrawer(int titleRes, Class<T> screen) {
        WhatsSmileyMainActivity main = Robolectric.buildActivity(WhatsSmileyMainActivity.class).setup().get();
        idle();
        // Only the drawer container is searched, so a view elsewhere on the main screen with the
        // same text is never tapped.
        press(main.findViewById(R.id.main_drawer_items), main.getString(titleRes));
        return follow(main, screen);
    }

    /** Starts the screen the activity asked for last, with that intent. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent is checked once.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return started;
    }

    static View find(View root, String text) {
        // Depth-first in child order: the first TextView whose whole text equals the string wins,
        // and contentEquals also matches styled text by its characters.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text (or the row holding it). */
    static void press(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // The shown text is often a plain label, so the click goes to the first ancestor with a
        // listener; the text must sit inside some clickable view.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling after the click lets posted work, such as a dialog or a screen start, finish
        // before the test checks.
        idle();
    }

    static void press(Activity activity, String text) {
        press(activity.getWindow().getDecorView(), text);
    }

    static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** The mail intent inside the chooser the screen started. */
    static Intent mailIn(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The screens wrap their mail in a chooser; the mail itself travels as EXTRA_INTENT and
        // must be a SENDTO to the fixed mailto address.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@example.com", mail.getData().getScheme() + ":" + mail.getData().getSchemeSpecificPart());
        return mail;
    }

    static Set<String> unlockedAchievements() {
        Context app = RuntimeEnvironment.getApplication();
        // Achievements are a string set under "prog" in the widget preferences; null means nothing
        // has been unlocked yet.
        return app.getSharedPreferences(PreferenceNames.widgetPreferencesName, Context.MODE_PRIVATE).getStringSet("prog", null);
    }

    @Test
    public void aboutShowsNameVersionAndLikeViewAndEachLinkOpensItsPage() {
        AboutActivity about = fromDrawer(R.string.about, AboutActivity.class);
        TextView version = about.findViewById(R.id.text_version);
        assertEquals("My Mood Smiley Version 1.0", version.getText().toString());
        LikeView like = about.findViewById(R.id.like_view);
        assertTrue(like.isAttachedToWindow());

        String[][] links = {{"Facebook", "https://www.facebook.com/obrara"}, {"Instagram", "http://instagram.com/_u/obrara"},
                {"Newsletter", "http://newsletter.example/subscribe"}, {"Rate the app", "market://details?id=com.obrara.mymoodsmiley"}};
        for (String[] link : links) {
            // Each label must start a VIEW intent for its page, and the rate link also unlocks the
            // achievement checked below.
            press(about, link[0]);
            Intent intent = nextStarted(about);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link[1], intent.getDataString());
        }
        assertTrue(unlockedAchievements().contains("achievement_rate_application_click"));
        // Each logo opens the store page of the app whose package id shares its index.
        int[] logos = {R.id.whatsmiley_logo, R.id.whatslov_logo, R.id.whatsbig_logo};
        String[] apps = {"com.obrara.whatsmiley", "com.obrara.whatslove", "com.obrara.whatsbig"};
        for (int i = 0; i < logos.length; i++) {
            about.findViewById(logos[i]).performClick();
            assertEquals("market://details?id=" + apps[i], nextStarted(about).getDataString());
        }
    }

    @Test
    public void fiveAlternateTapsOnTheNamesAskToSwitchDebugModeAndKeepTheAnswer() {
        AboutActivity about = fromDrawer(R.string.about, AboutActivity.class);
        PreferenceStore store = new PreferenceStore(about);
        // Five alternating taps on the texts J and P, starting with J, bring up the question,
        // which here offers to disable debug mode.
        String[] taps = {"J", "P", "J", "P", "J"};
        for (String tap : taps) {
            press(about, tap);
        }
        answerDebugDialog("Do you want to disable debug mode?");
        assertFalse(SmileyAppActivity.debugMode);
        // Saying yes stores debug_mode_disabled as true, and enabling again below writes it back
        // to false.
        assertTrue(store.getBoolean("debug_mode_disabled"));

        // Six alternating taps that start on the other text also bring up the question, which now
        // offers to enable debug mode.
        for (String tap : new String[]{"P", "J", "P", "J", "P", "J"}) {
            press(about, tap);
        }
        answerDebugDialog("Do you want to enable debug mode?");
        assertTrue(SmileyAppActivity.debugMode);
        assertFalse(store.getBoolean("debug_mode_disabled"));
    }

    private static void answerDebugDialog(String question) {
        // getLatestDialog returns the most recent dialog shown, so its message is checked to make
        // sure it is the debug question.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void theReplayedIntroUnlocksTheFirstHiddenSmileyWhenItReturns() {
        AboutActivity about = fromDrawer(R.string.about, AboutActivity.class);
        press(about, "Replay the intro");
        // The intro is started for a result with the fromHelp extra, and the same intent also
        // heads the plain started-activity queue.
        ShadowActivity.IntentForResult request = shadowOf(about).getNextStartedActivityForResult();
        assertEquals(1239, request.requestCode);
        assertTrue(request.intent.getBooleanExtra("fromHelp", false));
        assertEquals(request.intent, nextStarted(about));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, request.intent).setup().get();
        // The replayed intro plays the loader and then just finishes, starting no other screen.
        assertNotNull(splash.findViewById(R.id.fillableLoader));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        assertNull(unlockedAchievements());
        // The splash's own result code is passed back, and the achievement appears only once the
        // about screen receives it.
        shadowOf(about).receiveResult(request.intent, shadowOf(splash).getResultCode(), null);
        assertTrue(unlockedAchievements().contains("achievement_hidden_smiley_1"));
    }

    @Test
    public void helpShowsTheFaqAndItsContactAndSecretSpotWork() {
        HelpActivity help = fromDrawer(R.string.help, HelpActivity.class);
        LinearLayout faq = help.findViewById(R.id.layout_faq);
        // Seven groups of three children; index 3 * 3 + 1 = 10 is the second child of the fourth
        // group, the text that ends with the privacy line.
        assertEquals(7 * 3, faq.getChildCount());
        assertEquals("Where are the smileys of My Mood Smiley?", ((TextView) faq.getChildAt(0)).getText().toString());
        assertTrue(((TextView) faq.getChildAt(3 * 3 + 1)).getText().toString()
                .endsWith("See our privacy policy: http://apps.example/privacy_policy_what_smiley.html"));

        press(help, "Contact us");
        assertEquals("I need help with My Mood Smiley", mailIn(nextStarted(help)).getStringExtra(Intent.EXTRA_SUBJECT));

        View secretSpot = secretSpot(help);
        // Four taps on the last view start nothing but unlock the second hidden smiley; the fifth
        // tap opens a mail whose body begins with the app id and version.
        for (int tap = 1; tap <= 4; tap++) {
            secretSpot.performClick();
            assertNull(shadowOf(help).getNextStartedActivity());
        }
        assertTrue(unlockedAchievements().contains("achievement_hidden_smiley_2"));
        secretSpot.performClick();
        assertTrue(mailIn(nextStarted(help)).getStringExtra(Intent.EXTRA_TEXT).startsWith("App: com.obrara.mymoodsmiley\nVersion: 1.0"));
    }

    /** The last view of the help page. */
    static View secretSpot(HelpActivity help) {
        ViewGroup page = help.findViewById(R.id.main_view_group);
        // The page's last child, whatever its type, is the spot being tapped.
        return page.getChildAt(page.getChildCount() - 1);
    }

    @Test
    public void sendFeedbackFromCouldBeBetterOpensAMailToTheDevelopers() {
        YouLikeItActivity youLikeIt = fromDrawer(R.string.you_like_it, YouLikeItActivity.class);
        press(youLikeIt, "It could be better");
        SendFeedbackActivity feedback = follow(youLikeIt, SendFeedbackActivity.class);
        press(feedback, "Send feedback");
        Intent mail = mailIn(nextStarted(feedback));
        assertEquals("My feedback to My Mood Smiley", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aLanguageButtonSetsTheAppLanguageTheNextStartAppliesAndDefaultClearsIt() {
        SettingsActivity settings = fromDrawer(R.string.settings, SettingsActivity.class);
        PreferenceStore store = new PreferenceStore(settings);
        // Picking a language stores its code under app_locale, sets the JVM default locale and
        // recreates the screen, destroying the old instance.
        press(settings, "Français");
        assertEquals("fr", store.getString("app_locale"));
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertTrue(settings.isDestroyed()); // recreated

        // a new process: the system language, then the application's start
        LocaleHelper.setLocale(null);
        Locale.setDefault(systemLocale);
        // The replayed onCreate must read app_locale back and set the default language, and a new
        // activity's configuration then carries that language too.
        Application app = RuntimeEnvironment.getApplication();
        app.onCreate();
        assertEquals("fr", Locale.getDefault().getLanguage());
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("fr", again.getResources().getConfiguration().getLocales().get(0).getLanguage());

        press(again, "Default");
        // Default stores the empty string and returns the language to the one saved before the
        // test.
        assertEquals("", store.getString("app_locale"));
        assertEquals(systemLocale.getLanguage(), Locale.getDefault().getLanguage());
    }

    @Test
    public void settingsKeepTheNotificationSwitchHideConsentAndOpenTheFloatingIconSettings() {
        SettingsActivity settings = fromDrawer(R.string.settings, SettingsActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.button_revoke_EU_consent).getVisibility());
        SwitchCompat notifications = settings.findViewById(R.id.switch_notifications);
        assertTrue(notifications.isChecked());
        notifications.performClick();
        // Turning the switch off records the user property notification_disabled as the string
        // "true".
        assertEquals("true", FirebaseAnalytics.getUserProperties().get("notification_disabled"));

        Application app = RuntimeEnvironment.getApplication();
        // Replaying onCreate with notifications off leaves no in-app jobs scheduled, and a new
        // settings screen shows the switch as off.
        app.onCreate();
        assertEquals(0, JobManager.instance().getAllJobRequestsForTag(InAppNotificationJob.jobTag(app.getPackageName())).size());
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(again.<SwitchCompat>findViewById(R.id.switch_notifications).isChecked());

        press(again, "Floating icon");
        // The floating icon row finishes the settings screen while it starts the next one.
        assertTrue(again.isFinishing());
        FloatingIconSettingsActivity floatingIcon = follow(again, FloatingIconSettingsActivity.class);
        assertNotNull(floatingIcon.findViewById(R.id.switch_floating_icon_enable));
    }

    static String lastEventLabel() {
        // Joins the action and label parameters of the last logged event; at least one event must
        // have been logged.
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getLoggedEvents();
        Bundle last = events.get(events.size() - 1).second;
        return last.getString("action") + " " + last.getString("label");
    }

    @Test
    public void inviteWithoutTextAppsSaysSoAndTheGoogleAndFacebookInvitesRunIntoTheirServices() {
        InviteFriendsActivity invite = fromDrawer(R.string.invite_friends, InviteFriendsActivity.class);
        // With no app that can take a text share, the grid is hidden and a notice shows in its
        // place.
        assertEquals(View.GONE, invite.findViewById(R.id.gridview).getVisibility());
        assertEquals(View.VISIBLE, invite.findViewById(R.id.text_no_sharing_app).getVisibility());
        // no Play services app: no Google invite
        assertEquals(View.GONE, invite.findViewById(R.id.inviteLayout).getVisibility());

        // facebook-share 4.41 no longer shows app invites: the tap is logged and nothing opens
        invite.findViewById(R.id.button_facebook_invite).performClick();
        assertEquals("facebook open", lastEventLabel());
        assertNull(shadowOf(invite).getNextStartedActivity());

        // Installing a package with the Play services id makes a newly built invite screen offer
        // the Google invite.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(invite.getPackageManager()).installPackage(playServices);
        invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        press(invite, "Contacts");
        ShadowActivity.IntentForResult google = shadowOf(invite).getNextStartedActivityForResult();
        assertEquals(123, google.requestCode);
        assertEquals("com.google.android.gms.appinvite.ACTION_APP_INVITE", google.intent.getAction());
        // A result holding two invitation ids is logged with the count 2 as its label.
        Intent sent = new Intent().putExtra("com.google.android.gms.appinvite.RESULT_INVITATION_IDS", new String[]{"a", "b"});
        shadowOf(invite).receiveResult(google.intent, Activity.RESULT_OK, sent);
        assertEquals("invite_google_return 2", lastEventLabel());
    }
}
