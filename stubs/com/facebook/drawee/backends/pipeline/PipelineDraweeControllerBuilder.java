// Stand-in for Fresco (com.facebook.fresco:fresco): com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;

public final class PipelineDraweeControllerBuilder {

    private final Context context;
    private Uri uri;
    private boolean autoPlayAnimations;

    PipelineDraweeControllerBuilder(Context context) {
        this.context = context;
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder setUri(String uriString) {
        return setUri(uriString == null ? null : Uri.parse(uriString));
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlayAnimations) {
        this.autoPlayAnimations = autoPlayAnimations;
        return this;
    }

    public DraweeController build() {
        return new DraweeController(context, uri, autoPlayAnimations);
    }
}
