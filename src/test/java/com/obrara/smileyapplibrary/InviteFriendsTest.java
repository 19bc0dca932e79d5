/*
 * Checks the invite screen reached from the drawer. A fake activity is registered with the shadow
 * package manager as taking plain-text ACTION_SEND, and it becomes the only grid entry. A tap on
 * it starts a send intent aimed at that package, carrying the app's subject and store-link text.
 * The activity is then removed and Robolectric's activity check turned on, so the same tap on the
 * list kept for the process starts nothing and only shows a toast.
 */
package com.obrara.smileyapplibrary;

import static com.obrara.smileyapplibrary.InfoScreensTest.fromDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.obrara.smileyapplibrary.activities.InviteFriendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * SmileyApplication keeps the share targets for the life of the process, and Robolectric runs the
 * tests of one configuration in one process (sandbox): this test gets a sandbox of its own (the
 * extra instrumented package names no class), so its chat app is there when the list is first built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.obrara.smileyapplibrary.invitetest")
public class InviteFriendsTest {

    @Test
    public void theAppsThatTakeTextAreListedAndATapSendsThemTheInviteWithTheStoreLink() throws Exception {
        // The chat app is registered before fromDrawer opens the screen, because the list is built
        // when first needed and then kept for the process.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ActivityInfo share = new ActivityInfo();
        share.packageName = "com.example.chat";
        share.name = "com.example.chat.Share";
        share.nonLocalizedLabel = "Chat";
        packages.addOrUpdateActivity(share);
        ComponentName chat = new ComponentName(share.packageName, share.name);
        // Action, default category and MIME type together make the activity match a plain-text
        // send request; without the text/plain type it would not answer a text query.
        IntentFilter takesText = new IntentFilter(Intent.ACTION_SEND);
        takesText.addCategory(Intent.CATEGORY_DEFAULT);
        takesText.addDataType("text/plain");
        packages.addIntentFilterForActivity(chat, takesText);

        InviteFriendsActivity invite = fromDrawer(R.string.invite_friends, InviteFriendsActivity.class);
        GridView grid = invite.findViewById(R.id.gridview);
        // A count of 1 shows the chat app is the only target found for this filter.
        assertEquals(1, grid.getAdapter().getCount());
        TextView label = grid.getAdapter().getView(0, null, grid).findViewById(R.id.text);
        assertEquals("Chat", label.getText().toString());

        // performItemClick with a null view and position 0 calls the grid's item click listener
        // directly, so no layout or real touch is needed.
        grid.performItemClick(null, 0, 0);
        Intent sent = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.example.chat", sent.getPackage());
        assertEquals("text/plain", sent.getType());
        assertEquals("My Mood Smiley", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("market://details?id=com.obrara.mymoodsmiley", sent.getStringExtra(Intent.EXTRA_TEXT));

        // A harmless mistake: the app went away while the list (kept for the process) still shows it.
        packages.removeActivity(chat);
        // checkActivities(true) makes startActivity fail for an intent no registered activity
        // resolves. Without it Robolectric would record the intent anyway, and the removal would
        // go unseen at the next tap.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid.performItemClick(null, 0, 0);
        assertNull(shadowOf(invite).getNextStartedActivity());
        assertEquals("No app can open this.", ShadowToast.getTextOfLatestToast());
    }
}
