/*
 * Robolectric tests that drive the floating icon end to end, with chat apps faked through the
 * shadow package manager. Each test grants or withholds the overlay and accessibility permissions
 * through ShadowSettings and the secure settings, builds the accessibility service and feeds it
 * window-state events the way the system would. The checks read the static icon view the overlay
 * manager holds, its window position and the default shared preferences the app writes. Touch
 * helpers send raw motion events, so drags go through the icon's own touch handling, and @After
 * destroys the service and clears the window property for the next test.
 */
package com.obrara.mymoodsmiley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.activities.FloatingIconSettingsActivity;
import com.obrara.smileyapplibrary.activities.PermissionAccessibilityServiceActivity;
import com.obrara.smileyapplibrary.activities.PermissionOverlayActivity;
import com.obrara.smileyapplibrary.activities.PermissionStorageActivity;
import com.obrara.smileyapplibrary.activities.SplashActivity;
import com.obrara.smileyapplibrary.overlay.OverlayImageViewManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The floating icon: its settings, the two permissions, the accessibility service and the icon window.
 * The app keeps the installed-app lists for the life of its process (SmileyApplication), so this class runs
 * in a sandbox of its own (the extra instrumented package names nothing) where the same chat apps are
 * installed before any list is built. Android places overlay windows by their gravity here, as it does on
 * a device (robolectric.windowManager.useRequestedSize), so the close bar lies at the bottom.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.obrara.mymoodsmiley.floatingicontest")
public class FloatingIconTest {
    private Application app;
    private SharedPreferences prefs;
    /**
     * Set only by connect(), so it stays null in tests that never build the service; stopService
     * checks for that.
     */
    private ServiceController<WhatSmileyAccessibilityService> service;

    @Before
    public void installChatApps() throws Exception {
        System.setProperty("robolectric.windowManager.useRequestedSize", "true");
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Two chat apps and one other app; all three declare the same launcher and image-share
        // filters, so only their package names tell them apart.
        install("com.whatsapp", "WhatsApp");
        install("com.viber.voip", "Viber");
        install("com.example.photos", "Photos");
    }

    @After
    public void stopService() {
        if (service != null) service.destroy();
        System.clearProperty("robolectric.windowManager.useRequestedSize");
    }

