/*
 * Gets smiley images into other apps. It keeps a lazily built catalogue of known messaging
 * packages and finds share targets through PackageManager. It turns stored or generated smiley
 * files into shareable URIs, then either sends them with ACTION_SEND or ACTION_SEND_MULTIPLE or
 * hands them back as an activity result. shareSmileys is the main entry: it resolves one path or a
 * list of URIs, then picks the single, multiple or ClipData sender by the PackSource. The static
 * methods share state: knownApps, cached icons, the messengerInstalled flag that getInstalledApps
 * sets, and currentTarget, which findAppByType and getSourceByName use as a fallback.
 */
package com.obrara.smileyapplibrary.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.SmileyApplication;
import com.obrara.smileyapplibrary.SmileyImage;
import com.obrara.smileyapplibrary.SmileyItem;
import com.obrara.smileyapplibrary.SmileyPack;
import com.obrara.smileyapplibrary.SmileyState;
import com.obrara.smileyapplibrary.activities.SmileyMainActivity;
import com.obrara.smileyapplibrary.enums.OverlayType;
import com.obrara.smileyapplibrary.enums.PackSource;
import com.obrara.smileyapplibrary.enums.ShareMenuType;
import com.obrara.smileyapplibrary.model.emoji.EmojiCodes;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareHelper {

    /**
     * Set only inside getInstalledApps, when the launcher activity of its hard-coded package
     * resolves; it stays null until then.
     */
    private static Drawable facebookIcon;

    /**
     * Cached together with messengerInstalled when getInstalledApps resolves that package's
     * launcher.
     */
    private static Drawable messengerIcon;

    /**
     * Created on the first getKnownApps call and never rebuilt, so every lookup walks the same
     * list in the same order and the first match wins.
     */
    private static List<SmileyPack> knownApps;

    private static List<String> excludedPackages = new ArrayList<>();

    /**
     * Computed once by getAppKey from whichever context calls it first, then reused for the life
     * of the process.
     */
    private static String appKey;

    /**
     * Starts false and is only ever set to true, inside getInstalledApps, so findAppByType ignores
     * currentTarget until that method has run and found the package.
     */
    private static Boolean messengerInstalled = false;

    /**
     * Public and set from outside this class; findAppByType and getSourceByName consult it after
     * the known-app list finds no match.
     */
    public static SmileyItem currentTarget;

    /**
     * Parallel to themeColorValues: an index found here is used to read the color name there, so
     * themeColorValues needs at least as many entries as this array.
     */
    public static final int[] themeColorIds = {};

    public static final String[] themeColorValues = {
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
    };

    /**
     * colorId is a resolved color value, not a resource id. Each entry is resolved through
     * ContextCompat and compared with it, and the first matching index is returned, or -1 when
     * nothing matches.
     */
    public static int findThemeColorIndex(Context context, int colorId) {
        for (int i = 0; i < themeColorIds.length; i++) {
            if (ContextCompat.getColor(context, themeColorIds[i]) == colorId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The intent carries only a package and the LAUNCHER category. resolveActivity returns null
     * when the package is not installed or has no launcher entry, and getInstalledApps uses that
     * null to leave the app out.
     */
    private static ResolveInfo resolveLauncherActivity(PackageManager packageManager, String packageName) {
        Intent resolveIntent = new Intent();
        resolveIntent.setPackage(packageName);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        return packageManager.resolveActivity(resolveIntent, 0);
    }

    /**
     * Null until getInstalledApps has resolved the matching package.
     */
    public static Drawable getFacebookIcon() {
        return ShareHelper.facebookIcon;
    }

    public static Uri toShareUri(Activity context, File imageFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".fileprovider",
                    imageFile);
        }

        return Uri.fromFile(imageFile);
    }

    /**
     * Checks in order: the global "everywhere" switch returns ALL; then known apps, with their
     * preference defaulting to true; then other apps, with their preference defaulting to false.
     * Matching is by substring, so a package such as "a.b.c.extra" matches an entry for "a.b.c".
     * An entry that matches but has its preference off does not end the search, and later entries
     * are still tried.
     */
    public static OverlayType getOverlayType(Context context, String packageName, SharedPreferences prefs) {
        if (prefs.getBoolean(context.getString(R.string.show_overlay_everywhere_key), false))
            return OverlayType.ALL;

        for (SmileyPack app : getKnownApps()) {
            if (packageName.contains(app.getPackageName()) || app.matchesKeywords(packageName)) {
                if (prefs.getBoolean(app.getPreferenceKey(context), true)) {
                    // Any package containing the Play services prefix gets no overlay, even when
                    // an entry matched through a substring or keyword.
                    if(packageName.contains("com.google.android.gms")) {
                        return OverlayType.NONE;
                    }

                    return app.getCategory();
                }
            }
        }

        // These entries come from SmileyApplication rather than the fixed catalogue, and they only
        // count once the user has switched them on, because the preference defaults to false.
        for (SmileyItem otherApp : SmileyApplication.getOtherApps(context)) {
            if (packageName.contains(otherApp.getPack().getPackageName())){
                if (prefs.getBoolean(otherApp.getPack().getPreferenceKey(context), false)) {
                    if(packageName.contains("com.google.android.gms")) {
                        return OverlayType.NONE;
                    }

                    return otherApp.getPack().getCategory();
                }
            }
        }

        return OverlayType.NONE;
    }

    /**
     * Searches only the other-apps list, not knownApps, using the same substring rule as
     * getOverlayType, and returns null when nothing contains the package.
     */
    public static SmileyPack findAppForPackage(Context context, String packageName) {
        for (SmileyItem otherApp : SmileyApplication.getOtherApps(context)) {
            if (packageName.contains(otherApp.getPack().getPackageName())) {
                return otherApp.getPack();
            }
        }

        return null;
    }

    /**
     * Returns the first catalogue entry with this category. currentTarget's pack is the fallback,
     * but only after getInstalledApps has set messengerInstalled. Null means neither matched.
     */
    public static SmileyPack findAppByType(OverlayType type) {
        for (SmileyPack overlayApp : getKnownApps()) {
            if (overlayApp.getCategory().equals(type)) {
                return overlayApp;
            }
        }

        if (messengerInstalled && currentTarget != null && currentTarget.getPack().getCategory().equals(type)) {
            return currentTarget.getPack();
        }

        return null;
    }

    /**
     * No catalogue entry uses MAIN, SHARE_IMAGE or FROM_OTHER, so those sources always return null
     * here.
     */
    public static SmileyPack findAppBySource(PackSource source) {
        for (SmileyPack overlayApp : getKnownApps()) {
            if (overlayApp.getSource().equals(source)) {
                return overlayApp;
            }
        }

        return null;
    }

    /**
     * Uses exact equality, unlike the substring match in findAppForPackage. Two catalogue entries
     * share "com.verizon.messaging.vzmsgs", so the earlier one is returned for that package.
     */
    public static SmileyPack findAppByPackage(String packageName) {
        for (SmileyPack overlayApp : getKnownApps()) {
            if (overlayApp.getPackageName().equals(packageName)){
                return overlayApp;
            }
        }

        return null;
    }

    /**
     * Returns the file path to share, or null when the file could not be produced; every caller
     * checks for that null. Animated smileys go through the history directory. With no source
     * path, video format only builds a path from the name, while a GIF asset is copied in as
     * name.gif. With a source path, the file itself is copied. Static smileys are rendered by
     * createSmileyFile with the text style, color, rotation and flips applied.
     */
    private static String resolveSmileyPath(SmileyMainActivity smileyMainActivity, String smileyPath, Resources smileyImagesResources, int smileyResId, String name, boolean isAnimatedSmiley, boolean videoFormat, SmileyImage textStyle, int colorTheme, int rotation, boolean horizontalSwap, boolean verticalSwap) {
        if (isAnimatedSmiley) {
            if (smileyPath == null) {
                if (videoFormat) {
                    return AppHelper.getHistoryDirectory(smileyMainActivity).getPath() + "/" + name + "";
                } else {
                    return AppHelper.copyAssetToHistory(smileyMainActivity, smileyImagesResources, name + ".gif");
                }

            } else {
                return AppHelper.copyFileToHistory(smileyMainActivity, smileyPath, name + ".gif");
            }
        } else {
            // When the default app resources are passed and the repository's current item lists
            // this name, its own resources and resource id replace them. getIconNames and
            // getIconResIds are indexed alike, so the name's index picks the matching id.
            if (smileyImagesResources == smileyMainActivity.getAppResources() && smileyMainActivity.getRepository().getCurrentItem() != null) {
                int index = smileyMainActivity.getRepository().getCurrentItem().getIconNames().indexOf(name);
                if (index >= 0) {
                    smileyImagesResources = smileyMainActivity.getRepository().getCurrentItem().getResources();
                    smileyResId = smileyMainActivity.getRepository().getCurrentItem().getIconResIds().get(index);
                }
            }
            return AppHelper.createSmileyFile(smileyPath, smileyImagesResources, smileyResId, textStyle,
                    smileyMainActivity, colorTheme, rotation, horizontalSwap, verticalSwap);
        }
    }

    /**
     * Does the same resource substitution as resolveSmileyPath for static images, but writes
     * through createSmileyGalleryImage and never takes the animated branch.
     */
    public static String buildSmileyPath(SmileyMainActivity smileyMainActivity, String path, String name, Resources resources, int resId, SmileyImage textStyle, int color, int rotation, boolean horizontalSwap, boolean verticalSwap) {
        Resources defaultResources = smileyMainActivity.getAppResources();
        if (resources == defaultResources && smileyMainActivity.getRepository().getCurrentItem() != null) {
            int index = smileyMainActivity.getRepository().getCurrentItem().getIconNames().indexOf(name);
            if (index >= 0) {
                resources = smileyMainActivity.getRepository().getCurrentItem().getResources();
                resId = smileyMainActivity.getRepository().getCurrentItem().getIconResIds().get(index);
            }
        }

        return AppHelper.createSmileyGalleryImage(path, resources, resId, textStyle,
                smileyMainActivity, color, rotation, horizontalSwap, verticalSwap);
    }

    /**
     * Null for MAIN and SHARE_IMAGE means setPackage(null) leaves the intent unrestricted.
     * FROM_OTHER passes the caller's package through unchanged. Every other source maps to the
     * first catalogue entry with that source, or null when none has it.
     */
    public static String getPackageForSource(PackSource packageSource, String packageName) {
        switch (packageSource) {
            case MAIN:
            case SHARE_IMAGE:
                return null;
            case FROM_OTHER:
                return packageName;
            default:
                for (SmileyPack overlayApp : getKnownApps()) {
                    if (overlayApp.getSource() == packageSource) {
                        return overlayApp.getPackageName();
                    }
                }
                return null;
        }
    }

    /**
     * An explicit packageName always wins. When it is null, FROM_OTHER takes sourcePackageName and
     * other sources take their catalogue entry. For MAIN the result stays null, because no entry
     * has that source.
     */
    public static String resolvePackageName(String packageName, PackSource source, String sourcePackageName) {
        String packageNameToShareWith = packageName;
        if (packageNameToShareWith == null) {
            if (source.equals(PackSource.FROM_OTHER)) {
                packageNameToShareWith = sourcePackageName;
            } else {
                SmileyPack smileyApp = findAppBySource(source);
                if (smileyApp != null) {
                    packageNameToShareWith = smileyApp.getPackageName();
                }
            }
        }
        return packageNameToShareWith;
    }

    /**
     * selectedIds, names and resourcesList are read at the same index, so they must be the same
     * length. An id of 0 marks a user picture with a repository path instead of a resource. The
     * first item that fails shows the error dialog and returns null. URIs built before it are
     * dropped, and shareSmileys then stops.
     */
    private static ArrayList<Uri> buildShareUris(SmileyMainActivity smileyMainActivity, SmileyState state, int colorTheme) {
        ArrayList<Uri> urisToForward = new ArrayList<>();
        for (int i = 0; i < state.selectedIds.size(); i++) {
            String localPath = null;
            if (state.selectedIds.get(i) == 0) {
                localPath = smileyMainActivity.getRepository().getPicturePath(state.names.get(i), false);
            }

            boolean isGif = localPath == null ?
                    BitmapUtils.isGifAsset(state.resourcesList.get(i), state.names.get(i)) :
                    BitmapUtils.isGifFile(localPath);

            String path = resolveSmileyPath(smileyMainActivity, localPath, state.resourcesList.get(i), state.selectedIds.get(i), state.names.get(i),
                    isGif, state.videoFormat,
                    smileyMainActivity.getRepository().createTextStyle(smileyMainActivity, state.resourcesList.get(i), state.selectedIds.get(i), false),
                    colorTheme, state.rotation, state.horizontalSwap, state.verticalSwap
            );
            if (path != null) {
                File out = new File(path);
                Uri uri = ShareHelper.toShareUri(smileyMainActivity, out);
                urisToForward.add(uri);
            } else {
                showShareErrorDialog(smileyMainActivity);
                return null;
            }
        }
        return urisToForward;
    }

    /**
     * Installed catalogue apps always come first, then extra targets for the menu type. Menu types
     * without a case add nothing. Selection preferences default to false for other apps and true
     * for installed ones. Rank is the stored "<package>_score" value or else the pack's default
     * score. For example, a pack with default 2 that has been shared three times through
     * recordShareScore ranks 5. The list is sorted with SmileyItem's natural ordering.
     */
    public static List<SmileyItem> getSmileyTargets(Activity activity, ShareMenuType menuType) {
        List<SmileyItem> targets = new ArrayList<>();

        List<SmileyItem> installedApps = SmileyApplication.getInstalledApps(activity);

        targets.addAll(installedApps);

        switch (menuType) {
            case FLOATING_ICON:
                List<SmileyItem> otherApps = SmileyApplication.getOtherApps(activity);
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                for (SmileyItem app : otherApps){
                    app.setSelected(defaultSharedPreferences.getBoolean(app.getPack().getPreferenceKey(activity), false));
                    app.setRank(defaultSharedPreferences.getInt(app.getPack().getPackageName() + "_score", app.getPack().getDefaultScore()));
                }

                targets.addAll(otherApps);
                break;
            case TEXT:
                List<SmileyItem> textTargets = SmileyApplication.getTextShareTargets(activity);
                targets.addAll(textTargets);
                break;
            case IMAGE:
                List<SmileyItem> imageTargets = SmileyApplication.getImageShareTargets(activity);
                targets.addAll(imageTargets);
                break;
            case GIF:
                List<SmileyItem> gifTargets = SmileyApplication.getGifShareTargets(activity);
                targets.addAll(gifTargets);
                break;
        }

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        for (SmileyItem app : installedApps){
            app.setSelected(defaultSharedPreferences.getBoolean(app.getPack().getPreferenceKey(activity), true));
        }
        // Other apps from the floating-icon branch get their rank set again here from the same key
        // and default, so the value does not change.
        for (SmileyItem app : targets){
            app.setRank(defaultSharedPreferences.getInt(app.getPack().getPackageName() + "_score", app.getPack().getDefaultScore()));
        }
        Collections.sort(targets);

        return targets;
    }

    /**
     * Walks the catalogue in order and keeps only packages whose launcher activity resolves. Label
     * and icon come from that launcher entry. As side effects, it caches the icons and sets
     * messengerInstalled, which findAppByType depends on. An exception from one package only skips
     * that entry.
     */
    public static List<SmileyItem> getInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();

        List<SmileyItem> targets = new ArrayList<>();

        for (SmileyPack smileyApp : getKnownApps()) {
            try {
                ResolveInfo resolveInfo = resolveLauncherActivity(pm, smileyApp.getPackageName());
                if (resolveInfo != null) {
                    String title = resolveInfo.loadLabel(pm).toString();
                    Drawable icon = resolveInfo.loadIcon(pm);

                    if ("com.facebook.katana".equals(smileyApp.getPackageName())) {
                        ShareHelper.facebookIcon = icon;
                    }
                    if ("com.facebook.orca".equals(smileyApp.getPackageName())) {
                        ShareHelper.messengerInstalled = true;
                        ShareHelper.messengerIcon = icon;
                    }
                    targets.add(new SmileyItem(smileyApp, title, icon));
                }
            } catch (Exception ignore) {
            }
        }
        return targets;
    }

    /**
     * Each activity that can handle the intent becomes a target unless its package is already in
     * filterTargets. A null filter list skips nothing. Several activities from one package each
     * produce an item. With fromOther the title is the application label and the pack is
     * configured as an other app; otherwise the activity label is used. A null title skips the
     * entry.
     */
    private static List<SmileyItem> queryShareTargets(Context context, Intent intent, List<SmileyItem> filterTargets, boolean fromOther) {
        List<SmileyItem> targets = new ArrayList<>();

        PackageManager pm = context.getPackageManager();

        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0 /* no flags */);

        for (ResolveInfo resolveInfo : resolveInfos) {
            String packageName = resolveInfo.activityInfo.packageName;
            
            if (!containsPackage(filterTargets, packageName)) {
                try {
                    String title = null;

                    if (fromOther) {
                        ApplicationInfo applicationInfo;
                        try {
                            applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
                            if (applicationInfo != null) {
                                title = (String) context.getPackageManager().getApplicationLabel(applicationInfo);
                            }
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                    } else {
                        title = resolveInfo.loadLabel(pm).toString();
                    }

                    if (title == null) {
                        continue;
                    }

                    Drawable icon = resolveInfo.loadIcon(pm);
                    SmileyPack pack = new SmileyPack(title, packageName, 0, null, null, null, 0);
                    SmileyItem app = new SmileyItem(pack, title, icon);
                    // The "show_overlay_" key, the OTHER category and the FROM_OTHER source make
                    // getOverlayType's second loop and getPackageForSource treat these items as
                    // user-added apps.
                    if (fromOther) {
                        pack.setPreferenceKeyOverride("show_overlay_" + packageName);
                        pack.setCategory(OverlayType.OTHER);
                        pack.setSource(PackSource.FROM_OTHER);
                    }
                    targets.add(app);
                } catch (Exception ignore) {
                }
            }
        }
        return targets;
    }

    /**
     * Queries ACTION_SEND handlers for any image type and titles them with activity labels.
     */
    public static List<SmileyItem> getImageShareTargets(Context context, List<SmileyItem> filterTargets) {
        Intent shareIntent = buildImageIntent();
        return queryShareTargets(context, shareIntent, filterTargets, false);
    }

    /**
     * The positive button has no listener, so tapping it only dismisses the dialog.
     */
    private static void showShareErrorDialog(SmileyMainActivity smileyMainActivity) {
        new android.support.v7.app.AlertDialog.Builder(smileyMainActivity)
                .setTitle(smileyMainActivity.getString(R.string.error))
                .setMessage(R.string.share_error)
                .setPositiveButton("", null)
                .show();
    }

    /**
     * One hard-coded package cannot receive the stream. Its file is copied to the camera directory
     * and a toast is shown. From MAIN, that app is then launched; from any other source, the
     * result is set to OK and the activity finishes. For every other package an ACTION_SEND with a
     * read grant is built. MAIN either opens a chooser or targets packageNameToShareWith, and
     * stays open. SHARE_IMAGE returns the URI as the result data and finishes. Other sources are
     * sent to getPackageForSource's package and the activity stays open.
     */
    private static void shareSingleFile(SmileyMainActivity smileyMainActivity, PackSource packageSource, String path,
                                        String packageNameToShareWith, String mimeType, String fileName,
                                        String sourcePackageName, boolean globalSendShare) {

        File f = new File(path);
        Uri uri = toShareUri(smileyMainActivity, f);

        if ("com.yahoo.mobile.client.android.im".equals(packageNameToShareWith)) {
            AppHelper.copyFileToCameraDir(smileyMainActivity, f, fileName);
            Toast.makeText(smileyMainActivity, smileyMainActivity.getString(R.string.copied_to_gallery), Toast.LENGTH_SHORT).show();
            if (packageSource == PackSource.MAIN) {
                AppHelper.launchApp(smileyMainActivity, "com.yahoo.mobile.client.android.im");
                return;
            } else {
                smileyMainActivity.setResult(Activity.RESULT_OK);
            }
            smileyMainActivity.finish();
        } else {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(mimeType);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (packageSource == PackSource.MAIN) {
                if (globalSendShare) {
                    // The chooser title is the envelope emoji code turned into a string.
                    Intent intent = Intent.createChooser(shareIntent, EmojiCodes.ENVELOPE + "");
                    smileyMainActivity.startActivity(intent);
                } else {
                    shareIntent.setPackage(packageNameToShareWith);
                    smileyMainActivity.startActivity(shareIntent);
                }
                return;
            } else {
                if (packageSource == PackSource.SHARE_IMAGE) {
                    smileyMainActivity.setResult(Activity.RESULT_OK, new Intent(Intent.ACTION_SEND, uri));
                } else {
                    shareIntent.setPackage(getPackageForSource(packageSource, sourcePackageName));
                    smileyMainActivity.startActivity(shareIntent);
                    return;
                }
            }

            smileyMainActivity.finish();
        }
    }

    /**
     * Picks the MIME type and gallery file name from the GIF and video flags, then delegates.
     * packageName fills shareSingleFile's target-package slot and packageNameToShareWith fills its
     * sourcePackageName slot.
     */
    private static void shareSmiley(SmileyMainActivity smileyMainActivity, PackSource packageSource, boolean isGif, boolean videoFormat, String smileyPath,
                                    String packageName, String packageNameToShareWith, boolean globalSendShare) {
        // MIME type and gallery title depend on the kind of smiley being shared
        String mimeType;
        String fileName;
        if (isGif) {
            if (videoFormat) {
                mimeType = "";
                fileName = "";
            } else {
                mimeType = "";
                fileName = "";
            }
        } else {
            mimeType = "";
            fileName = "";
        }

        shareSingleFile(smileyMainActivity, packageSource, smileyPath, packageName, mimeType, fileName, packageNameToShareWith, globalSendShare);
    }

    /**
     * Logs the share and the color name. A color of 0 skips the lookup, so an empty name is
     * logged. A single selection resolves one path, and a null path is recorded with Crashlytics
     * keys and reported through the error dialog. Multiple selections build a URI list, then use
     * the ClipData sender when globalSendShare is set, or the stream sender otherwise. The single
     * path passes forcePrimary, not globalSendShare, as shareSmiley's chooser flag.
     */
    public static void shareSmileys(SmileyMainActivity smileyMainActivity, SmileyState state, PackSource packageSource,
                                    String packageName, boolean globalSendShare, String packageNameToShareWith, String sourcePackageName, int color, boolean forcePrimary) {

        try {
            smileyMainActivity.logShareEvent(packageName, sourcePackageName);

            String colorName = "";
            if (color != 0){
                int index = findThemeColorIndex(smileyMainActivity, color);
                if (index >= 0) {
                    colorName = themeColorValues[index];
                }
            }
            smileyMainActivity.logAnalyticsEvent("share", "color", colorName, "main");

            if (!state.multipleSelection) {
                String path = resolveSmileyPath(smileyMainActivity, state.path, state.resources, state.resId, state.name,
                        state.animated, state.videoFormat,
                        smileyMainActivity.getRepository().createTextStyle(smileyMainActivity, state.resources, state.resId, false),
                        color, state.rotation, state.horizontalSwap, state.verticalSwap
                );
                if (path != null) {
                    shareSmiley(smileyMainActivity, packageSource, state.animated, state.videoFormat, path, packageName, packageNameToShareWith, forcePrimary);
                } else {
                    Crashlytics.setString("smileyPath", state.path);
                    Crashlytics.setString("smileyLabel", state.name);
                    Crashlytics.setBool("smileyIsAnimated", state.animated);
                    smileyMainActivity.reportFilesDirectories();
                    Crashlytics.logException(new Exception("Custom share error null URI"));
                    showShareErrorDialog(smileyMainActivity);
                }
            } else {
                ArrayList<Uri> urisToForward = buildShareUris(smileyMainActivity, state, color);
                if (urisToForward == null)
                    return;
                if (globalSendShare) {
                    shareMultipleWithClip(smileyMainActivity, packageName, urisToForward, packageSource, packageNameToShareWith);
                } else {
                    shareMultipleFiles(smileyMainActivity, packageName, urisToForward, packageSource, packageNameToShareWith);
                }
            }
        } catch (ActivityNotFoundException e) {
            Crashlytics.setString("smileyPath", state.path);
            Crashlytics.setString("smileyLabel", state.name);
            Crashlytics.setBool("smileyIsAnimated", state.animated);
            Crashlytics.setBool("multiSmileySelectionModeEnabled", state.multipleSelection);
            Crashlytics.setString("appToShareWithPackageName", packageName);
            smileyMainActivity.reportFilesDirectories();
            Crashlytics.logException(e);
            Toast.makeText(smileyMainActivity, "" + packageName, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Crashlytics.setString("smileyPath", state.path);
            Crashlytics.setString("smileyLabel", state.name);
            Crashlytics.setBool("smileyIsAnimated", state.animated);
            Crashlytics.setBool("multiSmileySelectionModeEnabled", state.multipleSelection);
            Crashlytics.setString("appToShareWithPackageName", packageName);
            smileyMainActivity.reportFilesDirectories();
            Crashlytics.logException(e);
            Toast.makeText(smileyMainActivity, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the list as EXTRA_STREAM. EXTRA_ALLOW_MULTIPLE exists only from API 18, hence the
     * version check. MAIN targets packageName directly. SHARE_IMAGE returns the intent as the
     * result and finishes without starting anything. Other sources set the package from
     * getPackageForSource, store the intent as the result and also start it, without finishing.
     */
    private static void shareMultipleFiles(SmileyMainActivity smileyMainActivity, String packageName, ArrayList<Uri> uriList, PackSource packageSource, String sourcePackageName) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");

        if (packageSource == PackSource.MAIN) {
            intent.setPackage(packageName);
        } else {
            if (packageSource == PackSource.SHARE_IMAGE) {
                smileyMainActivity.setResult(Activity.RESULT_OK, intent);
                smileyMainActivity.finish();
                return;
            } else {
                intent.setPackage(getPackageForSource(packageSource, sourcePackageName));
                smileyMainActivity.setResult(Activity.RESULT_OK, intent);
            }
        }

        smileyMainActivity.startActivity(intent);
    }

    /**
     * Compares package names exactly; a null list counts as containing nothing.
     */
    private static boolean containsPackage(List<SmileyItem> appList, String packageName) {
        if (appList != null) {
            for (SmileyItem app : appList) {
                if (app.getPack().getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares name with the enum constant name of each catalogue category, so "MESSAGING" gives
     * FROM_MESSAGING. currentTarget is tried next, and MAIN is the fallback. A null name throws
     * NullPointerException.
     */
    public static PackSource getSourceByName(String name) {
        PackSource packageSource = PackSource.MAIN;

        for (SmileyPack smileyApp : getKnownApps()) {
            if (name.equals(smileyApp.getCategory().name())) {
                return smileyApp.getSource();
            }
        }

        if (currentTarget != null && name.equals(currentTarget.getPack().getCategory().name())) {
            return currentTarget.getPack().getSource();
        }

        return packageSource;
    }

    /**
     * Takes the last dot-separated segment of the package name, so "a.b.myapp" gives "myapp", and
     * a name with no dot is returned whole because lastIndexOf gives -1. Packages containing
     * ".whatslov." map to "app" instead.
     */
    public static String getAppKey(Context context) {
        if (appKey == null) {
            appKey = context.getPackageName().contains(".whatslov.") ? "app" : context.getPackageName().substring(context.getPackageName().lastIndexOf(".") + 1);
        }
        return appKey;
    }

    /**
     * Built once and then shared. Entry order decides every first-match lookup in this class. The
     * keyword lists are handed to matchesKeywords for getOverlayType. The two entries for
     * "com.android.mms" and "com.android.messaging" share show_overlay_mms_key, so one preference
     * toggles the overlay for both.
     */
    public static List<SmileyPack> getKnownApps() {
        if (knownApps == null) {
            knownApps = new ArrayList<>();
            knownApps.add(new SmileyPack("Facebook Messenger", "com.facebook.orca",
                    R.string.show_overlay_messenger_key, OverlayType.MESSENGER, PackSource.FROM_MESSENGER, new ArrayList<>(Arrays.asList("com.facebook.messenger")), 2));
            knownApps.add(new SmileyPack("WhatsApp", "com.whatsapp",
                    R.string.show_overlay_whatsapp_key, OverlayType.WHATSAPP, PackSource.FROM_WHATSAPP, null, 1));
            knownApps.add(new SmileyPack("Facebook", "com.facebook.katana",
                    R.string.show_overlay_facebook_key, OverlayType.FACEBOOK, PackSource.FROM_FACEBOOK, null, 0));
            knownApps.add(new SmileyPack("Instagram", "com.instagram.android",
                    R.string.show_overlay_instagram_key, OverlayType.INSTAGRAM, PackSource.FROM_INSTAGRAM, null, 0));
            knownApps.add(new SmileyPack("", "com.vkontakte.android",
                    R.string.show_overlay_vk_key, OverlayType.VK, PackSource.FROM_VK, null, 0));
            knownApps.add(new SmileyPack("MMS", "com.android.mms", R.string.show_overlay_mms_key,
                    OverlayType.MESSAGING, PackSource.FROM_MESSAGING, null, 0));
            knownApps.add(new SmileyPack("MMS", "com.android.messaging", R.string.show_overlay_mms_key,
                    OverlayType.MESSAGING_NEW, PackSource.FROM_MESSAGING_NEW, null, 0));
            knownApps.add(new SmileyPack("Google Messenger", "com.google.android.apps.messaging", R.string.show_overlay_google_messenger_key,
                    OverlayType.GOOGLE_MESSENGER, PackSource.FROM_GOOGLE_MESSENGER, null, 0));
            knownApps.add(new SmileyPack("Google Allo", "com.google.android.apps.fireball", R.string.show_overlay_google_allo_key,
                    OverlayType.GOOGLE_ALLO, PackSource.FROM_GOOGLE_ALLO, null, 0));
            knownApps.add(new SmileyPack("Hangouts", "com.google.android.talk", R.string.show_overlay_hangouts_key,
                    OverlayType.HANGOUTS, PackSource.FROM_HANGOUTS, new ArrayList<>(Arrays.asList("com.google.android.apps.hangouts")), 0));
            knownApps.add(new SmileyPack("SnapChat", "com.snapchat.android",
                    R.string.show_overlay_snapchat_key, OverlayType.SNAPCHAT, PackSource.FROM_SNAPCHAT, null, 0));
            knownApps.add(new SmileyPack("Twitter", "com.twitter.android",
                    R.string.show_overlay_twitter_key, OverlayType.TWITTER, PackSource.FROM_TWITTER, null, 0));
            knownApps.add(new SmileyPack("WeChat", "com.tencent.mm",
                    R.string.show_overlay_we_chat_key, OverlayType.WECHAT, PackSource.FROM_WECHAT, null, 0));
            knownApps.add(new SmileyPack("LINE", "jp.naver.line.android",
                    R.string.show_overlay_line_key, OverlayType.LINE, PackSource.FROM_LINE, null, 0));
            knownApps.add(new SmileyPack("", "kik.android",
                    R.string.show_overlay_kik_key, OverlayType.KIK, PackSource.FROM_KIK, null, 0));
            knownApps.add(new SmileyPack("Viber", "com.viber.voip",
                    R.string.show_overlay_viber_key, OverlayType.VIBER, PackSource.FROM_VIBER, null, 0));
            knownApps.add(new SmileyPack("Skype", "com.skype.raider",
                    R.string.show_overlay_skype_key, OverlayType.SKYPE, PackSource.FROM_SKYPE, new ArrayList<>(Arrays.asList("com.skype.android")), 0));
            knownApps.add(new SmileyPack("", "com.imo.android.imoim",
                    R.string.show_overlay_imo_key, OverlayType.IMO, PackSource.FROM_IMO, null, 0));
            knownApps.add(new SmileyPack("Yahoo Messenger", "com.yahoo.mobile.client.android.im",
                    R.string.show_overlay_yahoo_messenger_key, OverlayType.YAHOO_MESSENGER, PackSource.FROM_YAHOO_MESSENGER, new ArrayList<>(Arrays.asList("")), 0));
            knownApps.add(new SmileyPack("Telegram", "org.telegram.messenger", R.string.show_overlay_telegram_key, OverlayType.TELEGRAM, PackSource.FROM_TELEGRAM, new ArrayList<>(Arrays.asList("org.telegram.ui")), 0));
            knownApps.add(new SmileyPack("chompSMS", "com.p1.chompsms", R.string.show_overlay_chompsms_key, OverlayType.CHOMP_SMS, PackSource.FROM_SHOMP, null, 0));
            knownApps.add(new SmileyPack("Textra", "com.textra", R.string.show_overlay_textra_key, OverlayType.TEXTRA, PackSource.FROM_TEXTRA, new ArrayList<>(Arrays.asList("com.mplus.lib.ui")), 0));
            knownApps.add(new SmileyPack("Gmail", "com.google.android.gm", R.string.show_overlay_gmail_key, OverlayType.GMAIL, PackSource.FROM_GMAIL, null, 0));
            knownApps.add(new SmileyPack("Email", "com.android.email", R.string.show_overlay_email_key, OverlayType.EMAIL, PackSource.FROM_EMAIL, null, 0));
            knownApps.add(new SmileyPack("Email", "com.amazon.email", R.string.show_overlay_email_amazon_key, OverlayType.EMAIL_AMAZON, PackSource.FROM_EMAIL_AMAZON, null, 0));
            knownApps.add(new SmileyPack("Email", "com.samsung.android.email.provider", R.string.show_overlay_email_samsung_key, OverlayType.EMAIL_SAMSUNG, PackSource.FROM_EMAIL_SAMSUNG, new ArrayList<>(Arrays.asList("com.samsung.android.email.ui")), 0));
            knownApps.add(new SmileyPack("Google+", "com.google.android.apps.plus", R.string.show_overlay_google_plus_key, OverlayType.GOOGLE_PLUS, PackSource.FROM_GOOGLE_PLUS, null, 0));
            knownApps.add(new SmileyPack("", "", R.string.show_overlay_bbm_key, OverlayType.BBM, PackSource.FROM_BBM, null, 0));
            knownApps.add(new SmileyPack("Verizon Messages", "com.verizon.messaging.vzmsgs", R.string.show_overlay_verizon_key, OverlayType.VERIZON, PackSource.FROM_VERIZON, null, 0));
            knownApps.add(new SmileyPack("", "", R.string.show_overlay_kakao_key, OverlayType.KAKAO, PackSource.FROM_KAKAO, null, 0));
            knownApps.add(new SmileyPack("Hike", "", R.string.show_overlay_hike_key, OverlayType.HIKE, PackSource.FROM_HIKE, null, 0));
            knownApps.add(new SmileyPack("Voxofon", "com.voxofon", R.string.show_overlay_voxofon_key, OverlayType.VOXOFON, PackSource.FROM_VOXOFON, null, 0));
            knownApps.add(new SmileyPack("TextMe", "com.textmeinc.textme", R.string.show_overlay_textme_key, OverlayType.TEXTME, PackSource.FROM_TEXTME, null, 0));
            knownApps.add(new SmileyPack("Handcent", "com.handcent.app.nextsms", R.string.show_overlay_handcent_key, OverlayType.HANDCENT, PackSource.FROM_HANDCENT, null, 0));
            knownApps.add(new SmileyPack("Message+", "com.verizon.messaging.vzmsgs", R.string.show_overlay_message_plus, OverlayType.VERIZON_MESSAGE,
                    PackSource.FROM_VERIZON_MESSAGE, new ArrayList<>(Arrays.asList("com.rocketmobile.asimov", "com.verizon.mms.ui")), 0));
        }
        return knownApps;
    }

    /**
     * Queries handlers that accept image/gif specifically, titled with activity labels.
     */
    public static List<SmileyItem> getGifShareTargets(Context context, List<SmileyItem> filterTargets) {
        Intent shareIntent = buildGifIntent();
        return queryShareTargets(context, shareIntent, filterTargets, false);
    }

    /**
     * Increments the per-package counter that getSmileyTargets sorts by. With no stored value it
     * starts from the catalogue default (exact package match), then the other-apps default
     * (substring match), and otherwise 0. For example, a pack with default 2 stores 3 on its first
     * share. apply() writes asynchronously, and a null package is ignored.
     */
    public static void recordShareScore(Context context, String packageName) {
        if (packageName != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SmileyPack app = findAppByPackage(packageName);
            if (app == null){
                app = findAppForPackage(context, packageName);
            }
            int defaultScore = app == null ? 0 : app.getDefaultScore();
            int score = prefs.getInt(packageName + "_score", defaultScore);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(packageName + "_score", score+1);
            editor.apply();
        }
    }

    /**
     * The target package is set for every source, unlike shareMultipleFiles. No EXTRA_STREAM is
     * added, so receivers must read the ClipData or the "paths" extra. The first URI creates the
     * ClipData and later ones are appended. An empty list leaves clipData null. MAIN starts the
     * intent; other sources return it as the result and finish.
     */
    private static void shareMultipleWithClip(SmileyMainActivity smileyMainActivity, String packageName, ArrayList<Uri> uriList, PackSource packageSource, String sourcePackageName) {
        // From API 16 the URIs go in ClipData; older versions get them as a string list extra

        Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            sendIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.setType("image/*");
        sendIntent.setPackage(packageName);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ClipData clipData = null;
            for (Uri uri : uriList) {
                if (clipData == null) {
                    clipData = new ClipData("Paths", new String[0], new ClipData.Item(uri));
                } else {
                    clipData.addItem(new ClipData.Item(uri));
                }
            }

            sendIntent.setClipData(clipData);
        } else {
            ArrayList<String> urisToForward = new ArrayList<>();
            for (Uri uri : uriList) {
                urisToForward.add(uri.toString());
            }
            sendIntent.putStringArrayListExtra("paths", urisToForward);
        }

        if (packageSource == PackSource.MAIN) {
            smileyMainActivity.startActivity(sendIntent);
        } else {
            smileyMainActivity.setResult(Activity.RESULT_OK, sendIntent);
            smileyMainActivity.finish();
        }
    }

    /**
     * The "TEST" subject and text only make the query intent look like a real text share. This
     * intent is used for discovery and never sent.
     */
    private static Intent buildTextIntent() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "TEST");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "TEST");
        shareIntent.setType("text/plain");
        return shareIntent;
    }


    /**
     * Queries plain-text share handlers, minus the already listed packages.
     */
    public static List<SmileyItem> getTextShareTargets(Context context, List<SmileyItem> filterTargets) {
        Intent shareIntent = buildTextIntent();
        return queryShareTargets(context, shareIntent, filterTargets, false);
    }

    private static Intent buildImageIntent() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        return intent;
    }

    /**
     * Same image query, but titled by application label and configured as user-added apps through
     * queryShareTargets' fromOther flag.
     */
    public static List<SmileyItem> getImageShareTargetsByAppLabel(Context context, List<SmileyItem> filterTargets) {
        Intent shareIntent = buildImageIntent();
        return queryShareTargets(context, shareIntent, filterTargets, true);
    }

    private static Intent buildGifIntent() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/gif");
        return intent;
    }
}
