/*
 * Checks and requests the permissions behind the floating icon and file saving. Overlay permission
 * is asked for through a system settings screen, whose result comes back under the caller's
 * request code; storage uses a runtime request under the fixed REQUEST_STORAGE_PERMISSION code,
 * which result handlers must match. hasOverlayAndAccessibility combines the overlay check with
 * AccessibilityHelper's service check.
 */
package com.obrara.smileyapplibrary.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.obrara.smileyapplibrary.preferences.AppPreferenceManager;

public class PermissionUtils {

    /**
     * Request code of the storage permission request.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1236;

    /**
     * True when the app may draw over other apps (always below Android 6) and its accessibility
     * service is enabled: the two things the floating icon needs. The settings helper is not
     * needed for the check.
     */
    public static boolean hasOverlayAndAccessibility(Context context, AppPreferenceManager settingsHelper, String serviceName) {
        // The SDK test short-circuits, so Settings.canDrawOverlays, which only exists from Android
        // 6 on, is never called on older versions.
        boolean overlay = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        // The accessibility check runs only when overlay permission is present.
        return overlay && AccessibilityHelper.isServiceEnabled(context, serviceName);
    }

    /**
     * Opens the system screen where the user lets this app draw over other apps; the result comes
     * back with that request code. Below Android 6 the permission is granted at install, so there
     * is nothing to ask.
     */
    public static void requestOverlayPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The package URI opens the settings page for this app itself rather than the general
            // list of apps.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Asks for the external storage write permission (request code REQUEST_STORAGE_PERMISSION),
     * unless it is already granted and force is false.
     */
    public static void requestStoragePermission(Activity activity, boolean force) {
        // The ContextCompat check works on every version; below Android 6 it reports the
        // permission granted at install.
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        // force asks again even when the permission is already granted.
        if (!granted || force) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        }
    }
}
