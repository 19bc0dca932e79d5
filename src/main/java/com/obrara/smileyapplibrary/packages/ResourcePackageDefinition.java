/*
 * Describes a package whose icons come from a Resources object, adding an icon id list, icon
 * names, the Resources and an asset path to PackageInfo. The constructor always passes false for
 * inside-free-content and external app, so resolveState classifies it only as a free or paid
 * package, installed or not. The lists and Resources are kept as given, by reference.
 */
package com.obrara.smileyapplibrary.packages;

import android.content.res.Resources;

import com.obrara.smileyapplibrary.util.BitmapUtils;

import java.util.ArrayList;

public class ResourcePackageDefinition extends PackageInfo {
    private ArrayList<Integer> iconResIds;
    private ArrayList<String> iconNames;
    private Resources resources;

    private final String assetPath;

    public ResourcePackageDefinition(String packageId,
                                     ArrayList<Integer> iconResIds,
                                     ArrayList<String> iconNames,
                                     Resources resources,
                                     int tabIcon,
                                     boolean tabIconUsesResource,
                                     int sortOrder,
                                     Boolean installed,
                                     String title,
                                     String description,
                                     String sku,
                                     String skuNoPromo,
                                     Boolean restricted,
                                     int tabPosition,
                                     String assetPath,
                                     String freeText) {
        super(
                packageId,
                tabIcon,
                tabIconUsesResource,
                sortOrder,
                installed,
                title,
                description,
                sku,
                skuNoPromo,
                restricted,
                false,
                false,
                tabPosition,
                freeText);

        // These fields are held only here and exposed through getters; PackageInfo's own fields
        // stay unaware of them.
        this.iconResIds = iconResIds;
        this.iconNames = iconNames;
        this.resources = resources;
        this.assetPath = assetPath;
    }

    public ArrayList<Integer> getIconResIds() {
        return iconResIds;
    }

    public ArrayList<String> getIconNames() {
        return iconNames;
    }

    public Resources getResources() {
        return resources;
    }

    /**
     * Callers can test this before using getResources, which returns null in that case.
     */
    public boolean hasNoResources() {
        return resources == null;
    }

    public String getAssetPath() {
        return assetPath;
    }

    /**
     * True when the pack's Resources ship its first icon as a GIF asset, so its page is shown
     * animated. A pack without Resources or icons is not animated.
     */
    public boolean isAnimated() {
        // Only the first icon name is checked, so a pack whose later icons are GIFs but whose
        // first is not counts as not animated.
        return resources != null && iconNames != null && !iconNames.isEmpty()
                && BitmapUtils.isGifAsset(resources, iconNames.get(0));
    }
}
