// Stand-in for Fresco (com.facebook.fresco:fresco): com.facebook.drawee.interfaces.DraweeController.
package com.facebook.drawee.interfaces;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

/**
 * Fetches one image for a drawee view and hands it to the view's hierarchy. Decoding is done by the
 * platform: a "res:/<id>" image through Resources, a "file://" image with BitmapFactory. Remote
 * images are not fetched (no network here), so the hierarchy keeps showing its placeholder.
 */
public final class DraweeController {

    private final Context context;
    private final Uri uri;
    private final boolean autoPlayAnimations;
    private GenericDraweeHierarchy hierarchy;

    /** Made by PipelineDraweeControllerBuilder.build(). */
    public DraweeController(Context context, Uri uri, boolean autoPlayAnimations) {
        this.context = context;
        this.uri = uri;
        this.autoPlayAnimations = autoPlayAnimations;
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
    }

    /** Called by the view once this controller is set: fetches the image into the hierarchy. */
    public void onAttach() {
        // Decodes synchronously on the calling thread, unlike Fresco, whose pipeline fetches and
        // decodes in the background and delivers the result later.
        Drawable image = fetchImage();
        hierarchy.setImage(image);
        if (autoPlayAnimations && image instanceof Animatable) {
            ((Animatable) image).start();
        }
    }

    private Drawable fetchImage() {
        if (uri == null) {
            return null;
        }
        if ("res".equals(uri.getScheme())) {
            try {
                return context.getResources().getDrawable(Integer.parseInt(uri.getLastPathSegment()), null);
            } catch (NumberFormatException | Resources.NotFoundException e) {
                return null;
            }
        }
        if ("file".equals(uri.getScheme())) {
            Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        }
        return null;
    }
}
