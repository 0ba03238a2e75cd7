// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core): keeps the app-events switch it was given; sdkInitialize has nothing to set up here.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static boolean autoLogAppEventsEnabled = true;

    public static void sdkInitialize(Context context) {
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }
}
