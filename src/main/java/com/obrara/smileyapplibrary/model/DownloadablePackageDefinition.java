/*
 * Describes one downloadable package from the catalogue and tracks whether it is installed on the
 * device. The public fields hold catalogue data, filled by a constructor or from JSON, and the URL
 * getters fall back to the generic storage layout when a URL is missing. loadInstalledInformation
 * must be called with the unzipped folder before any installed-state getter returns data; until
 * then they report not installed, empty lists, 0 or -1. The path getters resolve the info file's
 * relative names against that folder.
 */
package com.obrara.smileyapplibrary.model;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A package the user can download, as built by PackageCatalog or read from packages.json.
 * LoganSquare maps every non-private field under its own name; the installed state and the icon
 * resource are private, so they are never serialized.
 */
@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS
)
public class DownloadablePackageDefinition implements Comparable<DownloadablePackageDefinition> {
    /**
     * Key of the package: it names the storage folder, the archive <id>.zip, the sample files and
     * the local install folder.
     */
    public String id;

    /**
     * Shape A's second argument. The tree does not say what it means; no code reads it.
     */
    public boolean isHighlighted;

    /**
     * Sort key, ascending (see compareTo). Equals the PackageCatalog *_ORDER constant.
     */
    public int order;

    /**
     * Null when read from JSON without it; getIconURL then supplies the generic one.
     */
    public String iconURL;

    /**
     * The getter's first int argument, 0 in every call. No code reads it.
     */
    public int releaseCode;

    /**
     * Shape B builds count entries here, one per sample image.
     */
    public List<String> samplesURLs;

    /**
     * Texts keyed by language code ("en", "fr", ... "in" for Indonesian).
     */
    public Map<String, String> titles;
    /**
     * Same language keys and fallback as titles, read by getTranslatedDescription.
     */
    public Map<String, String> descriptions;

    /**
     * Number of stickers shown on the package page.
     */
    public int count;

    /**
     * Null when read from JSON without it; getPackURL then supplies the generic archive.
     */
    public String packURL;

    /**
     * Both null for a free package.
     */
    public String sku;
    /**
     * Used by getSkuOrPromoSku only when sku is null.
     */
    public String skuNoPromo;

    /**
     * Shown as "v" + version + ".0". The installed archive's actualVersion is compared with it.
     */
    public int version;

    public int likes;

    /**
     * True in every call. No code reads it.
     */
    public boolean isAvailable;

    /**
     * False in every catalog call; only packages.json can turn it on.
     */
    public boolean isRewardedVideo;

    /**
     * True for the GIF packages.
     */
    public boolean isAnimated;

    /**
     * True only for the test package and the Christmas GIFs, both animated. No code reads it.
     */
    public boolean autoPlayAnimations;

    public boolean isNew;

    /**
     * No code reads it.
     */
    public boolean isFeatured;

    /**
     * Null unless the package has a large image.
     */
    public String largeImageURL;

    /**
     * Interstitial unit of a paid package offered free with an ad; null otherwise.
     */
    public String adUnitSpecialFreePackage;

    /**
     * Set when the installed archive is older than version; cleared after a download.
     */
    public boolean hasNewVersion;

    /**
     * Languages the package is meant for; null means all.
     */
    public List<String> languages;

    /**
     * Drawable shipped with the app for this package's icon; 0 means none.
     */
    private int iconRes;

    /**
     * The info file of the unzipped package and the folder it was read from; null while the
     * package is not installed. Set by loadInstalledInformation.
     */
    private DownloadablePackageAdditionalInformation installedInformation;
    /**
     * Set together with installedInformation; the relative names in the info file are resolved
     * against it.
     */
    private String installedBaseFolder;

    /**
     * The mapper needs this to create an empty instance before filling its fields.
     */
    public DownloadablePackageDefinition() {
    }

