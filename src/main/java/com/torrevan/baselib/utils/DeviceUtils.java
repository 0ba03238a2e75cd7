/*
 * Builds device and app metadata for requests. init caches the package name, project ID, channel
 * sort ID and the analytics library's device ID in static fields. getDeviceMsg fills a map of
 * device identifiers and the user agent, and sets mDeviceId along the way. getCommonBean packs
 * those statics with fixed client data into a CommonBean, so init and getDeviceMsg should both run
 * before it or it passes nulls.
 */
package com.torrevan.baselib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.torrevan.baselib.https.bean.ClientBean;
import com.torrevan.baselib.https.bean.CommonBean;
import com.torrevan.baselib.view.captcha.util.ConstantUtils;
import com.tormerel.jtlyanalytics.Point;

import java.util.HashMap;
import java.util.Map;

public class DeviceUtils {

    public static final String XML_FILE_NAME = "edfdeviceids";

    public static final String DEVICE_ID = "deviceId";

    public static String mDeviceId;

    /**
     * 获取WebView需要的UA
     *
     * @param ctx
     * @return
     */
    public static String getUserAgent(Context ctx) {
        // GUtils.getWebViewUA returns "" when setWebViewUA never stored a value, so this check
        // covers both a first run and a blank stored value.
        String userAgent = GUtils.getWebViewUA(ctx);
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = WebSettings.getDefaultUserAgent(ctx);
        }
        return userAgent;
    }

    /**
     * 设备、用户信息
     *
     * @param context
     */

    public static Map<String, String> getDeviceMsg(Context context, Map<String, String> mapId) {
        // mDeviceId is reassigned on every call, so getCommonBean uses whatever ID the latest call
        // produced.
        mDeviceId = SharedPreferencesUtils.getStringValueFormXML(context, XML_FILE_NAME, DEVICE_ID);
        Map<String, String> deviceBean = new HashMap<>();

        deviceBean.put("imsi", AndroidSystemUtils.getCurrentImsi(context));
        deviceBean.put("imei", AndroidSystemUtils.getCurrentImei(context));
        // With no stored ID, falls back to AndroidSystemUtils.getUUID for this call's value.
        if (TextUtils.isEmpty(mDeviceId)) {
            mDeviceId = AndroidSystemUtils.getUUID();
        }
        deviceBean.put("uuid", mDeviceId);
        deviceBean.put("androidId", AndroidSystemUtils.getAndroidId(context));
        // oaid and aaid come from the caller's keys "oaId" and "aaId"; a missing key puts null
        // into the result.
        deviceBean.put("oaid", mapId.get("oaId"));
        deviceBean.put("aaid", mapId.get("aaId"));
        // idfa and idfv are always sent as empty strings.
        deviceBean.put("idfa","");
        deviceBean.put("idfv","");
        deviceBean.put("userAgent", getUserAgent(context));

        return deviceBean;
    }

    public static String pakName;
    public static String mProjectId;
    public static String mChannelSortId;
    public static String sbxx;

    /**
     * Must run before getCommonBean, which reads all four fields.
     */
    public static void init(Context context) {
        pakName = context.getPackageName();
        mProjectId = GUtils.getProjectId(context);
        mChannelSortId = AssetsUtils.getChannelSortId(context);
        sbxx = Point.getDeviceId(context);
    }

    public static CommonBean getCommonBean() {
        // Only the OS string varies here, e.g. "android" followed by the system version; every
        // other client field is a fixed literal.
        ClientBean clientBean = new ClientBean("1.4.5", "202201181123", "android" + AndroidSystemUtils.getSystemVersion(), "INLAND", "CHINA", "OS", "STANDARD", "API（无UI风格）");
        return new CommonBean(mDeviceId, pakName, "ANDROID", mProjectId, clientBean, ConstantUtils.isGrayVersion, mChannelSortId, sbxx);
    }

}
