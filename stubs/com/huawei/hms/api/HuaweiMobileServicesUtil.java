// Stand-in for Huawei HMS (base): HuaweiMobileServicesUtil; here HMS needs nothing from the app.
package com.huawei.hms.api;

import android.app.Application;

public final class HuaweiMobileServicesUtil {
    public static void setApplication(Application application) {
    }
}
