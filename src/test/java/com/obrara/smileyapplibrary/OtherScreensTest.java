/*
 * Covers three screens reached from the drawer, using helpers from InfoScreensTest. The other-apps
 * list is checked with one promo package installed in the shadow package manager. The game
 * screen's sign-in fails while the unlocked achievement and a widget count stay kept. The debug
 * screen is the one debug mode adds to the main toolbar. The debug flags are static and the
 * debuggable bit sits on the shared ApplicationInfo, so the @After method resets all three after
 * every test to keep them from reaching the next.
 */
package com.obrara.smileyapplibrary;

import static com.obrara.smileyapplibrary.InfoScreensTest.fromDrawer;
import static com.obrara.smileyapplibrary.InfoScreensTest.idle;
import static com.obrara.smileyapplibrary.InfoScreensTest.press;
import static com.obrara.smileyapplibrary.InfoScreensTest.unlockedAchievements;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.obrara.mymoodsmiley.WhatsSmileyMainActivity;
import com.obrara.smileyapplibrary.activities.DebugActivity;
import com.obrara.smileyapplibrary.activities.GameActivity;
import com.obrara.smileyapplibrary.activities.HelpActivity;
import com.obrara.smileyapplibrary.activities.OtherAppsActivity;
import com.obrara.smileyapplibrary.activities.SmileyAppActivity;
import com.obrara.smileyapplibrary.activities.SmileyMainActivity;
import com.obrara.smileyapplibrary.packages.PackageViewHolder;
import com.obrara.smileyapplibrary.util.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Other apps, the game screen and the debug screen. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @After
    public void leaveDebugMode() {
        // Clears only the debuggable bit with a mask, keeping any other flags the application info
        // carries.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        SmileyAppActivity.debugMode = false;
        SmileyMainActivity.smileyIdentificationMode = false;
    }

    @Test
    public void otherAppsListsThePromoPackagesAndTheirButtonGetsOrOpensThem() {
        // Installing only this package makes the second card the installed one, so its button
        // takes the installed path while the first card's goes to the store.
        PackageInfo hot = new PackageInfo();
        hot.packageName = "com.obrara.hotsexypackage";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(hot);

        OtherAppsActivity otherApps = fromDrawer(R.string.other_apps, OtherAppsActivity.class);
        RecyclerView list = otherApps.findViewById(R.id.main_view_group);
        assertEquals(2, list.getAdapter().getItemCount());
        PackageViewHolder love = (PackageViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Animated love smileys", love.titleView.getText().toString());
        love.goButton.performClick();
        // An uninstalled package's button opens its store page, read back as the data string of
        // the started intent.
        assertEquals("market://details?id=com.obrara.animatedlovesmileyspackage", shadowOf(otherApps).getNextStartedActivity().getDataString());

        // installed: the button hands the package to the caller and closes the list
        ((PackageViewHolder) list.findViewHolderForAdapterPosition(1)).goButton.performClick();
        // For an installed package the list finishes with RESULT_OK and passes the package name
        // back in the packageName extra.
        assertTrue(otherApps.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(otherApps).getResultCode());
        assertEquals("com.obrara.hotsexypackage", shadowOf(otherApps).getResultIntent().getStringExtra("packageName"));
    }

    @Test
    public void gameOffersSignInThatFailsAndTheUnlockedAchievementsStayKept() {
        // The help screen's secret spot unlocks a hidden-smiley achievement before the game opens,
        // so the game can be shown to keep it.
        HelpActivity help = fromDrawer(R.string.help, HelpActivity.class);
        InfoScreensTest.secretSpot(help).performClick();

        GameActivity game = fromDrawer(R.string.play, GameActivity.class);
        View signIn = game.findViewById(R.id.button_sign_in);
        assertEquals(View.VISIBLE, signIn.getVisibility());
        // The sign-in attempt runs through idle() and fails here, so the button stays visible
        // afterwards.
        signIn.performClick();
        idle();
        assertEquals(View.VISIBLE, signIn.getVisibility());
        // signed out: no score, and no achievements or leaderboard buttons
        assertEquals(View.GONE, game.findViewById(R.id.layout_score).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.layout_game_buttons).getVisibility());

        // The achievement the secret spot unlocked is still listed after the failed sign-in.
        assertTrue(unlockedAchievements().contains("achievement_hidden_smiley_2"));
        // The widget preferences hold 50 under "mad" after these steps; 0 is only the default for
        // an absent key.
        assertEquals(50, game.getSharedPreferences(PreferenceNames.widgetPreferencesName, Context.MODE_PRIVATE).getInt("mad", 0));
    }

    @Test
    public void theDebugScreenOfDebugModeHandsItsActionsBackToMain() {
        // The bit is set before the main screen is built, because its start is what turns on
        // SmileyAppActivity.debugMode.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        WhatsSmileyMainActivity main = Robolectric.buildActivity(WhatsSmileyMainActivity.class).setup().get();
        idle();
        assertTrue(SmileyAppActivity.debugMode);
        Menu menu = main.<Toolbar>findViewById(R.id.main_toolbar).getMenu();
        // The debug entry is the toolbar menu's first item.
        assertEquals(main.getString(R.string.main_debug), menu.getItem(0).getTitle().toString());

        String[] actions = {"resetPackageCache", "smileyIdentificationMode", "cleanSmileyMode", "alertRating"};
        // Each action opens a fresh DebugActivity from the main screen's request, since a finished
        // debug screen cannot be reused.
        for (String action : actions) {
            menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
            ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(DebugActivity.class.getName(), request.intent.getComponent().getClassName());
            DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, request.intent).setup().get();
            // resetPackageCache works inside the debug screen: it clears novelties_available and
            // keeps the screen open, so no result goes back to main.
            if (action.equals("resetPackageCache")) {
                PreferenceStore store = new PreferenceStore(debug);
                store.putBoolean("novelties_available", true);
                press(debug, action);
                assertFalse(store.getBoolean("novelties_available"));
                assertFalse(debug.isFinishing());
                continue;
            }
            press(debug, action);
            assertTrue(debug.isFinishing());
            // The other actions finish the screen; the test hands its result code and intent to
            // main by hand, as the system would for startActivityForResult.
            shadowOf(main).receiveResult(request.intent, shadowOf(debug).getResultCode(), shadowOf(debug).getResultIntent());
            idle();
            // smileyIdentificationMode turns the static flag on and the next action,
            // cleanSmileyMode, turns it off, so the order of the actions array matters.
            if (action.equals("smileyIdentificationMode")) {
                assertTrue(SmileyMainActivity.smileyIdentificationMode);
            } else if (action.equals("cleanSmileyMode")) {
                assertFalse(SmileyMainActivity.smileyIdentificationMode);
            }
        }
        // alertRating, the last action, leaves main showing a fragment tagged "alert".
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("alert"));
    }
}