    /**
     * Shape A: a package with its own icon, samples and archive URLs.
     */
    public DownloadablePackageDefinition(String id, boolean isHighlighted, int order, String iconURL, int releaseCode,
                                         List<String> samplesURLs, Map<String, String> titles, Map<String, String> descriptions,
                                         int count, String packURL, String sku, String skuNoPromo, int version, int likes,
                                         boolean isAvailable, boolean isRewardedVideo, boolean isAnimated, boolean autoPlayAnimations,
                                         boolean isNew, boolean isFeatured, String largeImageURL, String adUnitSpecialFreePackage) {
        this.id = id;
        this.isHighlighted = isHighlighted;
        this.order = order;
        this.iconURL = iconURL;
        this.releaseCode = releaseCode;
        this.samplesURLs = samplesURLs;
        this.titles = titles;
        this.descriptions = descriptions;
        this.count = count;
        this.packURL = packURL;
        this.sku = sku;
        this.skuNoPromo = skuNoPromo;
        this.version = version;
        this.likes = likes;
        this.isAvailable = isAvailable;
        this.isRewardedVideo = isRewardedVideo;
        this.isAnimated = isAnimated;
        this.autoPlayAnimations = autoPlayAnimations;
        this.isNew = isNew;
        this.isFeatured = isFeatured;
        this.largeImageURL = largeImageURL;
        this.adUnitSpecialFreePackage = adUnitSpecialFreePackage;
    }

    /**
     * Shape B: a package stored under getGenericPackageStorageBase(id), which holds icon.png,
     * samples/<id>_<i>.png for i < count, <id>.zip and, when hasLargeImage, <id>_large_image.png.
     */
    public DownloadablePackageDefinition(String id, int order, int releaseCode, Map<String, String> titles,
                                         Map<String, String> descriptions, int count, String sku, String skuNoPromo,
                                         int version, int likes, boolean isAvailable, boolean isRewardedVideo,
                                         boolean isAnimated, boolean autoPlayAnimations, boolean isNew, boolean isFeatured,
                                         boolean hasLargeImage, String adUnitSpecialFreePackage) {
        // Derives every URL from id: with id "cats" the icon is base + "icon.png", the archive
        // base + "cats.zip" and the large image base + "cats_large_image.png", where base is
        // getGenericPackageStorageBase("cats"); isHighlighted is always false.
        this(id, false, order, getGenericPackageStorageBase(id) + "icon.png", releaseCode, sampleURLs(id, count), titles,
                descriptions, count, getGenericPackageStorageBase(id) + id + ".zip", sku, skuNoPromo, version, likes,
                isAvailable, isRewardedVideo, isAnimated, autoPlayAnimations, isNew, isFeatured,
                hasLargeImage ? getGenericPackageStorageBase(id) + id + "_large_image.png" : null, adUnitSpecialFreePackage);
    }

    private static List<String> sampleURLs(String id, int count) {
        List<String> samples = new ArrayList<>();
        // A count of 0 or less gives an empty list; count 2 for id "cats" gives samples/cats_0.png
        // and samples/cats_1.png under the base.
        for (int i = 0; i < count; i++) {
            samples.add(getGenericPackageStorageBase(id) + "samples/" + id + "_" + i + ".png");
        }
        return samples;
    }

    /**
     * Ends with "/", so a relative name can be appended directly.
     */
    public static String getGenericPackageStorageBase(String id) {
        // For id "cats" this is CLOUD_STORAGE_URL_BASE + "cats/".
        return PackageCatalog.CLOUD_STORAGE_URL_BASE + id + "/";
    }

    /**
     * Ascending order; equal orders compare equal.
     */
    @Override
    public int compareTo(DownloadablePackageDefinition other) {
        // Compares instead of subtracting, so orders near the int limits cannot overflow into the
        // wrong sign.
        return order < other.order ? -1 : (order == other.order ? 0 : 1);
    }

    /**
     * The title in the given language, or the "en" title when that language has none.
     */
    public String getTranslatedTitle(String lang) {
        return translate(titles, lang);
    }

