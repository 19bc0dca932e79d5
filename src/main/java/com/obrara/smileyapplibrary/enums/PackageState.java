/*
 * Ten tile states. Free, paid, now-free and external apps each have an installed and a
 * not-installed state, while inside content and in-app purchases have one state each.
 */
package com.obrara.smileyapplibrary.enums;

/**
 * State of a package tile: free or paid, installed or not, a paid package now offered free,
 * content inside the free app, an in-app purchase, or another app of the store.
 */
public enum PackageState {
    FREE_PACKAGE_NOT_INSTALLED,
    FREE_PACKAGE_INSTALLED,
    PAID_PACKAGE_NOT_INSTALLED,
    PAID_PACKAGE_INSTALLED,
    PAID_PACKAGE_NOW_FREE_NOT_INSTALLED,
    PAID_PACKAGE_NOW_FREE_INSTALLED,
    INSIDE_FREE_CONTENT,
    IN_APP,
    EXTERNAL_APP_NOT_INSTALLED,
    EXTERNAL_APP_INSTALLED
}
