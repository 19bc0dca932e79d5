// Stand-in for android-gif-drawable (pl.droidsonroids.gif:android-gif-drawable): pl.droidsonroids.gif.GifImageView.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The image view that shows a GifDrawable; a plain ImageView here. */
public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        // A GIF src stays still; the library's view animates it.
        super(context, attrs);
    }
}
