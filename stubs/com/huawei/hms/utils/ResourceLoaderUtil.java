// Stand-in for Huawei HMS (base): ResourceLoaderUtil; the stand-ins load no HMS resources, so the context is not needed.
package com.huawei.hms.utils;

import android.content.Context;

public final class ResourceLoaderUtil {
    public static void setmContext(Context context) {
    }
}
