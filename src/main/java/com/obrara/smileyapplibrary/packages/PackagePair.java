/*
 * Holds a PackageViewHolder and a PackageInfo together as one public, mutable pair.
 */
package com.obrara.smileyapplibrary.packages;

public class PackagePair {
    public PackageViewHolder holder;
    public PackageInfo packageInfo;

    public PackagePair(PackageViewHolder holder, PackageInfo packageInfo) {
        this.holder = holder;
        this.packageInfo = packageInfo;
    }
}
