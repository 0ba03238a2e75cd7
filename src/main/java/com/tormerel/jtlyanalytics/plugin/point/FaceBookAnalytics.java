/*
 * Sends analytics events to the Facebook app events logger through a single lazily created
 * instance. Whether the plugin is supported depends on ReflexUtil finding the AppEventsLogger
 * class, and whether it is switched on depends on the FACEBOOK_ENABLE_CONFIG key read through
 * getConfigParamsEnable. init turns Facebook's automatic event logging on or off to match
 * isEnable. Registration, the pre-payment role action and custom events each check isEnable again,
 * then log through a new AppEventsLogger. Login and payment calls report nothing.
 */
package com.tormerel.jtlyanalytics.plugin.point;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.tormerel.jtlyanalytics.plugin.point.entity.ActionData;
import com.tormerel.jtlyanalytics.plugin.point.entity.UserExtraData;
import com.peldevik.reflex.tools.ReflexUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FaceBookAnalytics extends AbsAnalytics {

    /**
     * Config key that isTurnedOn passes to getConfigParamsEnable.
     */
    private static final String FACEBOOK = "FACEBOOK_ENABLE_CONFIG";

    private FaceBookAnalytics() {
    }

    /**
     * The JVM runs the holder's static initializer on the first getInstance call, so exactly one
     * instance is built, at that moment.
     */
    private static class AnalyticsInstance {
        private static FaceBookAnalytics INSTANCE = new FaceBookAnalytics();
    }

    public static FaceBookAnalytics getInstance() {
        return AnalyticsInstance.INSTANCE;
    }

    @Override
    public String getAnalyticsPluginName() {
        return "FaceBookAnalytics";
    }

    @Override
    public boolean isSupport() {
        // Supported only when ReflexUtil finds the AppEventsLogger class.
        return ReflexUtil.getClass("com.facebook.appevents.AppEventsLogger") != null;
    }

    @Override
    public boolean isTurnedOn(Context context) {
        return getConfigParamsEnable(context, FACEBOOK);
    }

    @Override
    public void init(Context context) {
        // Sets automatic logging both ways, so an earlier true setting is turned back off when the
        // plugin is disabled.
        if (!isEnable(context)) {
            FacebookSdk.setAutoLogAppEventsEnabled(false);
        } else {
            FacebookSdk.setAutoLogAppEventsEnabled(true);
        }
    }

    /**
     * Login is not reported to Facebook.
     */
    @Override
    public void loginPoint(Context context, String userId) {

    }

    /**
     * Payments are not reported to Facebook.
     */
    @Override
    public void payPoint(Context context, ActionData data) {

    }

    @Override
    public void registPoint(Context context, String userId) {
        // 处理注册回调
        if (!isEnable(context)) {
            return;
        }
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);
        Log.d("FaceBookAnalytics", " FACEBOOK_COMPLETE_REGISTRATION end ");
    }

    /**
     * 角色事件，仅在预支付时上报发起结账
     */
    @Override
    public void doPointRole(Context context, UserExtraData data) {
        if (!isEnable(context)) {
            return;
        }
        JSONObject jsonObject = data.buildJson();
        // optString returns an empty string when "action" is absent, which matches no event and
        // logs nothing.
        String actionEvent = jsonObject.optString("action");
        if (actionEvent.equalsIgnoreCase("EV-PreZf")) {
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            logger.logEvent("fb_mobile_initiated_checkout");
            Log.d("FaceBookAnalytics", " FACEBOOK_INITIATECHECKOUT end ");
        }
    }

    @Override
    public void doCustomizeEvent(Context context, String eventName, HashMap<String, Object> data) {
        if (!isEnable(context)) {
            return;
        }
        // A null or empty map drops the event entirely, so Facebook never receives a custom event
        // without parameters.
        if (data == null || data.size() == 0) {
            return;
        }
        Bundle mBundle = new Bundle();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            // Every value is stored as text through String.valueOf, so 3 becomes "3" and a null
            // value becomes "null".
            mBundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(eventName, mBundle);

    }
}
