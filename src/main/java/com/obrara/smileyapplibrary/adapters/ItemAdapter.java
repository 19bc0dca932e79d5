/*
 * Adapter that shows one mixed List<Object> in a RecyclerView, choosing a row kind from each
 * element's runtime class. getItemViewType maps an element to a type code, and onCreateViewHolder
 * builds a holder for that code: a package card, a bare FrameLayout for ads, or a zero-height
 * view. onBindViewHolder then casts the element and hands it to PackageCardBinder or to the
 * activity's ad-binding methods. The list is read on every call, so it is shared state with
 * whoever built it.
 */
package com.obrara.smileyapplibrary.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.activities.SmileyAppActivity;
import com.obrara.smileyapplibrary.model.DownloadablePackageDefinition;
import com.obrara.smileyapplibrary.packages.PackageCardBinder;
import com.obrara.smileyapplibrary.packages.PackageInfo;
import com.obrara.smileyapplibrary.packages.PackageViewHolder;

import java.util.List;

/**
 * Packages list built by NativeAdLoader: downloadable packages and package infos as cards, native
 * ads in the slots NativeAdLoader filled, and an empty row for each slot still holding a marker
 * (EmptyMarker).
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type codes are used only inside this adapter; 0 is the fallback for any element matching
     * none of the four classes.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_DOWNLOADABLE_PACKAGE = 1;
    private static final int TYPE_PACKAGE_INFO = 2;
    private static final int TYPE_APP_INSTALL_AD = 3;
    private static final int TYPE_CONTENT_AD = 4;

    private final SmileyAppActivity activity;
    /**
     * Stored by reference, not copied; callers that change it afterwards must notify the adapter
     * or RecyclerView will show stale rows.
     */
    private final List<Object> items;
    // Passed to PackageCardBinder.bindPackage: true when the hosting screen was opened only to
    // pick a package (PackageActivity), so choosing one finishes it with the result.
    private final boolean closeOnSelect;

    /**
     * No argument is checked; items must be non-null because getItemCount calls size() on it.
     */
    public ItemAdapter(SmileyAppActivity activity, List<Object> items, boolean closeOnSelect) {
        this.activity = activity;
        this.items = items;
        this.closeOnSelect = closeOnSelect;
    }

    /**
     * Holds an ad view; the view is inflated and bound when the ad arrives at this row.
     */
    private static class AdViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout container;

        AdViewHolder(FrameLayout container) {
            super(container);
            this.container = container;
        }
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null element, or one of any other class (say a String), fails every instanceof check
        // and falls through to TYPE_EMPTY.
        Object item = items.get(position);
        if (item instanceof DownloadablePackageDefinition) {
            return TYPE_DOWNLOADABLE_PACKAGE;
        } else if (item instanceof PackageInfo) {
            return TYPE_PACKAGE_INFO;
        } else if (item instanceof NativeAppInstallAd) {
            return TYPE_APP_INSTALL_AD;
        } else if (item instanceof NativeContentAd) {
            return TYPE_CONTENT_AD;
        }
        return TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_DOWNLOADABLE_PACKAGE:
            case TYPE_PACKAGE_INFO:
                // Both package kinds share one layout and holder class, which is why
                // onBindViewHolder can cast either to PackageViewHolder.
                return new PackageViewHolder(inflater.inflate(R.layout.card_package_layout, parent, false));
            case TYPE_APP_INSTALL_AD:
            case TYPE_CONTENT_AD:
                // Only an empty wrapper is made here; the ad view itself is inflated during
                // binding, once the element at the row is known.
                FrameLayout container = new FrameLayout(parent.getContext());
                container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new AdViewHolder(container);
            default:
                View empty = new View(parent.getContext());
                // Zero height lets unmatched elements keep their position in the list without
                // taking any visible space.
                empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                return new EmptyViewHolder(empty);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // The type is recomputed from the element rather than read from the holder; both agree as
        // long as the list did not change unnotified between create and bind.
        switch (getItemViewType(position)) {
            case TYPE_DOWNLOADABLE_PACKAGE:
                DownloadablePackageDefinition definition = (DownloadablePackageDefinition) item;
                PackageCardBinder.bindDownloadablePackage(definition, (PackageViewHolder) holder, activity);
                PackageCardBinder.bindPriceText(definition, (PackageViewHolder) holder, activity);
                break;
            case TYPE_PACKAGE_INFO:
                PackageInfo packageInfo = (PackageInfo) item;
                PackageCardBinder.bindPackage(packageInfo, (PackageViewHolder) holder, activity, closeOnSelect);
                PackageCardBinder.bindPackageStatus(packageInfo, (PackageViewHolder) holder, activity);
                break;
            case TYPE_APP_INSTALL_AD: {
                FrameLayout container = ((AdViewHolder) holder).container;
                // Inflated with attachToRoot false so the activity can fill the view before it is
                // placed in the container.
                NativeAppInstallAdView adView = (NativeAppInstallAdView) LayoutInflater.from(activity)
                        .inflate(R.layout.ad_app_install_banner, container, false);
                activity.bindAppInstallAd((NativeAppInstallAd) item, adView);
                // A recycled holder still carries the ad view from its earlier row; clearing first
                // keeps exactly one ad view per container.
                container.removeAllViews();
                container.addView(adView);
                break;
            }
            case TYPE_CONTENT_AD: {
                FrameLayout container = ((AdViewHolder) holder).container;
                NativeContentAdView adView = (NativeContentAdView) LayoutInflater.from(activity)
                        .inflate(R.layout.ad_content_banner, container, false);
                activity.bindContentAd((NativeContentAd) item, adView);
                container.removeAllViews();
                container.addView(adView);
                break;
            }
            default:
                // Empty rows carry no data, so the zero-height view needs no binding.
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes every element, so ad slots and empty rows each take a position.
        return items.size();
    }
}
