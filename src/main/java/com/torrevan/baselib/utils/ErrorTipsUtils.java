package com.torrevan.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sdk.core.base.ui.widget.dialog.ErrorTipsDialog;

/**
 * Shows ErrorTipsDialog from any thread (callers are the JS bridge thread and AsyncTask
 * workers) with the general tip picture; the callers' code (9003, bad reply data) picks no other.
 */
public class ErrorTipsUtils {

    private static final int TYPE_GENERAL = 4;

    public static void showErrorTips(Context context, final String content, final int code, final String message) {
        final Activity activity = SdkTools.findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    new ErrorTipsDialog(activity, TYPE_GENERAL, content, message).show();
                }
            }
        });
    }
}
