// Stand-in for Spotlight (com.wooplr:Spotlight): com.wooplr.spotlight.utils.SpotlightListener.
package com.wooplr.spotlight.utils;

public interface SpotlightListener {

    /** The spotlight with this usage id was dismissed. */
    void onUserClicked(String usageId);
}
