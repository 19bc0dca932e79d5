// Stand-in for android-gif-drawable (pl.droidsonroids.gif:android-gif-drawable, native decoder not
// runnable on the JVM): pl.droidsonroids.gif.GifDrawable.
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A GIF shown as its first frame, decoded by Android's BitmapFactory. As with the library, data
 * that is not a GIF (or a file that cannot be read) throws an IOException.
 */
public class GifDrawable extends BitmapDrawable {

    public GifDrawable(String filePath) throws IOException {
        this(null, decode(new FileInputStream(filePath), null));
    }

    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        this(null, decode(assets.open(assetName), null));
    }

    /** Scaled from the resource's density to the screen's, as the library does for resources. */
    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        this(res, decode(res, id));
    }

    private GifDrawable(Resources res, Bitmap firstFrame) {
        // Not Animatable here: the library's GifDrawable plays every frame and offers start, stop
        // and seekTo.
        super(res, firstFrame);
        // The frame is already at its final size: files and assets keep their pixel size.
        setTargetDensity(firstFrame.getDensity());
    }

    private static Bitmap decode(Resources res, int id) throws IOException {
        TypedValue value = new TypedValue();
        InputStream in = res.openRawResource(id, value);
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (value.density == TypedValue.DENSITY_DEFAULT) {
            options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
        } else if (value.density != TypedValue.DENSITY_NONE) {
            options.inDensity = value.density;
        }
        options.inTargetDensity = res.getDisplayMetrics().densityDpi;
        return decode(in, options);
    }

    private static Bitmap decode(InputStream in, BitmapFactory.Options options) throws IOException {
        byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } finally {
            in.close();
        }
        if (data.length < 6 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            // The library throws GifIOException, an IOException subclass with a GifError; here it
            // is a plain IOException.
            throw new IOException("Not a GIF");
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("GIF cannot be decoded");
        }
        return bitmap;
    }
}
