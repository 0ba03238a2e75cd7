/*
 * Fans analytics events out from one static entry point: init sets up CmgeAnalytics, refills
 * analyticsList with four third-party trackers and starts a background fetch of the advertising
 * and device ids. Most do* methods send to CmgeAnalytics, and several also loop over
 * analyticsList, while a few go to only one side. The ids and the app instance id live in the
 * private SharedPreferences file named by ADID, which initAdid and getDeviceId write and the
 * getters read. Time statistics are a two-call pair that shares timeEventMap, so doTimeStatisc
 * must run before doTimeStatiscEnd for the same name.
 */
package com.tormerel.jtlyanalytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.tormerel.jtlyanalytics.plugin.AdvertisingIdClient;
import com.tormerel.jtlyanalytics.plugin.Config;
import com.tormerel.jtlyanalytics.plugin.point.AbsAnalytics;
import com.tormerel.jtlyanalytics.plugin.point.AppsFlyer;
import com.tormerel.jtlyanalytics.plugin.point.CmgeAnalytics;
import com.tormerel.jtlyanalytics.plugin.point.FaceBookAnalytics;
import com.tormerel.jtlyanalytics.plugin.point.GoogleAnalytics;
import com.tormerel.jtlyanalytics.plugin.point.HMSCoreAnalysis;
import com.tormerel.jtlyanalytics.plugin.point.PointDataProxy;
import com.tormerel.jtlyanalytics.plugin.point.entity.ActionData;
import com.tormerel.jtlyanalytics.plugin.point.entity.ClickData;
import com.tormerel.jtlyanalytics.plugin.point.entity.CrashLogInfoData;
import com.tormerel.jtlyanalytics.plugin.point.entity.JsonParseInterface;
import com.tormerel.jtlyanalytics.plugin.point.entity.ThirdPartyEventData;
import com.tormerel.jtlyanalytics.plugin.point.entity.TimeStatisticData;
import com.tormerel.jtlyanalytics.plugin.point.entity.UserExtraData;
import com.tormerel.jtlyanalytics.plugin.point.utils.PointReq;
import com.torrevan.baselib.utils.GUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class Point {

    private final static String TAG = "Point";
    /**
     * Key that setParams reads from its map; the value stored under it becomes the SDK server
     * type.
     */
    public static final String TYPE_FOR_SDK = "type_sdk";
    public static final String TYPE_TOUFAN_MEETTIIME = "MT";
    public static final String TYPE_TOUFAN_XINRONG = "XR";
    public static final String TYPE_DEBUG = "DEBUG";
    public static final String TYPE_CMGE = "GP";
    public static final String TYPE_LIANYUN = "JS";
    public static final String TYPE_OVERSEA = "OS";
    public static final String TYPE_OVERSEAII = "OS";
    public static final String TYPE_U8 = "U8";


    /**
     * Preference keys; ADID also names the preferences file that holds all of them.
     */
    public static final String GOOGLEAPPINSTANCEID = "GOOGLEAPPINSTANCEID";
    public static final String AFKEY = "af_key";
    public static final String ADID = "ADID";
    public static final String DEVICEID = "DEVICEID";

    /**
     * Time statistics that have been started, keyed by their name; this static state is shared
     * between doTimeStatisc and doTimeStatiscEnd without any synchronization.
     */
    public static Map<String, TimeStatisticData> timeEventMap = new HashMap<>();
    /**
     * thirdFuncinit fills it anew on every init call, so each tracker receives every dispatch once.
     */
    public static List<AbsAnalytics> analyticsList = new ArrayList<>();

    /**
     * Handed unchanged through the three-argument doCLICK to CmgeAnalytics; when state is invoked
     * is decided there.
     */
    public interface DataSaveCallBack {
        void state();
    }

    /**
     * @param context 应用上下文
     * @param appid   游戏编号
     * @param channel 渠道编号
     * @param proxy   数据代理
     */
    public static void init(final Context context, String appid, String channel, PointDataProxy proxy) {
        // CmgeAnalytics is set up first. thirdFuncinit then fills analyticsList and calls init on
        // each enabled tracker, all before initAdid starts its background task, which may push a
        // device id to the AppsFlyer and GoogleAnalytics singletons.
        CmgeAnalytics.getInstance().init(context, appid, channel, proxy);
        thirdFuncinit(context);
        initAdid(context);
    }


    private static void initAdid(final Context context) {
        // Each call creates a fresh single-thread executor; the shutdown below lets the one queued
        // task finish and then lets its thread end, so no pool outlives the call.
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both lookups run off the calling thread; an exception from either one is
                    // caught below, and nothing is stored for that run.
                    String adid = AdvertisingIdClient.getGoogleAdId(context);
                    String deviceId = PointReq.getInstance(context).requestDeviceId();
                    if (!TextUtils.isEmpty(deviceId)) {
                        setGoogleAndAFDeviceId(context, deviceId);
                    }
                    Log.e(TAG, "adid:" + adid + "  : deviceId " + deviceId);
                    // The ad id and the device id are written together, so getGoogleADID and
                    // getDeviceId read values from the same fetch.
                    context.getSharedPreferences(ADID, Context.MODE_PRIVATE).edit()
                            .putString(ADID, adid)
                            .putString(DEVICEID, deviceId)
                            .apply();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        singleThreadExecutor.shutdown();
    }

    /**
     * 初始化第三方统计工具
     *
     * @param context
     */
    private static void thirdFuncinit(Context context) {
        analyticsList.clear();
        analyticsList.add(AppsFlyer.getInstance());
        analyticsList.add(HMSCoreAnalysis.getInstance());
        analyticsList.add(GoogleAnalytics.getInstance());
        analyticsList.add(FaceBookAnalytics.getInstance());
        // Every tracker stays in the list even when isEnable returns false; only its init is
        // skipped, and the dispatch loops in this class do not check isEnable again.
        for (AbsAnalytics analytics : analyticsList) {
            if (analytics.isEnable(context)) analytics.init(context);
        }
    }

    /***
     * 设置SDK服务器类型
     * @param map
     */
    public static void setParams(HashMap<String, String> map) {
        // If the map has no TYPE_FOR_SDK key, null is passed to Config.setSdkServerType.
        Config.setSdkServerType(map.get(TYPE_FOR_SDK));
    }


    /***
     * 发送日志
     *
     * @param context 应用上下文
     * @param data    用户相应数据实体
     */
    public static void doPoint(Context context, ActionData data) {
        if (data == null) return;
        // The app instance id comes from preferences and is null when no value has been stored
        // under GOOGLEAPPINSTANCEID.
        data.setAppInstanceId(getGoogleAppInstanceId(context));
        CmgeAnalytics.getInstance().doPoint(context, data);

        JSONObject obj = data.buildJson();
        // optString yields an empty string for a missing key, so the comparisons below never meet
        // null. Matching ignores case, so "ev-login" also counts as a login. Actions other than
        // these three reach only CmgeAnalytics.
        String action = obj.optString("action");
        String userId = obj.optString("userId");
        if (action.equalsIgnoreCase("EV-Login")) {
            for (AbsAnalytics item : analyticsList) {
                item.loginPoint(context, userId);
            }
        }
        if (action.equalsIgnoreCase("EV-Regist")) {
            for (AbsAnalytics item : analyticsList) {
                // Registration is reported with the fixed value "1" rather than with any field of
                // data.
                item.registPoint(context, "1");
            }
        }
        if (action.equalsIgnoreCase("EV-Zf")) {
            for (AbsAnalytics item : analyticsList) {
                item.payPoint(context, data);
            }
        }

    }


    /***
     * 发送自定义 点击日志
     *
     * @param context 应用上下文
     * @param data    用户相应数据实体
     */
    public static void doCLICK(Context context, ClickData data) {
        CmgeAnalytics.getInstance().doCLICK(context, data);
    }

    /***
     * 角色上传日志
     *
     * @param context 应用上下文
     * @param data    用户相应数据实体
     */
    public static void doPointRole(Context context, UserExtraData data) {
        // data must not be null, because it is dereferenced here before any dispatch.
        data.setAppInstanceId(getGoogleAppInstanceId(context));
        CmgeAnalytics.getInstance().doPointRoleCmge(context, data);
        for (AbsAnalytics analytics : analyticsList) {
            analytics.doPointRole(context, data);
        }

    }

    /***
     * 上传第三方事件数据
     *
     * @param context 应用上下文
     * @param data    用户相应数据实体
     */
    public static void doThirdPartyEvent(Context context, ThirdPartyEventData data) {
        Log.e("ABC_SDK", "doThirdPartyEvent");
        CmgeAnalytics.getInstance().doThirdPartyEvent(context, data);
    }


    /***
     * 自定义事件上传日志
     *
     * @param context 应用上下文
     * @param event   事件key
     * @param puts    创建数据HashMap<String, Object> map = new HashMap<>()
     *                map.put("test", "5201314");
     *                map.put("test1", "2");
     *                map.put("test2", "3");
     */
    public static void doCustomizeEvent(Context context, String event, HashMap<String, Object> puts) {
        // Custom events go only to the third-party trackers, not to CmgeAnalytics; before init the
        // list is empty and nothing is sent.
        for (AbsAnalytics analytics : analyticsList) {
            analytics.doCustomizeEvent(context, event, puts);
        }
    }

    /***
     * 时间统计
     *
     * @param context 应用上下文
     * @param data    用户相应数据实体
     */
    public static void doTimeStatisc(Context context, TimeStatisticData data) {
        // Starting again under the same name replaces the earlier entry, and its start time is
        // lost.
        timeEventMap.put(data.getTimeStatisticName(), data);
    }

    /***
     * 时间统计结束
     *
     * @param context 应用上下文
     * @param eventId 事件id
     * @param endTime 结束时间
     */
    public static void doTimeStatiscEnd(Context context, String eventId, long endTime) {
        TimeStatisticData data = timeEventMap.get(eventId);
        if (data != null) {
            data.setEndTime(endTime);
            // The duration is the end minus the stored start: a start of 1000 and an end of 4500
            // give 3500. The entry stays in the map, so a second end call recomputes from the same
            // start.
            data.setTimeValue(endTime - data.getStartTime());
            CmgeAnalytics.getInstance().doTimeStatiscEnd(context, data);
        } else {
            Log.e("ABC_SDK", "must call doTimeStatisc first");
        }
    }

    /***
     * 发送自定义 点击日志
     *
     * @param context 应用上下文
     * @param data    用户相应数据实体
     */
    public static void doCLICK(Context context, ClickData data, DataSaveCallBack callBack) {
        CmgeAnalytics.getInstance().doCLICK(context, data, callBack);
    }

    /***
     * 异常报告
     *
     * @param context 应用上下文
     * @param cmgeuid 用户id
     * @param ex      异常
     */
    public static void doCrashReport(Context context, String cmgeuid, Throwable ex) {
        // The throwable is turned into a stack-trace string; the third constructor argument is
        // left null.
        CrashLogInfoData crashLogInfoData = new CrashLogInfoData(cmgeuid, GUtils.getStackTrace(ex), null);
        CmgeAnalytics.getInstance().doCrashReport(context, crashLogInfoData);
    }


    /**
     * 设置AppsFlyer和Firebase的用户id
     *
     * @param context
     * @param deviceId //接口返回的DeviceId
     */
    public static void setGoogleAndAFDeviceId(Context context, String deviceId) {
        // An empty argument falls back to the cached id, and getDeviceId may start a fetch in that
        // case. If nothing is cached either, neither tracker is updated.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getDeviceId(context);
            if (TextUtils.isEmpty(deviceId)) return;
        }
        AppsFlyer.getInstance().setAppsFlyerUserId(context, deviceId);
        GoogleAnalytics.getInstance().setFirebaseUserId(context, deviceId);
    }


    /**
     * 获取本地第三方数据
     *
     * @param context
     */
    public static String getGoogleAppInstanceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ADID, Context.MODE_PRIVATE);
        // Returns null when nothing is stored under GOOGLEAPPINSTANCEID.
        return sp.getString(GOOGLEAPPINSTANCEID, null);
    }

    public static String getGoogleADID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ADID, Context.MODE_PRIVATE);
        // Returns null until the background task in initAdid has stored an ad id.
        return sp.getString(ADID, null);
    }

    public static String getDeviceId(final Context context) {
        // A one-element array lets the anonymous thread write to the same slot the method returns.
        String[] deviceId = {""};
        SharedPreferences sp = context.getSharedPreferences(ADID, Context.MODE_PRIVATE);
        deviceId[0] = sp.getString(DEVICEID, null);
        // Only a missing key starts a fetch; once the thread has stored an empty string, later
        // calls return "" without fetching again. The caller does not wait for the thread, so the
        // value returned is whatever the array holds at that moment, and the stored id serves
        // later calls.
        if (deviceId[0] == null){
            new Thread() {
                @Override
                public void run() {
                    deviceId[0] = PointReq.getInstance(context).requestDeviceId();
                    // An empty id is not pushed: setGoogleAndAFDeviceId would fall back to
                    // getDeviceId and start another fetch.
                    if (!TextUtils.isEmpty(deviceId[0])) {
                        setGoogleAndAFDeviceId(context, deviceId[0]);
                    }
                    context.getSharedPreferences(ADID, Context.MODE_PRIVATE).edit().putString(DEVICEID, deviceId[0]).apply();
                }
            }.start();
        }
        return deviceId[0];
    }

    public static void UpLoadEventData(Context context, JsonParseInterface jpi) {
        // Forwards only to CmgeAnalytics; the third-party trackers do not receive these events.
        CmgeAnalytics.getInstance().doPointEvent(context, jpi);

    }

}
