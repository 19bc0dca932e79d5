/*
 * Walks the package store the way a user does. The main screen is started, a drawer entry is
 * tapped, and the started intent is opened as the next screen; card taps, button taps and dialog
 * buttons drive it on. The fields main, list, listIntent and pageIntent carry the screens and
 * intents of that chain, so later steps can reopen a page or hand a result back up by hand. The
 * test finishes downloads itself through the shadow DownloadManager and a zip it writes, and
 * PackageServer serves the package list. Analytics events are read, and billing test purchases
 * cleared, through test hooks.
 */
package com.obrara.smileyapplibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.obrara.mymoodsmiley.WhatsSmileyMainActivity;
import com.obrara.smileyapplibrary.activities.DownloadablePackageActivity;
import com.obrara.smileyapplibrary.activities.PackageActivity;
import com.obrara.smileyapplibrary.activities.StoreActivity;
import com.obrara.smileyapplibrary.model.DownloadablePackageDefinition;
import com.obrara.smileyapplibrary.util.FormatUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The package store from the drawer's store entries (issue 5). The test plays only the host's part:
 * Android's DownloadManager (completing a download with an archive of the project's placeholder
 * pictures) and the package server (a packages list served on 127.0.0.1).
 */
@RunWith(RobolectricTestRunner.class)
public class PackageStoreTest {

    /**
     * package_served carries an sku plus the rewarded-video and new flags, while
     * package_served_free has neither. Neither is in the built-in catalogue, so seeing them proves
     * the served list is in use.
     */
    private static final String SERVED = "{\"packages\":{\"package_served\":{\"id\":\"package_served\",\"order\":1,"
            + "\"titles\":{\"en\":\"Served pack\"},\"descriptions\":{\"en\":\"From the test server\"},\"count\":2,"
            + "\"samplesURLs\":[],\"sku\":\"package_served\",\"likes\":5,\"version\":1,\"isRewardedVideo\":true,\"isNew\":true},"
            + "\"package_served_free\":{\"id\":\"package_served_free\",\"order\":2,\"titles\":{\"en\":\"Served free pack\"},"
            + "\"samplesURLs\":[],\"likes\":3,\"version\":1}}}";

    /**
     * Built once by drawerEntry, or set by mainWithServedList, and kept for the test, so every
     * drawer tap and pager check uses the same main screen.
     */
    private WhatsSmileyMainActivity main;
    private Intent listIntent;
    private PackageActivity list;
    /**
     * Kept so a test can start the page again, as a user reopening it would, or return the page's
     * result to the list.
     */
    private Intent pageIntent;