    private void install(String pkg, String label) throws Exception {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main).applicationInfo.nonLocalizedLabel = label;
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        IntentFilter share = new IntentFilter(Intent.ACTION_SEND, "image/*");
        share.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(main, share);
    }

    /**
     * Grants the overlay permission through the shadow, then turns accessibility on and names this
     * app's service, in flattened component form, as the only enabled service.
     */
    private void grantBoth() {
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, WhatSmileyAccessibilityService.class).flattenToString());
    }

    private void connect() {
        // Only create() runs, so the service exists but nothing binds it; windowChange pushes
        // events into it directly.
        service = Robolectric.buildService(WhatSmileyAccessibilityService.class).create();
    }

    private FloatingIconSettingsActivity openSettings() {
        return Robolectric.buildActivity(FloatingIconSettingsActivity.class,
                new Intent(app, FloatingIconSettingsActivity.class)).setup().get();
    }

    /**
     * Hands the service the event type it listens for, then idles the looper so any work it posted
     * to the main thread is done before the caller checks.
     */
    private void windowChange(String pkg, String cls) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        event.setClassName(cls);
        service.get().onAccessibilityEvent(event);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View icon() {
        // The overlay manager keeps the icon in a static field, so the view outlives any one
        // service instance.
        return OverlayImageViewManager.launcherIcon;
    }

    private static int[] iconAt() {
        // The icon has its own overlay window, so its place is the x and y of its WindowManager
        // layout params, not a view offset.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) icon().getLayoutParams();
        return new int[]{params.x, params.y};
    }

    /**
     * Down, move and up all start at 100, 100, with the move and up 300 and 400 ms after the down;
     * a drag of (0, 400) therefore ends at 100, 500, which the later tests treat as a drop on the
     * close bar.
     */
    private static void drag(int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        icon().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        icon().dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        idle();
        icon().dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
        idle();
    }

    /**
     * Clicks the first view in the whole decor view that shows this text; it throws when no view
     * shows it.
     */
    private static void press(Activity activity, int textId) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(textId), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static boolean checked(ListView list, String name) {
        return ((CheckBox) shadowOf(list).findItemContainingText(name).findViewById(R.id.checkbox)).isChecked();
    }

    @Test
    public void settingsListTheInstalledChatAppsRememberTheirSwitchesAndTheMasterSwitchHidesTheIcon() {
        grantBoth();
        FloatingIconSettingsActivity settings = openSettings();
        ListView list = settings.findViewById(R.id.listview_messaging_apps);
        assertEquals(3, list.getAdapter().getCount());
        // All three installed apps are listed; the two chat apps start switched on and the other
        // app starts off.
        assertTrue(checked(list, "WhatsApp") && checked(list, "Viber"));
        assertFalse(checked(list, "Photos"));

        // The click turns that app off, and a fresh settings screen proves the choice was saved,
        // not just held by the old activity.
        shadowOf(list).clickFirstItemContainingText("WhatsApp");
        settings = openSettings();
        list = settings.findViewById(R.id.listview_messaging_apps);
        assertFalse(checked(list, "WhatsApp"));
        assertTrue(checked(list, "Viber"));

        // With both permissions granted the master switch simply turns off, and a later event for
        // a chat app that is still on leaves the icon hidden.
        settings.findViewById(R.id.switch_floating_icon_enable).performClick();
        connect();
        windowChange("com.viber.voip", "com.viber.voip.Main");
        assertEquals(View.GONE, icon().getVisibility());
    }

    @Test
    public void withoutPermissionsTheSwitchLeadsToTheOverlayThenTheAccessibilitySettings() {
        FloatingIconSettingsActivity settings = openSettings();
        // Without permissions the stored switch stays false (the true default passed to getBoolean
        // would show otherwise), and the overlay permission screen opens instead.
        settings.findViewById(R.id.switch_floating_icon_enable).performClick();
        assertFalse(prefs.getBoolean("floatingIconEnbaled", true));
        Intent toOverlay = shadowOf(settings).getNextStartedActivity();
        assertEquals(PermissionOverlayActivity.class.getName(), toOverlay.getComponent().getClassName());

        PermissionOverlayActivity overlay = Robolectric.buildActivity(PermissionOverlayActivity.class, toOverlay).setup().get();
        press(overlay, R.string.label_next);
        Intent system = shadowOf(overlay).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, system.getAction());
        // The permission is granted before the system screen returns and the result code is
        // CANCELED, so the screen must check the permission itself rather than trust the code.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(overlay).receiveResult(system, Activity.RESULT_CANCELED, null);
        Intent toAccessibility = shadowOf(overlay).getNextStartedActivity();
        assertEquals(PermissionAccessibilityServiceActivity.class.getName(), toAccessibility.getComponent().getClassName());
        assertTrue(overlay.isFinishing());

        PermissionAccessibilityServiceActivity accessibility = Robolectric.buildActivity(
                PermissionAccessibilityServiceActivity.class, toAccessibility).setup().get();
        // the warning: the first sentence, then the privacy policy line with its address
        assertEquals("My Mood Smiley needs these permissions only to show the floating icon over your chat apps.\n\n"
                + "See our privacy policy: http://apps.example/privacy_policy_what_smiley.html",
                ((TextView) accessibility.findViewById(R.id.permissions_warning)).getText().toString());
        press(accessibility, R.string.label_next);
        system = shadowOf(accessibility).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, system.getAction());
        // The first return without accessibility keeps the screen open; only after grantBoth does
        // the same return finish it.
        shadowOf(accessibility).receiveResult(system, Activity.RESULT_CANCELED, null);
        assertFalse(accessibility.isFinishing());
        grantBoth();
        shadowOf(accessibility).receiveResult(system, Activity.RESULT_CANCELED, null);
        assertTrue(accessibility.isFinishing());

        // Replaying the overlay request's result on the settings screen makes it check again and
        // store the switch as on.
        shadowOf(settings).receiveResult(toOverlay, Activity.RESULT_CANCELED, null);
        assertTrue(prefs.getBoolean("floatingIconEnbaled", false));
        assertTrue(((CompoundButton) settings.findViewById(R.id.switch_floating_icon_enable)).isChecked());
    }

    @Test
    public void theDebugPanelsStorageScreenAsksForTheStoragePermission() {
        // Built directly with the debugMode extra; one tap on allow both requests the permission
        // and finishes the screen.
        Intent fromDebug = new Intent(app, PermissionStorageActivity.class).putExtra("debugMode", true);
        PermissionStorageActivity storage = Robolectric.buildActivity(PermissionStorageActivity.class, fromDebug).setup().get();
        storage.findViewById(R.id.text_button_allow).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(storage).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(storage.isFinishing());
    }

    @Test
    public void aWindowChangeToAChatAppShowsTheIconAtTheDefaultPlaceAndTheAppItselfHidesIt() throws Exception {
        // The system binds the service the manifest declares and reads its config as AccessibilityServiceInfo.
        ResolveInfo declared = app.getPackageManager().resolveService(new Intent(AccessibilityService.SERVICE_INTERFACE)
                .setPackage(app.getPackageName()), PackageManager.GET_META_DATA);
        // The service must be declared with the bind permission, which only the system holds, and
        // its config must ask for window-state and window-content events and for reading window
        // content.
        assertEquals(WhatSmileyAccessibilityService.class.getName(), declared.serviceInfo.name);
        assertEquals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE, declared.serviceInfo.permission);
        AccessibilityServiceInfo config = new AccessibilityServiceInfo(declared, app);
        assertEquals(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED | AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, config.eventTypes);
        assertTrue((config.getCapabilities() & AccessibilityServiceInfo.CAPABILITY_CAN_RETRIEVE_WINDOW_CONTENT) != 0);
        grantBoth();
        connect();
        windowChange("com.whatsapp", "com.whatsapp.Main");
        assertEquals(View.VISIBLE, icon().getVisibility());
        assertTrue(icon().isAttachedToWindow());
        // 192, 4 is where the icon appears while no drag has saved a place.
        assertEquals(192, iconAt()[0]);
        assertEquals(4, iconAt()[1]);

        windowChange(app.getPackageName(), SplashActivity.class.getName());
        assertEquals(View.GONE, icon().getVisibility());
    }

    @Test
    public void anIconFirstAskedForBeforeTheOverlayPermissionShowsOnceItIsGranted() {
        connect();
        windowChange("com.whatsapp", "com.whatsapp.Main");
        // Before the overlay permission the view exists but is not attached; the next chat-app
        // event after granting attaches and shows it, so nothing needs to retry on its own.
        assertFalse(icon().isAttachedToWindow());
        grantBoth();
        windowChange("com.whatsapp", "com.whatsapp.Main");
        assertEquals(View.VISIBLE, icon().getVisibility());
        assertTrue(icon().isAttachedToWindow());
    }

    @Test
    public void anEventWithoutPackageOrClassNameChangesNothing() {
        grantBoth();
        connect();
        windowChange("com.whatsapp", "com.whatsapp.Main");
        windowChange(null, null);
        assertEquals(View.VISIBLE, icon().getVisibility());
    }

    @Test
    public void aTapOnTheIconOpensTheAppNamingTheChatApp() {
        grantBoth();
        connect();
        windowChange("com.whatsapp", "com.whatsapp.Main");
        icon().performClick();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // The tap passes the chat app's name in upper case as the OverlayService extra and hides
        // the icon; the splash then hands the same extra on to the main screen.
        assertEquals("WHATSAPP", launch.getStringExtra("OverlayService"));
        assertEquals(View.GONE, icon().getVisibility());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(WhatsSmileyMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("WHATSAPP", main.getStringExtra("OverlayService"));
    }

    @Test
    public void aDragSavesThePlaceAndADropOnTheCloseBarTurnsTheAppOff() {
        grantBoth();
        connect();
        windowChange("com.whatsapp", "com.whatsapp.Main");
        // From the default 192, 4 a drag of (-100, 100) saves 92, 104; hiding the icon through a
        // window of this app and showing it again proves the saved place is reused.
        drag(-100, 100);
        windowChange(app.getPackageName(), SplashActivity.class.getName());
        windowChange("com.whatsapp", "com.whatsapp.Main");
        assertEquals(92, iconAt()[0]);
        assertEquals(104, iconAt()[1]);

        // Dropping on the close bar hides the icon and stores false under that chat app's
        // show-overlay key.
        drag(0, 400);
        assertEquals(View.GONE, icon().getVisibility());
        assertFalse(prefs.getBoolean(app.getString(R.string.show_overlay_whatsapp_key), true));
    }

    @Test
    public void anOtherAppIsReachedOnlyOnceTheEntriesWithBlankNamesAreDroppedOnTheCloseBar() {
        grantBoth();
        FloatingIconSettingsActivity settings = openSettings();
        // The non-chat app starts switched off, so this click turns it on.
        shadowOf((ListView) settings.findViewById(R.id.listview_messaging_apps)).clickFirstItemContainingText("Photos");
        connect();
        // Yahoo Messenger's blank keyword and the blank package names of BBM, Kakao and Hike (GUIDE 7) match
        // every app, so the icon first stands for each of them in turn.
        for (int key : new int[]{R.string.show_overlay_yahoo_messenger_key, R.string.show_overlay_bbm_key,
                R.string.show_overlay_kakao_key, R.string.show_overlay_hike_key}) {
            // In each round the non-chat app's window shows the icon for the first entry that
            // still matches, and the drop writes false under that entry's key, so the next round
            // reaches the next entry.
            windowChange("com.example.photos", "com.example.photos.Main");
            drag(0, 400);
            assertFalse(prefs.getBoolean(app.getString(key), true));
        }
        windowChange("com.example.photos", "com.example.photos.Main");
        // Once those four entries are off the icon stands for the other app, and its tap passes
        // OTHER along with that app's package name.
        icon().performClick();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals("OTHER", launch.getStringExtra("OverlayService"));
        assertEquals("com.example.photos", launch.getStringExtra("OverlayServiceOtherPackageName"));
    }
}
