// Stand-in for EasingInterpolator (com.daasuu:EasingInterpolator, not served by Maven Central), which ShineButton's
// shine and click animations use: com.daasuu.ei.Ease.
package com.daasuu.ei;

/** The easing curves ShineButton asks for. */
public enum Ease {
    /** Robert Penner's quartic ease-out: fast start, slowing to a stop. */
    QUART_OUT
}
