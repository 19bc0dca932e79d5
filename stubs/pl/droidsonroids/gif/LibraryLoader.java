// Stand-in for android-gif-drawable (pl.droidsonroids.gif:android-gif-drawable): pl.droidsonroids.gif.LibraryLoader.
package pl.droidsonroids.gif;

import android.content.Context;

public final class LibraryLoader {

    private LibraryLoader() {
    }

    /** Readies the library's native decoder; GifDrawable decodes with Android's classes here, so there is none to load. */
    public static void initialize(Context context) {
    }
}
