// Stand-in for Fresco (com.facebook.fresco:fresco): com.facebook.drawee.generic.GenericDraweeHierarchy.
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** What a drawee view shows: the fetched image, or the placeholder while there is none. */
public final class GenericDraweeHierarchy {

    private final ImageView view;
    private Drawable placeholder;
    private Drawable image;

    /** Made by the drawee view it draws into. */
    public GenericDraweeHierarchy(ImageView view) {
        this.view = view;
    }

    public void setPlaceholderImage(int resourceId) {
        placeholder = view.getResources().getDrawable(resourceId, view.getContext().getTheme());
        show();
    }

    /** Sets the fetched image; null (none, or not fetchable) shows the placeholder again. */
    public void setImage(Drawable image) {
        this.image = image;
        show();
    }

    private void show() {
        // Swaps the ImageView's drawable at once, whereas Fresco's hierarchy layers placeholder
        // and image in one drawable and fades the image in.
        view.setImageDrawable(image != null ? image : placeholder);
    }
}
