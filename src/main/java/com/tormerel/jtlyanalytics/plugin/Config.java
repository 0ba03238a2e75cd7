package com.tormerel.jtlyanalytics.plugin;

import com.torrevan.baselib.BuildConfig;

/**
 * Log server settings: the logcat tag, the server type each header carries, and the two log
 * paths on the log host.
 */
public class Config {

    public static final String LOGTAG = "EDF_POINT";
    public static final String POINT_PATH = "/track/sdk/client/point";
    public static final String DEVICE_ID_PATH = "/track/sdk/client/deviceId";

    /**
     * Read by each new DasicData, so a change reaches the next upload. Null until setParams.
     */
    public static String SDKSERVERTYPE;

    public static void setSdkServerType(String type) {
        SDKSERVERTYPE = type;
    }

    /**
     * 事件上传地址
     */
    public static String getPointPath() {
        return BuildConfig.LOG_RELEASE_HOST + POINT_PATH;
    }

    /**
     * 设备ID请求地址
     */
    public static String getDeviceIDPath() {
        return BuildConfig.LOG_RELEASE_HOST + DEVICE_ID_PATH;
    }
}
