/*
 * Sends analytics events to Firebase Analytics through a single lazily created instance, switched
 * by the FIREBASE_ENABLE_CONFIG key and supported only when ReflexUtil finds the FirebaseAnalytics
 * class. init enables collection without checking isEnable. Every reporting method checks isEnable
 * before logging. Each method reads its fields from a JSON object built by the entity classes and
 * maps them onto Firebase event and parameter names. loginPoint also starts an asynchronous lookup
 * of the Firebase app instance id. When that lookup finishes, the id is written to the
 * SharedPreferences file named by Point.ADID under Point.GOOGLEAPPINSTANCEID, or null is written
 * there if the lookup fails.
 */
package com.tormerel.jtlyanalytics.plugin.point;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tormerel.jtlyanalytics.Point;
import com.tormerel.jtlyanalytics.plugin.point.entity.ActionData;
import com.tormerel.jtlyanalytics.plugin.point.entity.UserExtraData;
import com.peldevik.reflex.tools.ReflexUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class GoogleAnalytics extends AbsAnalytics {

    /**
     * Config key that isTurnedOn passes to getConfigParamsEnable.
     */
    private static final String FIREBASE = "FIREBASE_ENABLE_CONFIG";

    private GoogleAnalytics() {
    }

    @Override
    public boolean isSupport() {
        return ReflexUtil.getClass("com.google.firebase.analytics.FirebaseAnalytics") != null;
    }

    @Override
    public boolean isTurnedOn(Context context) {
        return getConfigParamsEnable(context, FIREBASE);
    }


    /**
     * The holder's static initializer runs on the first getInstance call, which creates the single
     * instance then.
     */
    private static class AnalyticsInstance {
        private static GoogleAnalytics INSTANCE = new GoogleAnalytics();
    }

    public static GoogleAnalytics getInstance() {
        return AnalyticsInstance.INSTANCE;
    }

    @Override
    public void init(Context context) {
        // Collection is enabled even when the plugin is turned off by config; only the event
        // methods check isEnable.
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);

    }

    @Override
    public void loginPoint(Context context, String userId) {
        if (!isEnable(context)) {
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        Bundle mBundle = new Bundle();

        // Only starts the asynchronous lookup, so the id is not yet stored when the login event
        // below is logged.
        getGoogleFirebaseAppInstanceId(context);
        // The user id is sent under Firebase's NUMBER_OF_PASSENGERS parameter key, not as the
        // Firebase user id; setFirebaseUserId sets that separately.
        mBundle.putString(FirebaseAnalytics.Param.NUMBER_OF_PASSENGERS, userId);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.LOGIN, mBundle);
    }

    @Override
    public void payPoint(Context context, ActionData data) {
        if (!isEnable(context)) {
            return;
        }
        if (data == null) {
            return;
        }
        // A null JSON result drops the purchase event.
        JSONObject jsonObject = data.buildJson();
        if (jsonObject == null) {
            return;
        }
        Bundle mBundle = new Bundle();
        // optString gives an empty string for missing keys, so a missing amount is logged as ""
        // and not skipped. The price is sent as text.
        mBundle.putString(FirebaseAnalytics.Param.PRICE, jsonObject.optString("zfMn"));
        mBundle.putString(FirebaseAnalytics.Param.CURRENCY, jsonObject.optString("amountType"));
        // Every purchase event reports a quantity of exactly 1.
        mBundle.putInt(FirebaseAnalytics.Param.QUANTITY, 1);
        mBundle.putString(FirebaseAnalytics.Param.ITEM_ID, jsonObject.optString("buyProductId"));
        mBundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, jsonObject.optString("zfId"));
        mBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, jsonObject.optString("state"));
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.PURCHASE, mBundle);

    }

    @Override
    public void registPoint(Context context, String userId) {
        if (!isEnable(context)) {
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Bundle mBundle = new Bundle();
        // The user id is sent under the ITEM_CATEGORY parameter key.
        mBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, userId);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SIGN_UP, mBundle);
    }

    @Override
    public void doPointRole(Context context, UserExtraData data) {
        if (!isEnable(context)) {
            return;
        }
        if (data == null) {
            return;
        }
        JSONObject jsonObject = data.buildJson();
        // An absent "action" key gives an empty string, which falls through to the "ga_others"
        // branch.
        String actionEvent = jsonObject.optString("action");
        String userId = jsonObject.optString("userId");
        String roleId = jsonObject.optString("roleId");
        String roleName = jsonObject.optString("roleName");
        String roleLvl = jsonObject.optString("roleLevel");
        String serverId = jsonObject.optString("serverId");
        String serverName = jsonObject.optString("serverName");
        String channelUserId = jsonObject.optString("channelUserId");
        String operateTime = jsonObject.optString("operateTime");
        String vipLevel = jsonObject.optString("vip");
        Bundle mBundle = new Bundle();
        // These seven parameters go on every role event. Each branch below adds its own fields
        // before logging.
        mBundle.putString("ga_params_1", roleId);// 角色Id
        mBundle.putString("ga_params_2", roleName);// 角色Name
        mBundle.putString("ga_params_3", userId);// userId
        mBundle.putString("ga_params_4", serverId);// 服务器
        mBundle.putString("ga_params_5", serverName);// 服务器名称
        mBundle.putString("ga_params_6", channelUserId);// channelUserId
        mBundle.putString("ga_params_7", operateTime);// operateTime
        // Actions are matched ignoring case, so "ev-roleup" style spellings such as
        // "ev-rolelevelup" also count as a level-up.
        if (actionEvent.equalsIgnoreCase("EV-RoleLevelUp")) {//角色升级事件
            mBundle.putString(FirebaseAnalytics.Param.LEVEL, roleLvl);
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.LEVEL_UP, mBundle);
        } else if (actionEvent.equalsIgnoreCase("EV-FinishGuide")) {//完成引导事件
            // The tutorial-complete event carries a boolean flag plus the action name as text.
            mBundle.putBoolean("ga_params_9", true);
            mBundle.putString("ga_params_8", "EV-FinishGuide");
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.TUTORIAL_COMPLETE, mBundle);
        } else if (actionEvent.equalsIgnoreCase("EV-VipLevelUp")) {// vip升级事件
            mBundle.putString("ga_vip_level", vipLevel);
            // VIP level-ups use a custom event name, because Firebase has no predefined event for
            // them.
            FirebaseAnalytics.getInstance(context).logEvent("ga_viplevel_achieved", mBundle);
        } else if (actionEvent.equalsIgnoreCase("EV-CreateRole")) {//新角色创建事件
            FirebaseAnalytics.getInstance(context).logEvent("ga_createrole", mBundle);
        } else {
            // 角色信息其他参数
            FirebaseAnalytics.getInstance(context).logEvent("ga_others", mBundle);
        }
    }

    @Override
    public void doCustomizeEvent(Context context, String eventName, HashMap<String, Object> data) {
        if (!isEnable(context)) {
            return;
        }
        // A null or empty map drops the event, so a custom event without parameters is never
        // logged.
        if (data == null || data.size() == 0) {
            return;
        }
        Bundle mBundle = new Bundle();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            // Each value is sent as text through String.valueOf, so 12 becomes "12" and null
            // becomes "null".
            mBundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        FirebaseAnalytics.getInstance(context).logEvent(eventName, mBundle);
    }

    // 异步获取 appInstanceId 并存入 SharedPreferences
    private void getGoogleFirebaseAppInstanceId(Context context) {
        // When the plugin is disabled, no lookup runs and the stored id is left unchanged.
        if (!isEnable(context)) {
            return;
        }
        FirebaseAnalytics.getInstance(context).getAppInstanceId()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        try {
                            if (task.isSuccessful()) {
                                // A successful but empty result stores nothing and keeps any
                                // earlier id.
                                if (TextUtils.isEmpty(task.getResult())) {
                                    return;
                                }
                                String appInstanceId = Objects.requireNonNull(task.getResult());
                                Log.e("Point", "  ================ Google appInstanceId " + appInstanceId);
                                // apply writes to disk asynchronously, so a read right afterwards
                                // from the same preferences still sees the new value in memory.
                                context.getSharedPreferences(Point.ADID, Context.MODE_PRIVATE).edit().putString(Point.GOOGLEAPPINSTANCEID, appInstanceId).apply();
                            }
                        } catch (Exception e) {
                            Log.e("Point", "  ================ Google appInstanceId FAILED");
                            // Exceptions thrown while reading the result clear the stored id, the
                            // same as an outright task failure does below.
                            context.getSharedPreferences(Point.ADID, Context.MODE_PRIVATE).edit().putString(Point.GOOGLEAPPINSTANCEID, null).apply();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("Point", "  ================ Google appInstanceId FAILED");
                // On failure the key is cleared to null, so readers cannot tell a failed lookup
                // from one that has not run yet.
                context.getSharedPreferences(Point.ADID, Context.MODE_PRIVATE).edit().putString(Point.GOOGLEAPPINSTANCEID, null).apply();
            }
        });
    }

    public void setFirebaseUserId(Context context, String id) {
        if (!isEnable(context)) {
            return;
        }
        // Sets the Firebase user id only while the plugin is enabled; the id is passed through
        // unchecked.
        FirebaseAnalytics.getInstance(context).setUserId(id);
    }

    @Override
    public String getAnalyticsPluginName() {
        return "GoogleAnalytics";
    }

}
