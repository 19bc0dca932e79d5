/*
 * Configures the shared smiley application for this app. It supplies the main activity,
 * accessibility service name, key provider, purchase SKUs, package lists and catalog. Several
 * getters create their value on first call, store it in an inherited field, and return that same
 * object afterwards. onCreate installs the catalog before the base class runs its own startup.
 */
package com.obrara.mymoodsmiley;

import android.content.Context;
import android.content.res.Configuration;

import com.obrara.smileyapplibrary.SmileyApplication;
import com.obrara.smileyapplibrary.SmileyRepository;
import com.obrara.smileyapplibrary.activities.SmileyMainActivity;
import com.obrara.smileyapplibrary.provider.DrawableProvider;
import com.obrara.smileyapplibrary.model.DownloadablePackageDictionary;
import com.obrara.smileyapplibrary.model.LocaleHelper;
import com.obrara.smileyapplibrary.model.PackageCatalog;
import com.obrara.smileyapplibrary.packages.PackageInfo;
import com.obrara.smileyapplibrary.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class WhatsSmileyApplication extends SmileyApplication
{
    public final String trackingId = "UA-XXXXXXXX-X";

    public WhatsSmileyApplication()
    {
        super();
    }

    @Override
    public Class getMainActivityClass()
    {
        return WhatsSmileyMainActivity.class;
    }

    @Override
    public ArrayList<PackageInfo> getAdditionalPackagesList(Context context)
    {
        // Built once; later calls return the same list and ignore their context argument.
        if (additionalPackages == null)
        {
            additionalPackages = new ArrayList<>();

            additionalPackages.add(getAnimatedLovePackage(context));

            additionalPackages.add(getHotSexyPackage(context));
        }

        return additionalPackages;
    }

    @Override
    public List<String> getSkus(DownloadablePackageDictionary packageDictionary)
    {
        // The base list is extended rather than replaced, so every SKU from the base class stays
        // and "sexy" is added at the end.
        List<String> skus = super.getSkus(packageDictionary);

        skus.add("sexy");

        return skus;
    }

    @Override
    public SmileyRepository getCatalog()
    {
        return catalog;
    }

    @Override
    public ArrayList<PackageInfo> getPromoPackages(Context context)
    {
        if (promoPackages == null)
        {
            // Both promo entries are created on the first call only, using that call's context for
            // their strings.
            promoPackages = new ArrayList<>();

            PackageInfo promoPackage = new PackageInfo(getString(R.string.whatslovePackagename), R.drawable.whatslove256x256, false, R.drawable.whatslove256x256, false, context.getString(R.string.whatslove_app), context.getString(R.string.whatslove_app_description), null, null, false, false, true, 9, null);

            promoPackages.add(promoPackage);

            promoPackage = new PackageInfo(getString(R.string.whatsbigPackagename), R.drawable.bigemoji256x256, false, R.drawable.bigemoji256x256, false, context.getString(R.string.bigemoji_app), context.getString(R.string.bigemoji_app_description), null, null, false, false, true, 12, null);

            promoPackages.add(promoPackage);
        }

        return promoPackages;
    }

    @Override
    public List<String> getSkusNoPromo(DownloadablePackageDictionary packageDictionary)
    {
        // The no-promo SKU list adds "sexy_full" to the base list.
        List<String> skus = super.getSkusNoPromo(packageDictionary);

        skus.add("sexy_full");

        return skus;
    }

    @Override
    public Boolean isAdFree()
    {
        return false;
    }

    @Override
    public Boolean isSubscribed()
    {
        return true;
    }

    @Override
    public DrawableProvider getDefaultProvider()
    {
        // One provider per application object; the key and payload it builds are static, so
        // another instance would see the same values.
        if (provider == null)
        {
            provider = new KeyProvider();
        }

        return provider;
    }

    @Override
    public String getAccessibilityServiceName()
    {
        return WhatSmileyAccessibilityService.getServiceClassName();
    }

    @Override
    public String getAnalyticsPropertyId()
    {
        return trackingId;
    }

    @Override
    public String getPackagesJsonUrl()
    {
        // An address saved under "packages_json_url" (e.g. a test's local server) replaces the default one.
        String url = new PreferenceStore(this).getString("packages_json_url");
        return url.isEmpty() ? "https://storage.googleapis.com/apps.example/ws/packages.json" : url;
    }

    @Override
    public DownloadablePackageDictionary getPackageDictionary()
    {
        if (packageDictionary == null)
        {
            // Whether test packages are included is read from
            // SmileyMainActivity.includeTestPackages only when the dictionary is first built.
            // Changing the flag later has no effect until the cached dictionary is null again.
            packageDictionary = PackageCatalog.createPackageList(SmileyMainActivity.includeTestPackages, PackageCatalog.AdTier.WS, false);

            // setPackageIcons runs first, so the six explicit icons below replace whatever it
            // assigned for those keys. Each key must be in the dictionary, because get on a
            // missing key returns null and the setIconRes call then throws NullPointerException.
            setPackageIcons(packageDictionary);

            packageDictionary.packages.get("package_standard").setIconRes(R.drawable.icon_package_standard);

            packageDictionary.packages.get("package_soccer").setIconRes(R.drawable.icon_package_soccer);

            packageDictionary.packages.get("package_summer").setIconRes(R.drawable.icon_package_summer);

            packageDictionary.packages.get("package_brazil").setIconRes(R.drawable.icon_package_brazil);

            packageDictionary.packages.get("package_android_o").setIconRes(R.drawable.icon_package_android_o);

            packageDictionary.packages.get("package_pokemon").setIconRes(R.drawable.icon_package_pokemon);
        }

        return packageDictionary;
    }

    @Override
    public String getVersionName()
    {
        return "4.2.5";
    }

    @Override
    public void resetCaches()
    {
        super.resetCaches();
    }

    @Override
    public Class getDrawableIdsClass()
    {
        return ResourceIds.Drawable.class;
    }

    @Override
    public String getPrivacyPolicyUrl()
    {
        return "http://apps.example/privacy_policy_what_smiley.html";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // The base class handles the change first, then the locale helper applies its settings to
        // the new configuration.
        super.onConfigurationChanged(newConfig);

        LocaleHelper.updateConfig(this, newConfig);
    }

    @Override
    public void onCreate()
    {
        // Assigned before super.onCreate, so getCatalog already returns this pack if the base
        // class's startup calls it.
        catalog = new HeartCustomPack(this);

        super.onCreate();
    }
}