    /**
     * Same fallback as getTranslatedTitle.
     */
    public String getTranslatedDescription(String lang) {
        return translate(descriptions, lang);
    }

    private static String translate(Map<String, String> texts, String lang) {
        // A missing map gives null rather than any fallback text.
        if (texts == null) {
            return null;
        }
        String text = texts.get(lang);
        // With titles {"en": "Cats", "fr": "Chats"}, lang "fr" gives "Chats" and "de" gives
        // "Cats"; a map without "en" gives null for "de".
        return text != null ? text : texts.get("en");
    }

    /**
     * A definition read without an icon URL uses the generic storage's icon.png.
     */
    public String getIconURL() {
        // With id "cats" and no iconURL this gives getGenericPackageStorageBase("cats") +
        // "icon.png", the same URL that shape B stores.
        return iconURL != null ? iconURL : getGenericPackageStorageBase(id) + "icon.png";
    }

    public String getLargeImageURL() {
        return largeImageURL;
    }

    /**
     * A definition read without an archive URL uses the generic storage's <id>.zip.
     */
    public String getPackURL() {
        // Matches the archive URL that shape B stores, for example base + "cats.zip" for id
        // "cats".
        return packURL != null ? packURL : getGenericPackageStorageBase(id) + id + ".zip";
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * The icon.png (or icon.gif) of the installed package, or null when it is not installed or
     * has no such file.
     */
    public String getIconFilePath() {
        if (!isInstalled()) {
            return null;
        }
        // icon.png is tried first, so it wins when both files exist.
        for (String name : new String[]{"icon.png", "icon.gif"}) {
            File icon = new File(installedBaseFolder, name);
            if (icon.exists()) {
                return icon.getPath();
            }
        }
        return null;
    }

    public boolean isFree() {
        // A package with only skuNoPromo set still counts as paid.
        return sku == null && skuNoPromo == null;
    }

    /**
     * A paid package offered free with its own interstitial, shown as "free" with the price struck
     * through.
     */
    public boolean isNowFree() {
        return adUnitSpecialFreePackage != null;
    }

    /**
     * True for a package that needs a purchase: neither free nor now free. The definition does not
     * see the purchases, so a bought package counts as not paid here too.
     */
    public boolean isNotPaid() {
        return !isFree() && !isNowFree();
    }

    public String getSkuOrPromoSku() {
        // Prefers sku; null only for a free package.
        return sku != null ? sku : skuNoPromo;
    }

    public boolean isInstalled() {
        // Installed means a parsed info file is held; the folder alone is not enough.
        return installedInformation != null;
    }

    /**
     * Reads the unzipped package's info file ("info.json" in baseFolder) as the
     * installed state; once read, hasNewVersion tells whether the catalogue's version is above the
     * installed one. Without a readable file (or folder) the package is not installed. Returns
     * isInstalled().
     */
    public boolean loadInstalledInformation(String baseFolder) {
        // Cleared first, so a call with a missing or unreadable folder leaves the package not
        // installed rather than keeping a previous folder's data.
        installedInformation = null;
        installedBaseFolder = null;
        if (baseFolder != null) {
            File infoFile = new File(baseFolder, "info.json");
            // isFile rejects both a missing path and a directory named info.json.
            if (infoFile.isFile()) {
                try (InputStream in = new FileInputStream(infoFile)) {
                    installedInformation = LoganSquare.parse(in, DownloadablePackageAdditionalInformation.class);
                    installedBaseFolder = baseFolder;
                } catch (IOException e) {
                    // An unreadable or malformed file counts as not installed; installedBaseFolder
                    // is assigned only after a successful parse, so it stays null too.
                    installedInformation = null;
                }
            }
        }
        if (installedInformation != null) {
            // Only an installed package updates the flag; otherwise the flag keeps its earlier
            // value. Version 3 over installed 2 gives true, and 3 over 3 gives false.
            hasNewVersion = version > installedInformation.actualVersion;
        }
        return isInstalled();
    }

    /**
     * The folder the archive is unzipped into, ending with "/": <external files>/packages/<id>/.
     * Null when external storage is not available.
     */
    public String getPackageBaseFolder(Context context) {
        File externalFiles = context.getExternalFilesDir(null);
        if (externalFiles == null) {
            return null;
        }
        return externalFiles.getAbsolutePath() + "/packages/" + id + "/";
    }

    /**
     * The archive's path under the external Downloads files folder: <id>.zip.
     */
    public String getPackageArchiveRelativeFilePath(Context context) {
        return id + ".zip";
    }

    /**
     * The absolute path of the downloaded archive, or null when external storage is not
     * available.
     */
    public String getPackageArchiveFilePath(Context context) {
        File downloads = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (downloads == null) {
            return null;
        }
        return new File(downloads, getPackageArchiveRelativeFilePath(context)).getAbsolutePath();
    }

    /**
     * 0 while the package is not installed.
     */
    public int getFamiliesCount() {
        return isInstalled() ? installedInformation.familiesCount : 0;
    }

    /**
     * Picture names per family; empty while the package is not installed.
     */
    public ArrayList<ArrayList<String>> getPicsNames() {
        if (!isInstalled() || installedInformation.picsNames == null) {
            // A fresh empty list each time, so adding to it changes nothing held here.
            return new ArrayList<>();
        }
        // Returns the info's own list, not a copy, so changes made by the caller show up in later
        // calls.
        return installedInformation.picsNames;
    }

    /**
     * getPicsNames with each name prefixed by the installed folder. A null family stays null.
     */
    public List<List<String>> getPicsPaths() {
        List<List<String>> paths = new ArrayList<>();
        // One entry per family, in the same order, so family indexes line up with getPicsNames.
        for (ArrayList<String> names : getPicsNames()) {
            paths.add(toPaths(names));
        }
        return paths;
    }

    /**
     * The thumbnail path of one picture, or null when the package has no thumbnail for it.
     */
    public String getThumbPicsPaths(int family, int index) {
        // An out-of-range family or index gives null instead of throwing; for example, family 2
        // with two families returns null.
        if (!isInstalled() || installedInformation.thumbPicsNames == null
                || family < 0 || family >= installedInformation.thumbPicsNames.size()) {
            return null;
        }
        ArrayList<String> names = installedInformation.thumbPicsNames.get(family);
        if (names == null || index < 0 || index >= names.size() || names.get(index) == null) {
            return null;
        }
        // The name from the info file is relative to the installed folder.
        return new File(installedBaseFolder, names.get(index)).getPath();
    }

    /**
     * File Uris of the family icons; empty while the package is not installed.
     */
    public List<Uri> getFamiliesIconsUris() {
        List<Uri> uris = new ArrayList<>();
        // Each icon name is resolved against the installed folder, in the info file's order.
        if (isInstalled() && installedInformation.familiesIcons != null) {
            for (String icon : installedInformation.familiesIcons) {
                uris.add(Uri.fromFile(new File(installedBaseFolder, icon)));
            }
        }
        return uris;
    }

    /**
     * -1 (no diversity family) while the package is not installed.
     */
    public int getDiversityPosition() {
        return isInstalled() ? installedInformation.diversityPosition : -1;
    }

    public int getDiversityPositionMode2() {
        // Same rule as getDiversityPosition, applied to the info file's diversityPositionMode2
        // value.
        return isInstalled() ? installedInformation.diversityPositionMode2 : -1;
    }

    private List<String> toPaths(List<String> names) {
        if (names == null) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        for (String name : names) {
            // Null names stay null, so the path list keeps the same positions as the names.
            paths.add(name != null ? new File(installedBaseFolder, name).getPath() : null);
        }
        return paths;
    }
}
