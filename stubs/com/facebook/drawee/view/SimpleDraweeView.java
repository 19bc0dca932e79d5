// Stand-in for Fresco (com.facebook.fresco:fresco): com.facebook.drawee.view.SimpleDraweeView.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;

/** An image view that shows what its controller fetches, and the placeholder meanwhile. */
public class SimpleDraweeView extends ImageView {

    private final GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy(this);

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    public void setController(DraweeController controller) {
        if (controller == null) {
            hierarchy.setImage(null);
            return;
        }
        controller.setHierarchy(hierarchy);
        // This stub attaches the new controller at once and never detaches the old one; Fresco
        // attaches it only while the view is attached to a window.
        controller.onAttach();
    }

    /** A null uri clears the image, leaving the placeholder. */
    public void setImageURI(String uriString) {
        setController(uriString == null ? null : Fresco.newDraweeControllerBuilder().setUri(uriString).build());
    }
}
