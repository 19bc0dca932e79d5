/*
 * Shows the downloadable packages screen, whose list and native ads come from a NativeAdLoader
 * that builds and refreshes the adapter. The loader is told whether the user counts as premium,
 * and it is refreshed whenever purchases change, billing becomes ready, or a package screen
 * returns a result. A returned package id installs that package; a returned focus id is passed
 * back to the caller, closing this screen.
 */
package com.obrara.smileyapplibrary.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.adapters.ItemAdapter;
import com.obrara.smileyapplibrary.helpers.NativeAdLoader;
import com.obrara.smileyapplibrary.model.DownloadablePackageDefinition;
import com.obrara.smileyapplibrary.packages.PackageUtils;

public class PackageActivity extends BaseToolbarActivity {

    /*
     * UI
     */
    private RecyclerView packagesView;
    private LinearLayoutManager packagesLayoutManager;

    private boolean isPremium;
    private NativeAdLoader packageController;
    private String appLocale;

    /**
     * Debug switch that, when true, makes the user count as premium and is passed to the loader.
     */
    private static boolean noAdsFlag = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only code REQUEST_PACKAGE is handled, and only once the loader exists. A package_id installs the
        // matching package if found. Otherwise a focus id returns the same intent as the result
        // and finishes. The adapter is refreshed in every case.
        if (requestCode == SmileyMainActivity.REQUEST_PACKAGE && packageController != null) {
            if (data != null) {
                if (data.getStringExtra("package_id") != null) {
                    String packageID = data.getStringExtra("package_id");

                    // items can be null before the loader has its list, in which case the package
                    // id is ignored.
                    if (packageController.items != null) {
                        DownloadablePackageDefinition packageDefinition = PackageUtils.findPackageById(packageID, packageController.items);

                        if (packageDefinition != null) {
                            installPackage(packageDefinition);
                        }
                    }
                } else if (data.getStringExtra("focusDownloadablePackageID") != null) {
                    data.putExtra("focusDownloadablePackageID", data.getStringExtra("focusDownloadablePackageID"));
                    setResult(RESULT_OK, data);
                    finish();
                }

            }

            packageController.refreshAdapter();
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The startup controller is notified before the parent's onCreate, and again once the
        // layout is ready.
        getStartupController().onCreateStarted();

        super.onCreateSettingSkipGameHelper(savedInstanceState, !isSubscribedAndNotAdFree());

        // Premium if terms were accepted, premium is already unlocked, or the debug flag is set;
        // any one is enough.
        isPremium = getSmileyApplication().getPreferenceManager().loadGlobalPreferences(this).termsAccepted || premiumUnlocked || noAdsFlag;
        // The loader is created before onPurchasesChanged and onBillingReady can run, since both
        // call refreshAdapter on it.
        packageController = new NativeAdLoader(this, isPremium, noAdsFlag, true);
        appLocale = preferences.getString("app_locale");

        // An empty app_locale preference falls back to the application's language.
        if (appLocale.isEmpty()) {
            appLocale = this.getSmileyApplication().language;
        }

        setupLayout(R.layout.activity_packages_layout, R.string.novelties);
        getStartupController().onLayoutReady();

        packagesView = (RecyclerView) findViewById(R.id.main_view_group);
        packagesLayoutManager = new LinearLayoutManager(this);
        packagesView.setLayoutManager(packagesLayoutManager);

        onPurchasesChanged();
        // billingReady is set before initBillingManager starts billing setup.
        billingReady = true;
        initBillingManager();
        // Opening the screen clears the novelties_available flag.
        preferences.putBoolean("novelties_available", false);

        ItemAdapter adapter = packageController.buildAdapter();

        // The adapter is only set when the loader returns one.
        if (adapter != null)
            packagesView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPurchasesChanged() {
        super.onPurchasesChanged();
        packageController.refreshAdapter();
    }

    public void suggestClick(View view)
    {
        openNewsletter();
    }

    @Override
    protected void onBillingReady()
    {
        super.onBillingReady();
        packageController.refreshAdapter();
    }
}
