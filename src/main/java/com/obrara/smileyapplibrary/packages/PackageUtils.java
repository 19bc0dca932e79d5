/*
 * Static helpers over package definitions: finding one by id in a mixed list, clearing its
 * per-package flags in a PreferenceStore, and deciding whether a purchase or a watched rewarded
 * video unlocks it. Every key is a fixed prefix followed by the package id.
 */
package com.obrara.smileyapplibrary.packages;

import com.android.billingclient.api.Purchase;
import com.obrara.smileyapplibrary.model.DownloadablePackageDefinition;
import com.obrara.smileyapplibrary.util.PreferenceStore;

import java.util.List;
import java.util.Map;

public class PackageUtils {

    /**
     * Entries of other types are skipped and the first matching id wins. A null list or no match
     * returns null.
     */
    public static DownloadablePackageDefinition findPackageById(String id, List<Object> allPackages) {
        if (allPackages != null) {
            for (Object obj : allPackages) {
                if (obj instanceof DownloadablePackageDefinition) {
                    DownloadablePackageDefinition pack = (DownloadablePackageDefinition) obj;
                    if (pack.id.equals(id)) {
                        return pack;
                    }
                }
            }
        }
        return null;
    }

    /**
     * preserveLike keeps only the like flag; every other listed flag is removed.
     */
    public static void resetPackageFlags(PreferenceStore store, DownloadablePackageDefinition pack, boolean preserveLike) {
        if (!preserveLike) {
            store.remove("like_package_" + pack.id);
        }
        store.remove("notnew_package_" + pack.id);
        store.remove("new_package_alert_done_" + pack.id);
        store.remove("fresh_package_" + pack.id);
        store.remove("pack_download_" + pack.id);
        store.remove("package_video_watched_" + pack.id);
        store.remove("package_notification_shown_" + pack.id);

        // remove all version alerts
        for (int i=0; i<1000; i++) {
            store.remove("new_package_version_alert_done_" + pack.id + i);
        }
    }

    public static boolean isVideoWatched(PreferenceStore store, DownloadablePackageDefinition pack) {
        return store.getBoolean("package_video_watched_" + pack.id);
    }

    /**
     * Unlocked when either SKU has an entry in the purchases map, or when the package is a
     * rewarded-video one and its watched flag is set.
     */
    public static boolean isPackageUnlocked(PreferenceStore store, DownloadablePackageDefinition pack, Map<String, Purchase> allPurchased) {
        return allPurchased.get(pack.sku) != null ||
                allPurchased.get(pack.skuNoPromo) != null ||
                (pack.isRewardedVideo && isVideoWatched(store, pack));
    }
}
