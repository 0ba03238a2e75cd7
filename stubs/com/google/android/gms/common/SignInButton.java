// Stand-in for Google Play services (play-services-base): the Google sign-in button, here a plain
// clickable frame that draws nothing.
package com.google.android.gms.common;

import android.content.Context;
import android.widget.FrameLayout;

public class SignInButton extends FrameLayout {
    public static final int SIZE_ICON_ONLY = 2;

    public SignInButton(Context context) {
        super(context);
    }

    public void setSize(int size) {
    }
}
