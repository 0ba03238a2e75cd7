/*
 * Declares the device, user and network lookups that the host supplies through SDKInfoCache. Each
 * takes a Context; getUserId returns an int and every other method returns a String.
 */
package com.tormerel.jtlyanalytics.plugin.point;

import android.content.Context;

public interface PointDataProxy {
    String getCurrentImei(Context context);

    String getFirstUUID(Context context);

    String getIMSI(Context context);

    String getPhoneMod(Context context);

    String getWebViewUA(Context context);

    int getUserId(Context context);

    String getUserAccount(Context context);

    String getNetworkTypeName(Context context);
}
