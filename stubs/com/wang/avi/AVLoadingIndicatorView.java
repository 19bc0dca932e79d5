// Stand-in for AVLoadingIndicatorView (com.wang.avi:library): com.wang.avi.AVLoadingIndicatorView.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A loading indicator, drawn as the platform's indeterminate spinner. */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's indicatorName and indicatorColor attributes have no effect here.
        setIndeterminate(true);
    }
}
