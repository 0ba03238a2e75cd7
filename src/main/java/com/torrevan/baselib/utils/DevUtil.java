/*
 * Pins the font scale to 1 for SDK activities in two places: attachBaseContext wraps the base
 * context in a copied configuration, and getResources rewrites the live Resources configuration
 * whenever it drifts.
 */
package com.torrevan.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Keeps the SDK's screens at font scale 1, whatever the system font size.
 */
public class DevUtil {

    public static Context attachBaseContext(Context context) {
        // Copying leaves the incoming context's shared configuration unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        if (config.fontScale == 1f) {
            return context;
        }
        config.fontScale = 1f;
        return context.createConfigurationContext(config);
    }

    @SuppressWarnings("deprecation")
    public static Resources getResources(Context context, Resources res) {
        Configuration config = res.getConfiguration();
        // Unlike attachBaseContext, this changes res in place, so every holder of this Resources
        // object sees scale 1.
        if (config.fontScale != 1f) {
            config.fontScale = 1f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    public static void recreate(Activity activity) {
        activity.recreate();
    }
}
