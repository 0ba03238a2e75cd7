package com.tormerel.jtlyanalytics.plugin.point;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Base of the third-party trackers that Point tells each event. A tracker is on when its SDK is
 * linked and the app has not switched it off in its manifest meta-data.
 */
public abstract class AbsAnalytics implements UpLoadInterface {

    public abstract boolean isSupport();

    /**
     * The subclasses return their ENABLE switch here (getConfigParamsEnable), so true means on.
     */
    public abstract boolean isTurnedOn(Context context);

    public abstract String getAnalyticsPluginName();

    public boolean isEnable(Context context) {
        return isSupport() && isTurnedOn(context);
    }

    /**
     * The boolean meta-data named key; true when the app does not set it.
     */
    protected boolean getConfigParamsEnable(Context context, String key) {
        return getConfigParams(context).getBoolean(key, true);
    }

    /**
     * The application's meta-data, empty when it has none.
     */
    protected Bundle getConfigParams(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? new Bundle() : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }
}
