package com.tormerel.jtlyanalytics.plugin;

import android.content.Context;

import com.peldevik.reflex.tools.ReflexUtil;

/**
 * Google advertising id, read through the Play services ads-identifier library when the app
 * links it.
 */
public class AdvertisingIdClient {

    /**
     * Blocks while Play services answers, so it runs on a worker thread. Null when the library is
     * not linked.
     */
    public static String getGoogleAdId(Context context) throws Exception {
        Class<?> client = ReflexUtil.getClass("com.google.android.gms.ads.identifier.AdvertisingIdClient");
        if (client == null) {
            return null;
        }
        Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
        return (String) info.getClass().getMethod("getId").invoke(info);
    }
}
