/*
 * Shortens counts to K and M forms, truncating rather than rounding, with the sign kept in front.
 */
package com.obrara.smileyapplibrary.util;

import java.text.DecimalFormat;

public class FormatUtils {

    /**
     * Short form of a count: 950 stays "950", 1234 gives "1.2K", 15000 "15K", 2500000 "2.5M"
     * (one decimal at most, in the default locale's notation).
     */
    public static String formatCount(int count) {
        // Widened to long because Math.abs(Integer.MIN_VALUE) overflows an int.
        long value = Math.abs((long) count);
        String sign = count < 0 ? "-" : "";
        if (value < 1000) {
            return sign + value;
        }
        DecimalFormat format = new DecimalFormat("0.#");
        if (value < 1000000) {
            // Floor truncates to one decimal: 1999 gives 19.99, floored to 19 and then 1.9, so
            // "1.9K", not "2K"; 999999 gives "999.9K".
            return sign + format.format(Math.floor(value / 100.0) / 10.0) + "K";
        }
        return sign + format.format(Math.floor(value / 100000.0) / 10.0) + "M";
    }
}
