/*
 * Forwards SDK events to AppsFlyer through one shared instance. Each event method first checks
 * isEnable, so nothing is sent when the AppsFlyer class is not found or the
 * APPSFLYER_ENABLE_CONFIG meta-data is false. A missing switch counts as on. init does no such
 * check: it reads the dev key from the manifest meta-data and starts the library with the
 * application context. Purchase values are read from ActionData's JSON and mapped field by field
 * to AppsFlyer's purchase parameters.
 */
package com.tormerel.jtlyanalytics.plugin.point;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.peldevik.reflex.tools.ReflexUtil;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ActionData;
import com.tormerel.jtlyanalytics.plugin.point.entity.UserExtraData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * AppsFlyer plugin: login, registration, purchase, level and guide events. The dev key is the
 * manifest meta-data Point.AFKEY.
 */
public class AppsFlyer extends AbsAnalytics {

    private static final String APPSFLYER = "APPSFLYER_ENABLE_CONFIG";
    private static final AppsFlyer INSTANCE = new AppsFlyer();

    private AppsFlyer() {
    }

    public static AppsFlyer getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isSupport() {
        // Looks the class up by name, and a null result means the library is not linked.
        return ReflexUtil.getClass("com.appsflyer.AppsFlyerLib") != null;
    }

    @Override
    public boolean isTurnedOn(Context context) {
        return getConfigParamsEnable(context, APPSFLYER);
    }

    @Override
    public String getAnalyticsPluginName() {
        return "AppsFlyer";
    }

    @Override
    public void init(Context context) {
        // Bundle.getString returns null when the Point.AFKEY meta-data is absent, and that null is
        // then passed on as the dev key.
        String devKey = getConfigParams(context).getString(Point.AFKEY);
        AppsFlyerLib.getInstance().init(devKey, null, context.getApplicationContext());
        AppsFlyerLib.getInstance().start(context.getApplicationContext());
    }

    @Override
    public void loginPoint(Context context, String userId) {
        // A null or empty userId sends no login event.
        if (!isEnable(context) || TextUtils.isEmpty(userId)) {
            return;
        }
        Map<String, Object> values = new HashMap<>();
        values.put(AFInAppEventParameterName.CUSTOMER_USER_ID, userId);
        AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.LOGIN, values);
    }

    @Override
    public void registPoint(Context context, String userId) {
        if (!isEnable(context)) {
            return;
        }
        AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.COMPLETE_REGISTRATION, new HashMap<String, Object>());
    }

    @Override
    public void payPoint(Context context, ActionData data) {
        if (!isEnable(context) || data == null) {
            return;
        }
        JSONObject json = data.buildJson();
        if (json == null) {
            return;
        }
        Map<String, Object> values = new HashMap<>();
        // Missing fields still log a purchase, because optDouble gives NaN and optString gives an
        // empty string. For example, {"zfMn":6.99,"amountType":"USD"} logs revenue 6.99, currency
        // USD, and an empty content id and order id.
        values.put(AFInAppEventParameterName.REVENUE, json.optDouble("zfMn"));
        values.put(AFInAppEventParameterName.CURRENCY, json.optString("amountType"));
        values.put(AFInAppEventParameterName.QUANTITY, 1);
        values.put(AFInAppEventParameterName.CONTENT_ID, json.optString("buyProductId"));
        values.put(AFInAppEventParameterName.ORDER_ID, json.optString("zfId"));
        AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.PURCHASE, values);
    }

    /**
     * Only level-up and guide-finished role events have an AppsFlyer event; others send nothing.
     */
    @Override
    public void doPointRole(Context context, UserExtraData data) {
        if (!isEnable(context) || data == null) {
            return;
        }
        Map<String, Object> values = new HashMap<>();
        values.put(AFInAppEventParameterName.CUSTOMER_USER_ID, data.getUserId());
        // The action match ignores case, and only the level-up event carries the role level.
        if (UserExtraData.TYPE_LEVEL_UP.equalsIgnoreCase(data.getAction())) {
            values.put(AFInAppEventParameterName.LEVEL, data.getRoleLevel());
            AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.LEVEL_ACHIEVED, values);
        } else if (UserExtraData.TYPE_FINISH_GUIDE.equalsIgnoreCase(data.getAction())) {
            AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.TUTORIAL_COMPLETION, values);
        }
    }

    @Override
    public void doCustomizeEvent(Context context, String eventName, HashMap<String, Object> data) {
        // An event with no parameters is dropped. The map is copied, so later changes the caller
        // makes to data are not part of the logged event.
        if (!isEnable(context) || data == null || data.size() == 0) {
            return;
        }
        AppsFlyerLib.getInstance().logEvent(context, eventName, new HashMap<String, Object>(data));
    }

    /**
     * Point hands the log server's device id here as the AppsFlyer customer user id.
     */
    public void setAppsFlyerUserId(Context context, String id) {
        if (!isEnable(context)) {
            return;
        }
        AppsFlyerLib.getInstance().setCustomerUserId(id);
    }
}
