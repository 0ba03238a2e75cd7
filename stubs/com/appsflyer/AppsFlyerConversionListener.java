// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): the conversion listener type init takes; the code passes none.
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
