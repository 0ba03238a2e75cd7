/*
 * Sends analytics events to HMS Core analytics through a single lazily created instance. It is
 * supported only when ReflexUtil finds the HiAnalytics class, and switched on by the
 * HAWEI_ENABLE_CONFIG key. init enables SDK logging and installs the report policies without
 * checking isEnable. Every reporting method checks isEnable before logging. Login, registration
 * and payment use fixed event names. Role events are mostly sent as the single "hms_roleevent"
 * name, and custom maps are sent as text parameters. Keys starting with "$" are the parameter
 * names the HMS SDK defines itself; the "hms_params_N" keys are custom names.
 */
package com.tormerel.jtlyanalytics.plugin.point;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.analytics.type.ReportPolicy;
import com.tormerel.jtlyanalytics.plugin.point.entity.ActionData;
import com.tormerel.jtlyanalytics.plugin.point.entity.UserExtraData;
import com.peldevik.reflex.tools.ReflexUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class HMSCoreAnalysis extends AbsAnalytics {

    private HMSCoreAnalysis() {
    }

    private static class AnalysisInstance {
        /**
         * The holder's static initializer runs on the first getInstance call, which creates the
         * single instance then.
         */
        final static HMSCoreAnalysis INSTANCE = new HMSCoreAnalysis();
    }

    /**
     * Fixed event names for login, registration, payment and the level-up or guide role actions.
     */
    private static final String HMS_LOGIN = "hms_login";
    private static final String HMS_REGIST = "hms_regist";
    private static final String HMS_PAY = "hms_pay";
    private static final String HMS_ROLEEVENT = "hms_roleevent";
    //total switch
    private static final String HAWEI = "HAWEI_ENABLE_CONFIG";

    public static HMSCoreAnalysis getInstance() {
        return AnalysisInstance.INSTANCE;
    }

    @Override
    public boolean isSupport() {
        return ReflexUtil.getClass("com.huawei.hms.analytics.HiAnalytics") != null;
    }

    @Override
    public boolean isTurnedOn(Context context) {
        return getConfigParamsEnable(context, HAWEI);
    }

    @Override
    public void init(Context context) {
        // Logging and report policies are applied even when the config switch is off.
        HiAnalyticsTools.enableLog();
        uploadStrategy(context);
    }

    @Override
    public void loginPoint(Context context, String userId) {
        if (!isEnable(context)) {
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("hms_params_1", userId);// userId
        // Sets the HMS user id before the login event, so this event and later events are tagged
        // with it.
        HiAnalytics.getInstance(context).setUserId(userId);//用户Id
        HiAnalytics.getInstance(context).onEvent(HMS_LOGIN, bundle);
    }

    @Override
    public void registPoint(Context context, String userId) {
        if (!isEnable(context)) {
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("hms_params_1", userId);// userId
        HiAnalytics.getInstance(context).onEvent(HMS_REGIST, bundle);
    }

    @Override
    public void payPoint(Context context, ActionData data) {
        // 处理支付
        if (!isEnable(context)) {
            return;
        }
        if (data == null) {
            return;
        }
        JSONObject jsonObject = data.buildJson();
        // A null JSON result drops the payment event.
        if (jsonObject == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Missing JSON keys become empty strings through optString, so they are still sent. The
        // quantity is always 1.
        bundle.putString("$Revenue", jsonObject.optString("zfMn"));
        bundle.putString("$Accuracy", jsonObject.optString("amountType"));
        bundle.putInt("$Quantity", 1);
        bundle.putString("$ProductId", jsonObject.optString("buyProductId"));
        bundle.putString("$OrderId", jsonObject.optString("zfId"));
        bundle.putString("$Result", jsonObject.optString("state"));
        HiAnalytics.getInstance(context).onEvent(HMS_PAY, bundle);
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
        // An absent "action" key gives an empty string, which falls to the "hms_others" branch.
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
        // These seven parameters go on every role event. Each branch below adds its own fields.
        mBundle.putString("hms_params_1", roleId);// roleId
        mBundle.putString("$RoleName", roleName);
        mBundle.putString("hms_params_2", userId);
        mBundle.putString("$Server", serverId);
        mBundle.putString("hms_params_3", serverName);
        mBundle.putString("hms_params_4", channelUserId);
        mBundle.putString("hms_params_5", operateTime);
        // Level-up and finished-guide actions both log "hms_roleevent". They are told apart only
        // by the parameters each branch adds.
        if (actionEvent.equalsIgnoreCase("EV-RoleLevelUp")) {//角色升级事件
            mBundle.putString("$Level", roleLvl);
            HiAnalytics.getInstance(context).onEvent(HMS_ROLEEVENT, mBundle);
        } else if (actionEvent.equalsIgnoreCase("EV-FinishGuide")) {//完成引导事件
            // "$Result" is set as a boolean, unlike the payment event, which sets it as text.
            mBundle.putBoolean("$Result", true);
            mBundle.putString("hms_params_6", "EV-FinishGuide");
            mBundle.putString("$Content", "EV-FinishGuide");
            HiAnalytics.getInstance(context).onEvent(HMS_ROLEEVENT, mBundle);
        } else if (actionEvent.equalsIgnoreCase("EV-VipLevelUp")) {// vip升级事件
            mBundle.putString("hms_vip_level", vipLevel);
            HiAnalytics.getInstance(context).onEvent("hms_viplevel_achieved", mBundle);
        } else if (actionEvent.equalsIgnoreCase("EV-CreateRole")) {//新角色创建事件
            HiAnalytics.getInstance(context).onEvent("hms_createrole", mBundle);
        } else {
            // 角色信息其他参数
            HiAnalytics.getInstance(context).onEvent("hms_others", mBundle);
        }
    }

    @Override
    public void doCustomizeEvent(Context context, String eventName, HashMap<String, Object> data) {
        if (!isEnable(context)) {
            return;
        }
        // A null or empty map drops the event, and every value is converted to text through
        // String.valueOf.
        if (data == null || data.size() == 0) {
            return;
        }
        Bundle mBundle = new Bundle();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            mBundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        HiAnalytics.getInstance(context).onEvent(eventName, mBundle);
    }

    private void uploadStrategy(Context context) {
        // upload every 10min.
        ReportPolicy scheduledTimePolicy = ReportPolicy.ON_SCHEDULED_TIME_POLICY;
        // The threshold is in seconds: 10 * 60 = 600. It is set on the shared enum constant, so it
        // stays set for every later use of that policy.
        scheduledTimePolicy.setThreshold(10 * 60);
        // APP background, send event report
        ReportPolicy appBackgroundPolicy = ReportPolicy.ON_MOVE_BACKGROUND_POLICY;
        // Both policies apply together: reports go out on the 600-second schedule and also
        // whenever the app moves to the background.
        Set<ReportPolicy> policies = new HashSet<>();
        policies.add(scheduledTimePolicy);
        policies.add(appBackgroundPolicy);
        HiAnalytics.getInstance(context).setReportPolicies(policies);
    }

    @Override
    public String getAnalyticsPluginName() {
        return "HMSCoreAnalysis";
    }

}
