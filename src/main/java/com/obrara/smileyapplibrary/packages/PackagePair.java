package com.obrara.smileyapplibrary.packages;

/**
 * Pairs a view holder with package info. Either field may be null.
 */
public class PackagePair {
    public PackageViewHolder primary;
    public PackageInfo secondary;

    public PackagePair(PackageViewHolder primary, PackageInfo secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
