/*
 * Stores and reads string and boolean values in a private SharedPreferences file that is named on
 * each call; a missing key reads as "" or false.
 */
package com.torrevan.baselib.utils;

import android.content.Context;

/**
 * Values kept in a named SharedPreferences file.
 */
public class SharedPreferencesUtils {

    public static void saveValueToXML(Context context, String file, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read straight after it sees the new value.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void saveValueToXML(Context context, String file, String key, boolean value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static String getStringValueFormXML(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static boolean getBooleanValueFormXML(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
