// Stand-in for Facebook app events (com.facebook.android:facebook-core): the event names the code uses.
package com.facebook.appevents;

public class AppEventsConstants {
    public static final String EVENT_NAME_COMPLETED_REGISTRATION = "fb_mobile_complete_registration";
}
