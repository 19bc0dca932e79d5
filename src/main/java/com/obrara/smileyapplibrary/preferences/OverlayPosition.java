/*
 * Mutable holder of an overlay's x and y position and an accessibility flag, all starting at zero
 * or false.
 */
package com.obrara.smileyapplibrary.preferences;

public class OverlayPosition {
    public int overlayX;
    public int overlayY;
    public boolean forceAccessibility;

    public OverlayPosition() {
        overlayX = 0;
        overlayY = 0;
        forceAccessibility = false;
    }
}
