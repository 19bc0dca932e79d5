/*
 * Drives the main screen's start, and the screens around it, against real files and preferences. A
 * helper lays out an unzipped downloaded package in external storage. The tests check that the
 * start registers that package and reads back the recent list before it stops at the first tab
 * icon, and that every ResourceIds drawable number matches R. They also check that image pick
 * requests and the floating icon's launch reach the main screen, and that the edit screen with no
 * selection closes at once. Each test builds its activities fresh; only TONES and the package
 * helper are shared.
 */
package com.obrara.smileyapplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.obrara.mymoodsmiley.ResourceIds;
import com.obrara.mymoodsmiley.WhatsSmileyMainActivity;
import com.obrara.smileyapplibrary.activities.SmileyEditActivity;
import com.obrara.smileyapplibrary.activities.SplashActivity;
import com.obrara.smileyapplibrary.adapters.SmileyPagerAdapter;
import com.obrara.smileyapplibrary.enums.PackSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen's jobs (issue 4). The smileys to pick come from a downloaded package, left on disk
 * as DownloadablePackageActivity leaves it: the zip unzipped into the package folder with its
 * info.json. With HeartCustomPack.packIds blank (GUIDE §7) the tab strip's first icon stops the
 * main screen's start, so the jobs are covered up to that point.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    /** Family 0 (the skin-tone family): a static smiley and a GIF, five tones each; families 1 to 3: one smiley. */
    static final String[] TONES = {"love_0.png", "love_2.png", "love_3.png", "love_4.png", "love_6.png",
            "anim_message1.gif", "anim_message2.gif", "anim_sign1.gif", "anim_couple2.gif", "anim_couple3.gif"};

    /** The free package_standard of the app's catalogue, unzipped, built from the project's placeholder drawables. */
    static File installDownloadedPackage(Context context) throws IOException {
        // The folder is named after the package id, which the start test later reads back as the
        // first downloadable's id.
        File folder = new File(context.getExternalFilesDir(null), "packages/package_standard");
        folder.mkdirs();
        // Ten family-0 pictures plus one each for families 1 to 3, thirteen in all. Each is read
        // from src/main/res/drawable relative to the working directory, and Files.copy throws if
        // one is absent.
        List<String> files = new ArrayList<>(Arrays.asList(TONES));
        files.addAll(Arrays.asList("birthday_0.png", "kisshug.png", "glossy_3.png"));
        for (String file : files) {
            Files.copy(new File("src/main/res/drawable", file).toPath(), new File(folder, file).toPath());
        }
        // The comma goes before every name but the first, so TONES yields
        // "love_0.png","love_2.png",... with no trailing comma, ready to sit inside a JSON array.
        StringBuilder family0 = new StringBuilder();
        for (String tone : TONES) {
            family0.append(family0.length() == 0 ? "" : ",").append('"').append(tone).append('"');
        }
        // familiesCount 4 matches the four icons and the four picsNames arrays, and the start test
        // expects getFamiliesCount() to return 4; diversityPosition 0 points at family 0, the one
        // TONES fills.
        String info = "{\"actualVersion\":1,\"familiesCount\":4,\"diversityPosition\":0,"
                + "\"familiesIcons\":[\"love_0.png\",\"birthday_0.png\",\"kisshug.png\",\"glossy_3.png\"],"
                + "\"picsNames\":[[" + family0 + "],[\"birthday_0.png\"],[\"kisshug.png\"],[\"glossy_3.png\"]]}";
        Files.write(new File(folder, "info.json").toPath(), info.getBytes("UTF-8"));
        return folder;
    }

    /**
     * Pick smileys, and the recent page across a restart: the start registers the downloaded package
     * and reads the history back (a downloaded smiley by its file, a catalogue one by its ResourceIds
     * id), then the tab strip asks the icon of page 0, which SmileyCatalog.getPageIconRes reads from the
     * blank HeartCustomPack.packIds: no page is shown, so no smiley can be tapped.
     */
    @Test
    public void theStartLoadsThePackageAndTheRecentListThenStopsAtTheFirstTabIcon() throws IOException {
        SmileyApplication app = (SmileyApplication) RuntimeEnvironment.getApplication();
        installDownloadedPackage(app);
        // The history holds a downloaded file name, a catalogue drawable name and a name that is
        // neither; the check below expects only the first two back.
        app.getPreferenceManager().putStringList(new ArrayList<>(Arrays.asList("love_3.png", "heart_custom_love_you_2", "unknown")), "strings", app);

        // setup() runs create, start and resume; the exception from the tab icon lookup ends it,
        // so the checks below see what the start did before that point.
        ArrayIndexOutOfBoundsException stop = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(WhatsSmileyMainActivity.class).setup());
        // Frames 0 and 2 pin where the start stops: getPageIconRes throws, reached through one
        // frame between from SmileyPagerAdapter.getPageIcon.
        assertEquals("getPageIconRes", stop.getStackTrace()[0].getMethodName());
        assertEquals(SmileyPagerAdapter.class.getName(), stop.getStackTrace()[2].getClassName());
        assertEquals("getPageIcon", stop.getStackTrace()[2].getMethodName());

        SmileyRepository repository = app.getCatalog();
        assertEquals("package_standard", repository.getDownloadables().get(0).id);
        assertEquals(4, repository.getFamiliesCount());
        // "unknown" is dropped: only names that resolve as a downloaded file or as a ResourceIds
        // drawable are kept.
        assertEquals(Arrays.asList("love_3.png", "heart_custom_love_you_2"), repository.getHistoryNames());
        // The downloaded smiley comes back with id 0, since it is found by its file, while the
        // catalogue one carries its R.drawable number.
        assertEquals(Arrays.asList(0, R.drawable.heart_custom_love_you_2), repository.getHistoryIds());
    }

    /** The recent list is read back by name through ResourceIds (GUIDE §3): each shipped drawable keeps its number there. */
    @Test
    public void everyShippedDrawableKeepsItsResourceIdsNumber() throws IllegalAccessException {
        int checked = 0;
        // getFields lists public fields only. Each is looked up by name in R.drawable and the two
        // ints are compared, with the field name as the failure message.
        for (Field field : ResourceIds.Drawable.class.getFields()) {
            try {
                assertEquals(field.getName(), R.drawable.class.getField(field.getName()).getInt(null), field.getInt(null));
                checked++;
            } catch (NoSuchFieldException notShipped) {
                // a drawable of the first commit the project does not ship
            }
        }
        // The count makes sure real comparisons happened, so the test cannot pass when nearly
        // every name is missing from R.drawable.
        assertTrue(checked > 200);
    }

    /**
     * Share back to the app that asked, up to the main screen: an image pick request resolves to the
     * main screen, and the floating icon's launch (extra "OverlayService") reaches it through the
     * splash with the app's name. The share itself comes after the stop above.
     */
    @Test
    public void requestsToShareBackReachTheMainScreen() {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // Both the openable GET_CONTENT request and the plain PICK request must have the main
        // screen as their first default-category match.
        for (Intent request : Arrays.asList(pick, new Intent(Intent.ACTION_PICK).setType("image/*"))) {
            List<ResolveInfo> found = pm.queryIntentActivities(request, PackageManager.MATCH_DEFAULT_ONLY);
            assertEquals(request.getAction(), WhatsSmileyMainActivity.class.getName(), found.get(0).activityInfo.name);
        }

        // The launcher intent of the app starts SplashActivity; the OverlayService extra stands
        // for the floating icon's launch.
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName()).putExtra("OverlayService", "WHATSAPP");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Advances the main looper's clock ten seconds, so posted delayed work such as the
        // splash's hand-off runs before the started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(WhatsSmileyMainActivity.class.getName(), main.getComponent().getClassName());
        // The extra reaches the main screen unchanged.
        assertEquals("WHATSAPP", main.getStringExtra("OverlayService"));
    }

    /**
     * The harmless mistake: the edit screen opened (as the main screen opens it) while nothing is
     * selected, e.g. restored after the process died, closes at once, shares nothing and answers
     * "cancelled".
     */
    @Test
    public void theEditScreenWithNothingSelectedClosesAndSharesNothing() {
        Context app = RuntimeEnvironment.getApplication();
        // Only the share mode is given and no smiley is selected, as when the screen comes back
        // after its process died.
        Intent edit = new Intent(app, SmileyEditActivity.class).putExtra("shareMode", PackSource.MAIN);
        SmileyEditActivity screen = Robolectric.buildActivity(SmileyEditActivity.class, edit).setup().get();
        // isFinishing together with RESULT_CANCELED shows finish ran during setup; no started
        // intent means nothing was shared.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
