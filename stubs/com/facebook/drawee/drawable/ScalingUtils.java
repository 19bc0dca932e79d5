// Stand-in for Fresco (com.facebook.fresco:fresco): com.facebook.drawee.drawable.ScalingUtils.
package com.facebook.drawee.drawable;

public final class ScalingUtils {

    private ScalingUtils() {
    }

    /** How an image is scaled into its view (the two kinds the app's transitions name). */
    public enum ScaleType {
        /**
         * Fresco's ScaleType is an interface with many more constants; here it is an enum of these
         * two.
         */
        FIT_CENTER,
        CENTER_CROP
    }
}
