// Stand-in for Google Play services (play-services-base): com.google.android.gms.common.SignInButton.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The "Sign in" button of Google sign-in, as a layout holds it. */
public class SignInButton extends Button {

    public SignInButton(Context context, AttributeSet attrs) {
        // A plain Button here; the library's is a styled FrameLayout.
        super(context, attrs);
        setText("Sign in");
    }
}
