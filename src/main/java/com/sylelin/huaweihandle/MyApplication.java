/*
 * Application subclass that, at process start, registers itself with the HMS utility class and
 * initialises the HMS Ads SDK.
 */
package com.sylelin.huaweihandle;

import android.app.Application;
import android.util.Log;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.api.HuaweiMobileServicesUtil;

//华为联盟重新模板需要
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        HuaweiMobileServicesUtil.setApplication(this);
        Log.v("HUAWEIADS", "To Init");
        HwAds.init(this);
    }

}
