/*
 * Walks a context's ContextWrapper chain to find the Activity behind it.
 */
package com.torrevan.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class SdkTools {

    /**
     * The Activity behind a context (unwrapping ContextWrappers), or null.
     */
    public static Activity findActivity(Context context) {
        // Application and Service are wrappers too, but their chain ends in a base that is not a
        // wrapper, which yields null; a null context returns null at once.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
