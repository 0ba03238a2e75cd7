// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core): keeps the app-events switch it was given.
package com.facebook;

public final class FacebookSdk {

    public static boolean autoLogAppEventsEnabled = true;

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }
}
