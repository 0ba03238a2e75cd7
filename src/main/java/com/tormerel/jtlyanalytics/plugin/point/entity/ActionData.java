/*
 * Holds one analytics event record. Each constructor fills a different subset of fields and stamps
 * operateTime with the current time in milliseconds. buildJson turns the record into a JSONObject:
 * it always writes the core keys and adds the optional ones only when they are non-empty or
 * non-zero. Fields that a constructor skips keep their declared defaults, such as userId "0", age
 * -1 and amountType "CNY". setAppInstanceId may be called at any point before buildJson. The
 * record reports data type "1" and short name "data", and parseJson does nothing.
 */
package com.tormerel.jtlyanalytics.plugin.point.entity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件数据封装类
 */
@SuppressWarnings("unused")
public class ActionData implements JsonParseInterface
{
    /**
     * Only the action is set here. Every other field keeps its default, so buildJson sends userId
     * "0", roleId "0", age -1 and amountType "CNY".
     */
    public ActionData(String action)
    {
        this.action = action;
        operateTime = System.currentTimeMillis();
    }

    /**
     * buildJson writes positionId only when it is non-zero, so passing 0 here gives the same JSON
     * as the action-only constructor.
     */
    public ActionData(String action, int positionId)
    {
        this.action = action;
        this.positionId = positionId;
        operateTime = System.currentTimeMillis();
    }

    public ActionData(String action, String userId)
    {
        this.action = action;
        this.userId = userId;
        operateTime = System.currentTimeMillis();
    }

    /**
     * Replaces the default age of -1 and the default isRealName of false with the caller's values.
     */
    public ActionData(String action, String userId, int age, boolean isRealName)
    {
        this.action = action;
        this.userId = userId;
        this.age = age;
        this.isRealName = isRealName;
        operateTime = System.currentTimeMillis();
    }

    /**
     * channelUserId stays null with this constructor. Android's JSONObject.put removes the key for
     * a null value, so the built JSON has no channelUserId entry.
     */
    public ActionData(String action, String userId, String roleId, String orderId, double orderMoney)
    {
        this.action = action;
        this.userId = userId;
        this.roleId = roleId;
        this.orderId = orderId;
        this.orderMoney = orderMoney;
        operateTime = System.currentTimeMillis();
    }

    /**
     * Unlike the wider constructors below, channelUserId is taken from its own argument rather
     * than copied from userId.
     */
    public ActionData(String action, String userId, String roleId, String orderId, double orderMoney, String channelUserId)
    {
        this.action = action;
        this.userId = userId;
        this.roleId = roleId;
        this.orderId = orderId;
        this.orderMoney = orderMoney;
        this.channelUserId = channelUserId;
        operateTime = System.currentTimeMillis();
    }

    public ActionData(String action, String userId, String roleId, String roleName, String serverId, String serverName, String orderId, double orderMoney)
    {
        this.action = action;
        this.userId = userId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.orderId = orderId;
        this.orderMoney = orderMoney;
        // The channel user id is copied from userId, so both keys carry the same value in the
        // JSON.
        this.channelUserId = userId;
        operateTime = System.currentTimeMillis();
    }

    /**
     * This is the widest constructor. A rolePower of 0, or an empty gameOrderId, roleLevel or
     * roleVip, is left out of the JSON by buildJson.
     */
    public ActionData(String action, String userId, String roleId, String roleName, String serverId, String serverName,
                      String orderId, double orderMoney, String gameOrderId, int rolePower, String amountType, String roleVip, String buyProductId, String roleLevel)
    {
        this.action = action;
        this.userId = userId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.orderId = orderId;
        this.orderMoney = orderMoney;
        this.channelUserId = userId;
        this.gameOrderId = gameOrderId;
        this.rolePower = rolePower;
        this.amountType = amountType;
        this.roleLevel = roleLevel;
        this.roleVip = roleVip;
        this.buyProductId = buyProductId;
        operateTime = System.currentTimeMillis();
    }

