/*
 * Wraps android.util.Log at debug, info and error levels. Each public method ends in a tag-taking
 * variant that checks DebugHelper's switch on every call, so a change to the switch takes effect
 * at once. Messages pass through String.valueOf, so a null message is logged as "null".
 */
package com.torrevan.baselib.log;

import android.util.Log;

import com.tormerel.jtlyanalytics.utils.DebugHelper;

/**
 * SDK logging; writes only while DebugHelper's switch is on.
 */
public class LogUtils {

    private static final String TAG = "EDF";

    private static boolean on() {
        return DebugHelper.getInstance().isDebugOn();
    }

    public static void d(Object msg) {
        d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (on()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (on()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(Object msg) {
        // A Throwable passed alone is logged with its stack trace, and its own message is used as
        // the text.
        if (msg instanceof Throwable) {
            e((Throwable) msg, TAG, ((Throwable) msg).getMessage());
        } else {
            e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (on()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg, Throwable tr) {
        e(tr, TAG, msg);
    }

    public static void e(Throwable tr, String tag, String msg) {
        if (on()) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }
}