    @After
    public void dropTestPurchases() {
        // Clears purchases added through the billing test hook, so none reaches the next test.
        BillingClient.clearTestPurchases();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SmileyApplication app() {
        return (SmileyApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Reads the text of a TextView under the given parent; the cast fails if that id is not a
     * TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Searches the activity's whole window, so ids inside the collapsing toolbar or other
     * containers are found too.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // The intent is checked to name the expected screen before building, so a wrong target
        // fails here with both class names; idle() then runs what the start posted.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The main screen's drawer entry with this title (the main screen starts first). */
    private View drawerEntry(int title) {
        // The main screen is started on the first drawer lookup only; when mainWithServedList has
        // already set main, that served-list screen is reused.
        if (main == null) {
            main = start(WhatsSmileyMainActivity.class, new Intent(app(), WhatsSmileyMainActivity.class));
        }
        LinearLayout drawer = main.findViewById(R.id.main_drawer_items);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            // Entries are matched by the title text shown in the current locale, so the search
            // also works under the fr qualifier.
            if (main.getString(title).equals(text(drawer.getChildAt(i), R.id.drawer_item_title))) {
                return drawer.getChildAt(i);
            }
        }
        // null when no entry has that title; a caller that clicks it then fails with a
        // NullPointerException.
        return null;
    }

    /** Taps the drawer entry; returns the intent it starts. */
    private Intent fromDrawer(int title) {
        drawerEntry(title).performClick();
        // getNextStartedActivity takes the intent off main's queue, so each tap returns its own
        // intent and not an earlier one.
        return shadowOf(main).getNextStartedActivity();
    }

    private PackageActivity packageList() {
        // The novelties entry opens the package list; its intent is kept in listIntent and the
        // built screen in list.
        listIntent = fromDrawer(R.string.novelties);
        return list = start(PackageActivity.class, listIntent);
    }

    /** The list's card showing this title, on a screen tall enough for every card; null when none. */
    private static View card(RecyclerView list, String title) {
        // Measures and lays out the list 50000 px tall, so the RecyclerView binds every card at
        // once; a card left off screen would have no child view to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 50000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children with no text_title view are skipped before their text is read.
            if (list.getChildAt(i).findViewById(R.id.text_title) != null && title.equals(text(list.getChildAt(i), R.id.text_title))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The page of the package, opened by a tap on its card in the list. */
    private DownloadablePackageActivity page(String id) {
        packageList();
        // The card is found by the English title taken from the list's own definition of the
        // package.
        String title = list.getPackage(id).getTranslatedTitle("en");
        card(list.<RecyclerView>findViewById(R.id.main_view_group), title).findViewById(R.id.text_title).performClick();
        // The page is started for a result, so its intent comes from the for-result queue, is kept
        // in pageIntent, and must carry the package id.
        pageIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(id, pageIntent.getStringExtra("package_id"));
        return start(DownloadablePackageActivity.class, pageIntent);
    }

    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The system's part: the download ends with this status, then ACTION_DOWNLOAD_COMPLETE goes out. */
    private static void completeDownload(long id, int status) {
        // The status is set on the shadow request before the broadcast, so the app's receiver
        // finds the final status when it looks the download up.
        shadowOf(downloads().getRequest(id)).setStatus(status);
        // setPackage aims the completion broadcast at this app only; the download id extra tells
        // the receiver which request ended.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app().getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
    }

    /** Taps download on the page, checks the request, then completes it with a package archive. */
    private static File download(DownloadablePackageActivity page, DownloadablePackageDefinition definition) throws IOException {
        // The fab starts the download; idle() lets the page store its download id before it is
        // read.
        page.findViewById(R.id.fab).performClick();
        idle();
        // The page keeps its download id under pack_download_ plus the package id; -1 means no id
        // was stored.
        long id = page.preferences.getLong("pack_download_" + definition.id, -1);
        DownloadManager.Request request = downloads().getRequest(id);
        assertEquals(definition.getPackURL(), shadowOf(request).getUri().toString());
        File archive = new File(shadowOf(request).getDestination().getPath());
        // The archive must land where the definition says, because that is where the app looks for
        // it once the download completes.
        assertEquals(definition.getPackageArchiveFilePath(page), archive.getPath());
        // The package: two of the project's placeholder pictures and an info.json shaped like
        // DownloadablePackageAdditionalInformation.
        String info = "{\"actualVersion\":" + definition.version + ",\"familiesCount\":1,\"familiesIcons\":[\"e_1f44d.png\"],"
                + "\"picsNames\":[[\"e_1f44d.png\",\"e_2764.png\"]],\"languages\":[\"en\"]}";
        // The parent folder may not exist yet, and FileOutputStream does not create it.
        archive.getParentFile().mkdirs();
        // The zip is written only now, standing in for the system's download; try-with-resources
        // closes it so the zip is complete before completion is announced.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            out.putNextEntry(new ZipEntry("info.json"));
            out.write(info.getBytes("UTF-8"));
            for (String picture : new String[]{"e_1f44d.png", "e_2764.png"}) {
                out.putNextEntry(new ZipEntry(picture));
                out.write(Files.readAllBytes(new File("src/main/res/drawable", picture).toPath()));
            }
        }
        // The success broadcast makes the app unzip and install the package before download
        // returns the archive's path.
        completeDownload(id, DownloadManager.STATUS_SUCCESSFUL);
        return archive;
    }

    /** Serves SERVED on 127.0.0.1, starts the main screen with it; returns the list it cached. */
    private String mainWithServedList() throws Exception {
        // The server is closed once startMain has waited for the cache; the list is stored by
        // then, so later screens read it from the cache.
        try (PackageServer server = new PackageServer()) {
            main = server.startMain(SERVED);
        }
        return app().getSharedPreferences("package_prefs", Context.MODE_PRIVATE).getString("cachePackages", null);
    }

    /** The last analytics event, as "category/action/label". */
    private static String lastEvent() {
        List<Map<String, String>> hits = GoogleAnalytics.getSentHits();
        // Scans from newest to oldest and returns the first hit of type event, skipping other hit
        // types; null when no event was sent.
        for (int i = hits.size() - 1; i >= 0; i--) {
            if ("event".equals(hits.get(i).get("&t"))) {
                return hits.get(i).get("&ec") + "/" + hits.get(i).get("&ea") + "/" + hits.get(i).get("&el");
            }
        }
        return null;
    }

    /**
     * Under the fr qualifier, titles, descriptions and the free label come out in French, so cards
     * are looked up by their French titles.
     */
    @Test
    @Config(qualifiers = "fr")
    public void theListShowsTheCataloguesPackagesAndATapOpensThePage() {
        // The package server cannot be reached here, so the list is the catalogue's own (this app's tier:
        // no package_old_style).
        packageList();
        RecyclerView view = list.findViewById(R.id.main_view_group);
        // Sorted by the definitions' own ordering, so catalogue.get(1) names the same package on
        // every run whatever order the map gives.
        List<DownloadablePackageDefinition> catalogue = new ArrayList<>(app().getPackageDictionary().packages.values());
        Collections.sort(catalogue);
        assertNull(app().getPackageDictionary().packages.get("package_old_style"));
        for (DownloadablePackageDefinition definition : catalogue) {
            View card = card(view, definition.getTranslatedTitle("fr"));
            assertNotNull(definition.id, card);
            ImageView icon = card.findViewById(R.id.image_icon);
            // A definition with no icon resource, 0 or less, shows the placeholder drawable
            // instead.
            assertEquals(definition.getIconRes() > 0 ? definition.getIconRes() : R.drawable.image_placeholder,
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(FormatUtils.formatCount(definition.likes), text(card, R.id.text_like_count));
            // Free and now-free packages show the free label; every other card shows "..." as its
            // price text.
            assertEquals(definition.isFree() || definition.isNowFree() ? list.getString(R.string.free) : "...",
                    text(card, R.id.text_free_or_promo_or_standard_price));
        }
        // A tap on the second package's title opens its page, whose description must be the French
        // text of the same definition.
        card(view, catalogue.get(1).getTranslatedTitle("fr")).findViewById(R.id.text_title).performClick();
        Intent page = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(catalogue.get(1).id, page.getStringExtra("package_id"));
        assertEquals(catalogue.get(1).getTranslatedDescription("fr"), text(start(DownloadablePackageActivity.class, page), R.id.text_description));
    }

    @Test
    public void thePageShowsThePackageAndALikeCountsOnce() {
        DownloadablePackageActivity page = page("package_standard");
        // The definition is read from the page itself, so the checks compare the screen with the
        // data it was built from.
        DownloadablePackageDefinition definition = page.getPackage("package_standard");
        assertEquals(definition.getTranslatedTitle("en"), page.<CollapsingToolbarLayout>findViewById(R.id.collapsing_toolbar).getTitle().toString());
        assertEquals(definition.getTranslatedDescription("en"), text(page, R.id.text_description));
        assertEquals(definition.samplesURLs.size(), page.<RecyclerView>findViewById(R.id.recycler_view_samples).getAdapter().getItemCount());
        assertEquals(page.getString(R.string.free), text(page, R.id.text_free_or_promo_or_standard_price));
        assertEquals(page.getString(R.string.download), text(page, R.id.text_download));
        assertEquals(View.VISIBLE, page.findViewById(R.id.fab).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.fab_delete).getVisibility());

        // A like raises the shown count by one and sends the package/like event. The page is then
        // restarted from the same intent and still shows likes + 1, so the like was stored and not
        // just drawn.
        page.findViewById(R.id.button_rate).performClick();
        idle();
        assertEquals(FormatUtils.formatCount(definition.likes + 1), text(page, R.id.text_like_count));
        assertEquals("package/like/package_standard", lastEvent());
        DownloadablePackageActivity again = start(DownloadablePackageActivity.class, pageIntent);
        assertEquals(FormatUtils.formatCount(definition.likes + 1), text(again, R.id.text_like_count));
    }

    @Test
    public void aFreePackageDownloadsInstallsAndGoesBackToTheMainScreen() throws IOException {
        DownloadablePackageActivity page = page("package_standard");
        DownloadablePackageDefinition definition = page.getPackage("package_standard");
        ViewPager pager = main.findViewById(R.id.main_pager);
        // The page count is taken before the download, so the install can be seen as exactly one
        // more page.
        int pages = pager.getAdapter().getCount();
        File archive = download(page, definition);

        // After install the archive is gone and its pictures sit in the package folder.
        assertFalse(archive.exists());
        assertTrue(new File(definition.getPackageBaseFolder(page), "e_2764.png").isFile());
        assertEquals(page.getString(R.string.download_complete), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // The page's result is handed to the list by hand; the list then finishes too, passing
        // focusDownloadablePackageID on towards main.
        shadowOf(list).receiveResult(pageIntent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(list.isFinishing());
        assertEquals("package_standard", shadowOf(list).getResultIntent().getStringExtra("focusDownloadablePackageID"));
        // The main screen's pager counts the package's family page. Its tab strip is not rebuilt here: the
        // catalogue's tab icons (HeartCustomPack.packIds) are blank in the first commit.
        assertNotNull(main.getRepository().findDownloadable("package_standard"));
        assertEquals(pages + 1, pager.getAdapter().getCount());
    }

    @Test
    public void aFailedDownloadLeavesThePackageReadyToTryAgain() {
        DownloadablePackageActivity page = page("package_standard");
        page.findViewById(R.id.fab).performClick();
        idle();
        // The download id is read as the page stored it, and the download is ended as failed.
        completeDownload(page.preferences.getLong("pack_download_package_standard", -1), DownloadManager.STATUS_FAILED);

        // A failed download installs nothing, keeps the page open and restores the download
        // button; a second tap makes a second request, so a failure does not block a retry.
        assertFalse(page.getPackage("package_standard").isInstalled());
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.fab).getVisibility());
        assertEquals(page.getString(R.string.download), text(page, R.id.text_download));
        page.findViewById(R.id.fab).performClick();
        assertEquals(2, downloads().getRequestCount());
    }

    @Test
    public void removingADownloadedPackageAsksThenDeletesFilesFlagsAndPages() throws IOException {
        DownloadablePackageActivity page = page("package_standard");
        DownloadablePackageDefinition definition = page.getPackage("package_standard");
        ViewPager pager = main.findViewById(R.id.main_pager);
        int pages = pager.getAdapter().getCount();
        download(page, definition);
        // Reopening the page after install shows its installed state, with the fresh_package flag
        // the install set.
        page = start(DownloadablePackageActivity.class, pageIntent);
        assertTrue(page.preferences.getBoolean("fresh_package_package_standard"));

        page.findViewById(R.id.fab_delete).performClick();
        // The delete button only shows this confirmation; nothing is removed until its positive
        // button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.delete_package_confirmation), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The positive answer removes the folder, clears the fresh flag and drops the package from
        // main's repository. Its page leaves the pager, bringing the count back to what it was
        // before the download.
        assertFalse(new File(definition.getPackageBaseFolder(page)).exists());
        assertFalse(page.preferences.getBoolean("fresh_package_package_standard"));
        assertNull(main.getRepository().findDownloadable("package_standard"));
        assertEquals(pages, pager.getAdapter().getCount());
        assertEquals(View.GONE, page.findViewById(R.id.fab_delete).getVisibility());
        assertEquals(page.getString(R.string.download), text(page, R.id.text_download));
    }

    @Test
    public void buyingAPaidPackageOrPremiumEndsNotBoughtAndUnlocksNothing() throws Exception {
        // For this package the fab starts a purchase rather than a download; the purchase ends
        // cancelled and no download request is made.
        DownloadablePackageActivity page = page("pack_emoji_3d");
        page.findViewById(R.id.fab).performClick();
        idle();
        assertEquals("buy_package/result/cancel", lastEvent());
        assertEquals(0, downloads().getRequestCount());
        assertEquals("...", text(page, R.id.text_free_or_promo_or_standard_price));

        Intent storeIntent = fromDrawer(R.string.premium_version);
        StoreActivity store = start(StoreActivity.class, storeIntent);
        assertEquals(View.VISIBLE, store.findViewById(R.id.image_buy).getVisibility());
        assertEquals(View.GONE, store.findViewById(R.id.loadingViewWrapper).getVisibility());
        store.findViewById(R.id.image_buy).performClick();
        idle();
        assertEquals("buy/result/cancel", lastEvent());

        // A purchase this test adds is read, but its signature cannot verify against the app's key
        // (KeyProvider), so it never counts as owned and the premium flag ("lluf") stays unset.
        BillingClient.addTestPurchase(BillingClient.SkuType.INAPP, new Purchase(
                "{\"productId\":\"" + store.getPremiumSku() + "\",\"orderId\":\"GPA.test\",\"purchaseToken\":\"token\"}", "dGVzdA=="));
        // The store is rebuilt so it reads the purchases again, this time including the one just
        // added.
        store = start(StoreActivity.class, storeIntent);
        assertFalse(store.isPremiumUnlocked());
        assertFalse(app().getPreferenceManager().loadGlobalPreferences(store).termsAccepted);
        // The price text not showing the thanks string also shows the purchase was not taken as
        // owned.
        assertFalse(store.getString(R.string.thanks).equals(text(store, R.id.text_price)));
    }

    @Test
    public void aDownloadedPackageOfTheServedListShowsInstalledInTheList() throws Exception {
        mainWithServedList();
        DownloadablePackageActivity page = page("package_served_free");
        download(page, page.getPackage("package_served_free"));
        // packageList() opens a fresh list after the download, so the card is bound with the
        // package's installed state.
        View card = card(packageList().<RecyclerView>findViewById(R.id.main_view_group), "Served free pack");
        // An installed package's go icon is check_circle.
        assertEquals(R.drawable.check_circle, shadowOf(card.<ImageView>findViewById(R.id.image_go).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRewardedVideoPackageStaysLockedWhenNoVideoLoads() throws Exception {
        assertNotNull(mainWithServedList());
        DownloadablePackageActivity page = page("package_served");
        // the page's scroll to the last sample runs on a list with no samples
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, page.findViewById(R.id.button_reward_video).getVisibility());
        page.findViewById(R.id.button_reward_video).performClick();
        // No rewarded video loads here, so the button only shows the not-loaded toast.
        assertEquals(page.getString(R.string.reward_video_not_loaded), ShadowToast.getTextOfLatestToast());

        // With no video watched the flag stays unset and the fab makes no download request, so the
        // package stays locked.
        assertFalse(page.preferences.getBoolean("package_video_watched_package_served"));
        page.findViewById(R.id.fab).performClick();
        idle();
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void theRefreshCachesTheServedListAndTheListShowsIt() throws Exception {
        // The cached string equals SERVED exactly, so the list is stored just as the server sent
        // it.
        assertEquals(SERVED, mainWithServedList());
        // The novelties entry shows its badge once the served list, whose package_served is marked
        // isNew, is cached.
        assertEquals(View.VISIBLE, drawerEntry(R.string.novelties).findViewById(R.id.drawer_item_badge).getVisibility());
        RecyclerView view = packageList().findViewById(R.id.main_view_group);
        assertNotNull(card(view, "Served pack"));
        // The catalogue's package_standard has no card, so the served list replaces the catalogue
        // instead of adding to it.
        assertNull(card(view, app().getPackageDictionary().packages.get("package_standard").getTranslatedTitle("en")));
    }
}
