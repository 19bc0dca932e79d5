/*
 * Describes one package shown as a card: its id, icon, text, skus, tab and flags, fixed at
 * construction, plus one display state computed on first use. resolveState turns the flags and the
 * package's installed status on the device into a PackageState, which PackageCardBinder uses to
 * choose the card's look, price text and click action.
 */
package com.obrara.smileyapplibrary.packages;

import android.content.Context;

import com.obrara.smileyapplibrary.enums.PackageState;
import com.obrara.smileyapplibrary.util.AppHelper;

public class PackageInfo {
    private final String packageId;
    /**
     * Icon resource id. When usesIconResource is true it is shown as a placeholder drawable;
     * otherwise it is loaded as a res:/ URI.
     */
    private final Integer iconRes;
    private boolean usesIconResource;
    private final int sortOrder;
    /**
     * Installed flag supplied by the creator, separate from the device check that resolveState
     * makes through AppHelper.
     */
    private final Boolean installed;
    private final String title;
    private final String description;
    private final String sku;
    private final String skuNoPromo;
    private final boolean restricted;
    private final boolean insideFreeContent;
    private final boolean externalApp;
    private final int tabPosition;
    /**
     * A non-null value marks a paid package that is currently free, and moves the paid states to
     * their NOW_FREE variants.
     */
    private String freeText;
    /**
     * Cache for resolveState; it stays null until the first call.
     */
    private PackageState state = null;

    public PackageInfo(String packageId,
                       int tabIcon,
                       boolean usesIconResource,
                       int sortOrder,
                       Boolean installed,
                       String title,
                       String description,
                       String sku,
                       String skuNoPromo,
                       boolean restricted,
                       boolean insideFreeContent, boolean externalApp, int tabPosition, String freeText) {
        this.packageId = packageId;
        this.iconRes = tabIcon;
        this.usesIconResource = usesIconResource;
        this.sortOrder = sortOrder;
        this.installed = installed;
        this.title = title;
        this.description = description;
        this.sku = sku;
        this.skuNoPromo = skuNoPromo;
        this.restricted = restricted;
        this.insideFreeContent = insideFreeContent;
        this.externalApp = externalApp;
        this.tabPosition = tabPosition;
        this.freeText = freeText;
    }

    /**
     * The decision order is as follows. Inside-free-content packages are IN_APP with a sku and
     * INSIDE_FREE_CONTENT without one. External apps are installed or not installed. Packages with
     * a sku split by installed status and free text. The rest are free packages, installed or not.
     * For example, a sku that is set, a package that is not installed and a set freeText give
     * PAID_PACKAGE_NOW_FREE_NOT_INSTALLED.
     */
    public PackageState resolveState(Context context) {
        // After the first call the cached state is returned, so this instance never sees later
        // installs or removals.
        if (state != null) {
            return state;
        }

        state = isInsideFreeContent() ?
                (getSku() != null ?
                        PackageState.IN_APP
                        :
                        PackageState.INSIDE_FREE_CONTENT)
                : isExternalApp() ?
                (AppHelper.isPackageInstalled(context, getPackageId()) ?
                        PackageState.EXTERNAL_APP_INSTALLED :
                        PackageState.EXTERNAL_APP_NOT_INSTALLED) :
                getSku() != null ?
                        (AppHelper.isPackageInstalled(context, getPackageId()) ?
                                (freeText != null ?
                                        PackageState.PAID_PACKAGE_NOW_FREE_INSTALLED
                                        :
                                        PackageState.PAID_PACKAGE_INSTALLED)
                                :
                                (freeText != null ?
                                        PackageState.PAID_PACKAGE_NOW_FREE_NOT_INSTALLED
                                        :
                                        PackageState.PAID_PACKAGE_NOT_INSTALLED)
                        )
                        :
                        (AppHelper.isPackageInstalled(context, getPackageId()) ?
                                PackageState.FREE_PACKAGE_INSTALLED
                                :
                                PackageState.FREE_PACKAGE_NOT_INSTALLED);

        return state;
    }

    public String getDescription() {
        return description;
    }

    public Integer getIconRes() {
        return iconRes;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public boolean isInsideFreeContent() {
        return insideFreeContent;
    }

    public Boolean isInstalled() {
        return installed;
    }

    public Boolean isHotSexy() {
        return "com.obrara.hotsexypackage".equals(packageId);
    }

    public String getPackageId() {
        return packageId;
    }

    public String getSku() {
        return sku;
    }

    public String getSkuNoPromo() {
        return skuNoPromo;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Free means neither sku is set, so a package with a sku and a freeText still counts as not
     * free here.
     */
    public Boolean isFree() {
        return sku == null && skuNoPromo == null;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public boolean isExternalApp() {
        return externalApp;
    }

    public String getFreeText() {
        return freeText;
    }

    public boolean usesIconResource() {
        return usesIconResource;
    }
}
