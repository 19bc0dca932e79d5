// Stand-in for Fresco (com.facebook.fresco:fresco, native image pipeline not runnable on the JVM):
// com.facebook.drawee.backends.pipeline.Fresco.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

/** Entry point of the image pipeline; images are decoded by the platform here (see DraweeController). */
public final class Fresco {

    private static Context context;

    private Fresco() {
    }

    /**
     * Only keeps the application context, unlike Fresco, which also builds its image pipeline
     * here.
     */
    public static void initialize(Context context) {
        Fresco.context = context.getApplicationContext();
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        if (context == null) {
            throw new NullPointerException("Fresco was not initialized!");
        }
        return new PipelineDraweeControllerBuilder(context);
    }
}