    /**
     * state is stored as given. buildJson always writes state, so the other constructors send 0.
     */
    public ActionData(String action, String userId, String roleId, String roleName, String serverId, String serverName, String orderId, double orderMoney,
                      String amountType, String buyProductId, int state)
    {
        this.action = action;
        this.userId = userId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.orderId = orderId;
        this.orderMoney = orderMoney;
        this.channelUserId = userId;
        this.amountType = amountType;
        this.buyProductId = buyProductId;
        this.state = state;
        operateTime = System.currentTimeMillis();
    }


    /**
     * The value returned by getShortName.
     */
    public static final String _ActionData_Jason_Name = "data";
    private String appInstanceId;
    private String action = null;
    /**
     * The string "0" is the default for userId, roleId and buyProductId. Because "0" is non-empty,
     * buyProductId is still written by buildJson when no constructor sets it.
     */
    private String userId = "0";
    private String roleId = "0";
    private String channelUserId;
    private String roleName = "";
    private String serverId = "";
    private String serverName = "";
    private int age = -1;
    private int sex;
    private boolean isRealName = false;
    private int positionId = 0;
    private String gameOrderId;
    private String orderId;
    private double orderMoney;
    /**
     * Default currency code. A constructor that passes null or "" for amountType makes buildJson
     * omit the key.
     */
    private String amountType = "CNY";

    private int rolePower;
    private String roleLevel;
    private String roleVip;
    private String buyProductId = "0";
    private long operateTime;
    private int state;

    /**
     * 构建上传的json对象
     */
    public JSONObject buildJson()
    {
        try
        {
            JSONObject json = new JSONObject();
            json.put("action", action);
            json.put("userId", userId);
            json.put("age", age);
            json.put("roleId", roleId);
            json.put("roleName", roleName);
            json.put("serverId", serverId);
            json.put("serverName", serverName);
            json.put("isRealName", isRealName);
            json.put("sex", sex);
            // The order id and order amount go out under the keys "zfId" and "zfMn". For example,
            // an orderMoney of 6.0 is written as zfMn 6.0.
            json.put("zfId", orderId);
            json.put("zfMn", orderMoney);
            // A null channelUserId, which the action-only and two-id constructors leave in place,
            // makes put drop this key.
            json.put("channelUserId", channelUserId);
            json.put("operateTime", operateTime);
            // From here on, keys are conditional: int values are skipped when 0 and strings when
            // null or "". The one exception is state, which is always written.
            if (positionId != 0) json.put("positionId", positionId);
            if (!TextUtils.isEmpty(gameOrderId)) json.put("gameZfId", gameOrderId);
            if (rolePower != 0) json.put("power", rolePower);
            if (!TextUtils.isEmpty(amountType)) json.put("amountType", amountType);
            if (!TextUtils.isEmpty(roleLevel)) json.put("roleLevel", roleLevel);
            if (!TextUtils.isEmpty(roleVip)) json.put("vip", roleVip);
            if (!TextUtils.isEmpty(buyProductId)) json.put("buyProductId", buyProductId);
            // appInstanceId is only present when setAppInstanceId was called with a non-empty
            // value before this build.
            if (!TextUtils.isEmpty(appInstanceId)) json.put("appInstanceId", appInstanceId);
            json.put("state", state);
            return json;
        } catch (JSONException e)
        {

            e.printStackTrace();
        }
        // This point is reached only after a JSONException, so callers of buildJson must handle a
        // null result.
        return null;
    }

    private void handleuserId(JSONObject json, String userId) throws JSONException
    {
        if (TextUtils.isDigitsOnly(userId))
        {
            json.put("userId", userId);
        } else
        {
            json.put("userId", 0);
            JSONObject ext = new JSONObject();
            ext.put("userId", userId);
            json.put("ext", ext);
        }

    }

    public String toString()
    {
        return "data [action=" + action + ", userId=" + userId + ", age=" + age + ", isRealName=" + isRealName +
                "sex=" + sex + "orderId=" + orderId + "orderMoney=" + orderMoney +
                "]";
    }

    @Override
    public void parseJson(JSONObject jsonObj)
    {
        //暂时客户端没做使用直接返回
        return;
    }

    @Override
    public String getDataType()
    {
        return "1";
    }

    /**
     * Takes effect on the next buildJson call, because the value is read only when the JSON is
     * built.
     */
    public void setAppInstanceId(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    @Override
    public String getShortName() {
        return _ActionData_Jason_Name;
    }
}
