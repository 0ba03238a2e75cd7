// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): the event names the code uses.
package com.appsflyer;

public class AFInAppEventType {
    public static final String LOGIN = "af_login";
    public static final String COMPLETE_REGISTRATION = "af_complete_registration";
    public static final String PURCHASE = "af_purchase";
    public static final String LEVEL_ACHIEVED = "af_level_achieved";
    public static final String TUTORIAL_COMPLETION = "af_tutorial_completion";
}
