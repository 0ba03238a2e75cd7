// Stand-in for Huawei HMS (ads-lite): HwAds; the stand-in ads need no set-up.
package com.huawei.hms.ads;

import android.content.Context;

public final class HwAds {
    public static void init(Context context) {
    }
}
