/*
 * Builds the list behind the package screen and fills ad slots in it. The list holds the sorted
 * package definitions with an EmptyMarker after every adInterval of them, then the premium
 * package. buildAdapter starts the ad chain, fills items and wraps it in an ItemAdapter. Each
 * loaded ad goes through addAdToItems, which writes into the shared items list and then calls
 * refreshAdapter to redraw it. In debug or no-ads mode no ads are requested.
 */
package com.obrara.smileyapplibrary.helpers;

import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.activities.SmileyAppActivity;
import com.obrara.smileyapplibrary.adapters.ItemAdapter;
import com.obrara.smileyapplibrary.model.DownloadablePackageDefinition;
import com.obrara.smileyapplibrary.model.DownloadablePackageDictionary;
import com.obrara.smileyapplibrary.util.EmptyMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Loads native ads and puts them into the package list in place of empty markers.
 * Ads are loaded one after another: the next load starts once the previous one
 * has been loaded or has failed.
 */
public class NativeAdLoader {

    private final SmileyAppActivity activity;
    private final boolean noAds;
    private final boolean closeOnSelect;
    private final boolean debugMode;
    public List<Object> items;
    public ItemAdapter adapter;
    public int adInterval = 5;
    public List<NativeAd> nativeAds = new ArrayList<>();

    public NativeAdLoader(SmileyAppActivity activity, boolean noAds, boolean debugMode, boolean closeOnSelect) {
        this.activity = activity;
        this.noAds = noAds;
        this.debugMode = debugMode;
        this.closeOnSelect = closeOnSelect;
        if (debugMode || noAds) {
            if (debugMode) {
                Toast.makeText(activity, "NO ADS DEBUG mode", Toast.LENGTH_LONG).show();
            }
            // With ads off, markers between packages only appear once 30000 packages are listed.
            // An empty package list still gets one trailing marker, since 0 % 30000 is 0.
            adInterval = 30000;
        }
    }

    /**
     * Counts markers and, once the first slot has been counted, any ads already placed; the new ad
     * takes a marker only when that count is even, so one ad fills every other slot. Example with
     * markers M1, M2, M3 and no ads yet: M1 (count 0) and M3 (count 2) get the ad and M2 stays
     * empty. A second ad then skips the leading copy of the first ad, takes M2 at count 0, and the
     * later copy of the first ad raises the count to 2.
     */
    private void addAdToItems(NativeAd nativeAd) {
        int nbAdded = 0;
        for(int itemsIndex = 0; itemsIndex < items.size(); itemsIndex++) {
            Object item = items.get(itemsIndex);
            if (item instanceof EmptyMarker) {
                if (nbAdded == 0 || (nbAdded % 2) == 0) {
                    items.set(itemsIndex, nativeAd);
                }
            } else if (!(item instanceof NativeAd) || nbAdded <= 0) {
                continue;
            }
            nbAdded++;
        }
        refreshAdapter();
    }

    public ItemAdapter buildAdapter() {
        if (!debugMode && !noAds) {
            loadNativeAd(0);
        }
        items = new ArrayList<>();
        try {
            DownloadablePackageDictionary packageDictionary = activity.getPackageDictionary(true);
            int i = 0;
            ArrayList<DownloadablePackageDefinition> packageArray = new ArrayList<>();
            for (Map.Entry<String, DownloadablePackageDefinition> pack : packageDictionary.packages.entrySet()) {
                packageArray.add(pack.getValue());
            }
            Collections.sort(packageArray);
            for (DownloadablePackageDefinition pack: packageArray) {
                // Puts a marker before every adInterval-th package after the first. With
                // adInterval 5 and 12 packages, markers follow packages 5 and 10.
                if (i > 0 && i % adInterval == 0) {
                    items.add(new EmptyMarker());
                }
                items.add(pack);
                i++;
            }
            // Here i equals the package count. When it is a multiple of adInterval, for example 10
            // packages with an interval of 5, a marker also follows the last package.
            if (i % adInterval == 0) {
                items.add(new EmptyMarker());
            }
            items.add(activity.getSmileyApplication().getPremiumPackage(activity));
            if (!debugMode && !noAds) {
                items.add(new EmptyMarker());
            }

            adapter = new ItemAdapter(activity, items, closeOnSelect);
        } catch(Exception e) {
            new AlertDialog.Builder(activity).setMessage(e.getMessage()).show();
        }
        return adapter;
    }

    /**
     * Loads one native ad and chains the next load, for at most two attempts.
     */
    public void loadNativeAd(final int level) {
        // Levels 0 and 1 each make one request. A loaded ad and a failure both move on to the next
        // level, so one chain places at most two ads.
        if (level >= 2) { return; }

        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.admob_native_advanced_card))
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                        nativeAds.add(appInstallAd);
                        addAdToItems(appInstallAd);
                        loadNativeAd(level + 1);
                    }
                }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd contentAd) {
                        nativeAds.add(contentAd);
                        addAdToItems(contentAd);
                        loadNativeAd(level + 1);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        loadNativeAd(level + 1);
                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, activity.getAdRequestExtras())
                .build());
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
